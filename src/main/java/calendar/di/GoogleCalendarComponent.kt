/*
 * Builds the Google-account objects once per component and injects them into the add-account and
 * load-events dialogs. The account manager comes first, built over the app, the redirecting
 * transport and Gson. The permission manager is built over the account manager. The calendar
 * repository wraps a data source over the account manager and a reminders store made from the
 * reminder repository and the alarm scheduler. Each inject gives its dialog a view-model factory
 * whose view model is built only when the dialog asks for it.
 */
package calendar.di

import app.alarm.impl.AlarmingEventsDbApi
import app.calendar.impl.LoadEventsDialog
import app.calendar.impl.LoadEventsViewModel
import app.event.AnalyticsTracker
import app.ui.ServiceFactory
import calendar.account.AccountPermissionManager
import calendar.account.GoogleAccountManager
import calendar.account.PermissionRepository
import calendar.data.CalendarTransport
import calendar.data.GoogleCalendarDataSource
import com.google.api.client.json.gson.GsonFactory
import components.FeatureComponentContainer
import datetime.DateFormatter
import di.GoogleCalendarComponentProvider
import events.LoadEventsOfCalendar
import factory.ProviderFactory
import ru.calredex.feature_google_calendar_impl.addaccount.AddGoogleAccountDialog
import ru.calredex.feature_google_calendar_impl.addaccount.AddGoogleAccountViewModel
import viewmodel.ViewModelFactory
import javax.inject.Provider

/**
 * The Google account and calendar: the Calendar client, the account check, and the calendar
 * repository over them.
 */
class GoogleCalendarComponent(private val container: FeatureComponentContainer) :
    GoogleCalendarComponentProvider, GoogleCalendarComponentProvider.GoogleCalendarComponent {

    /**
     * Kotlin's lazy builds this on first read and lets only one thread build it. The factory's
     * result is cast, so a factory that gives another type throws ClassCastException.
     */
    val googleAccountManager by lazy {
        ServiceFactory(
            g6.a_2 { container.application }, g6.a_2 { CalendarTransport.create(container.preferences) },
            g6.a_2 { GsonFactory.getDefaultInstance() }, 3
        ).get() as GoogleAccountManager
    }

    val accountPermissionManager by lazy {
        ProviderFactory(8, g6.a_2 { googleAccountManager }).get() as AccountPermissionManager
    }

    val calendarRepository by lazy {
        val reminders = AlarmingEventsDbApi(container.databaseComponent.reminderRepository(), container.alarmComponent.alarmScheduler)
        PermissionRepository(accountPermissionManager, GoogleCalendarDataSource(googleAccountManager, reminders))
    }

    override fun getComponent() = this

    override fun inject(dialog: AddGoogleAccountDialog) {
        // Built now but run later: it creates the credential only when called, and the chooser's
        // result comes back to the dialog under the permission manager's request code.
        val chooseAccount = {
            dialog.startActivityForResult(
                googleAccountManager.createCredential().newChooseAccountIntent(),
                accountPermissionManager.requestCodeGoogleAccountDialog
            )
        }
        dialog.accountPermissionManager = accountPermissionManager
        dialog.errorHandler = container.errorHandler
        dialog.viewModelFactory = ViewModelFactory(mapOf(AddGoogleAccountViewModel::class.java to Provider {
            AddGoogleAccountViewModel(accountPermissionManager, container.preferences, container.errorHandler,
                AnalyticsTracker().analytics, chooseAccount)
        }))
    }

    override fun inject(dialog: LoadEventsDialog) {
        dialog.errorHandler = container.errorHandler
        dialog.viewModelFactory = ViewModelFactory(mapOf(LoadEventsViewModel::class.java to Provider {
            LoadEventsViewModel(LoadEventsOfCalendar(calendarRepository, container.preferences), DateFormatter)
        }))
    }
}
