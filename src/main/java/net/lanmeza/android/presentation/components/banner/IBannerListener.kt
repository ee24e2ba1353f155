/*
 * Callback through which a CustomViewBanner reports taps on its action text.
 */
package net.lanmeza.android.presentation.components.banner

interface IBannerListener {
    fun onActionClicked()
}
