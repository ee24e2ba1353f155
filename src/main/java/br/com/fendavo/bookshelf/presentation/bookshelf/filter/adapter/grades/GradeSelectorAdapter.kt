/*
 * Shows each grade as a checkbox row from the shared filter item layout and binds every position
 * with the same listener. Selection lives on the grade objects, so rebinding a row redraws it from
 * the model. This is how the notifyItemChanged calls made by SegmentSelectorViewHolder's
 * select-all handlers refresh the rows.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.grades

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BooksFilterItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener

internal class GradeSelectorAdapter(
    private val grades: List<Grade>,
    private val selectionListener: FilterSelectionListener
) : RecyclerView.Adapter<GradesSelectorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int) = GradesSelectorViewHolder(
        DataBindingUtil.inflate<BooksFilterItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.books_filter_item,
            parent, false
        )!!
    )

    /**
     * The row count follows the list passed in, so an empty list gives no rows.
     */
    override fun getItemCount(): Int = grades.size

    override fun onBindViewHolder(holder: GradesSelectorViewHolder, position: Int) {
        holder.bind(grades[position], selectionListener)
    }
}
