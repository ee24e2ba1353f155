/*
 * Shows one filter as a label. When the selected option's name is non-empty, the label shows that
 * name with the selected background. Otherwise it shows the filter's own name with the unselected
 * background. Taps, and binding a filter whose option is null, emit the filter on
 * itemClickObservable.
 */
package net.lanmeza.android.presentation.filter.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.Filter

class FilterViewHolder(view: View) : BaseFilterViewHolder(view) {

  private val notifyItemClick = PublishSubject.create<Filter>()

  private val label by lazy { itemView.findViewById<TextView>(R.id.label) }

  val itemClickObservable: Observable<Filter>
    get() = notifyItemClick

  override fun bindFilter(filter: Filter?) {
    this.currentFilter = filter

    currentFilter?.let {
      when {
        // An option with an empty name counts as unselected, so a cleared query filter shows its
        // plain name again.
        it.selectedOption != null && it.selectedOption?.name?.isNotEmpty() == true -> {
          label.text = it.selectedOption?.name
          label.setBackgroundResource(R.drawable.filter_selected_bg)
          label.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_grey_darkest))
        }
        else -> {
          label.text = it.name
          label.setBackgroundResource(R.drawable.filter_unselected_bg)
          label.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
          // A filter with no option (the API's suggested filter) offers its choices once it shows.
          if (it.selectedOption == null) notifyItemClick.onNext(it)
        }
      }
    }
  }

  init {
    // A click before any bind emits a fresh Filter.
    itemView.setOnClickListener { notifyItemClick.onNext(currentFilter ?: Filter()) }
  }
}
