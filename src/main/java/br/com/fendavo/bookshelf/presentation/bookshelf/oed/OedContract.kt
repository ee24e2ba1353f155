/*
 * MVP contract for an OED screen: the presenter picks local or online loading and supplies a
 * reader callback, while the view acts on each outcome.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.oed

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderObject
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.utils.OedManagerAndroid
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface OedContract {

    interface Presenter : MvpPresenter<View> {
        fun getObjectCallback(): ReaderObject
        fun loadOed(oedInfo: ContentUI, oedManagerAndroid: OedManagerAndroid)
    }

    interface View : MvpView {
        /**
         * Called with the local content directory and the key looked up for it.
         */
        fun onOedReadyLocally(oedPath: String, key: String)
        fun loadOedOnline()
        fun openMedia(mediaPath: String)
    }
}
