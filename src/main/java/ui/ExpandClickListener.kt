/*
 * Toggles a reminder's description between one line and unlimited lines on click, storing the
 * chosen line count on the item as well as on the view, and swaps the button icon to match.
 */
package ui

import android.view.View
import app.events.reminders.ReminderItem
import com.cherepanovky.callbackit.R
import databinding.ItemReminderBinding

/**
 * Expands a collapsed description to all its lines, or collapses it back to one.
 */
class ExpandClickListener(private val item: ReminderItem, private val binding: ItemReminderBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value above 1 counts as expanded, so an item showing 3 lines collapses to 1.
        item.maxLines = if (item.maxLines > 1) 1 else Int.MAX_VALUE
        binding.tvDescription.maxLines = item.maxLines
        binding.btnExpandDescription.setImageResource(
            if (item.maxLines > 1) R.drawable.collapse_animated else R.drawable.expand_animated
        )
    }
}
