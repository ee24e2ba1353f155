/*
 * A RecyclerView that lists the filters supplied by a BaseFilterViewModel and reports filter
 * changes through three Rx subjects. setupFilterView must be called first, because it stores the
 * view model and owner and registers this view as a lifecycle observer. ON_START observes the view
 * model's filter LiveData, and its Data events fill the adapter through configOptions. ON_RESUME
 * subscribes to adapter and dialog picks, which write the selection into filterList and push it to
 * the view model and to notifyFilterChange. ON_PAUSE, ON_STOP and ON_DESTROY undo these steps in
 * reverse.
 */
package net.lanmeza.android.presentation.filter.view

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.presentation.filter.BaseFilterViewModel
import net.lanmeza.android.presentation.filter.IFilterView
import net.lanmeza.android.presentation.filter.SelectFilterDialog
import net.lanmeza.android.presentation.filter.adapter.FilterAdapter

import timber.log.Timber

class FilterView : RecyclerView, IFilterView {
    private val notifyFilterChange = PublishSubject.create<List<Filter>>()
    private val notifyFilterCreated = PublishSubject.create<Boolean>()
    private val notifyFilterList = PublishSubject.create<List<Filter>>()
    private var filterViewModel: BaseFilterViewModel? = null
    private val filterAdapter: FilterAdapter = FilterAdapter()
    private var filterEnable: Boolean = false
    private var lifecycleOwner: LifecycleOwner? = null
    private val disposable = CompositeDisposable()
    private val chooseDialog = SelectFilterDialog()
    /**
     * Assigned only in configOptions, so calling updateFilterParam or setFilterParam before the
     * first Data event throws UninitializedPropertyAccessException.
     */
    private lateinit var filterList: List<Filter>

    constructor(context: Context) : super(context) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = filterAdapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = filterAdapter
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = filterAdapter
    }

    override fun setupFilterView(
        lifecycleOwner: LifecycleOwner,
        filterViewModel: BaseFilterViewModel
    ) {
        this.filterViewModel = filterViewModel
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner?.lifecycle?.addObserver(this)

        // Gates the lifecycle hooks that dereference filterViewModel and lifecycleOwner with !!.
        filterEnable = this.lifecycleOwner != null && this.filterViewModel != null
    }

    override fun getFilterChangeObservable(): Observable<List<Filter>> = notifyFilterChange

    override fun getFilterCreatedObservable(): Observable<Boolean> = notifyFilterCreated

    override fun getFilterListObservable(): Observable<List<Filter>> = notifyFilterList

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        if (filterEnable) {
            // An Idle event makes onFilterEvent call getFilters, so the first load can be
            // requested from inside this observer.
            filterViewModel!!.filter.observe(lifecycleOwner!!, Observer(this::onFilterEvent))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resume() {
        if (filterEnable) {
            filterAdapter
                .getFilterChangeObservable()
                .subscribe { filter ->
                    if (filter.options.isNotEmpty()) {
                        showFilterOptions(filter)
                    } else {
                        setFilterParam(filter)
                    }
                }.addTo(disposable)
        }
        // options picked in the dialog are applied on a background thread after a short delay
        chooseDialog.getItemClickObservable()
            .observeOn(Schedulers.io())
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribe { filter ->
                setFilterParam(filter)
            }.addTo(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pause() {
        // clear() disposes both subscriptions but leaves the container usable, so the next
        // ON_RESUME can add new ones, whereas dispose() would make later additions be disposed
        // immediately.
        disposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        if (filterEnable)
            filterViewModel!!.filter.removeObservers(lifecycleOwner!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        lifecycleOwner?.lifecycle?.removeObserver(this)

        filterViewModel = null
        lifecycleOwner = null

        // An empty list clears the adapter, emits false on notifyFilterCreated and emits an empty
        // list on notifyFilterList.
        configOptions(emptyList())
    }

    private fun configOptions(filters: List<Filter>) {
        filterList = filters
        filterAdapter.setFilterData(filters)
        // Emits true only when at least one filter arrived.
        notifyFilterCreated.onNext(filters.isNotEmpty())
        notifyFilterList.onNext(filters)
    }

    override fun updateFilterParam(filter: Filter) {
        // Only the first filter with the same paramName is updated. If none matches, the selection
        // is dropped, but the view model and subscribers still receive the unchanged list.
        filterList
            .find { it.paramName == filter.paramName}
            ?.selectedOption = filter.selectedOption
        filterViewModel?.upDateFilter(filterList)
        notifyFilterChange.onNext(filterList)
    }

    private fun onFilterEvent(action: Event<List<Filter>>?) {
        // A null event, or any event type not handled here, is ignored.
        if (action is Event.Idle)
            filterViewModel?.getFilters()
        else if (action is Event.Data)
            configOptions(action.data)
        else if (action is Event.Error) Timber.e(action.error)
    }

    private fun showFilterOptions(filter: Filter) {
        chooseDialog.show(context, filter)
    }

    private fun setFilterParam(filter: Filter) {
        // Same steps as updateFilterParam. When the pick comes from the dialog, this runs after
        // the delay off the main thread, so notifyFilterChange subscribers are called there too.
        filterList
            .find { it.paramName == filter.paramName}
            ?.selectedOption = filter.selectedOption
        filterViewModel?.upDateFilter(filterList)
        notifyFilterChange.onNext(filterList)
    }
}
