package br.com.fendavo.bookshelf.domain.bookshelf.reader.epub

/**
 * Bridge called from the EPUB web view's JavaScript.
 */
interface EpubJSInterface {
    fun setPage(page: String)
    fun openHelp()
    val key : String?
    var media: Boolean
}
