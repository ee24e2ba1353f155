/*
 * Filters are shown in a RecyclerView as a query, checkbox or item row, chosen from each filter's
 * paramName. The change events of every holder are merged into one PublishSubject, which callers
 * reach through getFilterChangeObservable. setFilterData replaces the whole list and redraws all
 * rows.
 */
package net.lanmeza.android.presentation.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.Filter

class FilterAdapter : RecyclerView.Adapter<BaseFilterViewHolder>() {

    private companion object {
        const val QUERY_VIEW = 0
        const val ITEM_VIEW = 1
        const val CHECK_VIEW = 2
    }

    private val data = ArrayList<Filter>()

    private val notifyFilterChange = PublishSubject.create<Filter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFilterViewHolder {
        return when (viewType) {
            QUERY_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.query_filter, parent, false)
                val holder = FilterQueryViewHolder(view)

                // The holder is subscribed once, when it is created. A recycled holder therefore
                // keeps forwarding events for whichever filter it is later bound to.
                holder.queryObservable.subscribe { filter ->
                    notifyFilterChange.onNext(filter)
                }

                holder
            }
            CHECK_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.checkbox_filter, parent, false)

                val holder = CheckboxViewHolder(view)

                holder.getItemClickObservable().subscribe { filter ->
                    notifyFilterChange.onNext(filter)
                }

                holder
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_filter, parent, false)

                // Any view type other than QUERY_VIEW or CHECK_VIEW falls back to this plain item
                // row, ITEM_VIEW included.
                val holder = FilterViewHolder(view)

                holder.itemClickObservable.subscribe { filter ->
                    notifyFilterChange.onNext(filter)
                }

                holder
            }
        }
    }

    override fun onBindViewHolder(holder: BaseFilterViewHolder, position: Int) {
        holder.bindFilter(data[position])
    }

    override fun getItemViewType(position: Int): Int {
        val filter = data[position]
        // For example, paramName "text" gives QUERY_VIEW (0), "unread" gives CHECK_VIEW (2), and
        // any other name gives ITEM_VIEW (1).
        return when (filter.paramName) {
            "text" -> QUERY_VIEW
            "unread", "only_available_todo" -> CHECK_VIEW
            else -> ITEM_VIEW
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setFilterData(listData: List<Filter>) {
        if (data.size > 0) {
            data.clear()
        }

        // Passing an empty list clears all rows. The filters are copied into data, so later
        // additions to or removals from listData do not show here.
        data.addAll(listData)

        // Every row is redrawn, because no finer change is worked out.
        notifyDataSetChanged()
    }

    fun getFilterChangeObservable(): Observable<Filter> {
        return notifyFilterChange
    }
}
