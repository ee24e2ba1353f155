package br.com.fendavo.bookshelf.presentation.bookshelf.books

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls so the item at position sits at the top of the list. */
fun RecyclerView.scrollToTop(position: Int) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
}
