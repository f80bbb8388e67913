/*
 * Makes the reminder row's description end in an ellipsis; because it is a Runnable, it can be
 * posted to run later.
 */
package common

import android.text.TextUtils
import databinding.ItemReminderBinding

/**
 * Ends a description that does not fit with an ellipsis.
 */
class CollapseRunnable(private val binding: ItemReminderBinding) : Runnable {
    override fun run() {
        binding.tvDescription.ellipsize = TextUtils.TruncateAt.END
    }
}
