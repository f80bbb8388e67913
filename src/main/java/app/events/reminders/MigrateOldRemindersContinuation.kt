package app.events.reminders

import domain.ReminderScheduler

/**
 * Runs with default params, and the empty callback leaves callers no completion signal.
 */
internal suspend fun EventsViewModel.migrateOldReschedules() {
    // The migration result is not handled
    migrationScheduler.execute(ReminderScheduler.UseCaseParams()) {
    }
}
