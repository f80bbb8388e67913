/*
 * Requests calendar events from January of last year through the end of December of the current
 * year, with both bounds taken from the view model's date helper.
 */
package app.calendar.impl

import events.LoadEventsOfCalendar
import java.util.Calendar

class LoadEventsCoroutine(private val viewModel: LoadEventsViewModel) {

    suspend operator fun invoke() {
        val request = viewModel.loadEventsOfCalendar
        val calendar = Calendar.getInstance()
        // Subtracting one year before reading YEAR makes the start year Y−1 when the current year
        // is Y.
        calendar.add(Calendar.YEAR, -1)
        val start = viewModel.dateTimeHelper.getMilliFromDate(Calendar.JANUARY, calendar.get(Calendar.YEAR))
        val end = viewModel.dateTimeHelper.endDate(viewModel.dateTimeHelper.getCurrentYear(), Calendar.DECEMBER).time
        request(LoadEventsOfCalendar.Params(start, end))
    }
}
