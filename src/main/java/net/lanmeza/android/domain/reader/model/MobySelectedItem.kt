/*
 * Holds a reader selection: module, chapter, optional session, two item indexes and a chapter
 * flag.
 */
package net.lanmeza.android.domain.reader.model

data class MobySelectedItem(
        val moduleId: String,
        val chapterId: String,
        val sessionId: String?,
        val parentItemIndex: Int,
        val childItemIndex: Int,
        val isChapter: Boolean
)
