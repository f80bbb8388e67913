/*
 * Item-click handler for two lists, picked by mode. Mode 0 stores the clicked position as
 * CreateRescheduleView.selectedUnit. Any other value treats target as an EventsFragment and
 * reloads reminders for the chosen year. The type of target must match mode, or the cast throws
 * ClassCastException.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import datetime.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.events.reminders.EventsViewModel;

import ru.calredex.feature_events_impl.events.EventsFragment;


import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

public final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final int mode;

    public final Object target;

    public ItemClickListener(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                CreateRescheduleView fragment = (CreateRescheduleView) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The raw position becomes the key RescheduleClickListener later looks up in
                // fragment.units, so the list order must match those keys.
                fragment.selectedUnit = position;
                return;
            default:
                EventsFragment this$0 = (EventsFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EventsViewModel viewModel = this$0.getViewModel();
                Integer item = this$0.getYearsAdapter().getItem(position);
                // A null item leaves num null and falls back to the current year.
                Integer num = null;
                if (item != null) {
                    num = item;
                }
                Job remindersJob = viewModel.remindersJob;
                // remindersJob is checked before anything changes, so if it was never set the year
                // stays as it was and an UninitializedPropertyAccessException is thrown.
                if (remindersJob != null) {
                    // Cancelling first keeps the earlier job from running on alongside the reload
                    // below.
                    remindersJob.cancel(null);
                    MutableLiveData<Integer> yearData = viewModel.year;
                    Integer yearValue = num;
                    if (yearValue == null) {
                        viewModel.getDateTimeHelper().getClass();
                        yearValue = DateFormatter.currentYear();
                    }
                    yearData.setValue(yearValue);
                    // Example: clicking an item holding 2024 while month has no value loads
                    // reminders for the current month of 2024.
                    Number number = (Integer) viewModel.month.getValue();
                    if (number == null) {
                        viewModel.getDateTimeHelper().getClass();
                        number = DateFormatter.currentMonth();
                    }
                    int monthValue = number.intValue();
                    // setValue is synchronous, so reading year back returns the value just set.
                    Object selectedYear = viewModel.year.getValue();
                    Intrinsics.checkNotNull(selectedYear);
                    viewModel.loadReminders(monthValue, ((Number) selectedYear).intValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("remindersJob");
                throw null;
        }
    }
}
