/*
 * Looks up the month title, the years AutoCompleteTextView and the sort icon under an included
 * toolbar. FragmentEventsBinding creates it from the view with id toolbarMonths, and getRoot
 * returns that view.
 */
package ru.calredex.feature_events_impl.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class ToolbarMonthsBinding implements ViewBinding {
    private final View root;
    public final TextView tvToolbarMonths;
    public final AutoCompleteTextView tvYears;
    public final ImageView ivToolbarSort;

    private ToolbarMonthsBinding(View root) {
        this.root = root;
        this.tvToolbarMonths = root.findViewById(R.id.tvToolbarMonths);
        // tvYears is an AutoCompleteTextView, so callers can give it an adapter of choices.
        this.tvYears = root.findViewById(R.id.tvYears);
        this.ivToolbarSort = root.findViewById(R.id.ivToolbarSort);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ToolbarMonthsBinding bind(View root) {
        return new ToolbarMonthsBinding(root);
    }
}
