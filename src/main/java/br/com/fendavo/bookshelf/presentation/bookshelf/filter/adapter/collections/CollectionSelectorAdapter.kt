/*
 * Shows each collection as one checkbox row built from the shared filter item layout, and hands
 * every bound row the same listener so that toggles from any position reach one receiver. The
 * adapter keeps no selection state of its own, because the selected flag lives on each collection
 * object.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.collections

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BooksFilterItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener

internal class CollectionSelectorAdapter(
    private val collections: List<Collection>,
    private val selectionListener: FilterSelectionListener
) : RecyclerView.Adapter<CollectionSelectorViewHolder>() {

    /**
     * The inflated binding is asserted non-null, and attachToParent is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(
        container: ViewGroup,
        type: Int
    ): CollectionSelectorViewHolder =
        CollectionSelectorViewHolder(
            DataBindingUtil.inflate<BooksFilterItemBinding>(
                LayoutInflater.from(container.context),
                R.layout.books_filter_item,
                container, false
            )!!
        )

    override fun getItemCount(): Int = collections.size

    override fun onBindViewHolder(holder: CollectionSelectorViewHolder, position: Int) {
        holder.bind(collections[position], selectionListener)
    }
}
