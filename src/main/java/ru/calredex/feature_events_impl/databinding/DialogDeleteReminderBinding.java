/*
 * Binds a dialog root by looking up btnNo, btnYes and pbDeleteEvent once, in the private
 * constructor that bind calls.
 */
package ru.calredex.feature_events_impl.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class DialogDeleteReminderBinding implements ViewBinding {
    private final View root;
    public final View btnNo;
    public final View btnYes;
    public final View pbDeleteEvent;

    private DialogDeleteReminderBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing under root, so any field is null if the
        // layout lacks that view.
        this.btnNo = root.findViewById(R.id.btnNo);
        this.btnYes = root.findViewById(R.id.btnYes);
        this.pbDeleteEvent = root.findViewById(R.id.pbDeleteEvent);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogDeleteReminderBinding bind(View root) {
        return new DialogDeleteReminderBinding(root);
    }
}
