/*
 * Declares injection for the reminder list and the event screen.
 */
package app.events.di

import ru.calredex.feature_events_impl.event.EventFragment
import ru.calredex.feature_events_impl.events.EventsFragment

interface FeatureComponent {
    fun inject(fragment: EventsFragment)

    fun inject(fragment: EventFragment)
}
