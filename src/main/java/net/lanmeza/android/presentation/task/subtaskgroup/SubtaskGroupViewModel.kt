/*
 * Shows a task, its stored answers and the result of finishing it through LiveData, fed by use
 * cases that emit Event values. getTask loads the task, and sendAnswers reads the stored answers
 * and resends the offline ones through sendAnswer. When a send is accepted, sendAnswer deletes the
 * stored answer through removeAnswer and reloads the task if it belongs to the task last given to
 * sendAnswers. Subscriptions run on the background scheduler and publish with postValue, except
 * sendFinishTask, which observes on the main thread. Every subscription is added to disposables.
 */
package net.lanmeza.android.presentation.task.subtaskgroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import java.io.File

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.usecase.GetAnswerListUseCase
import net.lanmeza.android.domain.task.usecase.GetTaskUseCase
import net.lanmeza.android.domain.task.usecase.RemoveAnswerUseCase
import net.lanmeza.android.domain.task.usecase.SendAnswerChoiceUseCase
import net.lanmeza.android.domain.task.usecase.SendFinishTaskUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

/**
 * scheduler is not stored here, so the methods use the one held by BaseViewModel.
 */
class SubtaskGroupViewModel(
    scheduler: ISchedulerProvider,
    private val getTaskUseCase: GetTaskUseCase,
    private val sendFinishTaskUseCase: SendFinishTaskUseCase,
    private val getAnswerListUseCase: GetAnswerListUseCase,
    private val sendAnswerChoiceUseCase: SendAnswerChoiceUseCase,
    private val removeAnswerUseCase: RemoveAnswerUseCase
) : BaseViewModel(scheduler) {

    /**
     * Starts true and is set to false only once getTask delivers a task.
     */
    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Holds 0 until a loaded task's endDate is posted.
     */
    val endDate = MutableLiveData<Long>().apply { value = 0L }
    val error = MutableLiveData<Event.Error>().apply { value = null }
    val itemData = MutableLiveData<Event<Task>>().apply { value = Event.idle() }
    /**
     * Only sendFinishTask writes this, and observers get it through the read-only finishTask.
     */
    private val _finishTask = MutableLiveData<Event<String>>().apply { value = Event.idle() }
    val finishTask: LiveData<Event<String>> get() = _finishTask
    val answerInfoList = MutableLiveData<Event<List<AnswerInfo>>>().apply { value = Event.idle() }
    /**
     * Receives the Loading, Data and Error events of removeAnswer.
     */
    private val itemIndex = MutableLiveData<Event<Int>>().apply { value = Event.idle() }

    /**
     * Set by sendAnswers and starts at 0; sendAnswer compares against it to decide whether to
     * reload the task.
     */
    private var currentTaskId = 0
    /**
     * Overwritten for each answer in the list, so after the loop it holds the last answer's
     * subtask id.
     */
    private var subTaskId = 0
    /**
     * Subtask ids whose sends are in progress, read and changed only while locked on the list
     * itself.
     */
    private val currentItems = mutableListOf<Int>()

    fun getTask(taskId: Int) {
        getTaskUseCase.execute(taskId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                // Loading and Error are forwarded unchanged; only Data also updates endDate and
                // hasNextPage.
                when (it) {
                    is Event.Loading -> itemData.postValue(it)
                    is Event.Data -> {
                        endDate.postValue(it.data.endDate)
                        hasNextPage.postValue(false)
                        itemData.postValue(Event.data(it.data))
                    }
                    is Event.Error -> itemData.postValue(it)
                }
            }.addTo(disposables)
    }

    /**
     * Observing on the main thread lets the result be set with value instead of postValue.
     */
    fun sendFinishTask(taskId: Int) {
        sendFinishTaskUseCase.execute(taskId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                _finishTask.value = it
            }.addTo(disposables)
    }

    fun sendAnswers(taskId: Int) {
        currentTaskId = taskId
        getAnswerListUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Loading -> answerInfoList.postValue(it)
                    is Event.Data -> {
                        // Resend answers queued while offline, skipping those already being sent
                        it.data.forEach { answerInfo ->
                            subTaskId = answerInfo.subTaskId
                            // The locked block is true only when the id was absent and is now
                            // added, so the check and the add happen together; two answers for
                            // subtask 7 in one list lead to one send.
                            if (answerInfo.type == "sendAfterRetrievingConnection" && synchronized(currentItems) {
                                    currentItems.indexOf(answerInfo.subTaskId) == -1 &&
                                        currentItems.add(answerInfo.subTaskId)
                                }) {
                                // The subtask is marked in flight before the send starts;
                                // sendAnswer removes it again on both success and error, so a
                                // failed send can be retried on the next call.
                                // answerText holds either a file path or plain text. When it names
                                // an existing regular file it is sent as the image with an empty
                                // answer, otherwise as the answer with an empty image.
                                val answerFile = File(answerInfo.answerText)
                                if (answerFile.exists() && answerFile.isFile) {
                                    sendAnswer(answerInfo.taskId, answerInfo.subTaskId, "", answerInfo.answerText)
                                } else {
                                    sendAnswer(answerInfo.taskId, answerInfo.subTaskId, answerInfo.answerText, "")
                                }
                            }
                        }
                        // The whole list is posted as soon as the sends are started, without
                        // waiting for their results.
                        answerInfoList.postValue(Event.data(it.data))
                    }
                    is Event.Error -> answerInfoList.postValue(it)
                }
            }.addTo(disposables)
    }

    /**
     * Reads the same stored list as sendAnswers but resends nothing.
     */
    fun getAnswerList() {
        getAnswerListUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Loading -> answerInfoList.postValue(it)
                    is Event.Data -> answerInfoList.postValue(Event.data(it.data))
                    is Event.Error -> answerInfoList.postValue(it)
                }
            }.addTo(disposables)
    }

    /**
     * Exactly one of answer or image is non-empty, as chosen by sendAnswers; Loading events are
     * ignored.
     */
    private fun sendAnswer(taskId: Int, subtaskId: Int, answer: String, image: String) {
        sendAnswerChoiceUseCase.execute(taskId, subtaskId, answer, image)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // A Data event with a null subtask leaves the stored answer in place, so
                        // the next sendAnswers call sends it again once its id is cleared below.
                        if (it.data.subtask != null) {
                            removeAnswer(subtaskId)
                            // currentTaskId may change while the send runs: a send started for
                            // task 3 reloads nothing if sendAnswers(5) was called in the meantime.
                            if (currentTaskId == taskId) getTask(currentTaskId)
                        }
                        synchronized(currentItems) { currentItems.remove(subtaskId) }
                    }
                    is Event.Error -> synchronized(currentItems) { currentItems.remove(subtaskId) }
                }
            }.addTo(disposables)
    }

    /**
     * Deletes the stored answer for this subtask, which keeps sendAnswers from sending it again.
     */
    private fun removeAnswer(subtaskId: Int) {
        removeAnswerUseCase.execute(subtaskId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Loading -> itemIndex.postValue(it)
                    is Event.Data -> itemIndex.postValue(Event.data(it.data))
                    is Event.Error -> itemIndex.postValue(it)
                }
            }.addTo(disposables)
    }
}
