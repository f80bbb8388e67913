package reschedule.model

/**
 * A reschedule option: amount units later. Id 0 asks for a new id when it is stored.
 */
data class Reschedule(
    val id: Int,
    val amount: Int,
    val unit: RescheduleUnit
)
