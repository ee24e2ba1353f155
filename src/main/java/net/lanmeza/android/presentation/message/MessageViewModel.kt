/*
 * Loads a paged, text-filtered list of messages and publishes the results, the paging state and
 * announcement permission through LiveData for the screen to observe. getMessages starts again
 * from page 1 and replaces the list. loadMore fetches the next page and appends it to the list
 * already held in messages. Both hand their data to setupProperties, which keeps currentPage,
 * totalPages and hasNextPage in step. Each request runs on the background scheduler, posts its
 * results with postValue and adds its subscription to disposables.
 */
package net.lanmeza.android.presentation.message

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.message.model.AnnouncementType
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.model.MessageList
import net.lanmeza.android.domain.message.usecase.GetAnnouncementTypesUseCase
import net.lanmeza.android.domain.message.usecase.GetMessageFilterUseCase
import net.lanmeza.android.domain.message.usecase.GetMessagesUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

class MessageViewModel(
    scheduler: ISchedulerProvider,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val getAnnouncementTypesUseCase: GetAnnouncementTypesUseCase,
    private val getMessageFilterUseCase: GetMessageFilterUseCase
) : BaseFilterViewModel(scheduler) {

    /**
     * Starts true, and is set to false by setupProperties on the last page or by loadMore when no
     * further page exists.
     */
    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Receives only errors from loadMore, while errors from getMessages go into messages instead.
     */
    val error = MutableLiveData<Event.Error?>().apply { value = null }
    /**
     * Holds the whole list built up so far, not just the last page, because loadMore reads this
     * value to append to it.
     */
    val messages = MutableLiveData<Event<List<Message>>>().apply { value = Event.idle() }
    val canSendAnnouncements = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Both counters start at 1, so until a first response raises totalPages, loadMore only reports
     * that there is no next page.
     */
    private var currentPage = 1
    private var totalPages = 1
    private var currentQuery = ""
    /**
     * Set by loadMore and cleared in the subscribe callback on another thread, so it is marked
     * volatile to keep the guard visible across threads.
     */
    @Volatile
    private var isLoadingMore = false

    override fun getFilters() {
        getMessageFilterUseCase
            .execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { response ->
                _filter.postValue(response as? Event.Data<List<Filter>>)
            }
            .addTo(disposables)
    }

    override fun upDateFilter(list: List<Filter>) {
        // Takes the selected option id of the filter whose paramName is "text"; with no such
        // filter or option, the query becomes empty and the next getMessages or loadMore requests
        // without text.
        currentQuery = list.firstOrNull { it.paramName == "text" }?.selectedOption?.id ?: ""
        super.upDateFilter(list)
    }

    fun getMessages() {
        // Requesting page 1 makes setupProperties replace the list rather than extend it.
        currentPage = 1
        getMessagesUseCase
            .execute(currentPage, currentQuery)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { response ->
                when(response) {
                    is Event.Data -> setupProperties(response)
                    is Event.Loading -> messages.postValue(response)
                    is Event.Error -> messages.postValue(response)
                }
            }.addTo(disposables)
    }

    fun checkIfCanSendAnnouncement() {
        getAnnouncementTypesUseCase
            .execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { response ->
                canSendAnnouncements.postValue(
                    (response as? Event.Data<List<AnnouncementType>>)?.let {
                        // True only when at least one announcement type comes back; loading and
                        // error responses post false.
                        !it.data.isNullOrEmpty()
                    } ?: false
                )
            }
            .addTo(disposables)
    }

    fun loadMore() {
        if (isLoadingMore) return
        // With page 1 of 3 loaded, 1 < 3, so page 2 is requested; once page 3 is loaded, 3 < 3
        // fails and hasNextPage turns false.
        if (currentPage < totalPages) {
            isLoadingMore = true
            getMessagesUseCase
                .execute(currentPage + 1, currentQuery)
                .subscribeOn(scheduler.backgroundThread())
                .map {
                    if(it is Event.Data && it.data != null) {
                        // If messages does not hold data, such as after an error, the new page
                        // starts from an empty list.
                        val list: MutableList<Message> = ((messages.value as? Event.Data)?.data ?: emptyList()).toMutableList().apply {
                            addAll(it.data.messages ?: emptyList())
                        }
                        // The copy keeps the new page and totalPages, so setupProperties advances
                        // currentPage.
                        return@map Event.data(it.data.copy(messages = list))
                    }
                    // Other events pass through unchanged; a Loading event then matches no branch
                    // below and leaves isLoadingMore set.
                    return@map it
                }
                .subscribe { response ->
                    when(response) {
                        is Event.Data -> {
                            isLoadingMore = false
                            setupProperties(response)
                        }
                        is Event.Error -> {
                            // currentPage did not advance, so a later loadMore asks for the same
                            // page again.
                            isLoadingMore = false
                            error.postValue(response)
                        }
                    }
                }.addTo(disposables)
        } else {
            hasNextPage.postValue(false)
        }
    }

    /**
     * Recebe uma {@link Event} do tipo {@link MessageList} contendo os dados retornados da api.
     *
     * Dessa forma executa os seguintes passos:
     *
     * . Atualiza o numero total de paginas [totalPages] com o [MessageList.totalPages]
     *
     * . Atualiza o numero da página atual [currentPage] com o [MessageList.page]
     *
     * . Atualiza [hasNextPage] indicando se existe uma proxima página para ser carregada em [loadMore]
     *
     * . Atualiza [messages] com as [Message] recebidas
     *
     * @param event - O retorno da api.
     *
     */
    private fun setupProperties(event: Event.Data<MessageList>) {
        totalPages = event.data.totalPages
        currentPage = event.data.page

        hasNextPage.postValue(currentPage < totalPages)

        messages.postValue(Event.data(event.data.messages ?: emptyList()))
    }
}
