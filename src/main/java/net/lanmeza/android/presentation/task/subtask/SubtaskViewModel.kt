/*
 * Exposes five subtask operations to the screen, each of which runs a domain use case on the
 * background scheduler and republishes its Event stream into one LiveData. Help options go to
 * itemData, inserting and removing an answer both go to itemIndex, fetching a stored answer goes
 * to answerInfo, and sending a choice goes to mAnswer. Every LiveData starts as Event.idle(), so
 * an observer gets a defined state before any call is made.
 */
package net.lanmeza.android.presentation.task.subtask

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.usecase.GetAnswerUseCase
import net.lanmeza.android.domain.task.usecase.GetHelpOptionsUseCase
import net.lanmeza.android.domain.task.usecase.InsertAnswerUseCase
import net.lanmeza.android.domain.task.usecase.RemoveAnswerUseCase
import net.lanmeza.android.domain.task.usecase.SendAnswerChoiceUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class SubtaskViewModel constructor(
    scheduler: ISchedulerProvider,
    private val getHelpOptionsUseCase: GetHelpOptionsUseCase,
    private val insertAnswerUseCase: InsertAnswerUseCase,
    private val removeAnswerUseCase: RemoveAnswerUseCase,
    private val getAnswerUseCase: GetAnswerUseCase,
    private val sendAnswerChoiceUseCase: SendAnswerChoiceUseCase

) : BaseViewModel(scheduler) {
    /**
     * Every LiveData here is written with postValue from the background thread, because no
     * observeOn is applied. If Loading and Data are both posted before the main thread runs, only
     * Data reaches observers.
     */
    val itemData =
        MutableLiveData<Event<BaseListModel<FileItem>>>()
            .apply { value = Event.idle() }

    /**
     * Shared by insertAnswer and removeAnswer, so an observer cannot tell from the value alone
     * which call produced it.
     */
    val itemIndex =
        MutableLiveData<Event<Int>>()
            .apply { value = Event.idle() }

    val answerInfo =
        MutableLiveData<Event<AnswerInfo>>()
            .apply { value = Event.idle() }

    val mAnswer =
        MutableLiveData<Event<Answer>>()
            .apply { value = Event.idle() }

    /**
     * A Data event is rewrapped as a new Event.data around the same payload, while Loading and
     * Error are posted unchanged. The subscription is added to disposables, which ties its
     * lifetime to the base view model.
     */
    fun getHelpOptions(taskId : Int, subtaskId : Int) {
        getHelpOptionsUseCase.execute(taskId,subtaskId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe({
                when (it) {
                    is Event.Data -> itemData.postValue(Event.data(it.data))
                    is Event.Loading -> itemData.postValue(it)
                    is Event.Error -> itemData.postValue(it)
                }
            }).addTo(disposables)
    }

    /**
     * When no type is given, SEND_AFTER_RETRIEVING_CONNECTION is used, so callers must pass
     * SAVE_ANSWER explicitly for the other mode.
     */
    fun insertAnswer(taskId : Int, subtaskId : Int, answerText: String, type : String = SEND_AFTER_RETRIEVING_CONNECTION) {
        insertAnswerUseCase.execute(taskId,subtaskId,answerText,type)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe({
                when (it) {
                    is Event.Data -> itemIndex.postValue(Event.data(it.data))
                    is Event.Loading -> itemIndex.postValue(it)
                    is Event.Error -> itemIndex.postValue(it)
                }
            }).addTo(disposables)
    }

    fun removeAnswer(subtaskId : Int) {
        removeAnswerUseCase.execute(subtaskId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe({
                when (it) {
                    is Event.Data -> itemIndex.postValue(Event.data(it.data))
                    is Event.Loading -> itemIndex.postValue(it)
                    is Event.Error -> itemIndex.postValue(it)
                }
            }).addTo(disposables)
    }

    fun getAnswer(subtaskId : Int) {
        getAnswerUseCase.execute(subtaskId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe({
                when (it) {
                    is Event.Data -> answerInfo.postValue(Event.data(it.data))
                    is Event.Loading -> answerInfo.postValue(it)
                    is Event.Error -> answerInfo.postValue(it)
                }
            }).addTo(disposables)
    }

    fun sendAnswer(taskId : Int, subtaskId : Int, answer : String, image : String) {
        sendAnswerChoiceUseCase.execute(taskId, subtaskId, answer, image)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe({
                when (it) {
                    is Event.Data -> mAnswer.postValue(Event.data(it.data))
                    is Event.Loading -> mAnswer.postValue(it)
                    is Event.Error -> mAnswer.postValue(it)
                }
            }).addTo(disposables)
    }

    /**
     * These string values are passed as the type argument to insertAnswerUseCase.
     */
    companion object {
        const val SAVE_ANSWER = "saveAnswer"
        const val SEND_AFTER_RETRIEVING_CONNECTION = "sendAfterRetrievingConnection"
    }
}
