/*
 * Loads the reminder years through reminderScheduler, reporting errors with postFailure.
 */
package app.events.reminders

import functional.Result
import domain.ReminderScheduler

internal suspend fun EventsViewModel.loadYears() {
    reminderScheduler.execute(ReminderScheduler.UseCaseParams()) { result ->
        when (result) {
            is Result.Error -> postFailure(result.error)
            is Result.Success -> {
                // On success, the loaded data and this view model go to a LoadYearsCoroutine
                // started by launchLoading.
                launchLoading(LoadYearsCoroutine(result.data, this))
            }
        }
    }
}
