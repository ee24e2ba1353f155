package net.lanmeza.android.presentation.myactivities.home

import androidx.databinding.ObservableBoolean

/**
 * State of the home screen's search: it is offered only on the materials tab, shown when the
 * search icon is tapped, and active while a search query is applied.
 */
class HomeStatusView {
    /**
     * A plain var, not observable, so bound views don't follow its changes.
     */
    var shouldShowSearchOption = false
    val searchModeVisible = ObservableBoolean(false)
    val searchModeActive = ObservableBoolean(false)
}
