// Stand-in for the converge download manager's ThinDownloadManager (outside code not served): real
// HTTP downloads, each on its own background thread, into the request's destination file (appended
// to when the server answers a Range request with 206). Progress, completion, failure, pause and
// cancel are delivered to the request's listener on the main thread.
package br.com.converge.download.android;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 8;
    public static final int STATUS_PAUSED = 128;
    public static final int STATUS_NOT_FOUND = 64;
    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_MALFORMED_URI = 1007;
    public static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    private static final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public int add(DownloadRequest request) {
        Task task = new Task(ids.incrementAndGet(), request);
        tasks.put(task.id, task);
        Thread thread = new Thread(task, "download-" + task.id);
        thread.setDaemon(true);
        thread.start();
        return task.id;
    }

    /** Stops the download; its listener hears onDownloadCanceled. The partial file stays. */
    public int cancel(int downloadId) {
        return stop(downloadId, false);
    }

    /** Stops the download keeping the partial file; its listener hears onPause. */
    public int pause(int downloadId) {
        return stop(downloadId, true);
    }

    private int stop(int downloadId, boolean pause) {
        Task task = tasks.get(downloadId);
        if (task == null) return 0;
        synchronized (task) {
            if (task.status != STATUS_PENDING && task.status != STATUS_RUNNING) return 0;
            task.status = STATUS_PAUSED;
            task.pause = pause;
        }
        return 1;
    }

    public int query(int downloadId) {
        Task task = tasks.get(downloadId);
        return task == null ? STATUS_NOT_FOUND : task.status;
    }

    private final class Task implements Runnable {
        final int id;
        final DownloadRequest request;
        volatile int status = STATUS_PENDING;
        boolean pause;
        long downloaded;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        @Override
        public void run() {
            DefaultRetryPolicy policy = request.retryPolicy;
            int timeout = policy.currentTimeout;
            for (int attempt = 0; ; attempt++) {
                try {
                    transfer(timeout);
                    return;
                } catch (SocketTimeoutException e) {
                    if (attempt >= policy.maxRetries) {
                        fail(ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES, "Connection time out after maximum retires attempted");
                        return;
                    }
                    timeout += (int) (timeout * policy.backoffMultiplier);
                } catch (IOException e) {
                    fail(ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e);
                    return;
                }
            }
        }

        private void transfer(int timeout) throws IOException {
            if (stopped()) return;
            File file = new File(request.destination.getPath());
            HttpURLConnection conn;
            try {
                conn = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            } catch (IOException e) {
                fail(ERROR_MALFORMED_URI, "MalformedURLException: URI passed is malformed.");
                return;
            }
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            for (Map.Entry<String, String> h : request.headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
            try {
                int code = conn.getResponseCode();
                if (code != 200 && code != 206) {
                    fail(code == 416 || code == 500 || code == 503 ? code : ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + code + " message:" + conn.getResponseMessage());
                    return;
                }
                synchronized (this) {
                    if (status == STATUS_PENDING) status = STATUS_RUNNING;
                }
                long total = conn.getContentLengthLong();
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                OutputStream out;
                try {
                    out = new FileOutputStream(file, code == 206);
                } catch (IOException e) {
                    fail(ERROR_FILE_ERROR, "Error in creating destination file: " + e.getMessage());
                    return;
                }
                int last = -1;
                try (InputStream in = conn.getInputStream(); OutputStream o = out) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (stopped()) return;
                        try {
                            o.write(buffer, 0, n);
                        } catch (IOException e) {
                            fail(ERROR_FILE_ERROR, "IOException when writing download contents to the destination file: " + e.getMessage());
                            return;
                        }
                        downloaded += n;
                        int progress = total > 0 ? (int) (downloaded * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            long d = downloaded;
                            post(l -> l.onProgress(id, total, d, progress));
                        }
                    }
                }
                if (stopped()) return;
                tasks.remove(id);
                post(l -> l.onDownloadComplete(id));
            } finally {
                conn.disconnect();
            }
        }

        // Once paused or cancelled, tells the listener (once) and ends the task.
        private boolean stopped() {
            synchronized (this) {
                if (status != STATUS_PAUSED) return false;
            }
            if (tasks.remove(id) != null) {
                long d = downloaded;
                post(l -> {
                    if (pause) l.onPause(id, d);
                    else l.onDownloadCanceled(id);
                });
            }
            return true;
        }

        private void fail(int code, String message) {
            if (tasks.remove(id) != null) post(l -> l.onDownloadFailed(id, code, message));
        }

        private void post(java.util.function.Consumer<DownloadStatusListener> call) {
            DownloadStatusListener l = request.listener;
            if (l != null) main.post(() -> call.accept(l));
        }
    }
}
