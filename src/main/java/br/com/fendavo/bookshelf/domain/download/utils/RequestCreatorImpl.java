/*
 * Builds download requests that share one retry policy, high priority and the caller's destination
 * and listener, differing only in their extra headers. The download manager is just held here for
 * callers to add requests to; the no-argument constructor leaves it null until setDownloadManager
 * is called.
 */
package br.com.fendavo.bookshelf.domain.download.utils;

import android.net.Uri;

import br.com.converge.download.android.DefaultRetryPolicy;
import br.com.converge.download.android.DownloadRequest;
import br.com.converge.download.android.DownloadStatusListener;
import br.com.converge.download.android.ThinDownloadManager;
import br.com.fendavo.bookshelf.domain.log.LogController;

import java.io.File;

public class RequestCreatorImpl implements RequestCreator {

    /**
     * The 120000 ms timeout is two minutes; with up to 3 retries and a backoff multiplier of 1,
     * these values go into every request's retry policy.
     */
    private static final int DEFAULT_TIMEOUT_MS = 120000;
    private static final int DEFAULT_MAX_RETRIES = 3;
    private static final float DEFAULT_BACKOFF_MULT = 1f;

    private ThinDownloadManager downloadManager;

    public RequestCreatorImpl() {

    }

    public RequestCreatorImpl(ThinDownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public ThinDownloadManager getDownloadManager() {

        return downloadManager;
    }

    @Override
    public void setDownloadManager(ThinDownloadManager downloadManager) {

        this.downloadManager = downloadManager;
    }

    @Override
    public DownloadRequest createDownloadRequest(String url, String destinationPath, DownloadStatusListener listener) {

        // Both strings are parsed as given; the destination path is also used below as a plain
        // file path.
        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(destinationPath);

        DownloadRequest downloadRequest;

        File file = new File(destinationPath);

        LogController.INSTANCE.logInfo("downloading %s "+ downloadUri);

        // When something already exists at the destination, a Range header asks for the bytes from
        // its current length on. For example, a 5000-byte partial file gives bytes=5000-, and an
        // empty existing file gives bytes=0-.
        if(file.exists()) {

            long fileLength = file.length();

            downloadRequest = new DownloadRequest(downloadUri)
                    .addCustomHeader("Range", "bytes=" + fileLength + "-")
                    .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT))
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(listener);

        } else {

            downloadRequest = new DownloadRequest(downloadUri)
                    .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT))
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(listener);
        }

        return downloadRequest;
    }

    /**
     * Same as createDownloadRequest, but never adds a Range header, whatever is already at the
     * destination.
     */
    @Override
    public DownloadRequest createNewDownloadRequest(String url, String destinationPath, DownloadStatusListener listener) {

        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(destinationPath);

        DownloadRequest downloadRequest;

        downloadRequest = new DownloadRequest(downloadUri)
                .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT))
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadListener(listener);

        return downloadRequest;
    }

    /**
     * Sends the given eTag value as a custom header named ETag, with no Range header.
     */
    @Override
    public DownloadRequest createEtagRequest(String url, String destinationPath, String eTag, DownloadStatusListener listener) {

        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(destinationPath);

        DownloadRequest downloadRequest;

        downloadRequest = new DownloadRequest(downloadUri)
                .addCustomHeader("ETag", eTag)
                .setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT))
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadListener(listener);

        return downloadRequest;
    }
}
