/*
 * Presenter that asks its attached view to show the toolbar through safeExecute.
 */
package net.lanmeza.android.presentation.bookshelf.reader.oed

import br.com.fendavo.mvp.base.BasePresenter

class OedPresenter : BasePresenter<OedContract.View>(), OedContract.Presenter {

    override fun buildToolbar() {
        view.safeExecute { it.showToolbar() }
    }

}
