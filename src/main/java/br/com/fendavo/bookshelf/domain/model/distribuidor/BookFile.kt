/*
 * Extension that fills an existing BookFile with its book id, file type, length, path and version
 * in one call.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

fun BookFile.init(bookId: String, fileType: String, fileLength: Long, filePath: String, version: Double) {
    this.bookId = bookId
    this.fileType = fileType
    this.fileLength = fileLength
    this.filePath = filePath
    this.version = version
}
