/*
 * Holds the views for creating a reschedule option: the create button and its container, the
 * number field and its input layout, the unit picker, and the add and cancel buttons. Each is
 * found by id once, when bind wraps the root.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;
import com.google.android.material.textfield.TextInputLayout;

public final class RescheduleViewBinding implements ViewBinding {
    private final View root;
    public final View btnCreateReschedule;
    public final View clCreateReschedule;
    public final EditText etNumberUnit;
    public final TextInputLayout tilNumberUnit;
    public final AutoCompleteTextView actvUnit;
    public final View btnAddReschedule;
    public final View btnCancelReschedule;

    private RescheduleViewBinding(View root) {
        this.root = root;
        this.btnCreateReschedule = root.findViewById(R.id.btnCreateReschedule);
        this.clCreateReschedule = root.findViewById(R.id.clCreateReschedule);
        // Typed fields cast the found view on assignment. The views with these ids must therefore
        // be an EditText, a TextInputLayout and an AutoCompleteTextView, or construction throws
        // ClassCastException.
        this.etNumberUnit = root.findViewById(R.id.etNumberUnit);
        this.tilNumberUnit = root.findViewById(R.id.tilNumberUnit);
        this.actvUnit = root.findViewById(R.id.actvUnit);
        this.btnAddReschedule = root.findViewById(R.id.btnAddReschedule);
        this.btnCancelReschedule = root.findViewById(R.id.btnCancelReschedule);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RescheduleViewBinding bind(View root) {
        return new RescheduleViewBinding(root);
    }
}
