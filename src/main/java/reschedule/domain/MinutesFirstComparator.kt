/*
 * Base of the comparator chain: MINUTES items come before all others, and any two minute items or
 * any two non-minute items compare as equal.
 */
package reschedule.domain

import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit

class MinutesFirstComparator : Comparator<Reschedule> by object : Comparator<Reschedule> {

    override fun compare(first: Reschedule, second: Reschedule): Int =
        compareValues(second.unit == RescheduleUnit.MINUTES, first.unit == RescheduleUnit.MINUTES)

}
