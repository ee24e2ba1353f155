/*
 * Callback through which a CustomViewError reports taps on its action button.
 */
package net.lanmeza.android.presentation.components.error

interface IErrorListener {
    fun onTryAgainClick()
}
