package net.lanmeza.android.presentation.content.question

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.usecase.GetContentUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

/**
 * Loads the question shown in the pager, for its files and issues.
 */
class QuestionViewModel(scheduler: ISchedulerProvider,
                        private val getContentUseCase: GetContentUseCase) : BaseViewModel(scheduler) {

    /**
     * Starts idle, so observers see no data before the first load.
     */
    val content = MutableLiveData<Event<ContentItem>>().apply { value = Event.idle() }

    /** The question is read under the list it came from ("exams/12/questions/3/"), or alone ("questions/3/"). */
    fun loadContent(endpoint: String, questionId: Int) {
        // Disposing the previous page's load keeps a slow reply for a page swiped away from
        // posting over the current one.
        disposables.clear()
        // endpoint is empty or ends with a slash.
        getContentUseCase.execute("${endpoint}questions/$questionId/")
                .subscribeOn(scheduler.backgroundThread())
                .subscribe { content.postValue(it) }
                .addTo(disposables)
    }
}
