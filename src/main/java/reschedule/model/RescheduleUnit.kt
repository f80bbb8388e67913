/*
 * Stored by ordinal, so reordering these entries changes what saved rows mean.
 */
package reschedule.model

enum class RescheduleUnit {
    MINUTES,
    HOURS,
    DAYS
}
