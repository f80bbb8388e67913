/*
 * Wraps a view as a ViewBinding without looking up any children; getRoot returns the very view
 * passed to bind.
 */
package ru.calredex.feature_events_impl.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EmptyListBinding implements ViewBinding {
    private final View root;

    private EmptyListBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EmptyListBinding bind(View root) {
        return new EmptyListBinding(root);
    }
}
