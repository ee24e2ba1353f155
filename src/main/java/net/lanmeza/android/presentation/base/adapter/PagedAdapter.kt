/*
 * Backs a RecyclerView with an immutable item list plus an optional footer row, whose presence
 * follows from three pieces of state: items, loadEnable and loadError. Every change that can add
 * or remove the footer runs through updateFooter, which compares the footer state before and after
 * and sends the matching notification at position items.size. Subclasses supply only the item
 * rows, while the footer views are built here in code. Binding a loading footer calls the
 * listener, and the retry button switches the footer back to loading.
 */
package net.lanmeza.android.presentation.base.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R

/**
 * List adapter for paged screens. Rows come from [createItemView]/[bindItemView]; while more pages
 * can be loaded, a footer row follows the items. Binding the loading footer asks the listener for
 * the next page; after [showLoadMoreError] the footer offers a retry button instead.
 */
abstract class PagedAdapter<T : Any, VH : RecyclerView.ViewHolder>(
        private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onLoadMore runs each time the loading footer is bound, so a rebind such as notifyItemChanged
     * in updateFooter can call it again for the same page.
     */
    interface ILoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Always replaced by a new list and never mutated, so the old list that submitList captures
     * stays unchanged while the diff compares the two.
     */
    private var items: List<T> = emptyList()
    private var loadEnable = false
    /**
     * Set by showLoadMoreError, and cleared by submitList and by the retry button.
     */
    private var loadError = false
    private var loadMoreListener: ILoadMoreListener? = null

    abstract fun createItemView(parent: ViewGroup): VH

    abstract fun bindItemView(holder: VH, position: Int)

    /**
     * The footer's position equals items.size, so passing it here throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): T = items[position]

    /** The position of the first item (the footer aside) that [predicate] accepts, or -1. */
    fun indexOfFirst(predicate: (T) -> Boolean) = items.indexOfFirst(predicate)

    fun setLoadMoreListener(listener: ILoadMoreListener?) {
        loadMoreListener = listener
    }

    fun isLoadEnable() = loadEnable

    fun setLoadEnable(enable: Boolean) = updateFooter { loadEnable = enable }

    fun showLoadMoreError() = updateFooter { loadError = true }

    /**
     * A null list counts as empty, which also hides the footer. The diff is computed on the
     * calling thread before any state changes.
     */
    fun submitList(list: List<T>?) {
        val old = items
        val new = list.orEmpty()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = diffCallback.areItemsTheSame(old[oldPos], new[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = diffCallback.areContentsTheSame(old[oldPos], new[newPos])
        })
        // Item updates are dispatched first, then updateFooter notifies at the new items.size.
        // Example: 10 items with loading enabled and 15 submitted gives 5 insertions at 10 to 14,
        // then notifyItemChanged(15) rebinds the footer, which asks for another page.
        updateFooter {
            items = new
            loadError = false
            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * The item count is unchanged, so the footer needs no notification here.
     */
    fun updateItem(position: Int, item: T) {
        items = items.toMutableList().apply { set(position, item) }
        notifyItemChanged(position)
    }

    /**
     * Example: with 1 item and loading enabled (count 2), removing position 0 notifies that
     * removal, then the footer, now at position 0, is removed too, because hasFooter needs at
     * least one item.
     */
    fun removeItem(position: Int) = updateFooter {
        items = items.toMutableList().apply { removeAt(position) }
        notifyItemRemoved(position)
    }

    /**
     * An error keeps the footer visible even when loading is disabled, but an empty list never has
     * a footer.
     */
    private fun hasFooter() = items.isNotEmpty() && (loadEnable || loadError)

    /** Runs [change], then adds, removes or redraws the footer row as its state requires. */
    private fun updateFooter(change: () -> Unit) {
        val had = hasFooter()
        change()
        val has = hasFooter()
        when {
            // items.size is read after change(), so it is the footer's new position.
            had && !has -> notifyItemRemoved(items.size)
            !had && has -> notifyItemInserted(items.size)
            has -> notifyItemChanged(items.size)
        }
    }

    override fun getItemCount() = items.size + if (hasFooter()) 1 else 0

    /**
     * Past the items, an error footer takes priority over the loading footer.
     */
    override fun getItemViewType(position: Int) = when {
        position < items.size -> VIEW_ITEM
        loadError -> VIEW_ERROR
        else -> VIEW_LOADING
    }

    /**
     * Footer rows are plain ViewHolders around a centred Button or ProgressBar in a full-width
     * FrameLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_ITEM) return createItemView(parent)
        val footer = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val content = if (viewType == VIEW_ERROR) {
            Button(parent.context).apply {
                setText(R.string.load_more_try_again)
                // Clearing the error either rebinds the footer as loading, which calls onLoadMore
                // again, or removes the footer when loading is disabled.
                setOnClickListener { updateFooter { loadError = false } }
            }
        } else ProgressBar(parent.context)
        footer.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return object : RecyclerView.ViewHolder(footer) {}
    }

    /**
     * VIEW_ITEM holders only come from createItemView, so they are of type VH.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_ITEM -> bindItemView(holder as VH, position)
            // The error footer needs no binding, because its click listener is set when it is
            // created.
            VIEW_LOADING -> loadMoreListener?.onLoadMore()
        }
    }

    companion object {
        private const val VIEW_ITEM = 0
        private const val VIEW_LOADING = 1
        private const val VIEW_ERROR = 2
    }
}
