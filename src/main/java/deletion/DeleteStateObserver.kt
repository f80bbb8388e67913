/*
 * Reports the delete result to the previous screen; a null value counts as not deleted.
 */
package deletion

import androidx.lifecycle.Observer
import ru.calredex.feature_events_impl.dialog.delete.DialogDeleteReminderFragment

class DeleteStateObserver(private val fragment: DialogDeleteReminderFragment) : Observer<Boolean> {
    override fun onChanged(deleted: Boolean?) = DialogClickListener.reportResult(fragment, deleted == true)
}
