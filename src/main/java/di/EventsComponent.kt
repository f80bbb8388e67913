/*
 * Gives a reschedule-dialog component whose inject fills a DialogRescheduleFragment's
 * dependencies.
 */
package di

import ru.calredex.feature_events_impl.dialog.reschedule.DialogRescheduleFragment

interface EventsComponent {
    fun dialogRescheduleComponent(): DialogRescheduleComponent

    interface DialogRescheduleComponent {
        fun inject(fragment: DialogRescheduleFragment)
    }
}
