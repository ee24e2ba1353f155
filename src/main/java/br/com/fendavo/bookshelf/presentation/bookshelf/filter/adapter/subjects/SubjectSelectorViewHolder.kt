/*
 * Binds one subject to a checkbox row: it shows the subject's name and selected flag, and clicks
 * flip that flag and report it.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.subjects

import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.databinding.BooksFilterItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener

internal class SubjectSelectorViewHolder(private val binding: BooksFilterItemBinding):
    RecyclerView.ViewHolder(binding.root) {

  fun bind(subject: Subject, selectionListener: FilterSelectionListener) {
    binding.checkBox.text = subject.name
    binding.checkBox.isChecked = subject.selected
    // Each bind replaces the click listener, so a recycled row reports only its latest subject.
    binding.checkBox.setOnClickListener {
      // The flag is flipped on the shared subject object before either listener call, so both see
      // the new state.
      subject.selected = !subject.selected
      selectionListener.selectedItem(subject)
      selectionListener.changeSelectionCount(subject.selected)
    }
  }
}
