/*
 * Loads a reader's summary, the user's auth data and the last page read through use cases, running
 * each on the background scheduler and publishing Data or Error results on the main thread into
 * LiveData wrapped in Event. The raw module list is kept so the UI rows can be rebuilt when
 * teacher mode changes. Selection and navigation methods work on the summary currently held as
 * Data, setting isSelected flags and scanning for chapter items by index. A summary must have
 * arrived before they are called: otherwise they see an empty list, and indexed calls throw.
 */
package net.lanmeza.android.presentation.bookshelf.moby.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.reader.GetLastPageUseCase
import net.lanmeza.android.domain.reader.GetMobyAuthUseCase
import net.lanmeza.android.domain.reader.GetSummaryUseCase
import net.lanmeza.android.domain.reader.SaveLastPageUseCase
import net.lanmeza.android.domain.reader.model.MobyAuthInfo
import net.lanmeza.android.domain.reader.model.MobyLastPage
import net.lanmeza.android.domain.reader.model.MobyModule
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel
import net.lanmeza.android.domain.reader.model.MobySelectedItem as SelectedItem
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyModuleUI

/**
 * Every subscription is added to the inherited disposables, so its lifetime is tied to that
 * container rather than to each call.
 */
class MobyReaderViewModel(
    scheduler: ISchedulerProvider,
    private val getSummaryUseCase: GetSummaryUseCase,
    private val getMobyAuthUseCase: GetMobyAuthUseCase,
    private val getLastPageUseCase: GetLastPageUseCase,
    private val saveLastPageUseCase: SaveLastPageUseCase
) : BaseViewModel(scheduler) {

    //Used to replace current summary with the original one.
    //The components are the same, only components state is changed.
    //ex: magisterial mode
    private var originalSummary: List<MobyModule>? = null

    //Flag to track if profile has been changed, and refresh
    //Tab list with new components.
    var profileChanged = false

    //Sumário com as rows utilizadas no recycler
    private val _currentSummary = MutableLiveData<Event<List<MobyModuleUI>>>().apply {
        // Starts as idle, so getSummary() returns an empty list until a Data event is posted.
        value = Event.idle()
    }

    //Resposta da chamada que obtem os dados para auth
    private val _auth = MutableLiveData<Event<MobyAuthInfo>>().apply {
        value = Event.idle()
    }

    //Resposta do último local da página
    private val _lastPage = MutableLiveData<Event<MobyLastPage>>().apply {
        value = Event.idle()
    }

    fun getCurrentSummary(): LiveData<Event<List<MobyModuleUI>>> = _currentSummary
    fun getAuth(): LiveData<Event<MobyAuthInfo>> = _auth
    fun getLastPage(): LiveData<Event<MobyLastPage>> = _lastPage

    /**
     * Chamada para obter o sumário, utilizando a URL recebida
     */
    fun getSummary(summaryUrl: String, teacherMode: Boolean) {
        // Unlike loadAuth, no loading event is posted first. Only Data and Error are handled, and
        // any other Event kind leaves the LiveData unchanged. originalSummary is stored before
        // mapping so that setSummaryAfterChangingMode can remap it later.
        getSummaryUseCase.execute(summaryUrl)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                if (it is Event.Data) {
                    originalSummary = it.data.modules
                    _currentSummary.value = Event.data(
                        MobyModuleUI.toMobyModuleUIList(
                            it.data.modules,
                            teacherMode
                        )
                    )
                } else if (it is Event.Error) {
                    _currentSummary.value = Event.error(it.error)
                }
            }.addTo(disposables)
    }

    /**
     * Chamada para obter o auth do usuário
     */
    fun loadAuth() {
        // Loading is set synchronously, before the request starts, so observers see it ahead of
        // the result.
        _auth.value = Event.loading()

        getMobyAuthUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                if (it is Event.Data) {
                    _auth.value = Event.data(it.data)
                } else if (it is Event.Error) {
                    _auth.value = Event.error(it.error)
                }
            }.addTo(disposables)
    }

    fun saveLastPage(selectedItem: SelectedItem, id: String) {
        // Builds the record from id and the selected item's module, chapter and session ids, in
        // that order; the result is ignored.
        saveLastPageUseCase.execute(
            MobyLastPage(
                id,
                selectedItem.moduleId,
                selectedItem.chapterId,
                selectedItem.sessionId
            )
        )
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { }
            .addTo(disposables)
    }

    /**
     * Clears all selection flags and marks the target, then describes it. If the child is a
     * chapter, its id becomes the chapter id and the session is null. Otherwise its parentId is
     * the chapter and its own id the session. Example: module "m1" with items [chapter "c1",
     * section "s1" whose parentId is "c1"]; (0,1) gives ("m1","c1","s1",0,1,false). parentIndex
     * must be in range, and childIndex too when the module has items.
     */
    fun setItemSelected(parentIndex: Int, childIndex: Int): SelectedItem {
        val summary = getSummary()

        selectItem(summary, parentIndex, childIndex)

        var sessionId = ""
        // For a module with no items, sessionId stays empty and the final branch returns a
        // chapter-flagged item with an empty chapter id.
        if (summary[parentIndex].items.isNotEmpty())
            sessionId = summary[parentIndex].items[childIndex].id

        return if (sessionId.isNotEmpty()) {
            if (summary[parentIndex].items[childIndex].isChapter)
                SelectedItem(
                    summary[parentIndex].id,
                    sessionId,
                    null,
                    parentIndex,
                    childIndex,
                    true
                )
            else
                SelectedItem(
                    summary[parentIndex].id,
                    summary[parentIndex].items[childIndex].parentId,
                    sessionId,
                    parentIndex,
                    childIndex,
                    false
                )
        } else
            SelectedItem(
                summary[parentIndex].id,
                sessionId,
                null,
                parentIndex,
                childIndex,
                true
            )
    }

    /**
     * Highlights last page selected
     */
    fun setItemSelected(mobyLastPage: MobyLastPage): SelectedItem {
        // Finds the module by lastModule. When lastSection is present it searches the module's
        // items for lastSection, otherwise for lastChapter. If no item matches it falls back to
        // the module's first child, and if the module is missing or blank it uses (0,0). All paths
        // go through setItemSelected(Int, Int), so the selection flags are updated too.
        val summary = getSummary()

        if (mobyLastPage.lastModule.isNotBlank()) {
            // contentEquals compares the string contents; indexOfFirst gives -1 when nothing
            // matches.
            val moduleIndex = summary.indexOfFirst { it.id.contentEquals(mobyLastPage.lastModule) }
            if (moduleIndex >= 0) {
                if (!mobyLastPage.lastSection.isNullOrBlank()) {
                    val chapterIndex =
                        summary[moduleIndex].items.indexOfFirst {
                            it.id.contentEquals(mobyLastPage.lastSection)
                        }
                    if (chapterIndex >= 0)
                        return setItemSelected(moduleIndex, chapterIndex)
                    else
                        return setItemSelected(moduleIndex, 0)

                } else {
                    val sectionIndex =
                        summary[moduleIndex].items.indexOfFirst {
                            it.id.contentEquals(mobyLastPage.lastChapter)
                        }
                    if (sectionIndex >= 0)
                        return setItemSelected(moduleIndex, sectionIndex)
                    else
                        return setItemSelected(moduleIndex, 0)
                }
            } else {
                return setItemSelected(0, 0)
            }
        } else {
            return setItemSelected(0, 0)
        }
    }

    fun selectItem(parentIndex: Int, childIndex: Int) {
        selectItem(getSummary(), parentIndex, childIndex)
    }

    private fun selectItem(
        summary: List<MobyModuleUI>,
        parentIndex: Int,
        childIndex: Int
    ) {
        // Clearing every item in every module keeps at most one item selected.
        summary.forEach { mobyModule ->
            mobyModule.items.forEach {
                it.isSelected = false
            }
        }
        // Nothing is marked when the target module has no items.
        if (summary[parentIndex].items.isNotEmpty())
            summary[parentIndex].items[childIndex].isSelected = true
    }

    fun getSummary(): List<MobyModuleUI> {
        // For idle, loading or error states the empty list is returned. toMutableList copies the
        // list but not its items, so isSelected changes show in the LiveData's data.
        val currentSummary: List<MobyModuleUI> = listOf()
        return _currentSummary.value.let {
            if (it is Event.Data)
                it.data.toMutableList()
            else
                currentSummary
        }
    }

    fun getLastPage(id: String) {
        // Like getSummary(String), this posts no loading state and handles only Data and Error.
        getLastPageUseCase.execute(id)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                if (it is Event.Data) {
                    _lastPage.value = Event.data(it.data)
                } else if (it is Event.Error) {
                    _lastPage.value = Event.error(it.error)
                }
            }.addTo(disposables)
    }

    fun setSummaryAfterChangingMode(teacherMode: Boolean) {
        // Does nothing until a summary has loaded. Otherwise it posts a fresh Data list built from
        // the stored modules for the new mode.
        originalSummary?.let { summary ->
            _currentSummary.value = Event.data(
                MobyModuleUI.toMobyModuleUIList(
                    summary,
                    teacherMode
                )
            )
        }
    }

    /**
     * Scans forward for the next item with isChapter. In the starting module it begins just after
     * the current child, and in later modules from child 0. With no current item it starts at
     * module 0, child 1, so child 0 of module 0 is never returned. Example: current (0,2) checks
     * module 0 from index 3, then module 1 from 0. Returns null if no chapter follows.
     */
    fun getNextChapter(currentSelectedItem: SelectedItem?): SelectedItem? {
        val summary = getSummary()
        var newSelectedItem: SelectedItem? = null
        var initialContainerItemIndex = 0
        var initialChildItemIndex = 1

        if (currentSelectedItem != null) {
            initialContainerItemIndex = currentSelectedItem.parentItemIndex
            initialChildItemIndex = currentSelectedItem.childItemIndex + 1
        }

        // A starting module index past the end returns null without scanning.
        if (summary.size > initialContainerItemIndex) {
            for (i in initialContainerItemIndex until summary.size) {
                if (summary[i].items.size > initialChildItemIndex) {
                    for (j in initialChildItemIndex until summary[i].items.size) {
                        if (summary[i].items[j].isChapter) {
                            // The first id passed is the found item's parentId and the second its
                            // own id.
                            newSelectedItem = SelectedItem(
                                summary[i].items[j].parentId,
                                summary[i].items[j].id,
                                null,
                                i,
                                j,
                                true
                            )
                            break
                        }
                    }
                }

                // After the first module is scanned, later modules start from their first child.
                if (newSelectedItem != null)
                    break
                else
                    initialChildItemIndex = 0
            }
        }

        return newSelectedItem
    }

    /**
     * Scans backward for the previous item with isChapter. In the starting module it begins just
     * before the current child, and in earlier modules from their last item. With a null current
     * item the start is (0,0), which checks nothing and returns null. Example: current (2,0) skips
     * module 2 and checks module 1 from its last index down.
     */
    fun getPreviousChapter(currentSelectedItem: SelectedItem?): SelectedItem? {
        val summary = getSummary()
        var newSelectedItem: SelectedItem? = null
        var initialContainerItemIndex = 0
        var initialChildItemIndex = 0

        if (currentSelectedItem != null) {
            initialContainerItemIndex = currentSelectedItem.parentItemIndex
            initialChildItemIndex = currentSelectedItem.childItemIndex
        }

        if (initialContainerItemIndex >= 0) {
            for (i in initialContainerItemIndex downTo 0) {
                // Only modules before the starting one reset the start to their own size.
                if (i != initialContainerItemIndex) {
                    initialChildItemIndex =
                        if (summary[i].items.isNotEmpty())
                            summary[i].items.size
                        else
                            0
                }

                // A start of 0 means no earlier child in this module, so it moves to the previous
                // module.
                if (initialChildItemIndex > 0) {
                    for (j in initialChildItemIndex - 1 downTo 0) {
                        if (summary[i].items[j].isChapter) {
                            newSelectedItem = SelectedItem(
                                summary[i].items[j].parentId,
                                summary[i].items[j].id,
                                null,
                                i,
                                j,
                                true
                            )
                            break
                        }
                    }
                }

                if (newSelectedItem != null)
                    break
            }
        }

        return newSelectedItem
    }

    /**
     * False only for the last child of the last module. Example: with two modules and the last
     * holding 3 items, (1,2) gives false. If the last module is empty, the last index is -1 and
     * the result is always true. The summary must not be empty.
     */
    fun canShowPreviousButton(item: SelectedItem): Boolean {
        val summary = getSummary()
        val lastContainerItemIndex = summary.size - 1
        val lastChildItemIndex = summary[lastContainerItemIndex].items.size - 1

        return (item.parentItemIndex != lastContainerItemIndex
                || item.childItemIndex != lastChildItemIndex)
    }

    /**
     * False only at the very first position, (0,0).
     */
    fun canShowBackButton(item: SelectedItem): Boolean {
        return (item.parentItemIndex != 0
                || item.childItemIndex != 0)
    }
}
