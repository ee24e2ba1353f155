/*
 * Holds two bindable flags that are opposite after any setter call: the empty and error states
 * both hide the list and show the warning, and the content state does the reverse.
 */
package net.lanmeza.android.presentation.myactivities.contents.subject

import androidx.databinding.ObservableBoolean

class SubjectStatusView {
    var showList = ObservableBoolean(false)
    var showWarning = ObservableBoolean(false)

    fun setEmptyStatus() {
        showList.set(false)
        showWarning.set(true)
    }

    fun setErrorStatus() {
        showList.set(false)
        showWarning.set(true)
    }

    fun setContentStatus() {
        showList.set(true)
        showWarning.set(false)
    }

}
