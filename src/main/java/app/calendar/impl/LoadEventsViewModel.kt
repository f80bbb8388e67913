package app.calendar.impl

import app.core.BaseViewModel
import datetime.DateFormatter
import events.LoadEventsOfCalendar
import factory.Failure

/**
 * Holds the event loader and date helper used by LoadEventsCoroutine.
 */
class LoadEventsViewModel(
    val loadEventsOfCalendar: LoadEventsOfCalendar,
    val dateTimeHelper: DateFormatter
) : BaseViewModel() {
    /** Runs LoadEventsCoroutine; a failure ends the loading and is shown. */
    suspend fun load() {
        try {
            LoadEventsCoroutine(this)()
        } catch (e: Exception) {
            postFailure(Failure.Unknown)
        }
    }
}
