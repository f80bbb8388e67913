/*
 * Click listener that opens the drop-down list of the AutoCompleteTextView it was built with; the
 * clicked View argument is ignored.
 */
package ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;

import ru.calredex.feature_events_impl.events.EventsFragment;


/**
 * Both modes only open the drop-down.
 */
public final class DropDownClickListener implements android.view.View.OnClickListener {
    /**
     * Selects a switch branch in onClick, but 0 and every other value run the same steps, so any
     * int works.
     */
    public final int mode;

    public final AutoCompleteTextView view;

    public DropDownClickListener(AutoCompleteTextView autoCompleteTextView, int mode) {
        this.mode = mode;
        this.view = autoCompleteTextView;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                // Throws if the stored view is null, so a null from the constructor only fails on
                // the first click.
                Intrinsics.checkNotNullParameter(autoCompleteTextView, "$this_apply");
                autoCompleteTextView.showDropDown();
                return;
            }
            default: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                Intrinsics.checkNotNullParameter(autoCompleteTextView, "$this_apply");
                autoCompleteTextView.showDropDown();
                return;
            }
        }
    }
}
