/*
 * Declares a view group with listener interfaces and state enums, a Handler that asks the view to
 * render while the view is still reachable, and a static helper that performs one HTTP request for
 * a pair of object handles. The request path reads url, method, headers and body entries from the
 * downloader object, sends the request, then stores the status code, response headers and, for GET
 * or POST answered with 200 or 206, the body. Any collected error message replaces the status with
 * 400.
 */
package com.soldebex.pdf;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.soldebex.sdf.DictIterator;
import com.soldebex.sdf.Obj;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    static boolean sDebugMode;
    private ExternalAnnotManager externalAnnotManager;

    private boolean doubleTapPending;
    private com.soldebex.pdf.c_2 mRenderer;
    private OverScroller scroller2;

    private PointF mLastTouchPoint;

    public interface PageChangeListener {
        void onPageChange(int old_page, int cur_page, PageChangeState state);
    }

    public interface ThumbAsyncListener {
        void onThumbReady(int req_pn, int thumb_width, int thumb_height, int[] data);
    }

    /**
     * The constructor accepts the int but never stores it, so the constants differ only by
     * identity; ONGOING and SILENT both pass 0 yet remain distinct values.
     */
    public enum PageChangeState {
        BEGIN(-1), ONGOING(0), END(1), SILENT(0);

        PageChangeState(int v) {

        }
    }

    public enum ConversionState {
        FINISHED(0), PROGRESS(1), FAILED(2);

        ConversionState(int v) {

        }
    }

    /**
     * Keeps the view only through a weak reference, so a queued message does not keep a discarded
     * view alive; once the view is collected, messages are ignored.
     */
    public final static class RenderingHandler2 extends Handler {
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(final Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
                // Every message requests rendering; only what == 1 also sends the
                // rendering-finished notification, and only when getToolManager2 returns non-null.
                if (msg.what == 1) {
                    if (getToolManager2(ctrl) != null) {
                        getToolManager2(ctrl).onRenderingFinished();
                    }
                }
            }
        }

    }

    public static class PrivateDownloader {
        // Performs the HTTP request described by the downloader dictionary and stores the
        // response status, headers and body in the reply dictionary.
        public static void partDownloadRequested(final long downloaderRef, final long repliesRef) {
            // A zero reference on either side leaves nothing to read or fill, so the method
            // returns without setting any reply entry.
            if (downloaderRef == 0 || repliesRef == 0) {
                return;
            }
            HttpURLConnection urlConn = null;
            Obj downloader = Obj.a(downloaderRef, null);
            Obj reply = Obj.a(repliesRef, null);

            // Stays empty on success. The finally block reports an error only when this is
            // non-empty, so an exception with a null message leaves the reply without an error
            // entry.
            String error_message = "";
            // HEAD leaves this false, so even a 200 HEAD reply records only the status and
            // headers.
            Boolean readBody = false;
            try {
                Obj url = downloader.c("url");
                if (url == null) {
                    return;
                }
                String url_str = Obj.GetAsPDFText(url.a);
                String method = Obj.GetAsPDFText(downloader.c("method").a);
                // A url whose connection is not an HttpURLConnection fails this cast and is
                // reported through the generic Exception branch.
                urlConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(
                        url_str).openConnection());
                if (method.equalsIgnoreCase("head")) {
                    urlConn.setRequestMethod("HEAD");
                } else if (method.equalsIgnoreCase("get")) {
                    urlConn.setRequestMethod("GET");
                    readBody = true;
                } else if (method.equalsIgnoreCase("post")) {
                    urlConn.setRequestMethod("POST");
                    urlConn.setDoOutput(true);
                    readBody = true;
                } else {
                    reply.o("message", "Unsupported HTTP Method called");
                    return;
                }
                Obj headers = downloader.c("headers");
                if (headers != null) {
                    for (DictIterator itr = headers.e(); DictIterator.HasCurrent(itr.a); itr.k()) {
                        Obj key = Obj.a(DictIterator.Key(itr.a), itr.b);
                        urlConn.setRequestProperty(Obj.GetName(key.a),
                                Obj.GetAsPDFText(itr.u().a));
                    }
                }

                Obj body = downloader.c("body");
                if (body != null) {
                    byte[] payload = Obj.GetBuffer(body.a);
                    // Fixed-length mode sends the exact payload size as Content-Length. It must be
                    // set before getOutputStream is called.
                    urlConn.setFixedLengthStreamingMode(payload.length);

                    try (OutputStream os = new BufferedOutputStream(urlConn.getOutputStream())) {
                        os.write(payload);
                        os.flush();
                    }
                }
                // getResponseCode sends the request if it has not gone out yet and blocks until
                // the status line arrives.
                int status_code = urlConn.getResponseCode();
                reply.m("status", status_code);
                Obj resHeaders = reply.k("headers");
                Map<String, List<String>> map = urlConn.getHeaderFields();
                // getHeaderField keeps a single value per name, so a header that is repeated in
                // the response collapses to one entry.
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    final String headerName = entry.getKey();
                    resHeaders.o(headerName, urlConn.getHeaderField(headerName));
                }
                // Accepting 206 lets range requests return their partial body.
                if (readBody && (status_code == 200 || status_code == 206)) {
                    final int contentLength = urlConn.getContentLength();

                    byte[] result_rb = null;
                    // With a declared length, readFully fills exactly that many bytes. For
                    // example, Content-Length 4096 allocates 4096 bytes and throws EOFException if
                    // the stream ends early. A length of -1 (unknown) or 0 falls back to reading
                    // until end of stream.
                    if (contentLength > 0) {
                        result_rb = new byte[contentLength];

                        try (DataInputStream in = new DataInputStream(urlConn.getInputStream())) {
                            in.readFully(result_rb);
                        }
                    } else {
                        try (InputStream in = urlConn.getInputStream()) {
                            result_rb = readAllBytes(in);
                        }
                    }

                    if (result_rb != null) {
                        Obj.a(Obj.PutString(reply.a, "response_body", result_rb), reply.b);
                        reply.m("response_length", result_rb.length);
                    }
                }
            } catch (final IOException e) {
                // On an I/O failure, including an early EOF above, the text from the connection's
                // error stream becomes the error message.
                if (urlConn != null) {
                    error_message = readStream(urlConn.getErrorStream());
                    Log.e("PDFNet", error_message);
                }
            } catch (final Exception e) {
                error_message = e.getMessage();
                if (error_message != null) {
                    Log.e("PDFNet", error_message);
                }
            } finally {
                if (urlConn != null)
                    urlConn.disconnect();
                // The nested try keeps a failure while writing the error from escaping the finally
                // block.
                try {
                    if (error_message != null && error_message.length() > 0) {
                        // A recorded error overwrites any status already stored by the successful
                        // part of the request.
                        reply.m("status", 400.0);
                        reply.o("message", error_message);
                    }
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.e("PDFNet", e.getMessage()+"\n"+e.getMessage());
                    }
                }
            }
        }
    }
}
