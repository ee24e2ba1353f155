/*
 * Lists one expandable row per segment from a map of segments to their grades, in the map's key
 * iteration order. Each row gets its own grade list plus the change and count listeners that all
 * rows share.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.FilterExpandableSelectorItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface

internal class SegmentAdapter(
    private val gradesBySegments: Map<Segment, List<Grade>>,
    private val changeListener: FilterSelectorInterface.ChangeListener,
    private val selCountListener: FilterSelectorInterface.SelectionCountListener
) : RecyclerView.Adapter<SegmentSelectorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
        SegmentSelectorViewHolder(
            DataBindingUtil.inflate<FilterExpandableSelectorItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.filter_expandable_selector_item,
                parent, false
            )!!
        )

    override fun getItemCount(): Int = gradesBySegments.keys.size

    override fun onBindViewHolder(holder: SegmentSelectorViewHolder, position: Int) {
        // The position is turned into a key by walking the key set, so position 0 is the first key
        // in iteration order. The lookup that follows uses that same key, so the non-null
        // assertion holds for the map as given.
        val segment = gradesBySegments.keys.elementAt(position)
        holder.bind(segment, gradesBySegments[segment]!!, changeListener, selCountListener)
    }
}
