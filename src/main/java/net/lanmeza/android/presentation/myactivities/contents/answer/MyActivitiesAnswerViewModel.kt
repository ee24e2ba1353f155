/*
 * Loads answer info for the JSON given at construction and exposes it as LiveData that starts at
 * Idle. getAnswers runs the use case on the background scheduler and delivers on the main thread.
 * It turns Data and Error into new events and ignores any other kind. Each subscription goes into
 * the base class's disposables.
 */
package net.lanmeza.android.presentation.myactivities.contents.answer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.usecase.opencontent.GetContentAnswersUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesAnswerViewModel(
    scheduler: ISchedulerProvider,
    private val answersJson: String,
    private val getContentAnswersUseCase: GetContentAnswersUseCase
) : BaseViewModel(scheduler) {

    /**
     * Starts at Idle so that the first observer triggers a fetch.
     */
    private val _answers = MutableLiveData<Event<AnswerInfo>>().apply { value = Event.idle() }
    val answers: LiveData<Event<AnswerInfo>> get() = _answers

    /**
     * Each call makes a separate subscription. Overlapping calls all post, and whichever finishes
     * last sets the value.
     */
    fun getAnswers(contentType: String) {
        getContentAnswersUseCase
            .execute(answersJson, contentType)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event: Event<AnswerInfo> ->
                when (event) {
                    is Event.Data -> _answers.value = Event.data(event.data)
                    is Event.Error -> _answers.value = Event.error(event.error)
                }
            }
            .addTo(disposables)
    }
}
