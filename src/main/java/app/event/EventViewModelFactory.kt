/*
 * Assisted factory that keeps the EventViewModel's dependencies and builds a new view model for
 * each SavedStateHandle passed to create.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import app.core.ContactQueryHelper
import repository.EventRepository
import repository.ReminderRepository
import repository.SettingsRepository
import viewmodel.ViewModelAssistedFactory

class EventViewModelFactory(
    val reminderRepository: ReminderRepository,
    val formatter: EventDateHelper,
    val timeFormatter: EventDateHelper,
    val eventRepository: EventRepository,
    val dateUtils: datetime.DateFormatter,
    val settingsRepository: SettingsRepository,
    val contactsQuery: ContactQueryHelper,
    val notifier: preferences.PreferencesApi,
    val analyticsTracker: AnalyticsTracker
) : ViewModelAssistedFactory<EventViewModel> {
    override fun create(handle: SavedStateHandle): EventViewModel {
        // Arguments are positional, so their order must match the EventViewModel constructor. Two
        // slots take the same EventDateHelper type, so swapping them would still compile.
        return EventViewModel(
            reminderRepository,
            formatter,
            timeFormatter,
            eventRepository,
            dateUtils,
            settingsRepository,
            contactsQuery,
            notifier,
            analyticsTracker,
            handle
        )
    }
}
