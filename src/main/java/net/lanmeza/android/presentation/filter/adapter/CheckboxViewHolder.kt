/*
 * A filter is shown as a checkbox, and each user click is reported on a PublishSubject after the
 * new selection is written into the bound filter. bindFilter must run before the first click,
 * because the click listener reads currentFilter.
 */
package net.lanmeza.android.presentation.filter.adapter

import android.view.View
import android.widget.CheckBox

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption

/**
 * The [CheckboxViewHolder] shows a [Filter] as a single [CheckBox] labelled with
 * the [Filter.name]. Checking it selects a "true" option, unchecking clears the
 * selection.
 */
class CheckboxViewHolder(view: View) : BaseFilterViewHolder(view) {

    private val notifyCheckboxClickViewHolder = PublishSubject.create<Filter>()
    private val checkboxFilter by lazy {
        itemView.findViewById<CheckBox>(R.id.checkboxFilter)
    }

    init {
        with(checkboxFilter) {
            setOnClickListener {
                // The bound Filter object itself is changed, so anything else holding that same
                // filter sees the new selection.
                if (isChecked) currentFilter?.selectedOption = FilterOption("true", "true")
                else currentFilter?.selectedOption = null

                // This throws if the box is clicked before bindFilter, or after binding null,
                // because the filter is forced non-null.
                notifyCheckboxClickViewHolder.onNext(currentFilter!!)
            }
        }
    }

    override fun bindFilter(filter: Filter?) {
        currentFilter = filter
        currentFilter?.run {
            checkboxFilter.text = name
            // Any selected option shows as checked, not only the "true" option.
            checkboxFilter.isChecked = selectedOption != null
        }
    }

    fun getItemClickObservable(): Observable<Filter> {
        return notifyCheckboxClickViewHolder
    }
}
