/*
 * Declares the view side of the reader content screens. It covers category lists and indicators,
 * content selection, opening each kind of content (HTML, link, media fragment, offline file or
 * external web page), progress, and error and expiration messages. Only a View is declared here;
 * EpubReaderContract.View extends it.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.contents

import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.mvp.base.MvpView

import java.io.File

interface ContentContract {
    interface View : MvpView {
        fun setupCategoriesList(pageCategories: List<CategoryUI>, otherCategories: List<CategoryUI>)
        fun setSelected(oed: ContentUI)
        fun openSelectedOed()
        fun showOfflineError()
        fun showCategoryList(category: CategoryUI, contents: List<ContentUI>)
        fun showActivities(category: CategoryUI)
        /**
         * Overload of showActivities that also takes the contents and the book offset along with
         * the category.
         */
        fun showActivities(contents: List<ContentUI>, bookOffset: Int, category: CategoryUI)
        fun hideProgress()

        fun openHtmlOed(objectPath: String, bookId: String, oedInfo: ContentUI)
        fun openLinkOed(content: ContentUI)
        fun openMediaOed(mediaPlayerFragment: MediaPlayerFragment, name: String)
        fun showCompatibilityError()

        fun showProgress()
        /**
         * Receives a File rather than a path string, unlike openHtmlOed.
         */
        fun startOfflineOed(oedUri: File)

        fun setupCategoriesIndicator(categories: List<CategoryUI>)
        fun openExternalLink(fragment: ContentWebView, title: String)

        fun showOpenOedError()

        fun showExpirationHelp()
        fun showExpiredMessage(bookExpirationDate: String)
        fun closeExpirationMessage()
        fun showOedNotAvailable()
    }
}
