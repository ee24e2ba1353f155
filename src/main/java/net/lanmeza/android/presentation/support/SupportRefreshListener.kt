/*
 * Lets a support page reload its contents after a ticket is sent.
 */
package net.lanmeza.android.presentation.support

interface SupportRefreshListener {
    fun refreshContents()
}
