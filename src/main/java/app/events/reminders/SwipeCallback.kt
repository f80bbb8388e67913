/*
 * Allows swipes to the left or the right but no drags, and reports which way a row left.
 */
package app.events.reminders

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.adapter.EventViewHolder

/**
 * Hands a row swiped right or left to the listener.
 */
class SwipeCallback(var listener: SwipeListener?) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Rows never move by dragging.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Rows must be EventViewHolders, as ItemAdapter makes them; any other holder throws
        // ClassCastException.
        val holder = viewHolder as EventViewHolder
        // Only LEFT and RIGHT are enabled, so anything that is not RIGHT is a left swipe.
        if (direction == ItemTouchHelper.RIGHT) listener?.onSwipeRight(holder) else listener?.onSwipeLeft(holder)
    }

    interface SwipeListener {
        fun onSwipeRight(viewHolder: EventViewHolder)

        fun onSwipeLeft(viewHolder: EventViewHolder)
    }
}
