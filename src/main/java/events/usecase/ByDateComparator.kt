/*
 * Orders events by the natural ascending order of their dateTimeEvent values.
 */
package events.usecase

import model.Event

class ByDateComparator : Comparator<Event> {

    override fun compare(o1: Event, o2: Event): Int {
        return compareValues(o1.dateTimeEvent, o2.dateTimeEvent)
    }
}
