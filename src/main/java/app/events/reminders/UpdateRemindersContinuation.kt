/*
 * Asks updateScheduler to update reminders between the start and end dates of the current month in
 * the selected year. Errors go to postFailure, and success is ignored.
 */
package app.events.reminders

import events.usecase.GetRemindersBetweenDatesUseCase.DateRangeParams
import functional.Result

internal suspend fun EventsViewModel.updateReminders() {
    // If year.value is null, the current year is used for both bounds, so the range always stays
    // within one year and month.
    updateScheduler.execute(
        params = DateRangeParams(
            startDate = dateTimeHelper.startDate(
                year.value ?: dateTimeHelper.currentYear(),
                dateTimeHelper.currentMonth()
            ),
            endDate = dateTimeHelper.endDate(
                year.value ?: dateTimeHelper.currentYear(),
                dateTimeHelper.currentMonth()
            )
        ),
        callback = { result ->
            when (result) {
                is Result.Error -> postFailure(result.error)
                is Result.Success -> {}
            }
        })
}
