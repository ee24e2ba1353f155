/*
 * Keeps the state of a paged content list and publishes it through LiveData for the screen to
 * observe. setEndpoint must be called first. getContentList loads page 1 and resets the paging
 * counters. loadMore then appends each following page while fewer items have arrived than the
 * server's total. getContent loads a single item from the endpoint alone. Every subscription is
 * added to the inherited disposables, and both list calls share queryOptions.
 */
package net.lanmeza.android.presentation.content.questionlist

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.usecase.GetContentListUseCase
import net.lanmeza.android.domain.content.usecase.GetContentUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

 class QuestionListViewModel constructor(
					scheduler: ISchedulerProvider,
					private val getContentListUseCase: GetContentListUseCase,
					private val getContentUseCase: GetContentUseCase

) : BaseViewModel(scheduler ) {

	/**
	 * Counts the items received across all loaded pages; it is compared with totalItemCount to
	 * decide whether another page exists.
	 */
	private var currentItemCount = 0
	private var totalItemCount = 0
	/**
	 * Holds the last page loaded successfully; it only advances on a Data result in loadMore, so a
	 * failed request retries the same page.
	 */
	private var currentPage = 1
	/**
	 * Stops loadMore from starting a second request while one is in flight; it is cleared on both
	 * Data and Error.
	 */
	private var isLoadingMore = false
	/**
	 * Shared by both list requests; only the "page" key is written here, and it is overwritten
	 * before each request.
	 */
	private val queryOptions = HashMap<String, Any>()
		private var endpoint = ""
	private var contentType = ""

	val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
	val error = MutableLiveData<Event.Error?>().apply { value = null }
	val total = MutableLiveData<Int>().apply { value = 0 }
	val contentList =  MutableLiveData<Event<List<ContentItem>>>().apply { value = Event.idle() }
	val content =  MutableLiveData<Event<ContentItem>>().apply { value = Event.idle() }

	/**
	 * List requests use endpoint plus contentType, while getContent uses endpoint alone.
	 */
	fun setEndpoint(endpoint: String, contentType: String) {
		this.endpoint = endpoint
		this.contentType = contentType
	}
	fun getContentList() {
		// Video and file endpoints yield an empty list
		if (endpoint.contains("videos") || endpoint.contains("files") ) {
			hasNextPage.value = false
			contentList.postValue(Event.data(emptyList()))
		} else {
			// Always restarts at page 1, so each call reloads the list instead of appending to it.
			queryOptions["page"] = 1

			getContentListUseCase.execute(
				endpoint + this.contentType,
				queryOptions
			)
				.subscribeOn(scheduler.backgroundThread())
				.observeOn(scheduler.mainThread())
				.subscribe {
					when (it) {
						is Event.Data -> {
							// Example: a total of 45 with 20 items returned leaves
							// currentItemCount at 20, so hasNextPage becomes true.
							currentPage = 1
							totalItemCount = it.data.total
							total.postValue(totalItemCount)
							currentItemCount = (it.data.items?.size ?: 0)
							// Results arrive on the main thread because of observeOn, so the value
							// can be set directly.
							hasNextPage.value = currentItemCount < totalItemCount

							contentList.postValue(Event.data(it.data.items ?: emptyList()))
						}
						is Event.Loading -> contentList.postValue(it)
						is Event.Error -> contentList.postValue(it)
					}
				}
				.addTo(disposables)
		}
	}




		fun loadMore() {
			if (isLoadingMore) return
			if (currentItemCount < totalItemCount) {
				isLoadingMore = true
				queryOptions["page"] = currentPage + 1

				getContentListUseCase.execute(
					 endpoint + contentType,
					queryOptions
				)
					.subscribeOn(scheduler.backgroundThread())
					.observeOn(scheduler.mainThread())
					.subscribe {
						when (it) {
							is Event.Data -> {
								isLoadingMore = false
								currentPage++

								totalItemCount = it.data.total
								total.postValue(totalItemCount)
								// Continuing the example: a second page of 20 makes 40 < 45, so
								// there is still a next page; a third page of 5 reaches 45, and
								// hasNextPage turns false.
								currentItemCount += (it.data.items?.size ?: 0)
								hasNextPage.value = currentItemCount < totalItemCount

								// Appends to whatever list contentList holds now; if it holds
								// Loading or Error instead of Data, the new page starts from an
								// empty list.
								val sourceList = ((contentList.value as? Event.Data)?.data ?: emptyList())
								contentList.postValue(Event.data(sourceList + (it.data.items ?: emptyList())))
							}
							is Event.Error -> {
								isLoadingMore = false
								this.error.postValue(it)
							}
						}
					}
					.addTo(disposables)
			} else {
				// Once every item has arrived, it makes no request and only reports that there is
				// no next page.
				hasNextPage.postValue(false)
			}
		}
	/**
	 * There is no observeOn here, so every LiveData update goes through postValue; a loaded item
	 * also turns off paging.
	 */
	fun getContent() {
		getContentUseCase.execute(endpoint)
				.subscribeOn(scheduler.backgroundThread())
				.subscribe {
					when (it) {
						is Event.Data -> {
							hasNextPage.postValue(false)
							content.postValue(Event.data(it.data))
						}

						is Event.Loading -> content.postValue(it)
						is Event.Error -> content.postValue(it)
					}
				}.addTo(disposables)
	}




		}
