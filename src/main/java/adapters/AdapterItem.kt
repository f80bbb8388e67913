/*
 * Lists the three kinds of row that ItemsAdapter shows in the reschedule dialog.
 */
package adapters

import androidx.annotation.PluralsRes
import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit

/**
 * A row of the reschedule dialog: a stored option, an option just created, or the create form.
 */
sealed class AdapterItem {
    /**
     * text is a plurals resource that ItemsAdapter formats with reschedule.amount.
     */
    data class Option(val reschedule: Reschedule, @PluralsRes val text: Int) : AdapterItem()

    data class NewOption(val unit: RescheduleUnit, val amount: Int) : AdapterItem()

    object Create : AdapterItem()
}
