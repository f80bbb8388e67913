/*
 * Shows one reminder in a list row. bind fills the contact, phone, description, date and time
 * views with text and spoken descriptions, and sets up expanding and collapsing of the
 * description. The description's line limit comes from maxLines. A Handler posts a
 * CollapseRunnable after the description layout reports whether its text is cut off. isSameItem
 * tells the list whether two items show the same content.
 */
package app.events.reminders

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import common.CollapseRunnable
import com.cherepanovky.callbackit.R
import adapter.BindableItem
import ru.calredex.feature_events_impl.events.view.ItemEventLayout
import ui.ExpandClickListener
import databinding.ItemReminderBinding
import extensions.setVisible

class ReminderItem(
    private val id: String,
    val phoneNumber: String,
    private val contactName: String,
    private val description: String,
    private val dateText: String?,
    private val timeText: String?,
    private val dateDescription: String?
) : BindableItem<ItemReminderBinding>() {

    val reminderId: String get() = id

    /**
     * The no-argument Handler uses the Looper of the thread that creates this item.
     */
    private val handler = Handler()
    private var collapseRunnable: CollapseRunnable? = null

    /**
     * Values above 1 count as expanded, so bind picks the collapse icon; 1 is the collapsed
     * default.
     */
    internal var maxLines = 1

    override fun bind(viewBinding: ItemReminderBinding) {
        viewBinding.btnExpandDescription.setImageResource(R.drawable.ic_expand_more_accent_dark_24dp)

        // Rows can be bound again, so a runnable still pending from an earlier bind is removed
        // before a new one is made for this binding.
        collapseRunnable?.let { handler.removeCallbacks(it) }

        collapseRunnable =
            CollapseRunnable(viewBinding)

        with(viewBinding.tvDescription) {
            maxLines = this@ReminderItem.maxLines
            text = description
            setVisible(description.isNotBlank())
            if (description.isNotBlank()) {
                contentDescription = context.getString(
                    R.string.item_reminder_content_description_description,
                    description
                )
            }
            // A spec value of 0 means unspecified, so the description is measured with no width or
            // height limit.
            measure(0, 0)
        }

        // The listener clears itself on its first call, so it runs once per bind. It shows the
        // expand button only when the text is cut off, then posts the collapse runnable.
        viewBinding.descriptionLayout.descriptionEllipsizedListener = {
            viewBinding.descriptionLayout.descriptionEllipsizedListener = null
            viewBinding.btnExpandDescription.setVisible(it)
            collapseRunnable?.let { handler.post(it) }
        }

        viewBinding.root.requestLayout()

        with(viewBinding.tvContactName) {
            text = contactName
            contentDescription = context.getString(
                R.string.item_reminder_content_contact_name,
                contactName
            )
        }

        with(viewBinding.tvPhoneNumber) {
            text = phoneNumber
            if (phoneNumber.isNotBlank()) {
                contentDescription = context.getString(
                    R.string.item_reminder_content_descrption_phone_number,
                    phoneNumber
                )
            }
        }

        with(viewBinding.tvDate) {
            text = dateText
            contentDescription = context.getString(
                R.string.item_reminder_content_description_date,
                dateDescription
            )
        }

        with(viewBinding.tvTime) {
            text = timeText
            contentDescription = context.getString(
                R.string.item_reminder_content_description_time,
                timeText
            )
        }

        // The icon set here replaces the expand icon set at the start of bind, matching maxLines.
        with(viewBinding.btnExpandDescription) {
            setImageResource(
                if (maxLines > 1) R.drawable.collapse_animated
                else R.drawable.expand_animated
            )
            setOnClickListener(ExpandClickListener(this@ReminderItem, viewBinding))
        }
    }

    override fun getLayoutId() = R.layout.item_reminder

    override fun createViewHolder(view: View) = ItemReminderBinding.bind(view)

    /**
     * Items match only when id, description, phone, date text and time text are all equal;
     * contactName and dateDescription are not compared.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        return if (other is ReminderItem) {
            id == other.id &&
                    description == other.description &&
                    phoneNumber == other.phoneNumber &&
                    dateText == other.dateText &&
                    timeText == other.timeText
        } else false
    }
}
