/*
 * Reports reader open, audio toggle, content-browsing and close events, each keyed by book id.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader

interface ReaderEventTracker {
    /**
     * Category names passed as contentCategory to openedContentList and openedContent.
     */
    companion object {
        const val CONTENT_ACTIVITY = "Activity"
        const val CONTENT_OED = "OED"
        const val CONTENT_TRAIL = "Trail"
    }

    fun readerOpened(bookId: String, type: String)
    fun readerAudioEnable(bookId: String, type: String, enabled: Boolean)
    fun openedContentList(bookId: String, contentCategory: String)
    fun openedContent(bookId: String, contentCategory: String, contendId: String)
    fun readerClosed(bookId: String, type: String)
}
