/*
 * Loads the content-type list through GetContentTypeListUseCase and republishes the use case's
 * events as LiveData for ContentTypeActivity. State starts at Idle with paging enabled. Each load
 * subscribes on the background scheduler, so results are posted rather than set.
 */
package net.lanmeza.android.presentation.content.contenttype

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.domain.content.usecase.GetContentTypeListUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class ContentTypeViewModel(scheduler: ISchedulerProvider,
                           private val getContentTypeListUseCase: GetContentTypeListUseCase) : BaseViewModel(scheduler) {

    val contentTypeList: MutableLiveData<Event<List<ContentType>?>> =
            MutableLiveData()

    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData()

    val error: MutableLiveData<Event.Error?> = MutableLiveData()

    init {
        // Idle is the value the activity answers by calling loadContentTypeList.
        contentTypeList.value = Event.idle()
        hasNextPage.value = true
        error.value = null
    }

    fun loadContentTypeList() {
        getContentTypeListUseCase
                .execute()
                .subscribeOn(scheduler.backgroundThread())
                .subscribe {
                    when (it) {
                        is Event.Data -> {
                            // No page is requested, so paging is switched off after any successful
                            // load. A null items list is published as an empty list, which the
                            // activity shows as "not found".
                            hasNextPage.postValue(false)
                            contentTypeList.postValue(Event.data(it.data.items ?: listOf()))
                        }
                        is Event.Loading -> contentTypeList.postValue(it)
                        is Event.Error -> contentTypeList.postValue(it)
                    }
                }
                .addTo(disposables)
    }
}
