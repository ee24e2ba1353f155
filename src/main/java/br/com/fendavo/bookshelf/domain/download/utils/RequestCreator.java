/*
 * Builds download requests from a source URL, destination path and listener in three forms, and
 * exposes the download manager that callers add the built requests to.
 */
package br.com.fendavo.bookshelf.domain.download.utils;

import br.com.converge.download.android.DownloadRequest;
import br.com.converge.download.android.DownloadStatusListener;
import br.com.converge.download.android.ThinDownloadManager;

public interface RequestCreator {

    ThinDownloadManager getDownloadManager();

    void setDownloadManager(ThinDownloadManager downloadManager);

    DownloadRequest createDownloadRequest(String url, String destinationPath, DownloadStatusListener listener);

    DownloadRequest createNewDownloadRequest(String url, String destinationPath, DownloadStatusListener listener);

    DownloadRequest createEtagRequest(String url, String destinationPath, String etag, DownloadStatusListener listener);
}
