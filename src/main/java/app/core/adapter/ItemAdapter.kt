/*
 * Shows BindableItems, each of which picks its layout, creates its binding and fills it. Click and
 * swipe code reads the bound item back from the EventViewHolder.
 */
package app.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BindableItem

/**
 * Shows BindableItems; the view type is the item's layout.
 */
class ItemAdapter<VH : EventViewHolder> : RecyclerView.Adapter<EventViewHolder>() {
    /** Gets the row that was clicked. */
    var listener: ((Any) -> Unit)? = null

    var currentList: List<BindableItem<*>> = emptyList()
        private set

    fun submitList(list: List<Any>) {
        // Every element must be a BindableItem, or the cast throws ClassCastException.
        currentList = list.map { it as BindableItem<*> }
        notifyDataSetChanged()
    }

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = currentList[position].getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The first item with this layout creates the binding, so items that share a layout must
        // create compatible bindings.
        return EventViewHolder(currentList.first { it.getLayoutId() == viewType }.createViewHolder(view))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // The unchecked cast relies on each item binding only the binding type that its own
        // createViewHolder made.
        val item = currentList[position] as BindableItem<androidx.viewbinding.ViewBinding>
        holder.item = item
        // The click hands over the BindableItem itself, not its position.
        holder.itemView.setOnClickListener { listener?.invoke(item) }
        item.bind(holder.binding)
    }
}
