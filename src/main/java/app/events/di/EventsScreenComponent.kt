package app.events.di

import app.auth.FeatureNavigator
import app.auth.GoogleAccountFeatureStarter
import app.events.reminders.DateTimeHolder
import app.events.reminders.EventsViewModel
import app.ui.ServiceFactory
import components.FeatureComponentContainer
import datetime.DateFormatter
import events.usecase.GetEventsUseCase
import events.usecase.GetGoogleAccountUseCase
import events.usecase.GetRemindersBetweenDatesUseCase
import events.usecase.GetYearsUseCase
import events.usecase.MoveReschedulesUseCase
import events.usecase.ServicesAvailabilityUseCase
import factory.ProviderFactory
import repository.EventsRepository
import ru.calredex.feature_events_impl.events.EventsFragment
import services.PlayServicesAvailability
import viewmodel.ViewModelFactory
import javax.inject.Provider

/**
 * The reminder list's component: its view model over the reminder and reschedule stores.
 */
class EventsScreenComponent(private val container: FeatureComponentContainer) : FeatureComponent {
    private val database = container.databaseComponent

    fun eventsRepository() = ProviderFactory(4, database.reminderRepositoryProvider).get() as EventsRepository

    private fun createViewModel(): EventsViewModel {
        val errorHandler = container.errorHandler
        val events = eventsRepository()
        val servicesAvailability = ServiceFactory(
            g6.a_2 { errorHandler }, g6.a_2 { container.preferences },
            g6.a_2 { PlayServicesAvailability(container.application) }, 1
        ).get() as ServicesAvailabilityUseCase
        return EventsViewModel(
            GetYearsUseCase(events, errorHandler),
            MoveReschedulesUseCase(database.rescheduleRepository(), errorHandler),
            GetRemindersBetweenDatesUseCase(events, errorHandler),
            GetEventsUseCase(events, errorHandler),
            servicesAvailability,
            GetGoogleAccountUseCase(container.preferences, errorHandler),
            database.reminderRepository(),
            ProviderFactory(5, g6.a_2 { DateFormatter }).get() as DateTimeHolder
        )
    }

    override fun inject(fragment: EventsFragment) {
        fragment.viewModelFactory = ViewModelFactory(mapOf(EventsViewModel::class.java to Provider { createViewModel() }))
        fragment.googleAccountFeatureStarter = GoogleAccountFeatureStarter()
        fragment.featureNavigator = FeatureNavigator()
        fragment.errorHandler = container.errorHandler
    }
}
