/*
 * Fetches one message by id through GetMessageUseCase and publishes each emitted Event on LiveData
 * for the activity to observe. The work runs on the background scheduler, and results arrive on
 * the main thread.
 */
package net.lanmeza.android.presentation.message.detail

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.usecase.GetMessageUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MessageDetailViewModel(scheduler: ISchedulerProvider,
                             private val getMessageUseCase: GetMessageUseCase) : BaseViewModel(scheduler) {

    /**
     * Holds null until the first result, so observers may first see null.
     */
    val message: MutableLiveData<Event<Message>> = MutableLiveData<Event<Message>>().apply { value = null }

    fun getMessage(messageId: Int) {
        getMessageUseCase.execute(messageId)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    // Runs on the main thread because of observeOn, and each emission replaces the
                    // previous value.
                    message.value = it
                }
                .addTo(disposables)
    }
}
