/*
 * Builds a fresh BookActivityInfo from a ContentUI by copying its edition id, title, type and
 * pages, and always starts the result deselected.
 */
package br.com.fendavo.bookshelf.domain.mapper

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

object ActivityInfoMapper {

    fun mapToBookActivityInfo(content: ContentUI, bookId: String): BookActivityInfo {

        return BookActivityInfo().apply {
            id = content.contentEditionId
            name = content.title
            type = content.type
            page = content.pages
            isSelected = false
        }
    }
}
