/*
 * Collects the reminder form's views under one root at bind time: five EditTexts, two
 * TextInputLayouts and six plain clickable views. The fields are final, so a binding describes one
 * view tree, and a recreated view needs a new bind. EventFragment registers click listeners on the
 * six buttons and on the date and time fields. Their order in its list fixes each view's action
 * number.
 */
package ru.calredex.feature_events_impl.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventBinding implements ViewBinding {
    private final View root;
    public final EditText etContactNameEvent;
    public final EditText etDescriptionEvent;
    public final EditText etPhoneNumberEvent;
    /**
     * In EventFragment the date and time fields are actions 6 and 7, the last two entries of its
     * click list.
     */
    public final EditText etDateEvent;
    public final EditText etTimeEvent;
    public final TextInputLayout tilContactNameEvent;
    public final TextInputLayout tilPhoneNumberEvent;
    public final View btnBack;
    public final View btnSave;
    public final View btnDelete;
    public final View btnPickContact;
    public final View btnWhatsApp;
    public final View btnDial;

    private FragmentEventBinding(View root) {
        this.root = root;
        this.etContactNameEvent = root.findViewById(R.id.etContactNameEvent);
        this.etDescriptionEvent = root.findViewById(R.id.etDescriptionEvent);
        this.etPhoneNumberEvent = root.findViewById(R.id.etPhoneNumberEvent);
        this.etDateEvent = root.findViewById(R.id.etDateEvent);
        this.etTimeEvent = root.findViewById(R.id.etTimeEvent);
        this.tilContactNameEvent = root.findViewById(R.id.tilContactNameEvent);
        this.tilPhoneNumberEvent = root.findViewById(R.id.tilPhoneNumberEvent);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnSave = root.findViewById(R.id.btnSave);
        this.btnDelete = root.findViewById(R.id.btnDelete);
        // This is action 3 in EventFragment, and ACTION_PICK_CONTACT there must stay equal to this
        // view's position in that list.
        this.btnPickContact = root.findViewById(R.id.btnPickContact);
        this.btnWhatsApp = root.findViewById(R.id.btnWhatsApp);
        this.btnDial = root.findViewById(R.id.btnDial);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentEventBinding bind(View root) {
        return new FragmentEventBinding(root);
    }
}
