/*
 * Looks up the events list screen's views: a RecyclerView, a SwipeRefreshLayout, an add button and
 * two included layouts that get their own bindings.
 */
package ru.calredex.feature_events_impl.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class FragmentEventsBinding implements ViewBinding {
    private final View root;
    public final ToolbarMonthsBinding toolbarMonths;
    public final RecyclerView rvEventsFragment;
    public final View btnAddEvent;
    public final SwipeRefreshLayout srlEventList;
    public final EmptyListBinding emptyList;

    private FragmentEventsBinding(View root) {
        this.root = root;
        // Each included layout is found by its include id and passed to its own bind, so
        // toolbarMonths.getRoot() is the included view, not this root. A missing include would
        // pass null to that bind.
        this.toolbarMonths = ToolbarMonthsBinding.bind(root.findViewById(R.id.toolbarMonths));
        this.rvEventsFragment = root.findViewById(R.id.rvEventsFragment);
        this.btnAddEvent = root.findViewById(R.id.btnAddEvent);
        this.srlEventList = root.findViewById(R.id.srlEventList);
        this.emptyList = EmptyListBinding.bind(root.findViewById(R.id.emptyList));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentEventsBinding bind(View root) {
        return new FragmentEventsBinding(root);
    }
}
