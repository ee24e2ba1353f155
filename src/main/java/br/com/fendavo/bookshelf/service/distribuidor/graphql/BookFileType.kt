/*
 * Book file kinds, each paired with its lowercase raw string.
 */
package br.com.fendavo.bookshelf.service.distribuidor.graphql

enum class BookFileType(val rawValue: String) {
    PDF("pdf"),
    EPUB("epub"),
    DIGITAL("digital_book"),
    EXTERNAL_URL("external_url")
}
