/*
 * Holds the string constants naming the preview and live view types.
 */
package net.lanmeza.android.presentation.bookshelf.moby.model

object MobyViewTypeEnum {
    const val PREVIEW = "preview"
    const val LIVE = "live"
}
