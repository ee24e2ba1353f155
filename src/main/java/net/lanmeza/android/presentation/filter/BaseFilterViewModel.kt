/*
 * Holds a filter list that subclasses load through getFilters and exposes it as read-only LiveData
 * of Event values. The value starts idle and becomes data each time upDateFilter is called.
 */
package net.lanmeza.android.presentation.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

abstract class BaseFilterViewModel constructor(scheduler: ISchedulerProvider) :
    BaseViewModel(scheduler) {

    protected val _filter = MutableLiveData<Event<List<Filter>>>()

    init {
        // Observers get an idle Event before any filters arrive.
        _filter.value = Event.idle()
    }

    val filter: LiveData<Event<List<Filter>>>
        get() = _filter

    abstract fun getFilters()

    /**
     * Update the LiveData with the given filter list.
     */
    open fun upDateFilter(list: List<Filter>) {
        _filter.value = Event.data(list)
    }
}
