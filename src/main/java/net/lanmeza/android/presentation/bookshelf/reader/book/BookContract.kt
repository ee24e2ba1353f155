/*
 * Declares the book view and presenter as MVP types with no members of their own.
 */
package net.lanmeza.android.presentation.bookshelf.reader.book

import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface BookContract {

    interface View: MvpView

    interface Presenter: MvpPresenter<View>
}
