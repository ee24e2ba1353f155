/*
 * Bridges the instruction dialog and an interactor that reads and writes a boolean per key,
 * pushing results to the view through getView().safeExecute.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction

import br.com.fendavo.bookshelf.domain.bookshelf.photo.instruction.PhotoInstructionInterface
import br.com.fendavo.mvp.base.BasePresenter

class PhotoInstructionPresenter(private val interactor: PhotoInstructionInterface) :
    BasePresenter<PhotoInstructionContract.View>(), PhotoInstructionContract.Presenter {

    override fun getConfig(prefKey: String) {
        // Passes the interactor's shouldNotShowScreen result for the key straight to the view as
        // the checkbox state.
        getView().safeExecute { it.showCheckBoxConfig(interactor.shouldNotShowScreen(prefKey)) }
    }

    override fun setConfig(notShowDialog: Boolean, prefKey: String) {
        // The write happens before closeDialog, so the flag is stored before the dialog goes away.
        interactor.setConfigBoolean(notShowDialog, prefKey)
        getView().safeExecute { it.closeDialog() }
    }
}
