/*
 * Builds the text of the BookDownload GraphQL mutation and models its reply. The query also asks
 * for categories, which the model has no field for, so Gson skips them.
 */
package br.com.fendavo.bookshelf.service.distribuidor.graphql

import com.google.gson.annotations.SerializedName

data class BookDownloadModelGraphQL(
    val data: Data
) {
    data class Data(
        @SerializedName("BookDownload")
        val bookDownload: BookDownload
    ) {
        data class BookDownload(
            val filePath: String?,
            val fileLength: String?,
            val keyCryptography: String?,
            val bookId: String?
        )
    }

    companion object {
        fun query(keyCryptography: String, bookId: String, fileType: String): String {
            // The type is upper-cased, so the raw value "epub" is sent as EPUB and "digital_book"
            // as DIGITAL_BOOK.
            val fileTypeUpper = fileType.uppercase()
            // The three values are placed inside quoted string arguments. The raw string is not
            // trimmed, so it keeps its leading newline and indentation.
            return """
        mutation {
            BookDownload(args: {
                keyCryptography: "$keyCryptography"
                bookId: "$bookId"
                fileType: "$fileTypeUpper"
            })
            {
                filePath
                fileLength
                keyCryptography
                bookId
                categories {
                    id
                    externalId
                    name
                    icon
                    color
                    darkColor
                    drawBackground
                    downloadUrl
                    order: ordering
              }
            }
        }
        """
        }
    }
}
