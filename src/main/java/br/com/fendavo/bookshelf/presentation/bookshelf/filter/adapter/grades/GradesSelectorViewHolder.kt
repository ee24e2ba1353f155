/*
 * Binds one grade's description and selected flag to a checkbox. A click flips the flag on the
 * grade, then reports the grade and its new state to the listener.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.grades

import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.databinding.BooksFilterItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener

internal class GradesSelectorViewHolder(
    private val binding: BooksFilterItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        grade: Grade,
        selectionListener: FilterSelectionListener
    ) {

        binding.checkBox.text = grade.description
        binding.checkBox.isChecked = grade.selected
        // The listener is replaced on each bind, so a recycled row toggles only the grade it last
        // showed.
        binding.checkBox.setOnClickListener {
            grade.selected = !grade.selected
            selectionListener.selectedItem(grade)
            selectionListener.changeSelectionCount(grade.selected)
        }
    }

}
