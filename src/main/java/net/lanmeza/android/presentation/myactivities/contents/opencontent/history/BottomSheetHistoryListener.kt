/*
 * Callback a host implements to learn that the history option was tapped.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent.history

interface BottomSheetHistoryListener {
    fun onHistoryClick()
}
