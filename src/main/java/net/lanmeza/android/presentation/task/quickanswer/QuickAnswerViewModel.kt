/*
 * Each public method runs one use case on the background scheduler and maps its Loading, Error and
 * Data events onto one LiveData. getQuickAnswer and sendQuickAnswer feed itemData,
 * insertQuickAnswer and removeQuickAnswer feed itemIndex, and getQuickAnswerSaved feeds
 * listTaskGroup. Every Data event also sets hasNextPage to false. Each subscription is added to
 * the inherited disposables. Values go out through postValue, which may be called from any thread
 * and delivers on the main thread.
 */
package net.lanmeza.android.presentation.task.quickanswer

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskGroup
import net.lanmeza.android.domain.task.usecase.GetQuickAnswerSavedUseCase
import net.lanmeza.android.domain.task.usecase.GetQuickAnswerUseCase
import net.lanmeza.android.domain.task.usecase.InsertQuickAnswerUseCase
import net.lanmeza.android.domain.task.usecase.RemoveQuickAnswerUseCase
import net.lanmeza.android.domain.task.usecase.SendQuickAnswerUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class QuickAnswerViewModel(
    scheduler: ISchedulerProvider,
    private val getQuickAnswerUseCase: GetQuickAnswerUseCase,
    private val sendQuickAnswerUseCase: SendQuickAnswerUseCase,
    private val insertQuickAnswerUseCase: InsertQuickAnswerUseCase,
    private val removeQuickAnswerUseCase: RemoveQuickAnswerUseCase,
    private val getQuickAnswerSavedUseCase: GetQuickAnswerSavedUseCase
): BaseViewModel(scheduler) {

    /**
     * Starts true and is only ever set to false here, by the first Data event from any of the five
     * methods, with nothing resetting it.
     */
    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    val error = MutableLiveData<Event.Error?>().apply { value = null }
    /**
     * Starts at Event.idle, so an observer attached before any request sees an idle state rather
     * than null.
     */
    val itemData = MutableLiveData<Event<TaskGroup>>().apply { value = Event.idle() }
    val itemIndex = MutableLiveData<Event<Int>>().apply { value = Event.idle() }
    val listTaskGroup = MutableLiveData<Event<List<TaskGroup>>>().apply { value = Event.idle() }

    fun getQuickAnswer(nodeId: String) {
        // There is no observeOn here, so the subscriber runs on the background thread, which
        // postValue allows.
        getQuickAnswerUseCase.execute(nodeId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when(event) {
                    is Event.Loading -> itemData.postValue(event)
                    is Event.Error -> itemData.postValue(event)
                    is Event.Data -> {
                        hasNextPage.postValue(false)
                        // postValue keeps only the latest pending value, so a Loading posted just
                        // before this Data may never reach observers.
                        itemData.postValue(Event.data(event.data))
                    }
                }
            }
            .addTo(disposables)
    }

    fun sendQuickAnswer(nodeId: String, taskGroup: TaskGroup) {
        // The subscriber runs on the main thread, yet postValue still defers delivery to a later
        // main-loop pass.
        sendQuickAnswerUseCase.execute(nodeId, taskGroup)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when(event) {
                    is Event.Loading -> itemData.postValue(event)
                    is Event.Error -> itemData.postValue(event)
                    is Event.Data -> {
                        hasNextPage.postValue(false)
                        itemData.postValue(Event.data(event.data))
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * The Data result is an Int placed in itemIndex, not a TaskGroup.
     */
    fun insertQuickAnswer(nodeId: String, tasks: ArrayList<Task>) {
        insertQuickAnswerUseCase.execute(nodeId, tasks)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when(event) {
                    is Event.Loading -> itemIndex.postValue(event)
                    is Event.Error -> itemIndex.postValue(event)
                    is Event.Data -> {
                        hasNextPage.postValue(false)
                        itemIndex.postValue(Event.data(event.data))
                    }
                }
            }
            .addTo(disposables)
    }

    fun removeQuickAnswer(nodeId: String) {
        // This shares itemIndex with insertQuickAnswer, so an observer cannot tell from the value
        // alone which call produced it.
        removeQuickAnswerUseCase.execute(nodeId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when(event) {

                    is Event.Loading -> itemIndex.postValue(event)
                    is Event.Error -> itemIndex.postValue(event)
                    is Event.Data -> {
                        hasNextPage.postValue(false)
                        itemIndex.postValue(Event.data(event.data))
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Takes no node id, and its Data result is the whole list of saved groups.
     */
    fun getQuickAnswerSaved() {
        getQuickAnswerSavedUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when(event) {
                    is Event.Loading -> listTaskGroup.postValue(event)
                    is Event.Error -> listTaskGroup.postValue(event)
                    is Event.Data -> {
                        hasNextPage.postValue(false)
                        listTaskGroup.postValue(Event.data(event.data))
                    }
                }
            }
            .addTo(disposables)
    }
}
