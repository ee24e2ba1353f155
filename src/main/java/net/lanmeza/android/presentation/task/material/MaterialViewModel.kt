/*
 * Loads material items through a use case on the background scheduler and publishes the outcome as
 * LiveData for a screen to observe. getMaterialList subscribes to the use case's Event stream. It
 * unwraps Data events into a plain item list, passes Loading and Error events into materialList as
 * they are, and adds the subscription to the base class's disposables.
 */
package net.lanmeza.android.presentation.task.material

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.domain.task.usecase.GetMaterialListUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MaterialViewModel (
    scheduler: ISchedulerProvider,
    private val getMaterialListUseCase: GetMaterialListUseCase
) : BaseViewModel(scheduler) {


    /**
     * Starts as idle so observers get a defined state before any request runs.
     */
    val materialList: MutableLiveData<Event<List<MaterialItem>>> = MutableLiveData<Event<List<MaterialItem>>>().apply {
        value = Event.idle()
    }

    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }

    val error: MutableLiveData<Event.Error?> = MutableLiveData<Event.Error?>().apply {
        value = null
    }


    fun getMaterialList(queryOptions: HashMap<String, Any>) {

        getMaterialListUseCase.execute(queryOptions = queryOptions)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {

                if (it is Event.Data) {
                    // Any Data event clears hasNextPage, so a single call is treated as the whole
                    // list. A null items list is published as an empty list.
                    hasNextPage.postValue(false)
                    materialList.postValue(Event.data(it.data.items.orEmpty()))
                }

                else if (it is Event.Loading) {
                    materialList.postValue(it)
                }

                else if (it is Event.Error) {
                    materialList.postValue(it)
                }

            }.addTo(disposables)

    }
}
