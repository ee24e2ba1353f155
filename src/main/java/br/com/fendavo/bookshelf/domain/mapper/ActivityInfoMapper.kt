package br.com.fendavo.bookshelf.domain.mapper

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

object ActivityInfoMapper {

    fun mapToBookActivityInfo(content: ContentUI, bookId: String): BookActivityInfo {

        // Page comes from an empty ContentBook, so it falls back to ""
        val contentUI = ContentBook()

        return BookActivityInfo().apply {
            id = content.contentEditionId
            name = content.title
            type = content.type
            // A fresh ContentBook is used here, so page ends up as "" whenever its pages is null.
            page = contentUI.pages ?: ""
            // Mapped entries always start unselected, whatever the source content was.
            isSelected = false
        }
    }
}
