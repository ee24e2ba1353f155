/*
 * Holds four bound visibility flags for the alert screen and offers four presets. Each preset
 * writes all four flags at once, so no value from an earlier state carries over.
 */
package net.lanmeza.android.presentation.myactivities.contents.alert

import androidx.databinding.ObservableBoolean

class AlertStatusView {
    var showFilter: ObservableBoolean = ObservableBoolean()
    var showList: ObservableBoolean = ObservableBoolean()
    var showWarning: ObservableBoolean = ObservableBoolean()
    var showEmptyFilter: ObservableBoolean = ObservableBoolean()

    /**
     * Sets the same flags as setErrorStatus: only the warning is shown, and the filter and list
     * are hidden.
     */
    fun setEmptyMessageStatus() {
        showFilter.set(false)
        showList.set(false)
        showWarning.set(true)
        showEmptyFilter.set(false)
    }

    fun setErrorStatus() {
        showFilter.set(false)
        showList.set(false)
        showWarning.set(true)
        showEmptyFilter.set(false)
    }

    fun setContentsStatus() {
        showFilter.set(true)
        showList.set(true)
        showWarning.set(false)
        showEmptyFilter.set(false)
    }

    /**
     * The filter bar stays visible while the list is replaced by the empty-filter message.
     */
    fun setEmptyFilterMessageStatus() {
        showFilter.set(true)
        showList.set(false)
        showWarning.set(false)
        showEmptyFilter.set(true)
    }

}
