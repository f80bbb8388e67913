/*
 * Saves events from the old storage through reminderRepository.
 */
package app.events.reminders

import model.Event

internal suspend fun EventsViewModel.saveRemindersFromOldBase(reminders: List<Event>) {
    saveReminders(reminderRepository, reminders)
}
