/*
 * Handles status events for the MobyReader download. Only completion does real work; the other
 * events just log. On completion the archive is unzipped on the io scheduler. Only a true result
 * records the reader's eTag in AppInfo and stores the reader through the specification.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.utils.DownloadUnzip
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderSpecification
import br.com.fendavo.bookshelf.storage.runtime.AppInfo

import io.reactivex.schedulers.Schedulers

class DownloadMobyReaderListener(
    private val mobyReader: MobyReader,
    private val mobyReaderSpecification: MobyReaderSpecification,
    private val downloadUnzip: DownloadUnzip
) : DownloadStatusListener {

    override fun onDownloadComplete(id: Int) {
        LogController.logDebug("MobyReader download was completed")
        downloadUnzip.unzipMobyReader(mobyReader)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ unzipResult ->
                if (unzipResult) {
                    AppInfo.getInstance().setMobyReader(mobyReader.eTag)
                    // The realm is opened just before the add and closed right after, so the
                    // specification is used only inside this pair.
                    mobyReaderSpecification.openRealm()
                    mobyReaderSpecification.add(mobyReader)
                    mobyReaderSpecification.closeRealm()
                }
            }, {
                // Errors from the unzip stream are only logged, and a false unzip result is
                // dropped without any log.
                LogController.logError("onDownloadComplete - MobyReader - ${it.message}")
            })
    }

    override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
        LogController.logError("MobyReader download was failed - $errorMessage")
    }

    override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        // do nothing
    }

    override fun onPause(id: Int, downloadedBytes: Long) {
        LogController.logInfo("MobyReader download was paused")
    }

    override fun onDownloadCanceled(id: Int) {
        LogController.logInfo("MobyReader download was canceled")
    }
}
