/*
 * Holds observable flags for bound layouts, switching between a time-limit warning, an error or
 * empty status view, the list and a go-to-top button. Each setter changes a group of flags
 * together.
 */
package net.lanmeza.android.presentation.myactivities.contents.content

import androidx.databinding.ObservableBoolean

class ContentStatusView {

    /**
     * This is the only flag that starts true, so the warning shows until
     * setTimeLimitWarningScreen(false) is called.
     */
    val showTimeLimitWarningScreen = ObservableBoolean(true)
    var showStatusError = ObservableBoolean(false)
    var showPeformanceError = ObservableBoolean(false)
    var showStatusView = ObservableBoolean(false)
    var showList = ObservableBoolean(false)
    var showGoToTopButton = ObservableBoolean(false)


    fun setStatusError() {
        showGoToTopButton.set(false)
        showStatusError.set(true)
        showStatusView.set(true)
        showList.set(false)
    }

    /**
     * The performance error flag is independent of the status flags and is cleared only by
     * setPerformance.
     */
    fun setPeformanceError(){
        showPeformanceError.set(true)
    }

    /**
     * Same as setStatusError except that showStatusError is false, so the status view appears
     * without the error.
     */
    fun setEmptyStatus() {
        showGoToTopButton.set(false)
        showStatusError.set(false)
        showStatusView.set(true)
        showList.set(false)
    }

    fun setTimeLimitWarningScreen(show:Boolean){
        showTimeLimitWarningScreen.set(show)
    }

    /**
     * This leaves showList unchanged.
     */
    fun setContentStatus() {
        showStatusError.set(false)
        showStatusView.set(false)
        showGoToTopButton.set(false)
    }

    fun setPerformance(){
        showPeformanceError.set(false)
    }

    fun setGoToButton(show: Boolean){
        showGoToTopButton.set(show)
    }
}
