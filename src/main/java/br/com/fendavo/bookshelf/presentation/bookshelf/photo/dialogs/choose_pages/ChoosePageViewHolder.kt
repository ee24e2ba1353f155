/*
 * Binds one Book to a row and turns row taps into a call to the listener with that row's adapter
 * position.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages

import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.databinding.ChoosePageItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class ChoosePageViewHolder(
    private val binding: ChoosePageItemBinding,
    private val listener: ChoosePageItemInterface?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Book) {
        binding.item = item
        // The layout gets the holder itself, which gives it access to onClick.
        binding.viewHolder = this
    }

    fun onClick() {
        listener?.onPageSelected(adapterPosition)
    }
}
