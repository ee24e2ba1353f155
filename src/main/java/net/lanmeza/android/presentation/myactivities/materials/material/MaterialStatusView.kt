/*
 * Holds the visibility flags for the material list screen as observable booleans. Each set method
 * moves the screen into one state: the error layout, the empty layout or loaded content.
 */
package net.lanmeza.android.presentation.myactivities.materials.material

import androidx.databinding.ObservableBoolean

class MaterialStatusView {
    var showStatusError = ObservableBoolean(false)
    var showStatusView = ObservableBoolean(false)
    var showList = ObservableBoolean(false)
    var showGoToTopButton = ObservableBoolean(false)

    fun setStatusError() {
        showGoToTopButton.set(false)
        showStatusError.set(true)
        showStatusView.set(true)
        showList.set(false)
    }

    fun setEmptyStatus() {
        showGoToTopButton.set(false)
        showStatusError.set(false)
        showStatusView.set(true)
        showList.set(false)
    }

    fun setContentStatus() {
        showStatusError.set(false)
        showStatusView.set(false)
        showGoToTopButton.set(false)
    }

    /**
     * Unlike the state setters, this changes only the go-to-top flag. The scroll listener calls it
     * on every scroll event.
     */
    fun setGoToButton(show: Boolean) {
        showGoToTopButton.set(show)
    }
}
