/*
 * Holds the LiveData state for support tickets and runs the four ticket use cases. Each method
 * subscribes to a use-case stream on the background scheduler, adds the subscription to the
 * inherited disposables and turns the stream's events into LiveData updates. The list and detail
 * fetches forward Loading and Error into their own event LiveData. Sending a ticket or a comment
 * observes on the main thread, copies isLoading into loading and routes errors to the shared error
 * LiveData. The event LiveData start as Idle, and the fragment relies on that to start its first
 * load.
 */
package net.lanmeza.android.presentation.support.ticket

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.model.Comment
import net.lanmeza.android.domain.support.model.Ticket
import net.lanmeza.android.domain.support.usecase.GetTicketDetailUseCase
import net.lanmeza.android.domain.support.usecase.GetTicketListUseCase
import net.lanmeza.android.domain.support.usecase.SendCommentUseCase
import net.lanmeza.android.domain.support.usecase.SendTicketUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class TicketViewModel(
        scheduler: ISchedulerProvider,
        private val getTicketListUseCase: GetTicketListUseCase,
        private val getTicketDetailUseCase: GetTicketDetailUseCase,
        private val sendTicketUseCase: SendTicketUseCase,
        private val sendCommentUseCase: SendCommentUseCase) : BaseViewModel(scheduler){

    /**
     * Starts as true, so paging stays enabled until the first list result arrives.
     */
    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    val error = MutableLiveData<Event.Error?>().apply { value = null }
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val ticketList = MutableLiveData<Event<List<Ticket>>>().apply { value = Event.idle() }
    val ticket = MutableLiveData<Event<Ticket>>().apply { value = Event.idle() }
    val comment = MutableLiveData<Event<Comment>>().apply { value = Event.idle() }

    /**
     * There is no observeOn, so events arrive on the background thread, and postValue hands them
     * to the main thread. Each call adds another subscription to disposables.
     */
    fun getTicketList(queryOptions: HashMap<String, Any>) {
        getTicketListUseCase.execute(queryOptions)
                .subscribeOn(scheduler.backgroundThread())
                .subscribe { event: Event<List<Ticket>> ->
                    when (event) {
                        is Event.Data -> {
                            // Every Data event marks the list as having no further page, so a
                            // single load counts as complete; the data is wrapped again in a fresh
                            // Data event.
                            hasNextPage.postValue(false)
                            ticketList.postValue(Event.data(event.data))
                        }
                        is Event.Loading -> ticketList.postValue(event)
                        is Event.Error -> ticketList.postValue(event)
                    }
                }.addTo(disposables)
    }

    fun getTicketDetail(ticketId: Long) {
        getTicketDetailUseCase.execute(ticketId)
                .subscribeOn(scheduler.backgroundThread())
                .subscribe { event: Event<Ticket> ->
                    when (event) {
                        is Event.Data -> ticket.postValue(Event.data(event.data))
                        is Event.Loading -> ticket.postValue(event)
                        is Event.Error -> ticket.postValue(event)
                    }
                }.addTo(disposables)
    }

    /**
     * observeOn(mainThread) is what lets loading.value be set directly, because setValue must run
     * on the main thread.
     */
    fun sendTicket(categoryId: String, subject: String, commentText: String,image: String, tagList: List<String>) {
        sendTicketUseCase.execute(categoryId, subject, commentText, image, tagList)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe { event: Event<Ticket> ->

                    loading.value = event.isLoading

                    // loading follows event.isLoading for every event; Data goes to ticket, Error
                    // goes to the shared error LiveData, and any other event kind only updates
                    // loading.
                    if (event is Event.Data) {
                        ticket.postValue(Event.data(event.data))
                    } else if (event is Event.Error) {
                        reportError(event)
                    }
                }.addTo(disposables)
    }

    fun sendComment(ticketId: Long, commentText: String, image: String) {
        sendCommentUseCase.execute(ticketId, commentText, image)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe { event: Event<Comment> ->

                    loading.value = event.isLoading

                    // A successful send posts the new comment; failures go through reportError,
                    // the same as for tickets.
                    if (event is Event.Data) {
                        comment.postValue(Event.data(event.data))
                    } else if (event is Event.Error) {
                        reportError(event)
                    }
                }.addTo(disposables)
    }

    /**
     * Uses setValue, which needs the main thread; both callers observe on mainThread before
     * calling this.
     */
    private fun reportError(errorEvent: Event.Error) {
        error.value = errorEvent
    }

}
