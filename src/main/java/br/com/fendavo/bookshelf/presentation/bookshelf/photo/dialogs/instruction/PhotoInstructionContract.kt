/*
 * Defines the view and presenter pair for the camera instruction dialog: the presenter reads and
 * writes a boolean flag by preference key, and the view shows it as checkbox state and closes.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction

import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface PhotoInstructionContract {
    interface View : MvpView {
        fun showCheckBoxConfig(checked: Boolean)
        fun closeDialog()
    }

    interface Presenter : MvpPresenter<View> {
        fun getConfig(prefKey: String)
        fun setConfig(notShowDialog: Boolean, prefKey: String)
    }
}
