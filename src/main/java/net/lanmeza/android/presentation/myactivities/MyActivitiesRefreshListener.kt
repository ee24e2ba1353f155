/*
 * Callback asking a screen to reload its contents.
 */
package net.lanmeza.android.presentation.myactivities

interface MyActivitiesRefreshListener {
    fun refreshContents()
}
