package net.lanmeza.android.presentation.content.material.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.presentation.content.material.adapter.ContentBoxAdapter

/**
 * Vertical list of boxes, one per option of a filter (e.g. each volume), each box holding the
 * contents of that option; "more" on a box emits the filter with that option selected.
 */
class BoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val notifyMoreItemClickSubject = PublishSubject.create<Filter>()

    val notifyMoreItemClick: Observable<Filter>
        get() = notifyMoreItemClickSubject

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setContents(filter: Filter, contentType: String) {
        // The options are copied into the untyped list the box adapter takes.
        val boxAdapter = ContentBoxAdapter(ArrayList<Any>(filter.options), contentType, filter.paramName)
        // The pair's second value is the option whose "more" was tapped; the emitted filter is a
        // copy with that option selected.
        boxAdapter.getNotifyMoreItemClick().subscribe { notifyMoreItemClickSubject.onNext(filter.copy(selectedOption = it.second)) }
        adapter = boxAdapter
    }
}
