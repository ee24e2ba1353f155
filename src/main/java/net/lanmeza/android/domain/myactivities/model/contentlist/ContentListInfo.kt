/*
 * Wraps content lists with a total record count and a loadMoreMode flag.
 */
package net.lanmeza.android.domain.myactivities.model.contentlist

data class ContentListInfo(var totalRecords: Int = 0, var contentList: List<ContentList>, var loadMoreMode: Boolean = false)
