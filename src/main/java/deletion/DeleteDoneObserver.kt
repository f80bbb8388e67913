/*
 * Pops the back stack to the events screen and keeps that screen, whatever value arrives. If the
 * events screen is not on the stack, nothing is popped.
 */
package deletion

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.cherepanovky.callbackit.R
import ru.calredex.feature_events_impl.dialog.delete.DialogDeleteReminderFragment

class DeleteDoneObserver(private val fragment: DialogDeleteReminderFragment) : Observer<Unit> {
    override fun onChanged(done: Unit?) {
        fragment.findNavController().popBackStack(R.id.eventsFragment, false)
    }
}
