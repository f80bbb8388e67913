/*
 * Wires the reminder list, the event screen and the reschedule dialog to their view models. It
 * builds new use cases for each view model from the container's database, preferences and error
 * handler. The screens that change reminders go through reminders(), so their saves and deletes
 * also set or cancel alarms. The list's own view model gets the plain repository.
 */
package app.events.di

import app.alarm.impl.AlarmingEventsDbApi
import app.auth.FeatureNavigator
import app.core.ContactQueryHelper
import app.event.AnalyticsTracker
import app.event.EventDateHelper
import app.event.EventViewModelFactory
import app.auth.GoogleAccountFeatureStarter
import app.events.reminders.DateTimeHolder
import app.events.reminders.EventsViewModel
import app.ui.ServiceFactory
import components.FeatureComponentContainer
import data.RescheduleRepositoryFactory
import data.RescheduleService
import deletion.DeleteReminderViewModel
import di.EventsComponent
import domain.DomainProvider
import datetime.DateFormatter
import events.usecase.GetEventsUseCase
import events.usecase.GetGoogleAccountUseCase
import events.usecase.GetRemindersBetweenDatesUseCase
import events.usecase.GetYearsUseCase
import events.usecase.MoveReschedulesUseCase
import events.usecase.ServicesAvailabilityUseCase
import eventsrepo.EventsReader
import eventsrepo.EventsWriter
import factory.ProviderFactory
import repository.EventsRepository
import reschedule.domain.AddRescheduleToDb
import reschedule.domain.DeleteReschedulesFromDb
import reschedule.domain.GetReschedulesFromDb
import reschedule.repository.RescheduleRepository
import ru.calredex.feature_events_impl.dialog.reschedule.DialogRescheduleFragment
import ru.calredex.feature_events_impl.event.EventFragment
import ru.calredex.feature_events_impl.events.EventsFragment
import services.PlayServicesAvailability
import ui.DialogRescheduleViewModel
import ui.ProvidersFactory
import viewmodel.ViewModelFactory
import javax.inject.Provider

/**
 * The reminder list's and its dialogs' component: their view models over the reminder and
 * reschedule stores.
 */
class EventsScreenComponent(private val container: FeatureComponentContainer) :
    FeatureComponent, EventsComponent, eventsdi.EventsComponent {
    private val database = container.databaseComponent

    /** The reminder store for the screens' changes, which set and cancel alarms. */
    private fun reminders() = AlarmingEventsDbApi(database.reminderRepository(), container.alarmComponent.alarmScheduler)

    /**
     * The cast throws ClassCastException if the factory returns some other type.
     */
    fun eventsRepository() = ProviderFactory(4, database.reminderRepositoryProvider).get() as EventsRepository

    /**
     * Called by a provider, so each new view model gets its own use cases; they all share the
     * container's error handler.
     */
    private fun createViewModel(): EventsViewModel {
        val errorHandler = container.errorHandler
        val events = eventsRepository()
        // Its three inputs are wrapped in lambdas and are built only when they are used.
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
        // The factory knows only EventsViewModel; any other class it is asked for is not in its
        // map.
        fragment.viewModelFactory = ViewModelFactory(mapOf(EventsViewModel::class.java to Provider { createViewModel() }))
        fragment.googleAccountFeatureStarter = GoogleAccountFeatureStarter()
        fragment.featureNavigator = FeatureNavigator()
        fragment.errorHandler = container.errorHandler
    }

    override fun inject(fragment: EventFragment) {
        // One supplier feeds both the writer and the reader, so loads and saves go through the
        // same alarm-aware store.
        val eventsDbApi = g6.a_2 { reminders() }
        // The same helper serves as both the date formatter and the time formatter.
        val dateHelper = EventDateHelper(DateFormatter)
        fragment.viewModelFactory = EventViewModelFactory(
            ProviderFactory(7, eventsDbApi).get() as EventsWriter, dateHelper, dateHelper,
            ProviderFactory(6, eventsDbApi).get() as EventsReader, DateFormatter, container.preferences,
            ContactQueryHelper(container.application), container.preferences, AnalyticsTracker()
        )
        fragment.errorHandler = container.errorHandler
    }

    /**
     * Deleting from the list goes through reminders(), so a deleted reminder also loses its alarm.
     */
    override fun dependencies() = eventsdi.EventsComponent.Dependencies(
        eventsdi.EventsComponent.Repositories(Provider { createViewModel() }, container.errorHandler),
        Provider { DeleteReminderViewModel(reminders()) }
    )

    /**
     * Each call returns a new component; nothing is kept between dialogs.
     */
    override fun dialogRescheduleComponent() = object : EventsComponent.DialogRescheduleComponent {
        override fun inject(fragment: DialogRescheduleFragment) {
            val errorHandler = container.errorHandler
            val repositoryFactory = RescheduleRepositoryFactory(database.rescheduleRepositoryProvider)
            // One repository is taken here and shared by the get, add and delete use cases below.
            val repository: RescheduleRepository = repositoryFactory.get()
            // A null id, when the argument is absent, is passed on to RescheduleService as it is.
            val reminderId = fragment.arguments?.getString("reminderId")
            val factory = ProvidersFactory(
                DomainProvider { RescheduleService(reminderId, reminders()) },
                repositoryFactory,
                DomainProvider { GetReschedulesFromDb(repository, errorHandler) },
                DomainProvider { AddRescheduleToDb(repository, errorHandler) },
                DomainProvider { DeleteReschedulesFromDb(repository, errorHandler) }
            )
            fragment.viewModelFactory = ViewModelFactory(
                mapOf(DialogRescheduleViewModel::class.java to Provider { factory.get() as DialogRescheduleViewModel })
            )
            fragment.errorHandler = errorHandler
        }
    }
}
