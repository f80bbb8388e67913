package ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import datetime.DateFormatter;

import r6.i_2;

import reminders.EventsViewModel;

import ru.calredex.feature_events_impl.events.EventsFragment;

import v6.e_2;

import y6.z0_2;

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
                i_2.f(fragment, "this$0");
                // Stores the list position as the unit key, so the units map must be keyed by
                // position for the later lookup.
                fragment.selectedUnit = position;
                return;
            default:
                EventsFragment this$0 = (EventsFragment) this.target;
                e_2<Object>[] properties = EventsFragment.bindingProperties;
                i_2.f(this$0, "this$0");
                EventsViewModel viewModel = this$0.getViewModel();
                String item = (String) ((ArrayAdapter) this$0.yearsAdapter.getValue()).getItem(position);
                // A null item leaves num null and falls back to the current year; text that is not
                // digits throws NumberFormatException.
                Integer num = null;
                if (item != null) {
                    num = Integer.parseInt(item);
                }
                z0_2 remindersJob = viewModel.remindersJob;
                // A null remindersJob ends in an exception instead of a load.
                if (remindersJob != null) {
                    remindersJob.d(null);
                    androidx.lifecycle.p_2<Integer> yearData = viewModel.year;
                    Integer yearValue = num;
                    if (yearValue == null) {
                        viewModel.dateFormatter.getClass();
                        yearValue = DateFormatter.currentYear();
                    }
                    yearData.j(yearValue);
                    // If the month has no value yet, the current month is used.
                    Number number = (Integer) viewModel.month.d();
                    if (number == null) {
                        viewModel.dateFormatter.getClass();
                        number = DateFormatter.currentMonth();
                    }
                    int monthValue = number.intValue();
                    // The year is read back from viewModel.year after being set, then passed to
                    // loadReminders with the month.
                    Object selectedYear = viewModel.year.d();
                    i_2.c(selectedYear);
                    viewModel.loadReminders(monthValue, ((Number) selectedYear).intValue());
                    return;
                }
                i_2.j("remindersJob");
                throw null;
        }
    }
}
