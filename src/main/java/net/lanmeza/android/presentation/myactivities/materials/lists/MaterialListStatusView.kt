/*
 * Holds observable flags that a bound list layout reads to switch between an error view, an
 * empty-state message and the list contents; each setter moves several flags together.
 */
package net.lanmeza.android.presentation.myactivities.materials.lists

import androidx.databinding.ObservableBoolean

class MaterialListStatusView {
    val showGoToButton = ObservableBoolean(false)
    var searchModeVisible =  ObservableBoolean(false)
    var showStatusError =  ObservableBoolean(false)
    var showStatusView =  ObservableBoolean(false)
    val showGroupFilter =  ObservableBoolean(false)

    fun setStatusError() {
        showGoToButton.set(false)
        showStatusError.set(true)
        showStatusView.set(true)
        showGroupFilter.set(false)
    }

    /**
     * Leaves showGroupFilter as it was, unlike setStatusError, so a visible group filter stays
     * shown above the empty message.
     */
    fun setEmptyMessage() {
        showGoToButton.set(false)
        showStatusError.set(false)
        showStatusView.set(true)
    }

    fun setContents() {
        showGoToButton.set(false)
        showStatusError.set(false)
        showStatusView.set(false)
    }

    fun setFilterVisibility(show: Boolean) {
        showGroupFilter.set(show)
    }
}
