package com.soldebex.pdf;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A view that renders a PDF document.
 */
public class PDFViewCtrl extends ViewGroup
{
    static boolean debugLogging;
    static boolean sDebugMode;
    private static final String logTag;

    private final Lock docLock = new ReentrantLock();
    private final Lock canvasLock = new ReentrantLock();

    private Set<Long> excludedIds;

    private boolean mKeepCache;
    private boolean isScrolling;

    private int mCacheMaxSize;
    private int mCanvasIndex;
    private int availableTileCount;

    private com.soldebex.pdf.PageLayoutHelper gestureDetector;

    private OverScroller scroller2;
    private OverScroller animScroller;

    private com.soldebex.pdf.ViewHelper mViewHelper;

    /**
     * Forwards the completed action carried in a message to the ActionCompletedListener.
     */
    public static final class ActionCompletedHandler extends Handler
    {
        /**
         * The control is held weakly so that queued messages don't keep a destroyed view alive.
         * Messages that arrive after it is collected are dropped.
         */
        public final WeakReference ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                ActionCompletedListener actionListener = PDFViewCtrl.getActionListener(ctrl);
                if (actionListener != null && msg.obj instanceof Vector)
                {
                    // Only the first element of the Vector is used, and it must be an Action or
                    // the cast throws.
                    Action action = (Action) ((Vector) msg.obj).elementAt(0);
                    actionListener.onActionCompleted(action);
                }
            }
        }
    }

    /**
     * Notifies the ErrorReportListener when an error message arrives.
     */
    public static final class ErrorReportHandler extends Handler
    {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                ErrorReportListener errorListener = PDFViewCtrl.getErrorListener(ctrl);
                if (errorListener != null && msg.obj instanceof Vector)
                {
                    // The first element must be a String, but the listener is called without
                    // arguments.
                    String errorText = (String) ((Vector) msg.obj).elementAt(0);
                    errorListener.onError();
                }
            }
        }
    }

    public interface UniversalDocumentConversionListener
    {
        void onConversionEvent(ConversionState conversionState, int pageNumber);
    }

    /**
     * The kind of gesture that has just finished.
     */
    public enum PriorEventMode
    {
        SCROLLING(1),
        PINCH(2),
        FLING(3),
        DOUBLE_TAP(4),
        PAGE_SLIDING(5),
        OTHER(0);

        PriorEventMode(int value)
        {
        }
    }

    /**
     * The DownloadState enum indicates the state of a PDF document download.
     */
    public enum DownloadState
    {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6);

        // Lookup table
        public static final SparseArray valueMap;
        public final int value;

        // Initialize the lookup table
        static
        {
            // The capacity of 7 matches the number of constants.
            valueMap = new SparseArray(7);
            DownloadState[] values = DownloadState.values();
            for (DownloadState state : values)
            {
                valueMap.put(state.value, state);
            }
        }

        DownloadState(int value)
        {
            this.value = value;
        }
    }

    /**
     * The ConversionState enum indicates the state of a PDF document conversion.
     */
    public enum ConversionState
    {
        FINISHED(0),
        PROGRESS(1),
        FAILED(2);

        ConversionState(int value)
        {
        }
    }

    /**
     * Forwards rendering events to the RenderingListener:
     * message 0 means rendering started, any other message that it finished.
     */
    public static final class RenderingHandler extends Handler {
        public final WeakReference viewRef;

        public RenderingHandler(PDFViewCtrl ctrl) {
            this.viewRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.viewRef.get();
            if (ctrl != null)
            {
                RenderingListener renderingListener = PDFViewCtrl.getRenderingListener(ctrl);
                if (renderingListener != null)
                {
                    // Any value of what other than 0 counts as finished.
                    if (msg.what == 0) {
                        renderingListener.onRenderingStarted();
                    } else {
                        renderingListener.onRenderingFinished();
                    }
                }
            }
        }
    }

    /**
     * The RenderingListener interface is used to provide callbacks
     * on rendering events.
     */
    public interface RenderingListener
    {
        void onRenderingStarted();
        void onRenderingFinished();
    }

    /**
     * Runs the progressive step on every message and schedules the next one.
     */
    public static final class PeriodicHandler extends Handler
    {
        public final WeakReference viewRef;

        public PeriodicHandler(PDFViewCtrl ctrl)
        {
            this.viewRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.viewRef.get();
            if (ctrl != null)
            {
                renderProgressive(ctrl);
                // Each handled message schedules the next one, so once started this repeats until
                // the control is collected or the messages are removed. The delay is read again on
                // every round.
                sendEmptyMessageDelayed(0, getProgressiveDelay(ctrl));
            }
        }
    }

    /**
     * The ToolManager interface receives gesture, layout, document, rendering
     * and lifecycle events from the PDFViewCtrl.
     */
    public interface ToolManager
    {
        // edge effect handling

        boolean onDrawEdgeEffects(Canvas canvas, int scrollX, int scrollY);
        void onPullEdgeEffects(int pageNum, float distance);
        void onReleaseEdgeEffects();

        // touch/gesture notifications

        @SuppressWarnings("unused")
        boolean onGenericMotionEvent(MotionEvent motionEvent);

        boolean onScaleBegin(float f, float f2);
        boolean onScale(float f, float f2);
        boolean onScaleEnd(float f, float f2);

        @SuppressWarnings("unused")
        boolean onDown(MotionEvent motionEvent);

        boolean onMove(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2);
        boolean onPointerDown(MotionEvent motionEvent);
        boolean onLongPress(MotionEvent motionEvent);
        boolean onShowPress(MotionEvent motionEvent);
        boolean onSingleTapUp(MotionEvent motionEvent);
        boolean onSingleTapConfirmed(MotionEvent motionEvent);
        void onPostSingleTapConfirmed();
        boolean onDoubleTap(MotionEvent motionEvent);
        boolean onDoubleTapEvent(MotionEvent motionEvent);
        boolean onUp(MotionEvent motionEvent, PriorEventMode priorEventMode);

        boolean onFlingStop();

        void onDoubleTapZoomAnimationBegin();
        void onDoubleTapZoomAnimationEnd();
        void onDoubleTapEnd(MotionEvent motionEvent);

        boolean onKeyUp(int keyCode, KeyEvent keyEvent);

        void onCustomEvent(Object obj);

        // content / layout notifications

        void onSetDoc();
        void onControlReady();

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onLayout(boolean z, int l, int t, int r, int b);

        void onDraw(Canvas canvas, Matrix matrix);

		// document notifications

		void onPageTurning(int old_page, int cur_page);
        void onDocumentDownloadEvent(DownloadState downloadState, int page, int totalPageNum, int downloadedBytes, String filename);

        // render / animation events

        void onRenderingFinished();
        void onAnnotPainterUpdated(int operation, long swiked, @SuppressWarnings("unused") CurvePainter curvePainter);

        // device / window change handling

        void onPause();
        void onResume();
        void onClose();
        void onDestroy();
        void onConfigurationChanged(Configuration configuration);
        void onChangePointerIcon(PointerIcon pointerIcon);

        boolean isCreatingAnnotation();

    }

    /**
     * Purges memory and updates the view when messaged while a document is set.
     */
    public static final class UpdateHandler extends Handler {
        public final WeakReference ctrlRef;

        public UpdateHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference(ctrl);
        }

        public final void refresh() {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                // The animating flag is set even when a message is already queued. The hasMessages
                // check only collapses repeated refreshes into one pending update.
                setAnimatingFlag(ctrl, true);
                if (!hasMessages(0))
                {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            // A zero document handle means no document is set, so the purge and update are
            // skipped.
            if (ctrl != null && getDocHandle(ctrl) != 0L)
            {
                ctrl.purgeMemory();
                try {
                    // Update failures are swallowed, so a failed refresh leaves the view as it
                    // was.
                    ctrl.update();
                } catch (PDFNetException ignored) {
                }
            }
        }
    }

    public interface UniversalDocumentProgressIndicatorListener
    {
        void onAddProgressIndicator();

        void onRemoveProgressIndicator();

        void onShowContentPendingIndicator();

        void onRemoveContentPendingIndicator();

        void onPositionProgressIndicatorPage(Rect rect);

        void onProgressIndicatorPageVisibilityChanged(boolean z);
    }

    /**
     * Requests rendering on every message; message 1 also tells the
     * ToolManager that rendering has finished.
     */
    public static final class RenderingHandler2 extends Handler
    {
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                // Rendering is requested for every message. Only what == 1 also notifies the
                // ToolManager.
                ctrl.requestRendering();
                if (msg.what == 1)
                {
                    ToolManager toolManager = PDFViewCtrl.getToolManager2(ctrl);
                    if (toolManager != null)
                    {
                        toolManager.onRenderingFinished();
                    }
                }
            }
        }
    }

    /**
     * Tracks a running document conversion: adds converted pages in batches
     * and drives the progress indicators.
     */
    public static final class ConversionProgress
    {
        public DocumentConversion conversion = null;
        /**
         * This starts at -1 before any pages are known. After each batch it holds the page count
         * plus one.
         */
        public int lastKnownPages = -1;

        public final WeakReference viewRef;
        public final Rect pageRect;
        public final Handler progressHandler = new Handler();
        /**
         * Zero means no open conversion. completeConversion resets it to zero after closing.
         */
        public long pendingConversionId = 0;
        public boolean indicatorShown = false;
        public boolean pageVisible = false;
        public boolean contentPending = false;
        /**
         * This holds PendingPage entries. It is read and drained only in processPendingPages.
         */
        public final LinkedList pendingQueue = new LinkedList();

        public ConversionProgress(PDFViewCtrl ctrl)
        {
            this.viewRef = new WeakReference(ctrl);
            // pageRect stays null if constructing the Rect throws, and the exception is swallowed.
            Rect rect = null;
            try
            {
                rect = new Rect();
            }
            catch (Exception ignored)
            {
            }
            this.pageRect = rect;
        }

        public static void positionProgressIndicator(ConversionProgress progress, float x1, float y1, float x2, float y2)
        {
            try
            {
                // Positioning is ignored unless the indicator has been added. pageRect is reused,
                // so it is overwritten on each call.
                if (progress.isIndicatorAvailable() && progress.indicatorShown)
                {
                    PDFViewCtrl ctrl = (PDFViewCtrl) progress.viewRef.get();
                    if (ctrl != null)
                    {
                        progress.pageRect.set(x1, y1, x2, y2);
                        PDFViewCtrl.getProgressIndicatorListener(ctrl).onPositionProgressIndicatorPage(progress.pageRect);
                    }
                }
            }
            catch (PDFNetException ignored)
            {
            }
        }

        public static void setPageIndicatorVisible(ConversionProgress progress, boolean visible)
        {
            try
            {
                // The listener is called only when visibility actually changes. Repeated calls
                // with the same value are ignored.
                if (progress.isIndicatorAvailable() && progress.indicatorShown && visible != progress.pageVisible)
                {
                    PDFViewCtrl ctrl = (PDFViewCtrl) progress.viewRef.get();
                    if (ctrl != null)
                    {
                        PDFViewCtrl.getProgressIndicatorListener(ctrl).onProgressIndicatorPageVisibilityChanged(visible);
                        progress.pageVisible = visible;
                    }
                }
            }
            catch (PDFNetException ignored)
            {
            }
        }

        public final void setContentPending(boolean pending)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
            if (ctrl != null)
            {
                try
                {
                    // Showing the indicator requires a running conversion and a listener. Removing
                    // it only requires a listener, so the indicator can still be cleared after the
                    // conversion has ended.
                    if (isIndicatorAvailable() && pending && !contentPending)
                    {
                        PDFViewCtrl.getProgressIndicatorListener(ctrl).onShowContentPendingIndicator();
                        contentPending = true;
                        // This return skips the removal branch. It only matters for readability,
                        // because pending is true here and the removal branch needs it false.
                        return;
                    }
                    if (!pending && contentPending && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null)
                    {
                        PDFViewCtrl.getProgressIndicatorListener(ctrl).onRemoveContentPendingIndicator();
                        contentPending = false;
                    }
                }
                catch (PDFNetException ignored)
                {
                }
            }
        }

        public final void processPendingPages()
        {
            LinkedList queue = pendingQueue;
            if (queue.size() > 0)
            {
                PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
                if (ctrl != null)
                {
                    boolean locked = false;
                    boolean hasMore = false;
                    try
                    {
                        // Waits at most 50 ms for the document read lock, so this never blocks
                        // indefinitely on the thread it runs on. If the lock isn't obtained, no
                        // pages are taken from the queue and the bookkeeping below still runs.
                        locked = ctrl.docTryLockRead(50);
                        if (locked)
                        {
                            int processed = 0;
                            while (queue.size() > 0)
                            {
                                // at most 100 pages per pass unless a conversion is attached
                                if (processed >= 100 && PDFViewCtrl.getConversionProgress(ctrl).conversion == null)
                                {
                                    hasMore = true;
                                    break;
                                }
                                // Each page is removed before it is added, so a page whose
                                // addConvertedPage throws is dropped rather than retried.
                                PendingPage page = (PendingPage) queue.remove();
                                PDFViewCtrl.addConvertedPage(ctrl, page.docPtr, page.pageIndex, page.pageNumber);
                                processed++;
                            }
                        }
                    }
                    catch (PDFNetException ignored)
                    {
                        // A failure ends the batching for this pass; pages still in the queue wait
                        // for the next call.
                        hasMore = false;
                    }
                    finally
                    {
                        // The read lock is released only if tryLock succeeded, and it is released
                        // even when adding a page throws.
                        if (locked)
                        {
                            ctrl.docUnlockRead();
                        }
                    }
                    if (hasMore)
                    {
                        // The next slice is posted on progressHandler instead of looping, so other
                        // queued work on this handler's thread can run between batches.
                        progressHandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                processPendingPages();
                            }
                        }, 50L);
                    }
                    // The page count is read after the lock is released, and it is passed to
                    // listeners as the number of pages known so far.
                    int pageCount = ctrl.getPageCount();
                    PDFViewCtrl.setConvertedPageCount(ctrl, pageCount);
                    if (PDFViewCtrl.getConversionListeners(ctrl) != null)
                    {
                        // The copy-on-write list lets listeners be added or removed while this
                        // loop runs, without a ConcurrentModificationException.
                        for (UniversalDocumentConversionListener listener : (CopyOnWriteArrayList<UniversalDocumentConversionListener>) PDFViewCtrl.getConversionListeners(ctrl))
                        {
                            listener.onConversionEvent(ConversionState.PROGRESS, pageCount);
                        }
                    }
                    setContentPending(false);
                    // This stores one more than the current page count. For example, 12 pages
                    // gives 13.
                    lastKnownPages = pageCount + 1;
                    PDFViewCtrl.refreshConversionLayout(ctrl);
                    // When the queue is empty, the conversion is closed here. completeConversion
                    // does nothing unless a conversion id is pending.
                    if (queue.size() == 0)
                    {
                        completeConversion();
                    }
                    // The hasMessages check keeps at most one delayed render request of type 0
                    // queued. Repeated batches within 200 ms therefore share one repaint.
                    if (!PDFViewCtrl.getRenderingHandler2(ctrl).hasMessages(0))
                    {
                        PDFViewCtrl.getRenderingHandler2(ctrl).sendEmptyMessageDelayed(0, 200L);
                    }
                }
            }
        }

        public final void addProgressIndicator()
        {
            // Any existing indicator is removed first, so the listener never gets two add calls in
            // a row. In that case indicatorShown is false again before the check below.
            removeProgressIndicator();
            try
            {
                PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
                if (ctrl != null && isIndicatorAvailable() && !indicatorShown)
                {
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onAddProgressIndicator();
                    indicatorShown = true;
                    // A new indicator always starts with its page part hidden, and pageVisible is
                    // kept in step with what the listener was told.
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onProgressIndicatorPageVisibilityChanged(false);
                    pageVisible = false;
                }
            }
            catch (PDFNetException ignored)
            {
            }
        }

        public final void removeProgressIndicator()
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
            if (ctrl != null && indicatorShown && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null)
            {
                PDFViewCtrl.getProgressIndicatorListener(ctrl).onRemoveProgressIndicator();
                indicatorShown = false;
                pageVisible = false;
            }
        }

        public final void completeConversion()
        {
            // A zero id means no conversion is open. This makes a second call, or a call after the
            // queue has already been drained, a no-op.
            if (pendingConversionId != 0L)
            {
                PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
                if (ctrl != null)
                {
                    // The native conversion is closed before the indicator state is reset and
                    // listeners are told FINISHED. FINISHED is sent only while a conversion object
                    // is still attached.
                    PDFViewCtrl.closeConversion(ctrl, pendingConversionId);
                    PDFViewCtrl.getConversionProgress(ctrl).removeProgressIndicator();
                    pendingConversionId = 0L;
                    setContentPending(false);
                    if (PDFViewCtrl.getConversionProgress(ctrl).conversion != null && PDFViewCtrl.getConversionListeners(ctrl) != null)
                    {
                        for (UniversalDocumentConversionListener listener : (CopyOnWriteArrayList<UniversalDocumentConversionListener>) PDFViewCtrl.getConversionListeners(ctrl))
                        {
                            listener.onConversionEvent(ConversionState.FINISHED, 0);
                        }
                    }
                }
            }
        }

        // true while a conversion is running and a progress listener is set
        public final boolean isIndicatorAvailable()
        {
            // The status code is read from the native conversion on every call, so the result can
            // change between calls even when the fields are unchanged.
            PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
            DocumentConversion current = conversion;
            return current != null && DocumentConversion.GetConversionStatus(current.impl) == 1 && ctrl != null
                    && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null;
        }

        public static final class PendingPage
        {
            public final long docPtr;
            public final int pageIndex;
            public final int pageNumber;

            /**
             * legacy_hash is accepted but not stored.
             */
            public PendingPage(long docPtr, int pageIndex, int pageNumber, String legacy_hash)
            {
                this.docPtr = docPtr;
                this.pageIndex = pageIndex;
                this.pageNumber = pageNumber;
            }

        }

    }
}
