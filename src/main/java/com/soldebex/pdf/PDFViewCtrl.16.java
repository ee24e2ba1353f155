/*
 * A PDF viewing widget built on ViewGroup that keeps per-view rendering and scrolling state, binds
 * static native methods that take an engine handle, and defines the enums and listener interfaces
 * its callers use. Background work reports back through nested Handler subclasses. Each holds only
 * a weak reference to the control, so a queued message cannot keep a discarded view alive, and
 * each ignores the message once that reference is cleared. Event payloads arrive as a Vector whose
 * elements are read by position, so producers and handlers must agree on the element order. The
 * download handler first checks the event's conversion sequence number, then acts on the state,
 * then notifies listeners and schedules a delayed render request.
 */
package com.soldebex.pdf;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.OverScroller;
import android.widget.TextView;
import android.widget.Toast;
import com.soldebex.common.PDFNetException;
import com.soldebex.sdf.Doc;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

// View for displaying a PDF document held in a {@link PDFDoc}.
public class PDFViewCtrl extends ViewGroup {

    // flag for debugging
    static boolean sDebugMode;

    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";

    private static boolean sInitialized;

    private boolean flingAborted;
    private boolean overScrolled;
    private boolean doubleTapPending;

    private ExternalAnnotManager externalAnnotManager;

    private Bitmap cacheBitmap;
    private int conversionSequence;
    private boolean isSearching;
    private boolean needsPageChangeEvent;
    private boolean flingAnimatorInProgress;
    private boolean zooming;
    private boolean renderPending;
    private Paint pagePaint;
    private Paint borderPaint;
    private Paint gridPaint;

    // Classes related to rendering
    private PageRenderer pageRenderer;
    private ViewRenderer mRenderer;

    private OverScroller scroller2;
    private OverScroller animScroller;
    private Matrix drawMatrix;
    private Matrix inverseMatrix;
    private android.graphics.Rect srcRect;
    private android.graphics.Rect dstRect;
    private RectF srcRectF;
    private RectF dstRectF;
    private boolean scrolling;
    private ViewGestureDetector gestureDetector;

    // Requests rendering; message 1 also reports that rendering has finished
    public static final class RenderingHandler2 extends Handler {
        /**
         * Weak so that messages still queued after the view is dropped do not keep it in memory;
         * get() returns null once the view has been collected.
         */
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Resolved once per message; a null result means the view is gone and the message is
            // dropped without any effect.
            final PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();

