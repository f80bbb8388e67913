/*
 * Looks up the back button and the title TextView under an included toolbar's root.
 * FragmentSettingsBinding creates it from the view with id toolbar.
 */
package ru.calredex.feature_settings_impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class ToolbarBinding implements ViewBinding {
    private final View root;
    public final View btnBack;
    public final TextView tvTitle;

    private ToolbarBinding(View root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btnBack);
        // tvTitle is a TextView, so the title can be set directly.
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ToolbarBinding bind(View root) {
        return new ToolbarBinding(root);
    }
}
