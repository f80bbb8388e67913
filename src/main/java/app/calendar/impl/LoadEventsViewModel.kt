package app.calendar.impl

import app.core.BaseViewModel
import datetime.DateFormatter
import events.LoadEventsOfCalendar

/**
 * Holds the event loader and date helper used by LoadEventsCoroutine.
 */
class LoadEventsViewModel(
    val loadEventsOfCalendar: LoadEventsOfCalendar,
    val dateTimeHelper: DateFormatter
) : BaseViewModel() {
}
