package br.com.fendavo.bookshelf.domain.bookshelf.reader.epub

/**
 * Bridge called from the EPUB web view's JavaScript.
 */
interface EpubJSInterface {
    fun setPage(page: String)
    fun openHelp()
    fun getKey(): String?
    fun getMedia(): Boolean
    fun setMedia(media: Boolean)
}
