/*
 * Callback through which a content list reports the tapped item and its position.
 */
package net.lanmeza.android.presentation.myactivities.contents.content

import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

interface MyContentsListener {
    fun onContentClick(
        contentPosition: Int,
        item: ContentInfo
    )
}
