/*
 * Reacts to the status callbacks of one template download. On completion it unzips the held
 * template on the io scheduler. Only when the unzip reports true does it record the template's
 * ETag as the app's template version and store the template through the specification. Failure,
 * pause and cancel are only logged, and progress is ignored.
 */
package br.com.fendavo.bookshelf.domain.download.listeners;

import br.com.converge.download.android.DownloadStatusListener;
import br.com.fendavo.bookshelf.domain.download.utils.DownloadUnzip;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template;
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateSpecification;
import br.com.fendavo.bookshelf.storage.runtime.AppInfo;

import io.reactivex.schedulers.Schedulers;

public class DownloadTemplateListener implements DownloadStatusListener {

    private Template template;
    private TemplateSpecification templateSpecification;
    private DownloadUnzip downloadUnzip;

    /**
     * None of these is checked for null, so each must be set before onDownloadComplete fires.
     */
    public DownloadTemplateListener(Template template, TemplateSpecification templateSpecification, DownloadUnzip downloadUnzip) {

        this.template = template;
        this.templateSpecification = templateSpecification;
        this.downloadUnzip = downloadUnzip;
    }

    @Override
    public void onDownloadComplete(int id) {
        LogController.INSTANCE.logDebug("Template download was completed");

        // Both subscribe and observe use io, so the success branch, storage included, runs off the
        // main thread; a false result leaves the stored version and records untouched.
        this.downloadUnzip.unzipTemplate(this.template)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(unzipTemplate -> {
                    if (unzipTemplate) {
                        AppInfo.getInstance().setTemplateVersion(this.template.getETag());

                        // The specification is opened before add and closed after it, once per
                        // completed download.
                        this.templateSpecification.openRealm();
                        this.templateSpecification.add(this.template);
                        this.templateSpecification.closeRealm();
                    }
                }, error -> LogController.INSTANCE.logError("onDownloadComplete - Template - " + error.getMessage()));
    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
        LogController.INSTANCE.logError("Template download was failed - " + errorMessage);
    }

    @Override
    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

    }

    @Override
    public void onPause(int id, long totalBytes) {
        LogController.INSTANCE.logInfo("Template download was paused");
    }

    @Override
    public void onDownloadCanceled(int id) {
        LogController.INSTANCE.logInfo("Template download was canceled");
    }
}
