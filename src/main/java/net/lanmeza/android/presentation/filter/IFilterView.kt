/*
 * A lifecycle-aware filter view is bound to an owner and a BaseFilterViewModel, takes single
 * filter updates, and publishes filter lists, creation and changes as Rx streams.
 */
package net.lanmeza.android.presentation.filter

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable

import net.lanmeza.android.domain.filter.model.Filter

interface IFilterView : LifecycleObserver {

    fun setupFilterView(lifecycleOwner: LifecycleOwner, filterViewModel: BaseFilterViewModel)

    fun updateFilterParam(filter: Filter)

    fun getFilterListObservable(): Observable<List<Filter>>

    fun getFilterCreatedObservable(): Observable<Boolean>

    fun getFilterChangeObservable(): Observable<List<Filter>>
}
