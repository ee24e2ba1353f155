/*
 * Callback the host implements to receive the warning screen's cancel and view taps.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent.warning

interface MyActivitiesWarningListener {
    fun onCancelClick()
    fun onViewClick()
}
