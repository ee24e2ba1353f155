/*
 * Binds one segment row with a select-all checkbox and a nested list of its grades, keeping the
 * checkbox and a selection counter in step with each grade's selected flag. The select-all
 * handlers and the nested adapter's callback all update one local count captured per bind. They
 * also forward each change to the shared change and count listeners. The holder sets itself as a
 * binding variable next to the segment and the expanded flag, which expandSegmentList toggles.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.databinding.FilterExpandableSelectorItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.FilterSelectionListener
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.grades.GradeSelectorAdapter

internal class SegmentSelectorViewHolder(
    private val binding: FilterExpandableSelectorItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This flag is kept on the holder across binds and starts expanded.
     */
    var expanded = true

    fun bind(
        segment: Segment,
        grades: List<Grade>,
        changeListener: FilterSelectorInterface.ChangeListener,
        selCountListener: FilterSelectorInterface.SelectionCountListener
    ) {

        binding.segment = segment
        binding.expanded = expanded
        binding.viewHolder = this

        // The count is recomputed on each bind and captured by both listeners below. For example,
        // 4 grades with 1 selected start the count at 1.
        var selectionCount = grades.count { it.selected }

        val selectionListener = object : FilterSelectorInterface.SelectionListener {
            override fun selectAll() {
                for (grade in grades) {
                    // Only unselected grades change, so each one adds to the count exactly once.
                    // With 3 grades and 1 selected, two grades are set and the count goes from 1
                    // to 3.
                    if (!grade.selected) {
                        grade.selected = true
                        selectionCount++
                        selCountListener.incSelection()
                        changeListener.registerChange(grade)
                        binding.rvFilters.adapter?.notifyItemChanged(grades.indexOf(grade))
                    }
                }
                binding.ckbSelectAll.isChecked = true
            }

            override fun unselectAll() {
                for (grade in grades) {
                    if (grade.selected) {
                        grade.selected = false
                        selectionCount--
                        selCountListener.decSelection()
                        changeListener.registerChange(grade)
                        binding.rvFilters.adapter?.notifyItemChanged(grades.indexOf(grade))
                    }
                }
                binding.ckbSelectAll.isChecked = false
            }
        }

        binding.ckbSelectAll.isChecked = grades.size == selectionCount
        // By the time the click listener runs, the checkbox has already toggled, so isChecked
        // holds the state the user just chose.
        binding.ckbSelectAll.setOnClickListener {
            if (binding.ckbSelectAll.isChecked) {
                selectionListener.selectAll()
            } else {
                selectionListener.unselectAll()
            }
        }

        binding.rvFilters.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvFilters.setHasFixedSize(true)
        binding.rvFilters.adapter =
            GradeSelectorAdapter(grades, object : FilterSelectionListener {
                override fun selectedItem(item: Any) {
                    changeListener.registerChange(item)
                }

                override fun changeSelectionCount(checking: Boolean) {
                    if (checking) {
                        selectionCount++
                        selCountListener.incSelection()
                        // Select-all becomes checked only when this check completes the set, for
                        // example the 3rd of 3 grades. Unchecking any grade always clears it.
                        binding.ckbSelectAll.isChecked = grades.size == selectionCount
                    } else {
                        selectionCount--
                        selCountListener.decSelection()
                        binding.ckbSelectAll.isChecked = false
                    }
                }
            })
    }

    fun expandSegmentList() {
        expanded = !expanded
        binding.expanded = expanded
        // Applies the new flag at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
