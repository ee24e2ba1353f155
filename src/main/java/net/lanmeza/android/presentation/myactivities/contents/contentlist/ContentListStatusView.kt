/*
 * Holds observable flags for a status area. Each setter puts the area into one of three states:
 * error, empty message or contents.
 */
package net.lanmeza.android.presentation.myactivities.contents.contentlist

import androidx.databinding.ObservableBoolean

class ContentListStatusView() {

    var showStatusError = ObservableBoolean(false)
    var showStatusView = ObservableBoolean(false)
    val showGoToButton = ObservableBoolean(false)
    var searchModeVisible = ObservableBoolean(false)

    fun setStatusError() {
        showGoToButton.set(false)
        showStatusError.set(true)
        showStatusView.set(true)
    }

    fun setEmptyMessage() {
        showGoToButton.set(false)
        showStatusError.set(false)
        showStatusView.set(true)
    }

    /**
     * Hides the status view. All three setters clear showGoToButton, and none of them changes
     * searchModeVisible.
     */
    fun setContents() {
        showGoToButton.set(false)
        showStatusError.set(false)
        showStatusView.set(false)
    }
}
