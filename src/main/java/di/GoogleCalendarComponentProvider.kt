/*
 * Gives the component that injects the add-account and load-events dialogs;
 * GoogleCalendarComponent implements both interfaces and returns itself.
 */
package di

import app.calendar.impl.LoadEventsDialog
import ru.calredex.feature_google_calendar_impl.addaccount.AddGoogleAccountDialog

interface GoogleCalendarComponentProvider {
    fun getComponent(): GoogleCalendarComponent

    interface GoogleCalendarComponent {
        fun inject(dialog: AddGoogleAccountDialog)

        fun inject(dialog: LoadEventsDialog)
    }
}