            if (ctrl != null) {
                // Every message asks for rendering whatever its what code; only code 1 also
                // reports completion to the tool manager.
                ctrl.requestRendering();

                if (msg.what == 1) {
                    // The getter is called again rather than cached, so the null check and the
                    // call each read the control's current value.
                    if (getToolManager(ctrl) != null) {
                        getToolManager(ctrl).onRenderingFinished();
                    }
                }
            }
        }
    }

    // Interface definition for a callback to be invoked when document conversion has progressed.
    public interface UniversalDocumentConversionListener {
        /**
         * The download handler passes 0 as the percentage when it reports FAILED.
         */
        void onConversionEvent(ConversionState state, int progressPercentage);
    }

    // Callback indicating progress of a remote document download.
    public interface DocumentDownloadListener {
        /**
         * In the download handler, page is the page number taken from the event, chCounter
         * receives getDownloadedPageCount and ciCounter receives getTotalPageCount for the
         * control.
         */
        void onDownloadEvent(PDFViewCtrl.DownloadState state, int page, int chCounter, int ciCounter, String conversionIdentifier);
    }

    // State of download progress
    public enum DownloadState {
        // pages downloaded
        PAGE(0),

        // thumbs downloaded
        THUMB(1),

        // named destinations downloaded
        NAMED_DESTS(2),

        // outline downloaded
        OUTLINE(3),

        // conversion finished
        FINISHED(4),

        // conversion failed
        FAILED(5),

        // doc opened
        OPENED(6);

        /**
         * Reverse lookup from an integer code to its constant, filled in the static block below;
         * an unknown code yields null from get.
         */
        public static final SparseArray valueMap = new SparseArray(values().length);
        public final int value;

        static {
            // Codes 0 to 6 are distinct, so no entry overwrites another.
            for (DownloadState type : values()) {
                valueMap.put(type.value, type);
            }
        }

        DownloadState(int value) {
            this.value = value;
        }
    }

    // A selection of text from a document
    public class Selection {
        /**
         * Only the handle is stored; neither constructor keeps the context or marker argument.
         */
        public final long handle;

        public Selection(long handle, Object context, byte marker) {
            this(handle, context);
        }

        private Selection(long handle, Object context) {
            this.handle = handle;
        }
    }

    // Result values for TextSearchListener callback
    public enum TextSearchResult {
        NOT_FOUND(0),
        FOUND(1),
        CANCELED(-1),
        INVALID_INPUT(2);

        /**
         * The integer argument is discarded, so the constants are told apart only by identity and
         * ordinal.
         */
        TextSearchResult(int value) {}
    }

    // Callback indicating that a document page has been changed.
    public interface PageChangeListener {
        // page numbers are 1-based
        void onPageChange(int old_page, int cur_page, PageChangeState state);
    }

    // Callback indicating that a thumbnail is ready.
    public interface ThumbAsyncListener {
        /**
         * The handler reads these from its Vector in the order pageNum, pixel array, width,
         * height, which differs from this parameter order.
         */
        void onThumbReady(int pageNum, int width, int height, int[] data);
    }

    // Conversion state for conversion progress callback
    public enum ConversionState {
        FINISHED(0),
        PROGRESS(1),
        FAILED(2);

        ConversionState(int value) {}
    }

    /**
     * Each native binding takes the engine handle as its first argument and forwards the remaining
     * values unchanged.
     */
    private static native void SetPageBorderVisibility(long impl, boolean visible);

    private static native void SetPageSpacing(long impl, int horizontalColumn, int verticalColumn, int horizontalPadding, int verticalPadding);

    private static native void SetPageTransparencyGrid(long impl, boolean enabled);

    private static native void SetPathHinting(long impl, boolean enabled);

    private static native void SetRequiredFieldBorderColor(long impl, long color);

    private static native void SetRightToLeftLanguage(long impl, boolean enabled);

    private static native void SetSignatureHighlightColor(long impl, long color);

    private static native void SetSnappingMode(long impl, int mode);

    private static native void SetThinLineAdjustment(long impl, boolean pixelGrid, boolean strokeAdjust);

    private static native void SetVerticalAlign(long impl, int align);

    private static native void SetViewerCache(long impl, int maxCacheSize, boolean onDisk);

    private static native long ShowAnnotOnPage(long impl, long annot, int page);

    private static native void ShowAnnotation(long impl, long annot);

    private static native boolean ShowRect(long impl, int page, long rect);

    private static native boolean SmartZoom(long impl, int x, int y);

    private static native double[] SnapToNearestInDoc(long impl, double x, double y);

    private static native void TakeSnapshot(long impl, String path);

    private static native String Undo(long impl);

    private static native void UpdateField(long impl, long field);

    private static native void UpdateOCGContext(long impl);

    private static native void UpdatePageLayout(long impl);

    private static native boolean WereAnnotsForMousePrepared(long impl, int page);

    private static native boolean WereWordsPrepared(long impl, int page);;

    public enum PagePresentationMode {
        SINGLE(1),
        SINGLE_CONT(2),
        FACING(3),
        FACING_CONT(4),
        FACING_COVER(5),
        FACING_COVER_CONT(6),
        SINGLE_VERT(7),
        FACING_VERT(8),
        FACING_COVER_VERT(9);

        /**
         * Keyed by the presentation values 1 to 9; the initial capacity of 9 matches the constant
         * count.
         */
        public static final SparseArray byValue = new SparseArray<>(9);
        public final int value;

        static {
            for (PagePresentationMode mode : values()) {
                byValue.put(mode.value, mode);
            }
        }

        PagePresentationMode(int value) {
            this.value = value;
        }
    }

    // Callback indicating that an action has finished.
    public interface ActionCompletedListener{
        void onActionCompleted(Action action);
    }

    // Interface definition for a callback to be invoked when text search is finished
    public interface TextSearchListener {
        // Called when a document has finished the search of a string.
        public void onSearchResult(TextSearchResult result);

        public void onSearchStarted();
    }

    /**
     * The constructor discards its argument, so SILENT and ONGOING are still distinct constants
     * even though both are declared with 0.
     */
    public enum PageChangeState {
        BEGIN(-1),
        ONGOING(0),
        END(1),
        SILENT(0);

        PageChangeState(int value) {}
    }

    // Dispatches completed actions to the registered listener
    public static final class ActionCompletedHandler extends Handler {
        public final WeakReference ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            // Nothing is dispatched unless a listener is registered at the moment the message is
            // handled.
            if (ctrl != null && getActionCompletedListener(ctrl) != null) {
                // Only element 0 is read and cast to Action; an object that is not a Vector is
                // ignored silently.
                if (msg.obj instanceof Vector) {
                    Action action = (Action) ((Vector) msg.obj).elementAt(0);
                    getActionCompletedListener(ctrl).onActionCompleted(action);
                }
            }
        }
    }

    // Dispatches ready thumbnails to the registered listeners
    public static final class ThumbAsyncHandler extends Handler
    {
        public final WeakReference viewRef;

        public ThumbAsyncHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) this.viewRef.get();
            // Thumbnails are dropped when no listener list is set for the control.
            if(ctrl != null && getThumbAsyncListeners(ctrl) != null)
            {
                if (msg.obj instanceof Vector) {
                    // The Vector layout is page number, pixel array, width, height; the unboxing
                    // casts throw if a producer changes that order or puts null in an element.
                    Vector val = (Vector) msg.obj;
                    int pageNum = (Integer) val.elementAt(0);
                    int data[] = (int[]) val.elementAt(1);
                    int width = (Integer) val.elementAt(2);
                    int height = (Integer) val.elementAt(3);

                    // Each listener in the list receives the same pixel array instance, and
                    // listeners must not change the list during the loop because ArrayList
                    // iteration fails on concurrent modification.
                    for (ThumbAsyncListener l : (ArrayList<ThumbAsyncListener>) getThumbAsyncListeners(ctrl)) {
                        l.onThumbReady(pageNum, width, height, data);
                    }
                }
            }
        }
    }

    // Event dispatcher for error reports
    public static final class ErrorReportHandler extends Handler
    {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) this.ctrlRef.get();
            // Without an error listener the report is discarded.
            if(ctrl != null && getErrorReportListener(ctrl) != null) {

                if (msg.obj instanceof Vector) {
                    Vector val = (Vector) msg.obj;
                    String data = (String) val.elementAt(0);
                    getErrorReportListener(ctrl).onError();
                }
            }
        }
    }

    // Handles download and conversion events of a remote document
    public static final class DocumentDownloadHandler extends Handler {
        public final WeakReference ctrlRef;

        public DocumentDownloadHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                Object obj = msg.obj;
                if (obj instanceof Vector) {
                    // Vector layout: 0 state code, 1 document handle, 2 page, 3 counter, 4
                    // conversion id, 5 conversion sequence number.
                    Vector val = (Vector) obj;
                    int stateValue = (Integer) val.elementAt(0);
                    // A code missing from valueMap gives a null state, which matches no branch
                    // below; the event then only triggers the render scheduling at the end,
                    // provided its document is active and no conversion is running.
                    DownloadState state = (DownloadState) DownloadState.valueMap.get(stateValue);
                    Long docHandle = (Long) val.elementAt(1);
                    Integer page = (Integer) val.elementAt(2);
                    Integer ciCounter = (Integer) val.elementAt(3);
                    String conversionId = (String) val.elementAt(4);
                    // ignore events that belong to an older conversion
                    if (((Integer) val.elementAt(5)).intValue() != getConversionSequence(ctrl)) {
                        // Returning here skips every later step, including listener callbacks and
                        // the render request, even for FAILED events.
                        Log.i("UNIVERSAL", "Got Event for conversion but sequence number doesn't match");
                        return;
                    }
                    DownloadState failed = DownloadState.FAILED;
                    // FAILED is handled whatever document it names; every other state is acted on
                    // only when its handle belongs to the active document.
                    if (state == failed || isActiveDocument(ctrl, docHandle.longValue())) {
                        if (state == DownloadState.PAGE) {
                            ConversionProgress progress = getConversionProgress(ctrl);
                            long doc = docHandle;
                            int pageNum = page;
                            int counter = ciCounter;
                            // Page events are always queued first; the queue is drained right away
                            // only when the control is neither paused nor suspended, otherwise the
                            // entries wait in pendingQueue.
                            progress.pendingQueue.add(new ConversionProgress.PendingPage(doc, pageNum, counter, conversionId));
                            if (!getPauseState(ctrl).paused && !isRenderingSuspended(ctrl)) {
                                getConversionProgress(ctrl).processConversionQueue();
                            }
                            // When no conversion object exists the counts are refreshed and the
                            // downloaded count is clamped, so downloaded 12 with total 10 becomes
                            // 10.
                            if (getConversionProgress(ctrl).conversion == null) {
                                updatePageCounts(ctrl);
                                if (getDownloadedPageCount(ctrl) > getTotalPageCount(ctrl)) {
                                    setDownloadedPageCount(ctrl, getTotalPageCount(ctrl));
                                }
                            }
                        } else if (state == DownloadState.THUMB) {
                            handleThumbDownloaded(ctrl, docHandle.longValue(), page.intValue(), ciCounter.intValue());
                        } else if (state == DownloadState.OUTLINE) {
                            handleOutlineDownloaded(ctrl, docHandle.longValue());
                        } else if (state == DownloadState.FINISHED) {
                            // The document handle is stored before the pause check so a paused
                            // control still keeps the pending id.
                            getConversionProgress(ctrl).pendingConversionId = docHandle;
                            if (!getPauseState(ctrl).paused && !isRenderingSuspended(ctrl)) {
                                getConversionProgress(ctrl).completeConversion();
                            }
                        } else if (state == failed) {
                            // Conversion listeners hear of a failure only while a conversion
                            // object is present at this point.
                            if (getConversionProgress(ctrl).conversion != null) {
                                getConversionProgress(ctrl).finishConversion();
                                if (getConversionListeners(ctrl) != null) {
                                    for (UniversalDocumentConversionListener listener : (CopyOnWriteArrayList<UniversalDocumentConversionListener>) getConversionListeners(ctrl)) {
                                        listener.onConversionEvent(ConversionState.FAILED, 0);
                                    }
                                }
                            }
                        } else if (state == DownloadState.OPENED) {
                            // The control is notified before the document is opened; a
                            // PDFNetException from opening is printed and swallowed, and handling
                            // continues with the common steps below.
                            onRemoteDocumentOpened(ctrl, docHandle.longValue());
                            try {
                                openRemoteDocument(ctrl, docHandle.longValue());
                            } catch (PDFNetException e) {
                                e.printStackTrace();
                            }
                        }
                        DownloadState finished = DownloadState.FINISHED;
                        // Downloading ends only on FINISHED or FAILED.
                        if (state == finished || state == DownloadState.FAILED) {
                            setDownloading(ctrl, false);
                        }
                        if (getConversionProgress(ctrl).conversion == null) {
                            // OPENED is absent from this list, so opening events never reach
                            // download listeners or the tool manager; the Integer page is unboxed
                            // for the callbacks, so element 2 must not be null here.
                            if (state == DownloadState.PAGE || state == finished || state == DownloadState.NAMED_DESTS
                                    || state == DownloadState.THUMB || state == DownloadState.OUTLINE
                                    || state == DownloadState.FAILED) {
                                if (getDocumentDownloadListeners(ctrl) != null) {
                                    for (DocumentDownloadListener listener : (CopyOnWriteArrayList<DocumentDownloadListener>) getDocumentDownloadListeners(ctrl)) {
                                        listener.onDownloadEvent(state, page, getDownloadedPageCount(ctrl),
                                                getTotalPageCount(ctrl), conversionId);
                                    }
                                }
                                // The tool manager gets the same arguments as the download
                                // listeners, after them.
                                if (getToolManager(ctrl) != null) {
                                    getToolManager(ctrl)
                                            .onDocumentDownloadEvent(state, page, getDownloadedPageCount(ctrl),
                                            getTotalPageCount(ctrl), conversionId);
                                }
                            }
                            // Checking for a queued message 0 first limits this to one pending
                            // request, sent 200 ms later, however many events arrive in that
                            // window.
                            if (!getRenderingHandler(ctrl).hasMessages(0)) {
                                getRenderingHandler(ctrl).sendEmptyMessageDelayed(0, 200L);
                            }
                        }
                    }
                }
            }
        }
    }

    // Handler for text search results
    public static final class TextSearchHandler extends Handler
    {
        public final WeakReference viewRef;

        public TextSearchHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) this.viewRef.get();
            if(ctrl != null)
            {
                // Used as flags: nonzero means the search was cancelled or its input was rejected.
                int cancelled = 0;
                int invalid_input = 0;
                if (msg.obj instanceof Vector)
                {
                    Vector val = (Vector) msg.obj;
                    // Element 0 tells whether a match was found and element 1 carries the
                    // selection to apply.
                    boolean result = (Boolean) val.elementAt(0);
                    Selection sel = (Selection) val.elementAt(1);
                    // The decrement is done while holding the control's monitor; the lock object
                    // is read again through viewRef.
                    synchronized ((PDFViewCtrl) viewRef.get()) {
                        decrementListenerDepth(ctrl);
                    }

                    // Any render thread is interrupted and pending code-0 messages on the search
                    // handler are removed before results are applied.
                    if (getRenderThread(ctrl) != null) {
                        getRenderThread(ctrl).interrupt();
                    }
                    getTextSearchHandler(ctrl).removeMessages(0);
                    if (result)
                    {
                        // The selection is applied first, then non-continuous presentation modes
                        // update the scroll position before the view scrolls to the target and
                        // redraws.
                        ctrl.selectWithSelection(sel);

                        if (!ctrl.isContinuousPagePresentationMode(getPagePresentationMode2(ctrl))) {
                            updateScrollPosition(ctrl);
                        }
                        ctrl.scrollTo(getScrollTargetX(ctrl), getScrollTargetY(ctrl));

                        ctrl.invalidate();
                        // The single listener is notified before the listener list.
                        if (getTextSearchListener(ctrl) != null) {
                            getTextSearchListener(ctrl).onSearchResult(TextSearchResult.FOUND);
                        }
                        if (getTextSearchListeners(ctrl) != null) {
                            for (TextSearchListener l : (ArrayList<TextSearchListener>) getTextSearchListeners(ctrl)) {
                                l.onSearchResult(TextSearchResult.FOUND);
                            }
                        }
                    }
                    else
                    {
                        // This block locks the handler itself, not the control.
                        synchronized (this) {
                            // Cancellation is tested first; with both flags set, cancelled=1 and
                            // invalid_input=1, the chains below report CANCELED, not
                            // INVALID_INPUT.
                            if (isSearchCanceled(ctrl)) {
                                clearScrollPending(ctrl, false);
                                cancelled = 1;
                            }
                            if (isSearchInputInvalid(ctrl)) {
                                clearFlingPending(ctrl, false);
                                invalid_input = 1;
                            }
                        }
                        // With neither flag set the outcome is NOT_FOUND.
                        if (getTextSearchListener(ctrl) != null) {
                            if(cancelled != 0) {
                                getTextSearchListener(ctrl).onSearchResult(TextSearchResult.CANCELED);
                            }
                            else if(invalid_input != 0) {
                                getTextSearchListener(ctrl).onSearchResult(TextSearchResult.INVALID_INPUT);
                            }
                            else {
                                getTextSearchListener(ctrl).onSearchResult(TextSearchResult.NOT_FOUND);
                            }
                        }
                        // Each listener in the list gets the same result as the single listener,
                        // chosen by the same order of checks.
                        if (getTextSearchListeners(ctrl) != null) {
                            for (TextSearchListener l : (ArrayList<TextSearchListener>) getTextSearchListeners(ctrl)) {
                                if(cancelled != 0) {
                                    l.onSearchResult(TextSearchResult.CANCELED);
                                }
                                else if(invalid_input != 0) {
                                    l.onSearchResult(TextSearchResult.INVALID_INPUT);
                                }
                                else {
                                    l.onSearchResult(TextSearchResult.NOT_FOUND);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
