/*
 * Pairs the EPUB reader view with its presenter. The view adds opening and closing the category
 * panel to the shared content view. The presenter supplies categories, loads content lists, opens
 * or downloads content and sets up the expired message.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub

import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.contents.ContentContract

import java.io.File

interface EpubReaderContract {
    interface View : ContentContract.View {
        fun showCategories()
        fun closeCategories()
    }

    interface Presenter {
        fun setupCategoriesIndicator(isStudent: Boolean, online: Boolean)
        fun setupExpiredMessage()
        fun getCategories(isStudent: Boolean): List<CategoryUI>
        fun openOed(bookId: String, selectedOed: ContentUI, token: String)
        fun getBookTitle(): String
        fun loadContentList(category: CategoryUI, isStudent: Boolean)
        fun downloadContent(content: ContentUI)

        fun openLocalFile(oedFile: File)
    }
}
