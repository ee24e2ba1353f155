/*
 * Holds an observable warning flag that bound views follow when it changes.
 */
package net.lanmeza.android.presentation.myactivities.contents.history

import androidx.databinding.ObservableBoolean

class HistoryStatusView {

    var showWarning = ObservableBoolean(false)

    fun setWarningStatus(show: Boolean) {
        showWarning.set(show)
    }
}
