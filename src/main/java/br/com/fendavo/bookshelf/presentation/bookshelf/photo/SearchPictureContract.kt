/*
 * Defines the MVP contract for finding a book page from a photo. The view shows progress and each
 * outcome: not found, voucher needed, several pages to choose, content to open, download required,
 * instructions warning or a generic error. The presenter takes a photo path and a preferences
 * check.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface SearchPictureContract {

    interface View : MvpView {
        fun showProgress()
        fun hideProgress()
        fun showBookPageNotFound()
        fun showVoucherDialog()
        fun showChoosePage(searchPageList: List<Book>)
        fun openContent(searchPage: Book)
        fun showPhotoInstructionsWarning()
        fun showGenericError()
        fun showMustDownloadBook(searchPage: Book)
    }

    interface Presenter : MvpPresenter<View> {
        fun searchPageByPhoto(filePath: String)
        fun checkWarningScreen(pref: LocalPreferences)
    }
}
