/*
 * Callback that hands a tapped ContentList to whoever implements it.
 */
package net.lanmeza.android.presentation.myactivities.contents.contentlist

import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList

interface ContentListListener {

    fun onClick(contentList: ContentList)
}
