/*
 * Handles the delete dialog's buttons. Mode 0 asks the fragment's DeleteReminderViewModel to
 * delete the reminder named by the reminderId argument. Any other mode, not only 1, writes a false
 * result and dismisses the dialog.
 */
package deletion

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.calredex.feature_events_impl.dialog.delete.DialogDeleteReminderFragment

/**
 * Yes (mode 0) deletes the dialog's reminder; No (mode 1) reports that nothing was deleted and
 * closes.
 */
class DialogClickListener(private val fragment: DialogDeleteReminderFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            // Scoped to the fragment: this returns the fragment's existing view model, or creates
            // one with the fragment's factory if none exists.
            val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[DeleteReminderViewModel::class.java]
            viewModel.delete(fragment.requireArguments().getString("reminderId").orEmpty())
        } else {
            reportResult(fragment, false)
            fragment.dismiss()
        }
    }

    companion object {
        /** The list rebinds its swiped row when a result arrives under "result". */
        fun reportResult(fragment: DialogDeleteReminderFragment, deleted: Boolean) {
            // When there is no previous entry, nothing is written.
            fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("result", deleted)
        }
    }
}
