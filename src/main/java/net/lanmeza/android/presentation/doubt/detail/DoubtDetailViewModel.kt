/*
 * Loads a doubt's detail, toggles its bookmark and uploads locally stored pending doubts and
 * comments. Each operation reports its progress as Event values in LiveData. Every call runs its
 * use case on the background scheduler and publishes results with postValue. sendDataInfo fetches
 * the stored list and hands each entry to sendDoubt or sendComment, and a success there triggers
 * removeData to delete the stored entry. The currentItems list is shared across these background
 * callbacks under a lock and holds the ids already in flight, so overlapping sendDataInfo calls do
 * not upload the same entry twice.
 */
package net.lanmeza.android.presentation.doubt.detail

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtInfo
import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDataListUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtDetailUseCase
import net.lanmeza.android.domain.doubt.usecase.RemoveDataUseCase
import net.lanmeza.android.domain.doubt.usecase.SendCommentUseCase
import net.lanmeza.android.domain.doubt.usecase.SendDoubtUseCase
import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class DoubtDetailViewModel(
    scheduler: ISchedulerProvider,
    private val getDoubtDetailUseCase: GetDoubtDetailUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val unBookmarkUseCase: UnBookmarkUseCase,
    private val sendDoubtUseCase: SendDoubtUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val removeDataUseCase: RemoveDataUseCase,
    private val getDataListUseCase: GetDataListUseCase
) : BaseViewModel(scheduler) {

    /**
     * Overwritten with each entry's anchorId inside the sendDataInfo loop, so after a run it holds
     * the last entry's id; the anchorId parameters of sendDoubt and removeData shadow it.
     */
    private var anchorId: Int = 0

    /**
     * Written by both getDoubtDetail and sendDoubt, so an observer sees detail loads and doubt
     * upload results alike; each holder starts as Event.idle() so observers get an initial state
     * before any call.
     */
    val doubt = MutableLiveData<Event<Doubt>>().apply { value = Event.idle() }
    val bookmarkDoubt = MutableLiveData<Event<Doubt>>().apply { value = Event.idle() }
    val comment = MutableLiveData<Event<Comment>>().apply { value = Event.idle() }
    /**
     * itemIndex reports the removeData results and infoList the fetched pending list; both are
     * private and only written in this class.
     */
    private val itemIndex = MutableLiveData<Event<Int>>().apply { value = Event.idle() }
    private val infoList = MutableLiveData<Event<List<DoubtInfo>>>().apply { value = Event.idle() }

    /**
     * Ids of stored entries currently being uploaded or removed. Every read and write is wrapped
     * in synchronized(currentItems) because the callbacks that touch it run on background threads
     * and may overlap.
     */
    private val currentItems: MutableList<Int> = mutableListOf()

    fun getDoubtDetail(doubtId: Int) {
        // Each event from the use case is forwarded unchanged, and postValue hands it to the main
        // thread, so no observeOn is needed here.
        getDoubtDetailUseCase
            .execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                doubt.postValue(event)
            }
            .addTo(disposables)
    }

    /**
     * Data events are rewrapped with Event.data, while Loading and Error are forwarded as they
     * are. bookmark and unBookmark both report through bookmarkDoubt, so that holder alone does
     * not show which call produced a result.
     */
    fun bookmark(doubtId: Int) {
        bookmarkUseCase
            .execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        bookmarkDoubt.postValue(Event.data(event.data))
                    }
                    is Event.Loading -> {
                        bookmarkDoubt.postValue(event)
                    }
                    is Event.Error -> {
                        bookmarkDoubt.postValue(event)
                    }
                }
            }
            .addTo(disposables)
    }

    fun unBookmark(doubtId: Int) {
        unBookmarkUseCase
            .execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        bookmarkDoubt.postValue(Event.data(event.data))
                    }
                    is Event.Loading -> {
                        bookmarkDoubt.postValue(event)
                    }
                    is Event.Error -> {
                        bookmarkDoubt.postValue(event)
                    }
                }
            }.addTo(disposables)
    }

    private fun sendDoubt(anchorId: Int, doubtText: String, image: String) {
        sendDoubtUseCase
            .execute(anchorId, doubtText, image)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        doubt.postValue(Event.data(event.data))
                        // removeData drops the id once the stored entry is gone; dropping it only
                        // then, or on error, lets a later sendDataInfo retry the entry; a failed
                        // send stays in the stored list and is picked up again.
                        removeData(anchorId)
                    }
                    is Event.Loading -> {
                        doubt.postValue(event)
                    }
                    is Event.Error -> {
                        doubt.postValue(event)
                        synchronized(currentItems) { currentItems.remove(anchorId) }
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * The stored entry's anchorId arrives here as doubtId, and that same id is what removeData and
     * currentItems use to find the entry.
     */
    private fun sendComment(doubtId: Int, commentText: String, image: String) {
        sendCommentUseCase
            .execute(doubtId, commentText, image)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        comment.postValue(Event.data(event.data))
                        // Same release as for doubts: the id is freed after removal on success
                        // and on error, never while loading.
                        removeData(doubtId)
                    }
                    is Event.Loading -> {
                        comment.postValue(event)
                    }
                    is Event.Error -> {
                        comment.postValue(event)
                        synchronized(currentItems) { currentItems.remove(doubtId) }
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Deletes the stored entry with this id. The id leaves currentItems on Data or Error but stays
     * there during Loading, so a sendDataInfo run in between still skips the entry.
     */
    private fun removeData(anchorId: Int) {
        removeDataUseCase
            .execute(anchorId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        itemIndex.postValue(Event.data(event.data))
                        synchronized(currentItems) { currentItems.remove(anchorId) }
                    }
                    is Event.Loading -> {
                        itemIndex.postValue(event)
                    }
                    is Event.Error -> {
                        itemIndex.postValue(event)
                        synchronized(currentItems) { currentItems.remove(anchorId) }
                    }
                }
            }.addTo(disposables)
    }

    fun sendDataInfo() {
        getDataListUseCase
            .execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        // Example: the stored list holds entry 5 of type 1 and entry 7 of type 0,
                        // and nothing is in flight. Both ids are added, and sendComment(5, …) and
                        // sendDoubt(7, …) start. A second sendDataInfo before either finishes
                        // finds both ids and sends nothing.
                        event.data.forEach { info ->
                            anchorId = info.anchorId
                            // The check and the add run under one lock, so two callbacks cannot
                            // both see an id as absent. add on a MutableList returns true, so the
                            // block yields true exactly when the id was not yet present.
                            if (synchronized(currentItems) {
                                    currentItems.indexOf(info.anchorId) == -1 &&
                                        currentItems.add(info.anchorId)
                                }) {
                                // Type 1 entries are pending comments, all others pending doubts
                                if (info.type == 1) {
                                    sendComment(
                                        info.anchorId,
                                        info.text,
                                        info.image
                                    )
                                } else {
                                    sendDoubt(
                                        info.anchorId,
                                        info.text,
                                        info.image
                                    )
                                }
                            }
                        }
                        // Posted after the loop with the complete fetched list, including entries
                        // skipped because they were already in flight.
                        infoList.postValue(Event.data(event.data))
                    }
                    is Event.Loading -> {
                        infoList.postValue(event)
                    }
                    is Event.Error -> {
                        infoList.postValue(event)
                    }
                }
            }.addTo(disposables)
    }

}
