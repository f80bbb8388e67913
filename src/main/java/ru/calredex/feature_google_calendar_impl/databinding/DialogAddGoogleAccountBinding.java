/*
 * Looks up a dialog's yes and no buttons, its title and its progress view under one root. Only the
 * title is typed TextView, so its text can be set without a cast; the rest are plain Views.
 */
package ru.calredex.feature_google_calendar_impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class DialogAddGoogleAccountBinding implements ViewBinding {
    private final View root;
    public final View btnNo;
    public final View btnYes;
    public final TextView tvTitleDialog;
    public final View pbAccountDialog;

    private DialogAddGoogleAccountBinding(View root) {
        this.root = root;
        this.btnNo = root.findViewById(R.id.btnNo);
        this.btnYes = root.findViewById(R.id.btnYes);
        this.tvTitleDialog = root.findViewById(R.id.tvTitleDialog);
        this.pbAccountDialog = root.findViewById(R.id.pbAccountDialog);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogAddGoogleAccountBinding bind(View root) {
        return new DialogAddGoogleAccountBinding(root);
    }
}
