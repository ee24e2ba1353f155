/*
 * Fetches the file details of a book activity from the service and then queues its download.
 * prepareDownloadActivity asks for the file path and password, writes them onto the activity and
 * hands it to downloadActivity. That method builds a request through the request creator and
 * stores the id returned by the download manager in the shared download information. Service
 * errors are logged and reported to the callback with the book and the activity.
 */
package br.com.fendavo.bookshelf.domain.download.triggers;

import br.com.converge.download.android.DownloadRequest;
import br.com.converge.download.android.DownloadStatusListener;
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback;
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation;
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ActivityFile;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class DownloadActivity {

    private CompositeDisposable compositeDisposable;
    private DownloadStatusListener downloadStatusListener;
    private RequestCreator requestCreator;
    private BookshelfService service;
    private DownloadCallback downloadCallback;

    public DownloadActivity(RequestCreator requestCreator,
                            BookshelfService bookshelfService,
                            DownloadCallback downloadCallback,
                            CompositeDisposable compositeDisposable) {

        this.requestCreator = requestCreator;
        this.service = bookshelfService;
        this.downloadCallback = downloadCallback;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Does nothing for a null activity; the book is used only when reporting an error.
     */
    public void prepareDownloadActivity(Book currentBook, Activity activity) {

        if (activity != null) {

            ActivityFile activityFile = new ActivityFile();
            activityFile.setId(activity.getId());
            activityFile.setKeyCryptography(activity.getKeyCryptography());

            // The call runs on io and its result is handled on the main thread, so the activity is
            // updated and the download queued there.
            compositeDisposable.add(this.service.getActivityFile(activityFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activityFileResponse -> {

                        activity.setFilePath(activityFileResponse.getFilePath());
                        activity.setPassword(activityFileResponse.getPassword());

                        downloadActivity(activity);

                    }, error -> {
                        if(error != null && error.getMessage() != null)
                            LogController.INSTANCE.logError("prepareDownloadActivity Error: " +  error.getMessage());

                        this.downloadCallback.activityError(currentBook, activity);
                    }));
        }
    }

    private void downloadActivity(Activity activity) {

        if (activity != null) {

            // The listener is whatever setListener stored; if it was never called, the request is
            // built with null.
            DownloadRequest downloadRequest = this.requestCreator.createDownloadRequest(activity.getFilePath(),
                    activity.getCompactedPath(), this.downloadStatusListener);

            DownloadInformation.INSTANCE.setCurrentDownloadId(this.requestCreator.getDownloadManager().add(downloadRequest));
        }
    }

    public void setListener(DownloadStatusListener downloadStatusListener) {
        this.downloadStatusListener = downloadStatusListener;
    }

    /**
     * Clearing the container disposes a pending service call, so a response that has not yet
     * arrived will not start a download, and the container stays usable for later adds. The
     * listener is then told of a cancel with id 0, so setListener must have been called first.
     */
    public void cancelDownload(){
        compositeDisposable.clear();
        downloadStatusListener.onDownloadCanceled(0);
    }
}
