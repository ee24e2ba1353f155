/*
 * Holds observable flags for a reader screen's loading, error, student-mode and title-visibility
 * states, so data-bound views follow each setter call.
 */
package net.lanmeza.android.presentation.bookshelf.moby.reader

import androidx.databinding.ObservableBoolean

class MobyReaderStatusView {
    var loading = ObservableBoolean(false)
    var error = ObservableBoolean(false)
    var studentMode = ObservableBoolean(false)
    /**
     * Starts true, unlike the other flags, so the title shows until it is hidden.
     */
    var showTitle = ObservableBoolean(true)

    fun setLoading(enable: Boolean) {
        loading.set(enable)
    }

    fun setError(enable: Boolean) {
        error.set(enable)
    }
    fun setStudentMode(enable: Boolean) {
        studentMode.set(enable)
    }
    fun getStudentMode(): Boolean {
        return studentMode.get()
    }

    fun setShowTitle(show: Boolean) {
        showTitle.set(show)
    }

    fun isShowingTitle(): Boolean {
        return showTitle.get()
    }

}
