/*
 * Holds process-wide, mutable book storage paths; every path except mobyReaderPath starts null.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.utils

object BooksValues {
    var bookRootPath: String? = null

    var bookMobyPath: String? = null

    var bookEpubPath: String? = null

    var oedPath: String? = null

    var templatePath: String? = null

    var mobyReaderPath : String = ""
}
