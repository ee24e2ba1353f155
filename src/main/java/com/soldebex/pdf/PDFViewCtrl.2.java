/*
 * A view group that shows document pages drawn by native code, which it reaches through nativePtr.
 * Three Handler subclasses hold the view only through a weak reference and carry error reports,
 * rendering results and update requests back into it on the handler's thread. Listener registries
 * are created on first use and ignore an entry that is already present. Three OverScrollers drive
 * scrolling: computeScroll applies their positions, adds per-canvas offsets in page-sliding mode
 * and updates the current page while an animated scroll runs. The coordinate converters add or
 * remove those same offsets, and docLock counts lock requests before calling the native lock.
 */
package com.soldebex.pdf;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.SecondaryFileFilter;
import com.soldebex.sdf.SDFDoc;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The PDFViewCtrl class represents a rendering canvas on which PDFDoc
 * pages can be displayed.
 */
public class PDFViewCtrl extends ViewGroup
{
    /**
     * Tag for the debug lines that docLock writes when debugLogging is set.
     */
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";

    static boolean sDebugMode;
    private ErrorReportHandler ctrlHandler;

    /**
     * Callbacks for a text search, registered through addTextSearchListener.
     */
    public interface TextSearchListener
    {
        void onSearchStarted();

        void onSearchResult(TextSearchResult result);
    }

