/*
 * Adds a toolbar step to the MVP contract: the presenter's buildToolbar drives the view's
 * showToolbar.
 */
package net.lanmeza.android.presentation.bookshelf.reader.oed

import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface OedContract {

    interface View : MvpView {
        fun showToolbar()
    }

    interface Presenter : MvpPresenter<View> {
        fun buildToolbar()
    }

}
