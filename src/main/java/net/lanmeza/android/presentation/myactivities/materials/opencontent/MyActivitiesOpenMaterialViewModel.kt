/*
 * Drives a screen that steps through an in-memory list of material bundles one at a time. It also
 * tracks the height reported by an embedded template. The current index lives in
 * openMaterialStatusView.currentContentPosition. The load methods move that index and publish the
 * selected bundle through both currentMaterial and the material LiveData. After content loads, the
 * screen should call startLoadingTemplate, then loadTemplateInfo, to refresh the header text and
 * the previous and next buttons. The navigation methods do not refresh the header themselves.
 */
package net.lanmeza.android.presentation.myactivities.materials.opencontent

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateHeight
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateSendContentStatus
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeTemplateHeightUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel
import net.lanmeza.android.presentation.myactivities.utils.OpenContentResources

class MyActivitiesOpenMaterialViewModel(
    scheduler: ISchedulerProvider,
    private val openContentResources: OpenContentResources,
    private val materials: MutableList<MaterialInfoBundle>,
    private val deserializeTemplateHeightUseCase: DeserializeTemplateHeightUseCase,
    val openMaterialStatusView: OpenMaterialStatusView
) : BaseViewModel(scheduler) {

    private val _material =
        MutableLiveData<Event<MaterialInfoBundle>>().apply { value = Event.idle() }
    val material: LiveData<Event<MaterialInfoBundle>>
        get() = _material

    private var _templateHeight =
        MutableLiveData<Event<TemplateHeight>>().apply { value = Event.idle() }
    val templateHeight: LiveData<Event<TemplateHeight>>
        get() = _templateHeight

    private val _templateStatus =
        MutableLiveData<Event<TemplateSendContentStatus>>().apply { value = Event.idle() }
    val templateStatus: LiveData<Event<TemplateSendContentStatus>>
        get() = _templateStatus

    /**
     * Starts as an empty bundle so layout bindings have a value before any content is loaded.
     */
    var currentMaterial = ObservableField(MaterialInfoBundle())

    /**
     * Only Data events are handled; Loading and Error events leave templateHeight unchanged.
     */
    @Throws(IOException::class)
    fun getTemplateHeight(templatePayload: String) {
        val observable =
            deserializeTemplateHeightUseCase.execute(templatePayload)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
        val disposable = observable.subscribe { results ->
            when (results) {
                is Event.Data -> {
                    _templateHeight.value = Event.data(results.data)
                }
            }
        }
        disposable.addTo(disposables)
    }

    /**
     * position must be a valid index into materials; otherwise the list lookup throws.
     */
    fun loadContent(position: Int) {
        currentMaterial.set(materials[position])
        _material.value = Event.data(materials[position])
    }

    /**
     * Sets the stored index before loading, so later next and previous steps count from this
     * position.
     */
    fun loadFirstContent(materialPosition: Int) {
        openMaterialStatusView.currentContentPosition.set(materialPosition)
        loadContent(materialPosition)
    }

    fun loadNextContent() {
        // Moves forward only while a next item exists; with 3 materials at index 2, 2 + 1 < 3
        // fails and nothing changes.
        if (openMaterialStatusView.currentContentPosition.get() + 1 < materials.size) {
            openMaterialStatusView.currentContentPosition.set(openMaterialStatusView.currentContentPosition.get() + 1)
            loadContent(openMaterialStatusView.currentContentPosition.get())
        }
    }

    fun loadPreviousContent() {
        // Stops at the first item; at index 0, 0 - 1 >= 0 fails and nothing changes.
        if (openMaterialStatusView.currentContentPosition.get() - 1 >= 0) {
            openMaterialStatusView.currentContentPosition.set(openMaterialStatusView.currentContentPosition.get() - 1)
            loadContent(openMaterialStatusView.currentContentPosition.get())
        }
    }

    /**
     * Shows a 1-based position, so index 0 of 5 materials passes 1 and 5 to the resource
     * formatter.
     */
    private fun setContentPositionText() {
        openMaterialStatusView.materialPositionText.set(
            openContentResources.getContentNumber(
                getCurrentPositionUI(),
                getTotalContents()
            )
        )
    }

    private fun shouldEnableNextButton() {
        // Disables next on the last item, when the index plus one equals the list size.
        if (materials.size == openMaterialStatusView.currentContentPosition.get() + 1) {
            openMaterialStatusView.hasNextContent.set(false)
        } else {
            openMaterialStatusView.hasNextContent.set(true)
        }
    }

    private fun shouldEnablePreviousButton() {
        if (openMaterialStatusView.currentContentPosition.get() == 0) {
            openMaterialStatusView.hasPreviousContent.set(false)
        } else {
            openMaterialStatusView.hasPreviousContent.set(true)
        }
    }

    private fun getCurrentPositionUI(): Int {
        return openMaterialStatusView.currentContentPosition.get() + 1
    }

    private fun getTotalContents(): Int {
        return materials.size
    }

    /**
     * Refreshes the whole header from the current index, then clears loading, which
     * startLoadingTemplate set.
     */
    fun loadTemplateInfo() {
        openMaterialStatusView.showHeaderLayout.set(true)
        setContentPositionText()
        shouldEnablePreviousButton()
        shouldEnableNextButton()
        openMaterialStatusView.loading.set(false)
    }

    fun startLoadingTemplate() {
        openMaterialStatusView.loading.set(true)
    }

}