    /**
     * Each message is handled on the thread of the handler's looper, and the view may already be
     * collected by then, so every message resolves the weak reference first.
     */
    public static final class ErrorReportHandler extends Handler
    {

        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorListener(ctrl) != null)
            {
                Object payload = message.obj;
                // Only a Vector payload reaches the error listener; a message carrying any other
                // object, or none, is dropped.
                if (payload instanceof Vector)
                {
                    String error = (String) ((Vector) payload).elementAt(0);
                    PDFViewCtrl.getErrorListener(ctrl).onError();
                }
            }
        }
    }

    /**
     * Horizontal scroll range reported while maintainZoom is set; computeHorizontalScrollRange
     * returns it in place of the canvas width.
     */
    private int zoomScrollRangeX;

    /**
     * Horizontal range used in built-in page sliding with a non-continuous mode, when the canvas
     * is exactly as wide as the view or a scroll is under way.
     */
    private int slidingScrollRangeX;

    private int zoomScrollRangeY;

    private int slidingScrollRangeY;

    /**
     * Raised once for each docLock call and lowered again when the native lock throws.
     */
    private final AtomicInteger lockedThreadCount = new AtomicInteger(0);

    /**
     * In docLock, the first blocking request sets this to true, and only that request passes true
     * to the native lock; later requests pass false while it stays set.
     */
    private final AtomicBoolean mIsDestroyed = new AtomicBoolean(false);

    /**
     * Exposed through getUpdateHandler; its refresh method merges repeated update requests into
     * one queued message.
     */
    private final UpdateHandler bitmapCache = new UpdateHandler(this);

    /**
     * Main scroller. Outside sliding mode its positions are absolute scroll positions; in sliding
     * mode they are relative to the current canvas offset.
     */
    private OverScroller scroller;

    /**
     * Horizontal page animation; while it runs, computeScroll takes the page under the view's
     * horizontal centre from its X position.
     */
    private OverScroller animScroller;

    /**
     * Vertical page animation; while it runs, computeScroll takes the page under the view's
     * vertical centre from its Y position.
     */
    private OverScroller scroller2;

    /**
     * Chooses which branch of computeScroll handles the main scroller once no page animation is
     * running.
     */
    private boolean slidingScrollEnabled;

    /**
     * Shared scroll state read and written by computeScroll, the scroll ranges and the coordinate
     * converters, such as the target page, the page found during an animation and the scrolling
     * and fling flags.
     */
    private PageState canvasLayout;

    private RenderCache mRenderer;

    private PageHelper pageHelper;

    /**
     * Cleared by computeScroll, which then calls onFlingStop once, on the first frame in which no
     * scroller is still moving.
     */
    private boolean flingInProgress;

    private int mCounter;

    private int mBgColor;

    private int mClientBgColor;

    private int availableTileCount;

    private ArrayList<ThumbAsyncListener> thumbAsyncListeners;

    private ArrayList<PageSlidingListener> pageSlidingListeners;

    /**
     * A copy-on-write list lets callers iterate it while a listener is being added, without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnPageLayoutChangeListener> layoutChangeListeners;

    /**
     * Every message asks the view to render again; a message with what equal to 1 also tells the
     * tool manager, if there is one, that rendering has finished.
     */
    public static final class RenderingHandler extends Handler
    {

        public final WeakReference ctrlRef;

        public RenderingHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null)
            {
                ctrl.requestRendering();
                if (msg.what == 1 && PDFViewCtrl.getToolManager(ctrl) != null)
                {
                    PDFViewCtrl.getToolManager(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public interface UniversalDocumentConversionListener
    {
        void onConversionEvent(ConversionState state, int value);
    }

    /**
     * Requests a purge of memory and a view update on the handler's thread.
     */
    public static final class UpdateHandler extends Handler
    {

        public final WeakReference ctrlRef;

        public UpdateHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        public final void refresh()
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null)
            {
                // The animating flag is raised on every call, even when an update is already
                // queued.
                PDFViewCtrl.setAnimatingFlag(ctrl, true);
                // The check keeps at most one what-0 message in the queue, so five refresh calls
                // made before the handler runs still lead to a single update.
                if (!hasMessages(0))
                {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message message)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();

            // With no view or a zero document handle the message does nothing.
            if (ctrl != null && PDFViewCtrl.getDocHandle(ctrl) != 0L)
            {
                // Memory is purged before each update. A PDFNetException thrown by update ends the
                // message without being passed on.
                ctrl.purgeMemory();

                try
                {
                    ctrl.update();
                } catch (PDFNetException ignored)
                {
                }

            }
        }
    }

    /**
     * Receives the start scroll position from canvasLayout on each sliding-mode frame of
     * computeScroll.
     */
    public interface PageSlidingListener
    {
        void onScrollOffsetChanged(int x, int y);
    }

    public interface OnPageLayoutChangeListener
    {
        void onPageLayoutChanged();
    }

    /**
     * Receives a thumbnail as page number, size and a pixel array.
     */
    public interface ThumbAsyncListener
    {
        void onThumbReceived(int page, int width, int height, int[] pixels);
    }

    /**
     * Reads the whole stream as text, dropping line breaks, and closes it.
     */
    public static String readStream(InputStream stream)
    {
        // A null stream gives an empty string without any attempt to read.
        if (stream == null)
        {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try
        {
            // No charset is given, so the bytes are decoded with the platform default.
            reader = new BufferedReader(new InputStreamReader(stream));
            while (true)
            {
                // readLine removes the line terminators, so the input "a\nb\n" comes back as "ab".
                String line = reader.readLine();
                if (line == null)
                {
                    break;
                }
                builder.append(line);
            }
        } catch (IOException e)
        {
            // A read error stops the loop; the text read up to that point is still returned.
            e.printStackTrace();
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // The stream is also closed directly, so it gets closed even when no reader was made.
            try
            {
                stream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * These static accessors let the nested handlers and helpers reach the view's private fields.
     */
    public static UpdateHandler getUpdateHandler(PDFViewCtrl ctrl)
    {
        return ctrl.bitmapCache;
    }

    /**
     * Passes the document's native handle to the native viewer-cache setting, together with the
     * size limit and the disk flag.
     */
    public static void setViewerCache(SDFDoc doc, int maxCacheSize, boolean onDisk)
    {
        SetViewerCache(doc.nativeHandle, maxCacheSize, onDisk);
    }

    public static ToolManager getToolManager(PDFViewCtrl ctrl)
    {
        return ctrl.toolManager;
    }

    public static RenderCache getRenderCache(PDFViewCtrl ctrl)
    {
        return ctrl.mRenderer;
    }

    public static Lock getBitmapLock(PDFViewCtrl ctrl)
    {
        return ctrl.bitmapLock;
    }

    public static SparseArray getCanvasRects(PDFViewCtrl ctrl)
    {
        return ctrl.canvasRects;
    }

    public static PageHelper getPageHelper(PDFViewCtrl ctrl)
    {
        return ctrl.pageHelper;
    }

    public static List getPendingCanvasIds(PDFViewCtrl ctrl)
    {
        return ctrl.pendingCanvasIds;
    }

    public static long getDocPtr(PDFViewCtrl ctrl)
    {
        return ctrl.getNativeDocPtr();
    }

    /**
     * Adds a {@link DocumentLoadListener}. The listener will be notified when
     * the doc finishes loading.
     */
    public void addDocumentLoadListener(DocumentLoadListener listener)
    {
        // The list is created on first use, and copy-on-write lets listeners be notified while
        // others are being added.
        if (this.documentLoadListeners == null)
        {
            this.documentLoadListeners = new CopyOnWriteArrayList<>();
        }
        // A listener already in the list, compared with equals, is not added a second time.
        if (!this.documentLoadListeners.contains(listener))
        {
            this.documentLoadListeners.add(listener);
        }

    }

    public void addOnCanvasSizeChangeListener(PDFViewCtrl.OnCanvasSizeChangeListener listener)
    {
        if (this.canvasSizeChangeListeners == null) {
            this.canvasSizeChangeListeners = new CopyOnWriteArrayList();
        }

        if (!this.canvasSizeChangeListeners.contains(listener)) {
            this.canvasSizeChangeListeners.add(listener);
        }
    }

    /**
     * Adds a {@link OnPageLayoutChangeListener}.
     */
    public void addOnPageLayoutChangeListener(OnPageLayoutChangeListener listener)
    {
        if (this.layoutChangeListeners == null)
        {
            this.layoutChangeListeners = new CopyOnWriteArrayList<>();
        }
        if (!this.layoutChangeListeners.contains(listener))
        {
            this.layoutChangeListeners.add(listener);
        }

    }

    public void addPageSlidingListener(PDFViewCtrl.PageSlidingListener listener)
    {
        // A plain list that computeScroll walks on each sliding-mode frame.
        if (this.pageSlidingListeners == null)
            this.pageSlidingListeners = new ArrayList();
        if (!this.pageSlidingListeners.contains(listener))
            this.pageSlidingListeners.add(listener);
    }

    public void addTextSearchListener(TextSearchListener listener)
    {
        if (this.textSearchListeners == null)
        {
            this.textSearchListeners = new ArrayList();
        }

        if (!this.textSearchListeners.contains(listener))
        {
            this.textSearchListeners.add(listener);
        }

    }

    /**
     * Adds a {@link ThumbAsyncListener}.
     */
    public void addThumbAsyncListener(ThumbAsyncListener listener)
    {
        if (this.thumbAsyncListeners == null)
        {
            this.thumbAsyncListeners = new ArrayList();
        }
        if (!this.thumbAsyncListeners.contains(listener))
        {
            this.thumbAsyncListeners.add(listener);
        }

    }

    /**
     * Adds a {@link UniversalDocumentConversionListener}.
     */
    public void addUniversalDocumentConversionListener(UniversalDocumentConversionListener listener)
    {
        if (conversionListeners == null)
        {
            conversionListeners = new CopyOnWriteArrayList<>();
        }

        if (!conversionListeners.contains(listener))
        {
            conversionListeners.add(listener);
        }

    }

    public boolean canGotoNextPage()
    {
        // Passing true checks the next page from the current one; canGotoPreviousPage passes
        // false.
        return this.canNavigate(this.getCurrentPage(), true);
    }

    public boolean canGotoPreviousPage()
    {
        return this.canNavigate(this.getCurrentPage(), false);
    }

    public boolean canRedo()
    {
        return CanRedo(nativePtr);
    }

    @Override
    public boolean canScrollHorizontally(int direction)
    {
        // This path runs only when the horizontal offset is exactly 1. For example, with a range
        // of 1000 and an extent of 400 the scroll range is 600: scrolling left returns false,
        // because 1 > 1 fails, and scrolling right returns true, because 1 < 599.
        if (this.computeHorizontalScrollOffset() == 1)
        {
            int scrollRange = this.computeHorizontalScrollRange()
                    - this.computeHorizontalScrollExtent();
            if (scrollRange == 0)
            {
                return false;
            }
            return direction < 0 ? this.computeHorizontalScrollOffset() > 1
                    : this.computeHorizontalScrollOffset() < scrollRange - 1;
        }
        return super.canScrollHorizontally(direction);
    }

    public boolean canUndo()
    {
        return CanUndo(nativePtr);
    }

    public void cancelAllThumbRequests()
    {
        // A zero native pointer skips the native call.
        if (this.nativePtr != 0L)
        {
            CancelAllThumbRequests(this.nativePtr);
        }

    }

    /**
     * Attempts to cancel any rendering that is in progress, without waiting for it to stop.
     */
    public void cancelRenderingAsync()
    {

        // Drops any queued message with what 0 from the progressive handler before asking the
        // native side to cancel, so the cancelled pass is not redrawn from the queue; an exception
        // from the native call is discarded.
        this.mProgressiveHandler.removeMessages(0);
        if (this.nativePtr != 0L)
        {
            try
            {
                CancelRenderingAsync(this.nativePtr);
            } catch (Exception ignored)
            {
            }

        }
    }

    /**
     * Clears the cache of generated thumbnail images.
     */
    public void clearThumbCache()
    {
        ClearThumbCache(this.nativePtr);
    }

    @Override
    public int computeHorizontalScrollRange()
    {
        // maintainZoom takes precedence over the sliding checks.
        if (this.maintainZoom)
        {
            return this.zoomScrollRangeX;
        } else
        {
            return this.builtInPageSlidingState && !this.isContinuousPagePresentationMode(this.pagePresentationMode)
                    && (this.viewWidth == this.canvasWidth || this.canvasLayout.mScrolling) ? this.slidingScrollRangeX : this.canvasWidth;
        }
    }

    @Override
    public void computeScroll()
    {

        // The second scroller is polled only when the first has finished, because of the
        // short-circuit. The else branch therefore runs while either page animation is still
        // moving.
        if (!this.animScroller.computeScrollOffset() && !this.scroller2.computeScrollOffset())
        {
            // A pending target page cancels the page request kept in mMinOffsetPage.
            if (this.canvasLayout.mTargetPage != -1)
            {
                this.cancelPageRequest(this.canvasLayout.mMinOffsetPage);
            }

            // Stays true only if the main scroller has also finished, which is what lets a fling
            // end.
            boolean done = true;

            if (!this.slidingScrollEnabled)
            {
                if (this.scroller.computeScrollOffset())
                {
                    done = false;
                    // Outside sliding mode the scroller holds absolute positions, so the frame
                    // applies only the difference from the current scroll.
                    int dx = this.scroller.getCurrX() - this.getScrollX();
                    int dy = this.scroller.getCurrY() - this.getScrollY();
                    if (dx != 0 || dy != 0)
                    {
                        this.scrollBy(dx, dy);
                    }
                }
            } else if (this.scroller.computeScrollOffset())
            {
                // In sliding mode the scroller position is relative to the current canvas, so the
                // canvas offset is added along the layout's direction only. With maintainZoom the
                // offset is first recomputed for the current canvas id.
                int yadj = 0;
                int xadj = 0;
                if (this.isLayoutReady())
                {
                    if (this.isVerticalMode(this.pagePresentationMode))
                    {
                        if (this.maintainZoom)
                        {
                            this.verticalCanvasOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
                        }

                        yadj = this.verticalCanvasOffset;
                    } else
                    {
                        if (this.maintainZoom)
                        {
                            this.horizontalCanvasOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
                        }

                        xadj = this.horizontalCanvasOffset;
                    }
                }

                if (this.pageSlidingListeners != null)
                {
                    for (PageSlidingListener listener : this.pageSlidingListeners)
                    {
                        listener.onScrollOffsetChanged(this.canvasLayout.mStartScrollX, this.canvasLayout.mStartScrollY);
                    }
                }

                // A scroller X of 30 in a horizontal layout with canvas offset 2000 scrolls the
                // view to 2030; ViewGroup's scrollTo is called directly.
                super.scrollTo(this.scroller.getCurrX() + xadj, this.scroller.getCurrY() + yadj);
                done = false;
                invalidateView();
            }

            // The fling ends only on a frame in which none of the three scrollers moved.
            if (this.flingInProgress && done)
            {
                this.flingInProgress = false;
                this.onFlingStop();
            }

        } else
        {
            OverScroller activeScroller = this.getActiveScroller();
            if (activeScroller == this.animScroller)
            {
                // The page is found at the centre of the view. For example, with a view width of
                // 1000 and a current X of 2500, the page at 3000 is used.
                this.canvasLayout.mMaxOffsetPage = this.getPageAt(this.animScroller.getCurrX() + this.viewWidth / 2);
            } else if (activeScroller == this.scroller2)
            {
                this.canvasLayout.mMaxOffsetPage = this.getPageAt(this.scroller2.getCurrY() + this.viewHeight / 2);
            }

            // When the canvas is larger than the view, the page is snapped through PageState's min
            // or max scroll offset; the fling-direction flag for the layout's axis decides which
            // one is used.
            if (this.isVerticalMode(this.pagePresentationMode))
            {
                if (this.canvasHeight > this.viewHeight)
                {
                    if (!this.canvasLayout.mFlingedY) {
                        this.canvasLayout.mMaxOffsetPage = PageState.getMaxScrollOffset(this.canvasLayout, this.canvasLayout.mMaxOffsetPage);
                    } else {
                        this.canvasLayout.mMaxOffsetPage = PageState.getMinScrollOffset(this.canvasLayout, this.canvasLayout.mMaxOffsetPage);
                    }
                }
            } else if (this.canvasWidth > this.viewWidth)
            {
                if (this.canvasLayout.mFlingedX) {
                    this.canvasLayout.mMaxOffsetPage = PageState.getMinScrollOffset(this.canvasLayout, this.canvasLayout.mMaxOffsetPage);
                } else {
                    this.canvasLayout.mMaxOffsetPage = PageState.getMaxScrollOffset(this.canvasLayout, this.canvasLayout.mMaxOffsetPage);
                }
            }

            // Clamped to the range from 1 to the page count: 0 becomes 1, and 12 becomes 10 in a
            // 10-page document. With no pages the result is 1.
            this.canvasLayout.mMaxOffsetPage = Math.max(1, Math.min(this.canvasLayout.mMaxOffsetPage, this.getPageCount()));
            // The current page is set only for a pending scroll that actually moved, and only if
            // there was no touch movement or the page differs from the saved canvas id.
            if (this.canvasLayout.mScrollPending
                    && (!this.canvasLayout.mTouchMoved || this.canvasLayout.mMaxOffsetPage != this.canvasLayout.mSavedCanvasId)
                    && this.canvasLayout.mWasScrolled)
            {
                SetCurrentPage(this.nativePtr, this.canvasLayout.mMaxOffsetPage);
                this.requestRendering();
            }

            // Applies the active animation scroller's position as an absolute scroll.
            super.scrollTo(activeScroller.getCurrX(), activeScroller.getCurrY());
            invalidateView();
        }
    }

    /**
     * Computes the vertical scroll range based on the current view mode.
     */
    @Override
    public int computeVerticalScrollRange()
    {
        if (this.maintainZoom)
        {
            return this.zoomScrollRangeY;
        } else
        {
            // Continuous modes, or no built-in sliding, always report the full canvas height.
            if (!this.builtInPageSlidingState || this.isContinuousPagePresentationMode(this.pagePresentationMode))
            {
                return this.canvasHeight;
            } else if (this.isVerticalMode(this.pagePresentationMode))
            {
                if (this.viewHeight == this.canvasHeight || this.canvasLayout.mScrolling)
                {
                    return this.slidingScrollRangeY;
                }
            } else if (this.canvasLayout.mScrolling)
            {
                // In horizontal sliding, while a scroll is under way, the vertical range is the
                // view height, so there is no vertical scrolling beyond the view.
                return this.viewHeight;
            }

            return this.canvasHeight;
        }
    }

    /**
     * Converts from canvas coordinates to document PDF coordinates.
     *
     * @param x The x canvas ordinate.
     * @param y The y canvas ordinate.
     * @return An array containing the PDF coordinate corresponding to the
     * input canvas coordinate.
     */
    public double[] convCanvasPtToPagePt(final double x, final double y)
    {
        return this.ConvCanvasPtToPagePt(this.nativePtr, x, y, -1);
    }

    /**
     * Turns a point in scrolled-content coordinates into page coordinates. It removes the scroll
     * offset that applies in the current mode, then converts the resulting screen point for the
     * given page.
     */
    public double[] convHorizontalScrollingPtToPagePt(double x, double y, int pageNum)
    {
        // In facing modes a page is mapped to the canvas that holds it before that canvas's offset
        // is looked up.
        int canvasId = this.adjustPageForFacing(pageNum);
        boolean found = false;
        if (!this.isContinuousPagePresentationMode(this.pagePresentationMode))
        {
            if (this.isVerticalMode(this.pagePresentationMode))
            {
                if (this.viewHeight == this.canvasHeight || this.canvasLayout.mScrolling)
                {
                    found = true;
                    x -= (double) this.getScrollX();
                    // In vertical sliding the canvas offset replaces scrollY. For example, with a
                    // canvas offset of 2400, a y of 2500 becomes the screen y 100.
                    y -= (double) this.getScrollOffsetForCanvasId(canvasId);
                }
            } else if (this.viewWidth == this.canvasWidth || this.canvasLayout.mScrolling)
            {
                found = true;
                x -= (double) this.getScrollOffsetForCanvasId(canvasId);
                y -= (double) this.getScrollY();
            }

            // In non-continuous modes that are not sliding at that moment, the plain scroll
            // position is removed.
            if (!found)
            {
                x -= (double) this.getScrollX();
                y -= (double) this.getScrollY();
            }
        } else
        {
            x -= (double) this.getScrollX();
            y -= (double) this.getScrollY();
        }

        return this.convScreenPtToPagePt(x, y, pageNum);
    }

    /**
     * The inverse of convHorizontalScrollingPtToPagePt: the branches add back exactly the offsets
     * that method removes, so a round trip with unchanged scroll state returns the starting point.
     */
    public double[] convPagePtToHorizontalScrollingPt(final double x, final double y, int pageNum)
    {
        int canvasId = this.adjustPageForFacing(pageNum);
        double[] pt = this.convPagePtToScreenPt(x, y, pageNum);
        if (!this.isContinuousPagePresentationMode(this.pagePresentationMode))
        {
            if (this.isVerticalMode(this.pagePresentationMode))
            {
                if (this.viewHeight == this.canvasHeight || this.canvasLayout.mScrolling)
                {
                    pt[0] += (double) this.getScrollX();
                    pt[1] += (double) this.getScrollOffsetForCanvasId(canvasId);
                    return pt;
                }
            } else if (this.viewWidth == this.canvasWidth || this.canvasLayout.mScrolling)
            {
                pt[0] += (double) this.getScrollOffsetForCanvasId(canvasId);
                pt[1] += (double) this.getScrollY();
                return pt;
            }

            pt[0] += (double) this.getScrollX();
            pt[1] += (double) this.getScrollY();
            return pt;
        } else
        {
            pt[0] += (double) this.getScrollX();
            pt[1] += (double) this.getScrollY();
            return pt;
        }
    }

    public double[] convScreenPtToCanvasPt(final double x, final double y)
    {
        return this.ConvScreenPtToCanvasPt(this.nativePtr, x, y);
    }

    /**
     * Converts from the interface screen coordinates to the specified PDF page
     * coordinates based on zoom and scroll position.
     *
     * @param x The x screen ordinate, relative to the current view.
     * @param y The y screen ordinate, relative to the current view.
     * @return An array containing the PDF point coordinate corresponding to the
     * specified screen coordinate.
     */
    public double[] convScreenPtToPagePt(final double x, final double y)
    {
        return this.ConvScreenPtToPagePt(this.nativePtr, x, y, -1);
    }

    /**
     * Locks the document. Only the first request with {@code doBlock} set, while the
     * flag is not yet raised, passes it on to the native lock.
     *
     * @param doBlock Specifies whether the lock request may pass the flag on.
     * @throws PDFNetException if this view is destroyed or the native lock fails
     */
    public void docLock(boolean doBlock) throws PDFNetException {
        // A zero native pointer means the view has been destroyed, so locking fails at once.
        if (this.nativePtr == 0L) {
            throw new PDFNetException("", 0L, "PDFViewCtrl.java", "docLock", "PDFViewCtrl is destroyed");
        } else {
            if (debugLogging) {
                Log.d(logTag, "==> docLock start | " + doBlock + " | " + Thread.currentThread().getId());
            }

            // The count rises before the native call and falls again only if that call throws.
            this.lockedThreadCount.incrementAndGet();
            boolean doCloseAll = false;
            // Only the first request with doBlock set, while the flag is clear, raises the flag
            // and passes true. The flag is not cleared here, so every later call passes false.
            if (!this.mIsDestroyed.get() && doBlock) {
                this.mIsDestroyed.set(true);
                doCloseAll = true;
            }

            try {
                DocLock(this.nativePtr, doCloseAll);
                if (debugLogging) {
                    Log.d(logTag, "===> docLock " + doCloseAll + " | " + Thread.currentThread().getId());
                }
            } catch (Exception e) {
                // The count is lowered for any exception. A PDFNetException is thrown again, while
                // other exception types end the call normally.
                this.lockedThreadCount.decrementAndGet();
                if (e instanceof PDFNetException) {
                    throw (PDFNetException) e;
                }
            }

        }
    }
}
