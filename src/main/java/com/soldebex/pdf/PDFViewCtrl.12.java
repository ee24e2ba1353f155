/*
 * A ViewGroup that shows a document held by a native viewer (reached through nativePtr) and keeps
 * its own scrolling, snapshot and listener state. Static accessors let the nested handlers and
 * other classes read and set private fields. Handlers hold only weak references and turn queued
 * messages into listener or rendering calls. Page lookup maps a scroll offset to a page number,
 * either by binary search over per-canvas scroll offsets when maintainZoom is set or by dividing
 * by the viewport size. cancelPageRequest resets the PageLayoutHelper scroll state, notifies
 * listeners and re-centres the view, while takeSnapshot renders the current canvas into a bitmap
 * reused under bitmapLock.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    static boolean sLoggingEnabled;
    /**
     * When set, takeSnapshot logs out-of-memory through logMessage with the caller's line number;
     * otherwise it falls back to Log.e.
     */
    static boolean sDebugMode;
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    private static boolean sInitialized;
    private static int instanceCount;
    private boolean suspended;
    private boolean downloadInProgress;
    private ExternalAnnotManager externalAnnotManager;
    private int pendingCanvasId;
    private PointF lastTouchPoint = new PointF(0.0F, 0.0F);
    private final Lock canvasLock = new ReentrantLock();
    private int storedScrollX;
    private int storedScrollY;
    private int storedWidth;
    private int storedHeight;
    private Set<Long> pendingRequests;
    private int scrollStartX;
    private int scrollStartY;
    private int lastScrollOffset;
    private UniversalDocumentConversionListener conversionListener;
    /**
     * Cleared whenever a snapshot fails or runs out of memory.
     */
    private final BitmapCache bitmapCache;
    private final ErrorReportHandler errorHandler = new ErrorReportHandler(this);
    private boolean flingInProgress;
    private boolean successiveZoom;
    private boolean redrawRequested;
    /**
     * Canvas id that was current when the last successful snapshot was taken.
     */
    private int snapshotCanvasId;
    private List<Integer> visiblePages;
    private Paint debugPaint;
    private PageCanvasRenderer pageRenderer;
    private CanvasHelper canvasHelper;
    /**
     * getActiveScroller returns scroller2 in vertical modes and this scroller otherwise.
     */
    private OverScroller animScroller;
    private OverScroller scroller2;
    private boolean pendingLayout;
    private PageLayoutHelper canvasLayout;
    private ViewerHelper viewerHelper;
    private ConversionProgress asyncRenderer;

    /**
     * Layout of pages on the view; each constant carries a stable int code, from 1 to 9.
     */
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
         * Reverse lookup from code to constant, filled once in the static block below; it is a raw
         * SparseArray, so callers must cast.
         */
        public static final SparseArray byValue = new SparseArray<>(9);
        public final int value;

        static {
            PagePresentationMode[] modes = values();
            for (PagePresentationMode mode : modes) {
                byValue.put(mode.value, mode);
            }
        }

        PagePresentationMode(int value) {
            this.value = value;
        }
    }

    /**
     * Phase of a page change, stored through setPageChangeState; cancelPageRequest sets END.
     */
    public enum PageChangeState {
        BEGIN(-1),
        ONGOING(0),
        END(1),
        SILENT(0);

        PageChangeState(int state) {
        }
    }

    /**
     * Delivers error messages to the view's error listener on the handler's thread. The view is
     * held weakly, so a queued message does not keep it alive. A message is acted on only if the
     * view still exists, has an error listener and carries a Vector as obj; any other payload is
     * dropped.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl) this.ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorListener(ctrl) != null) {
                Object obj = msg.obj;
                if (obj instanceof Vector) {
                    String errorMessage = (String) ((Vector) obj).elementAt(0);
                    PDFViewCtrl.getErrorListener(ctrl).onError();
                }
            }
        }
    }

    /**
     * Every message requests rendering on the view; a message with what == 1 also tells the tool
     * manager, if there is one, that rendering has finished. A collected view makes the message a
     * no-op.
     */
    public static final class RenderingHandler2 extends Handler {
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl) this.ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
                if (msg.what == 1 && PDFViewCtrl.getToolManager2(ctrl) != null) {
                    PDFViewCtrl.getToolManager2(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(PDFViewCtrl.ConversionState conversionStatus, int value);
    }

    public interface PageSlidingListener {
        void onScrollOffsetChanged(int scrollX, int scrollY);
    }

    /**
     * cancelDocumentLoading reports FAILED to these listeners with all page numbers zero and the
     * URL "cancelled".
     */
    public interface DocumentDownloadListener {
        void onDownloadEvent(PDFViewCtrl.DownloadState downloadState, int pageNum, int pageFinished, int totalPages, String url);
    }

    /**
     * Download progress events, with an int code and a reverse lookup map built the same way as
     * for PagePresentationMode.
     */
    public enum DownloadState {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6);

        public static final SparseArray valueMap = new SparseArray<>(7);
        public final int value;

        static {
            DownloadState[] states = values();
            for (DownloadState state : states) {
                valueMap.put(state.value, state);
            }
        }

        DownloadState(int value) {
            this.value = value;
        }
    }

    /**
     * Work run by docLockRead while the document read lock is held.
     */
    public interface LockRunnable {
        void run();
    }

    /**
     * Passes the rect's native handle to the native viewer so that area is updated.
     */
    public void update(Rect rect) {
        Update(this.nativePtr, rect.handle);
    }

    /**
     * Returns its argument so callers can set the state inside an expression.
     */
    public static PageChangeState setPageChangeState(PDFViewCtrl pdfViewCtrl, PageChangeState pageChangeState) {
        pdfViewCtrl.mPageChangeState = pageChangeState;
        return pageChangeState;
    }

    public static double[] getSelectionQuads(long selectionPtr) {
        return SelectionGetQuads(selectionPtr);
    }

    /**
     * Sets redrawRequested to true and returns true.
     */
    public static boolean markRedrawRequested(PDFViewCtrl pdfViewCtrl, boolean requested) {
        pdfViewCtrl.redrawRequested = true;
        return true;
    }

    public static boolean setPendingLayout(PDFViewCtrl pdfViewCtrl, boolean pendingLayout) {
        pdfViewCtrl.pendingLayout = pendingLayout;
        return pendingLayout;
    }

    private OverScroller getActiveScroller() {
        if (isVerticalMode(this.pagePresentationMode)) {
            return this.scroller2;
        }
        return this.animScroller;
    }

    public static boolean setSuspended(PDFViewCtrl pdfViewCtrl, boolean suspended) {
        pdfViewCtrl.suspended = suspended;
        return suspended;
    }

    /**
     * Tears down the current load. If a download is running, listeners hear FAILED before the
     * native document is closed, and the flag is cleared. Thumbnail requests, rendering, text
     * search and the active tool are then cancelled, and the document state is reset. An exception
     * stops the sequence at the step that threw and is swallowed.
     */
    private void cancelDocumentLoading() {
        try {
            if (this.downloadInProgress) {
                // CopyOnWriteArrayList iterates over a snapshot, so listeners may add or remove
                // themselves during the callback.
                CopyOnWriteArrayList<DocumentDownloadListener> listeners = this.downloadListeners;
                if (listeners != null) {
                    for (DocumentDownloadListener listener : listeners) {
                        listener.onDownloadEvent(DownloadState.FAILED, 0, 0, 0, "cancelled");
                    }
                }
                CloseDoc(this.nativePtr);
                this.downloadInProgress = false;
            }
            cancelAllThumbRequests();
            cancelRendering();
            cancelFindText();
            closeTool();
            resetDocumentState();
        } catch (Exception e) {
            // Failures while cancelling are ignored.
        }
    }

    /**
     * The flag makes sure the read lock is released only if it was acquired. If docLockRead
     * throws, no unlock happens. An exception from the runnable propagates after the lock is
     * released.
     */
    public void docLockRead(LockRunnable runnable) {
        boolean locked = false;
        try {
            docLockRead();
            locked = true;
            runnable.run();
        } finally {
            if (locked) {
                docUnlockRead();
            }
        }
    }

    /**
     * Asks the native viewer to update the area of the given annotation, passing objNum along.
     */
    public void update(Annot annot, int objNum) {
        Update(this.nativePtr, annot.handle, objNum);
    }

    public static UniversalDocumentConversionListener getConversionListener(PDFViewCtrl pdfViewCtrl) {
        return pdfViewCtrl.conversionListener;
    }

    /**
     * Static access to the private native page-rect query, for use outside this class.
     */
    public static double[] getPageBounds(PDFViewCtrl pdfViewCtrl, int canvasId) {
        return pdfViewCtrl.getPageBounds(canvasId);
    }

    /**
     * Asks the native downloader whether docHandle belongs to the document being downloaded; any
     * exception counts as no.
     */
    private boolean isDocHandleValid(long docHandle) {
        try {
            return DownloaderIsCorrectDoc(this.nativePtr, docHandle);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps a scroll offset along the paging axis to a page number. Paging is mirrored in
     * right-to-left mode, but only for horizontal layouts.
     */
    private int getPageAt(int scrollOffset) {
        PagePresentationMode pagePresentation = this.getPagePresentationMode();
        boolean isVertical = isVerticalMode(pagePresentation);
        int pageStep = 1;
        boolean isReversed = !isVertical && this.rightToLeftLanguage;
        int pageCount = this.getPageCount();
        // With maintainZoom, find the first canvas whose stored scroll offset is past
        // scrollOffset. Each mode fixes the search range [low, high], the step between probed
        // canvases (span) and the first canvas (first). Single modes probe canvas mid+1 and return
        // low; FACING probes 2*mid+2 and returns 2*low; FACING_COVER probes 2*mid+1 and returns
        // 2*low-1.
        if (this.maintainZoom) {
            int low;
            int high;
            int span;
            int first;
            int total;
            if (pagePresentation != PagePresentationMode.FACING
                    && pagePresentation != PagePresentationMode.FACING_VERT) {
                if (pagePresentation != PagePresentationMode.FACING_COVER
                        && pagePresentation != PagePresentationMode.FACING_COVER_VERT) {
                    low = 1;
                    span = 1;
                    first = 1;
                    total = pageCount;
                    high = pageCount;
                } else {
                    // Cover layout: the first canvas holds one page and later canvases hold two,
                    // so there are (pageCount+2)/2 canvases; for example, 4 pages give 3.
                    int canvasCount = (pageCount + 2) / 2;
                    if (PDFViewCtrl.isEvenFlag(pageCount)) {
                        pageCount++;
                    }
                    total = pageCount;
                    high = canvasCount;
                    low = 1;
                    first = 1;
                    span = 2;
                }
            } else {
                total = pageCount + 1;
                int canvasCount = total / 2;
                if (!PDFViewCtrl.isEvenFlag(pageCount)) {
                    total = pageCount;
                }
                high = canvasCount;
                low = 1;
                span = 2;
                first = 2;
            }

            // Binary search over the scroll offsets of the canvases.
            while (low != high) {
                int mid = (low + high) / 2;
                int canvasId = span * mid + first;
                if (isReversed) {
                    // In right-to-left mode canvases are numbered from the other end, so the probe
                    // and the result are both mirrored through total.
                    canvasId = total - canvasId + 1;
                }
                if (this.getScrollOffsetForCanvasId(canvasId) <= scrollOffset) {
                    low = mid + 1;
                } else {
                    high = mid;
                }
            }

            int page = low * span - (2 - first) * (span - 1);
            if (isReversed) {
                return total - page + 1;
            }
            return page;
        }

        // Without maintainZoom every canvas is one viewport long. In horizontal modes that length
        // is viewWidth plus mFlingThreshold; the ternary binds before the addition only in its
        // else branch. The 0.5 keeps an offset sitting exactly on a boundary in the later canvas.
        float position = (float) scrollOffset + 0.5F;
        int canvasId = this.getCurCanvasId();
        if (pagePresentation != PagePresentationMode.SINGLE
                && pagePresentation != PagePresentationMode.SINGLE_VERT) {
            if (pagePresentation != PagePresentationMode.FACING
                    && pagePresentation != PagePresentationMode.FACING_VERT) {
                if (pagePresentation == PagePresentationMode.FACING_COVER
                        || pagePresentation == PagePresentationMode.FACING_COVER_VERT) {
                    int lastCanvas = PDFViewCtrl.isEvenFlag(this.getPageCount()) ? this.getPageCount() + 1 : this.getPageCount();
                    // Cover modes use odd canvases: viewport index n gives 2n+1, clamped to
                    // lastCanvas.
                    canvasId = Math.max(1, Math.min((((int) (position / (isVertical ? this.viewHeight : this.viewWidth + this.canvasLayout.mFlingThreshold)) + 1) << 1) - 1, lastCanvas));
                }
            } else {
                int lastCanvas = PDFViewCtrl.isEvenFlag(this.getPageCount()) ? this.getPageCount() : this.getPageCount() + 1;
                // Facing modes use even canvases: index n gives 2(n+1), at least 2. For example, n
                // = 1 gives canvas 4.
                canvasId = Math.max(2, Math.min(((int) (position / (isVertical ? this.viewHeight : this.viewWidth + this.canvasLayout.mFlingThreshold)) + 1) << 1, lastCanvas));
            }
        } else {
            // Example: viewWidth 1000, threshold 20, offset 2100 gives 2100.5 / 1020, which
            // truncates to 2, so page 3, clamped to [1, pageCount]. Continuous modes fall through
            // with the current canvas id.
            canvasId = Math.max(1, Math.min((int) (position / (isVertical ? this.viewHeight : this.viewWidth + this.canvasLayout.mFlingThreshold)) + 1, this.getPageCount()));
        }

        if (isReversed) {
            int count = this.getPageCount();
            if (this.getPagePresentationMode() == PagePresentationMode.FACING) {
                if (!PDFViewCtrl.isEvenFlag(count)) {
                    ++count;
                }
                pageStep = 2;
            } else if (this.getPagePresentationMode() == PagePresentationMode.FACING_COVER && PDFViewCtrl.isEvenFlag(count)) {
                ++count;
            }
            // Mirrors the canvas id back to a page. FACING uses a step of 2, so with count 6
            // canvas 2 maps to 6 - 2 + 2 = 6.
            return count - canvasId + pageStep;
        }
        return canvasId;
    }

    /**
     * Renders the current canvas into the shared bitmap under bitmapLock. The bitmap is replaced
     * only when it is absent or differs from the view size. The old bitmap goes back to
     * ImageCache, and a cached bitmap of the right size is preferred over a new ARGB_8888 one. A
     * successful render clears dirty and records the canvas id; a failure clears bitmapCache.
     */
    private void takeSnapshot() {
        try {
            bitmapLock.lock();

            try {
                if (bitmap == null || bitmap.getWidth() != viewWidth || bitmap.getHeight() != viewHeight) {
                    ImageCache imageCache = ImageCache.Holder.INSTANCE;
                    imageCache.release(bitmap);
                    Bitmap cached = imageCache.getBitmap(viewWidth, viewHeight);
                    bitmap = cached == null ? Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888) : cached;
                }

                boolean success = takeSnapshot(bitmap);
                if (success) {
                    dirty = false;
                    snapshotCanvasId = getCurCanvasId();
                    if (canvasRects.size() == 0) {
                        Log.e("DRAW", "Error, we got a snapshot, but rects are empty");
                    }
                } else {
                    Log.e("DRAW", "Error, couldn't take a snapshot");
                    bitmapCache.clear();
                }
            } finally {
                bitmapLock.unlock();
            }
        } catch (Exception e) {
            // The snapshot is skipped on failure.
        } catch (OutOfMemoryError e) {
            if (sDebugMode) {
                logMessage(4, "No snapshot due to out of memory", getCallerLineNumber(true));
            } else {
                Log.e("PDFNet", "No snapshot due to out of memory");
            }

            bitmapCache.clear();
        }
    }

    public void update(Field field) {
        UpdateField(this.nativePtr, field.handle);
    }

    /**
     * Delegates with a fixed argument of 1500.
     */
    public void waitForRendering() {
        this.waitForRendering(1500);
    }

    /**
     * Returns the fixed tag; withCaller does not change the result.
     */
    public static String getTag(boolean withCaller) {
        return logTag;
    }

    /**
     * Moves to pageNum and abandons any scroll or settle in progress. Layout flags go back to
     * their initial values, sliding listeners get the reset start offsets, the change is marked
     * END, and the tool handler gets a fresh message 0. The page cache and pending downloads are
     * dropped and the view is invalidated. With maintainZoom, the scroll position is then placed
     * for the new page.
     */
    private void cancelPageRequest(int pageNum) {
        this.setCurrentPage(pageNum);
        PageLayoutHelper lth = this.canvasLayout;
        lth.mMaxOffsetPage = pageNum;
        lth.mTargetPage = -1;
        OverScroller scroller = getScroller(this);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        lth.mScrolling = false;
        lth.mScrollPending = false;
        lth.mAtStartEdge = false;
        lth.mAtEndEdge = false;
        lth.mAtBottomEdge = false;
        lth.mSetup = false;
        lth.mTouchMoved = false;
        lth.mReady = false;
        lth.mStartScrollX = 0;
        lth.mStartScrollY = 0;
        // Listeners receive (0, 0) because the start offsets were just reset.
        if (getPageSlidingListeners(this) != null) {
            for (PageSlidingListener listener : (ArrayList<PageSlidingListener>) getPageSlidingListeners(this)) {
                listener.onScrollOffsetChanged(lth.mStartScrollX, lth.mStartScrollY);
            }
        }

        lth.mSettleCanvas = 0;
        PDFViewCtrl.setPageChangeState(this, PageChangeState.END);
        // Removing before sending leaves only one message 0 queued from this call.
        getToolHandler(this).removeMessages(0);
        getToolHandler(this).sendEmptyMessage(0);
        lth.mBounced = false;
        getPageCacheArray(this).clear();
        getDocumentDownloader(this).cancelPending();
        this.invalidate();
        // Vertical mode: coming from a later first page lands at the bottom-right extent, and from
        // an earlier one at the origin, so the entry edge faces the page just left.
        if (this.maintainZoom) {
            if (isVerticalMode(this.pagePresentationMode)) {
                int maxScrollY = this.canvasHeight - this.viewHeight;
                int maxScrollX = Math.max(0, getTileExtentX(this.getPageBounds(this.canvasLayout.mMinOffsetPage)) - this.viewWidth);
                lth = this.canvasLayout;
                if (lth.mFirstPage > lth.mMinOffsetPage) {
                    this.scrollTo(maxScrollX, maxScrollY);
                } else if (lth.mFirstPage < lth.mMinOffsetPage) {
                    this.scrollTo(0, 0);
                }

                // Integer.MIN_VALUE marks a page with no saved horizontal offset.
                int savedScrollX = this.canvasXOffsets.get(this.canvasLayout.mMinOffsetPage, Integer.MIN_VALUE);
                lth = this.canvasLayout;
                int firstPage = lth.mFirstPage;
                if (firstPage != lth.mMinOffsetPage) {
                    if (savedScrollX != Integer.MIN_VALUE) {
                        this.scrollTo(savedScrollX, this.computePageY());
                    }
                } else if (lth.mSnapped) {
                    lth.mSnapped = false;
                    if (savedScrollX != Integer.MIN_VALUE) {
                        this.scrollTo(savedScrollX, lth.mTargetScrollY - this.getScrollOffsetForCanvasId(firstPage));
                    } else {
                        int facingPage = this.adjustPageForFacing(firstPage);
                        lth = this.canvasLayout;
                        this.scrollTo(lth.mStartCanvasId >= facingPage ? maxScrollX : 0, lth.mTargetScrollY - this.getScrollOffsetForCanvasId(lth.mFirstPage));
                    }
                }
            } else {
                // Horizontal mode does the same with the axes swapped; right-to-left reverses
                // which end counts as the start.
                int maxScrollX = this.canvasWidth - this.viewWidth;
                int maxScrollY = Math.max(0, getTileExtentY(this.getPageBounds(this.canvasLayout.mMinOffsetPage)) - this.viewHeight);
                if (this.rightToLeftLanguage) {
                    lth = this.canvasLayout;
                    if (lth.mFirstPage > lth.mMinOffsetPage) {
                        this.scrollTo(0, maxScrollY);
                    } else if (lth.mFirstPage < lth.mMinOffsetPage) {
                        this.scrollTo(maxScrollX, 0);
                    }
                } else {
                    lth = this.canvasLayout;
                    if (lth.mFirstPage > lth.mMinOffsetPage) {
                        this.scrollTo(maxScrollX, maxScrollY);
                    } else if (lth.mFirstPage < lth.mMinOffsetPage) {
                        this.scrollTo(0, 0);
                    }
                }

                // Integer.MIN_VALUE marks a page with no saved vertical offset, mirroring
                // canvasXOffsets above.
                int savedScrollY = this.cachedScrollYOffsets.get(this.canvasLayout.mMinOffsetPage, Integer.MIN_VALUE);
                lth = this.canvasLayout;
                int firstPage = lth.mFirstPage;
                if (firstPage != lth.mMinOffsetPage) {
                    if (savedScrollY != Integer.MIN_VALUE) {
                        this.scrollTo(this.computePageX(), savedScrollY);
                    }
                } else if (lth.mSnapped) {
                    lth.mSnapped = false;
                    if (savedScrollY != Integer.MIN_VALUE) {
                        this.scrollTo(lth.mTargetScrollX - this.getScrollOffsetForCanvasId(firstPage), savedScrollY);
                    } else {
                        int facingPage = this.adjustPageForFacing(firstPage);
                        lth = this.canvasLayout;
                        this.scrollTo(lth.mTargetScrollX - this.getScrollOffsetForCanvasId(lth.mFirstPage), lth.mStartCanvasId >= facingPage ? maxScrollY : 0);
                    }
                }
            }
        }
    }

    /**
     * Native call returning the page rectangles on the given canvas as a flat double array.
     */
    private double[] getPageBounds(int canvasId) {
        return GetPageRectsOnCanvas(this.nativePtr, canvasId);
    }

    /**
     * Reuses the view's current document when one is set, so docPtr is wrapped only when there is
     * none. If no document results, it throws; otherwise loadSerial is set to the page count.
     */
    public static void openDocumentPtr(PDFViewCtrl pdfViewCtrl, long docPtr) throws PDFNetException {
        PDFDoc doc = pdfViewCtrl.mDoc;
        if (doc == null) {
            pdfViewCtrl.setDocHelper(new PDFDoc(docPtr), true);
        } else {
            pdfViewCtrl.setDocHelper(doc, true);
        }

        if (pdfViewCtrl.mDoc == null) {
            throw new PDFNetException("Unknown", 0L, "com.soldebex.pdf.PDFViewCtrl", "openURL()", "openURL(): unknow error, missing password?");
        }
        pdfViewCtrl.loadSerial = pdfViewCtrl.getPageCount();
    }

    /**
     * Lists the pages shown on a canvas in ascending order. Single modes give one clamped page.
     * Facing modes give the clamped canvasId, plus canvasId-1 first when it clamps to a different
     * page: with 5 pages, canvas 4 gives [3, 4] and canvas 6 gives [5]. Continuous modes give an
     * empty list.
     */
    private ArrayList<Integer> getPagesOnCanvas(int canvasId) {
        ArrayList<Integer> pagesOnCanvasId = new ArrayList<>();
        if (this.getPagePresentationMode() != PagePresentationMode.SINGLE && this.getPagePresentationMode() != PagePresentationMode.SINGLE_VERT) {
            if (this.getPagePresentationMode() == PagePresentationMode.FACING || this.getPagePresentationMode() == PagePresentationMode.FACING_COVER || this.getPagePresentationMode() == PagePresentationMode.FACING_VERT || this.getPagePresentationMode() == PagePresentationMode.FACING_COVER_VERT) {
                int page = Math.max(1, Math.min(canvasId, this.getPageCount()));
                pagesOnCanvasId.add(Integer.valueOf(page));
                int previousPage = Math.max(1, Math.min(canvasId - 1, this.getPageCount()));
                if (previousPage != page) {
                    pagesOnCanvasId.add(0, Integer.valueOf(previousPage));
                }
            }
            return pagesOnCanvasId;
        }

        pagesOnCanvasId.add(Integer.valueOf(Math.max(1, Math.min(canvasId, this.getPageCount()))));
        return pagesOnCanvasId;
    }
}
