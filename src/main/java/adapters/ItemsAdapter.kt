/*
 * Shows reschedule rows in two layouts. The create row gets the create view; every other row gets
 * the plain option layout. All clicks and new options go to one listener as the item plus a flag.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cherepanovky.callbackit.R
import databinding.ItemRescheduleBinding
import databinding.RescheduleViewBinding
import ui.CreateRescheduleView

/**
 * The reschedule dialog's rows. The listener gets an option with true when it is chosen, with
 * false when it is deleted; a new option with null; the create row with true when its form opens.
 */
class ItemsAdapter<T : AdapterItem> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ((T, Boolean?) -> Unit)? = null
    private var items: List<T> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate straight from it.
     */
    override fun getItemViewType(position: Int) = if (items[position] is AdapterItem.Create) R.layout.reschedule_view else R.layout.item_reschedule

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only the create layout gets a holder with behaviour; option rows use a bare holder and
        // are rebound from itemView each time.
        return if (viewType == R.layout.reschedule_view) CreateRescheduleView(RescheduleViewBinding.bind(view))
        else object : RecyclerView.ViewHolder(view) {}
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is CreateRescheduleView) {
            // The callbacks are set again on every bind, so a recycled create view always reports
            // the item at its current position.
            holder.onCreateClick = { listener?.invoke(item, true) }
            // The unchecked cast needs T to accept NewOption, as T = AdapterItem does.
            holder.onRescheduleCreated = { unit, amount -> listener?.invoke(AdapterItem.NewOption(unit, amount) as T, null) }
            return
        }
        // Every row that is not Create must be an Option; a NewOption left in the list would throw
        // ClassCastException here.
        val option = item as AdapterItem.Option
        val binding = ItemRescheduleBinding.bind(holder.itemView)
        val amount = option.reschedule.amount
        // The amount both picks the plural form and fills the format, so 1 and 5 can give
        // different wordings of the same resource.
        binding.tvReschedule.text = holder.itemView.resources.getQuantityString(option.text, amount, amount)
        binding.root.setOnClickListener { listener?.invoke(item, true) }
        binding.btnDeleteReschedule.setOnClickListener { listener?.invoke(item, false) }
    }
}
