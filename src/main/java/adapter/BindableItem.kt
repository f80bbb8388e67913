/*
 * Lets a list row pick its own layout, create its view binding and fill it. As a group it holds
 * only itself, so it takes one row.
 */
package adapter

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A list row that binds its own view; as a group it holds one row, itself.
 */
abstract class BindableItem<VB : ViewBinding> {
    /**
     * Fills a binding made by createViewHolder.
     */
    abstract fun bind(viewBinding: VB)

    /**
     * ItemAdapter also uses this layout as the row's view type.
     */
    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): VB

    /**
     * By default two rows are the same only when they are equal.
     */
    open fun isSameItem(other: BindableItem<*>): Boolean = this == other

    /** The row's position inside this group, or -1. */
    fun indexOf(item: Any): Int = if (item === this) 0 else -1

    /** The rows this group takes. */
    fun skip(): Int = 1
}
