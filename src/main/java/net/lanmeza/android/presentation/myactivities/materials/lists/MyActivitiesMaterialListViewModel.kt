/*
 * Backs a screen that lists materials. loadGroups fetches the student groups and selects the first
 * one as the status filter. loadMaterials then fetches a page for the selected filter id and
 * search text, and loadMoreMaterials asks for the next page by offset until totalRecords is
 * reached. Each request runs on the background scheduler and reports on the main thread. Results
 * go out as Event values through LiveData, while ObservableBoolean flags drive the loading and
 * refresh indicators for data binding.
 */
package net.lanmeza.android.presentation.myactivities.materials.lists

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo
import net.lanmeza.android.domain.myactivities.usecase.materiallist.GetMaterialListUseCase
import net.lanmeza.android.domain.myactivities.usecase.materiallist.GetStudentGroupsUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesMaterialListViewModel(
    scheduler: ISchedulerProvider,
    private val getStudentGroupsUseCase: GetStudentGroupsUseCase,
    private val getMaterialListUseCase: GetMaterialListUseCase,
    val materialListStatusView: MaterialListStatusView
) : BaseViewModel(scheduler) {

    /**
     * Total count from the last Data result; loadMoreMaterials compares the loaded list size with
     * it to decide whether another page exists.
     */
    private var totalRecords = 0

    private val _materials = MutableLiveData<Event<MaterialListInfo>>().apply { value = Event.idle() }
    val materials: LiveData<Event<MaterialListInfo>> get() = _materials

    private val _groups = MutableLiveData<Event<Filter>>().apply{ value = Event.idle()}
    val groups: LiveData<Event<Filter>> get() = _groups

    var loading = ObservableBoolean(true)
    var refreshing = ObservableBoolean(false)
    var selectedStatusFilterName: ObservableField<String> = ObservableField()
    val selectedStatusFilterId: ObservableField<String> = ObservableField("")

    fun loadMaterials(offset:Int = 0, textToBeSearched : String) {
        // If no filter id is selected, no request is made; the id is set by setFilterInfo, which
        // loadGroups and applyFilter call.
        val status = selectedStatusFilterId.get() ?: return
        getMaterialListUseCase.execute(status, offset, textToBeSearched)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // Append the new page to the materials already loaded
                        if(it.data!!.loadMoreMode) {
                            // In load-more mode the result holds only the new page, so a copy of
                            // the list already published is put in front of it; for example, 20
                            // loaded plus a page of 10 gives 30 items in the emitted result.
                            val existingMaterial: MutableList<MaterialList> = getCurrentMaterials()
                            existingMaterial.addAll(it.data!!.materialList)
                            it.data!!.materialList = existingMaterial
                        }
                        totalRecords = it.data!!.totalRecords
                        loading.set(false)
                        _materials.value = Event.data(it.data!!)
                    }
                    is Event.Error -> {
                        loading.set(false)
                        _materials.value = Event.error(it.error!!)
                    }
                    is Event.Loading ->{
                        // Only the flag changes here; _materials keeps its previous value, so
                        // loadMoreMaterials still sees the old Data while a request runs.
                        loading.set(true)
                    }
                }
            }.addTo(disposables)
    }

    fun loadMoreMaterials(textToBeSearched: String){
        // Only extends a list that is already shown; after an error or before the first page,
        // nothing is requested. The offset is the current size: with 30 loaded and totalRecords 45
        // it loads from offset 30, and at 45 it stops.
        if(_materials.value is Event.Data) {
            (_materials.value as Event.Data<MaterialListInfo>).let {
                if ((it.data?.materialList?.size
                        ?: 0) < totalRecords
                ) {
                    loadMaterials(it.data!!.materialList.size, textToBeSearched)
                }
            }
        }
    }

    fun loadGroups(personId: String, showLoading: Boolean = true){
        getStudentGroupsUseCase.execute(personId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe{
                when(it){
                    is Event.Data ->{
                        loading.set(false)
                        refreshing.set(false)
                        try {
                            // The first group option becomes the selected filter; an empty options
                            // list throws here and is published as Event.empty instead of data.
                            // Materials are not loaded by this step.
                            setFilterInfo(it.data!!.options[0].name, it.data!!.options[0].id)

                            _groups.value = Event.data(it.data!!)
                        } catch (e: Exception) {
                            _groups.value = Event.empty()
                        }
                    }
                    is Event.Error ->{
                        loading.set(false)
                        refreshing.set(false)
                        _groups.value = Event.error(it.error!!)
                    }
                    is Event.Loading ->{
                        // showLoading chooses which indicator is raised: the full loading flag
                        // when true, the refreshing flag when false.
                        loading.set(showLoading)
                        refreshing.set(!showLoading)
                    }
                }
            }.addTo(disposables)
    }

    private fun setFilterInfo(name: String, id: String) {
        selectedStatusFilterName.set(name)
        selectedStatusFilterId.set(id)
    }

    /**
     * Returns a mutable copy, so appending a page does not change the list inside the published
     * Event; the list is empty when nothing is loaded yet.
     */
    private fun getCurrentMaterials(): MutableList<MaterialList> {
        var existingMaterials = mutableListOf<MaterialList>()
        if(_materials.value is Event.Data){
            existingMaterials = (_materials.value as Event.Data<MaterialListInfo>).data!!.materialList.toMutableList()
        }
        return existingMaterials
    }

    fun applyFilter(groupName : String, groupId : String, textToBeSearched : String){
        setFilterInfo(groupName, groupId)
        // The offset defaults to 0, so a filter change starts again from the first page.
        loadMaterials(textToBeSearched = textToBeSearched)
    }
}
