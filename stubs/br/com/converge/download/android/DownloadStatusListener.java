// Stand-in for the converge download manager's DownloadStatusListener (outside code not served):
// the callbacks ThinDownloadManager delivers on the main thread.
package br.com.converge.download.android;

public interface DownloadStatusListener {
    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);

    void onPause(int id, long downloadedBytes);

    void onDownloadCanceled(int id);
}
