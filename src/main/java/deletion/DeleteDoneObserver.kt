package deletion

import androidx.lifecycle.Observer
import ru.calredex.feature_events_impl.dialog.delete.DialogDeleteReminderFragment

class DeleteDoneObserver(private val fragment: DialogDeleteReminderFragment) : Observer<Unit> {
    override fun onChanged(done: Unit?) = fragment.dismiss()
}
