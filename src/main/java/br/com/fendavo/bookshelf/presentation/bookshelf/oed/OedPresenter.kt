/*
 * Chooses between local and online display of an OED and passes media requests from the reader on
 * to the view. loadOed checks for an extracted index.html under the content path, and
 * getObjectCallback returns a ReaderObject that forwards onOpenMedia to openMedia. Every view call
 * goes through safeExecute on the attached view.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.oed

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderObject
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.utils.OedManagerAndroid
import br.com.fendavo.mvp.base.BasePresenter

import java.io.File

internal class OedPresenter(

) : BasePresenter<OedContract.View>(), OedContract.Presenter {

    override fun loadOed(oedInfo: ContentUI, oedManagerAndroid: OedManagerAndroid) {
        // An index.html under contentPath marks the content as already on disk; otherwise the view
        // loads it online.
        if (File("${oedInfo.contentPath}/index.html").exists()) {
            val key: String? = oedManagerAndroid.getKey(oedInfo.brkPath)
            view.safeExecute {
                // The non-null assertion throws NullPointerException if getKey returns null.
                it.onOedReadyLocally(oedInfo.contentPath, key!!)
            }
        } else {
            view.safeExecute { it.loadOedOnline() }
        }
    }

    override fun getObjectCallback(): ReaderObject {
        return object : ReaderObject {
            override fun onObjectCalled(oedID: String, objectPath: String) {
            }

            override fun onOpenMedia(mediaPath: String) {
                view.safeExecute { it.openMedia(mediaPath) }
            }

            override fun onActivityCalled(activityId: String, activityPath: String, activityType: String) {
            }

            override fun onErrorToOpenObject() {
            }
        }
    }
}
