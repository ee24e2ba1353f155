/*
 * Extension functions that report list changes to a RecyclerView adapter by comparing old and new
 * sizes. They fire range insert or remove notifications, then a change notification for the rows
 * both lists share, and return the new list for the caller to keep.
 */
package net.lanmeza.android.presentation.base.adapter

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.notifyChange(
    method: ((Int, Int) -> Unit)?,
    startPosition: Int,
    addOrRemoveItemCount: Int,
    updateItemCount: Int
) {
    method?.invoke(startPosition, addOrRemoveItemCount)
    this.notifyItemRangeChanged(0, updateItemCount)
}

fun <T> RecyclerView.Adapter<out RecyclerView.ViewHolder>.setList(
    newList: List<T>,
    currentList: List<T>
): List<T> {
    val oldSize = currentList.size
    val newSize = newList.size
    val diff = abs(oldSize - newSize)
    when {
        // Growing from 3 to 5 inserts 2 rows at position 3, then refreshes rows 0 to 2.
        oldSize < newSize -> this.notifyChange(
            this::notifyItemRangeInserted,
            oldSize, diff, oldSize
        )
        oldSize > newSize -> this.notifyChange(
            this::notifyItemRangeRemoved,
            newSize, diff, newSize
        )
        else -> this.notifyChange(null, 0, 0, oldSize)
    }

    return newList
}

// All additional items come on the bottom so
// you can just notify them
fun <T> RecyclerView.Adapter<out RecyclerView.ViewHolder>.addMore(
    newList: List<T>,
    currentList: List<T>
): List<T> {
    val oldSize = currentList.size
    // Expects newList to be no shorter than currentList.
    this.notifyItemRangeInserted(oldSize, newList.size - oldSize)

    return newList
}
