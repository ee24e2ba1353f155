/*
 * Feeds a RecyclerView with one checkbox row per subject. Each row is inflated from the
 * books_filter_item layout through data binding. On bind, the row gets its subject and the one
 * selection listener that every row shares.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.subjects

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BooksFilterItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener

internal class SubjectSelectorAdapter(
  private val subjects: List<Subject>,
  private val selectionListener: FilterSelectionListener
) : RecyclerView.Adapter<SubjectSelectorViewHolder>() {

  override fun onCreateViewHolder(container: ViewGroup, type: Int): SubjectSelectorViewHolder {
    // attachToRoot is false because the RecyclerView attaches the row view itself.
    val binding: BooksFilterItemBinding = DataBindingUtil.inflate(
      LayoutInflater.from(container.context), R.layout.books_filter_item,
      container, false)
    return SubjectSelectorViewHolder(binding)
  }

  /**
   * Rows are bound by index into this list, so its size and order must not change while it is
   * shown; the adapter sends no change notifications.
   */
  override fun getItemCount() = subjects.size

  override fun onBindViewHolder(holder: SubjectSelectorViewHolder, position: Int) {
    holder.bind(subjects[position], selectionListener)
  }
}
