/*
 * Binds one collection's name and selected flag to a checkbox, and reports each click to the
 * listener after flipping the flag on the collection itself.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.collections

import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.databinding.BooksFilterItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener

internal class CollectionSelectorViewHolder(
    private val binding: BooksFilterItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        collection: Collection,
        selectionListener: FilterSelectionListener
    ) {

        binding.checkBox.text = collection.name
        binding.checkBox.isChecked = collection.selected
        // The model is flipped first so that both callbacks see the new state, and
        // changeSelectionCount gets true when the row has just become selected.
        binding.checkBox.setOnClickListener {
            collection.selected = !collection.selected
            selectionListener.selectedItem(collection)
            selectionListener.changeSelectionCount(collection.selected)
        }
    }

}
