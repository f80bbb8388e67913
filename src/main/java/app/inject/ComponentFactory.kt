/*
 * Maps a numeric index to one of the container's feature components.
 */
package app.inject

import components.ComponentApi
import components.FeatureComponentContainer

/**
 * Hands out the container's component for the index SwitchProvider gives.
 */
class ComponentFactory(private val container: FeatureComponentContainer, private val index: Int) : ComponentApi {
    /**
     * Indexes 0 and 2 both give the events component; any index outside 0 to 4 throws
     * IllegalStateException.
     */
    override fun getComponent(): Any = when (index) {
        0, 2 -> container.eventsComponent
        1 -> container.alarmComponent
        3 -> container.settingsComponent
        4 -> container.googleCalendarComponent
        else -> error("No component at index $index")
    }
}
