/*
 * Receives the group index and child index of a tapped row.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary.adapter

interface SummaryItemListener {
    fun onItemClicked(parentIndex: Int, childIndex: Int)
}
