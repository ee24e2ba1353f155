/*
 * Hosts a native PDF viewer inside an Android ViewGroup. Nearly every query and command goes to a
 * native object through the nativePtr handle, while the Java side keeps layout, scroll, zoom-limit
 * and listener state. Documents arrive through setDoc (which opens a password dialog when needed)
 * or openUrlAsync, and closeDoc and destroy release them while holding mPageLock and then
 * mDocLock. Static nested Handler subclasses keep only weak references to the control and deliver
 * rendering, page-change, search, load and conversion events to listeners and the ToolManager.
 * Changes to presentation mode, view mode or zoom end with refreshTiling and a scrollTo the native
 * scroll position.
 */
package com.soldebex.pdf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.OverScroller;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.Filter;
import com.soldebex.filters.SecondaryFileFilter;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;
import com.soldebex.sdf.SecurityHandler;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Nested handlers and ConversionProgress reach private state only through the package-private
 * static accessors at the end of the class, so renaming or retyping a field means updating the
 * matching accessor as well.
 */
public class PDFViewCtrl extends ViewGroup {


    /**
     * Called by DocumentLoadHandler when a load message arrives after docLoaded is set; the
     * handler clears docSet just before calling listeners.
     */
    public interface DocumentLoadListener {
        void onDocumentLoaded();
    }


    /**
     * Field initializers run after this super call and before the rest of the body, so the
     * OverScroller initializer can call getContext() because the context is already stored.
     */
    public PDFViewCtrl(Context context, AttributeSet set) {
        super(context, set);
    }


    /**
     * Null means no document is shown; getCurrentPage, gotoPage, findText and getAnnotationAt
     * return early on null. Assigned only in setDocHelper and cleared by closeDoc and destroy.
     */
    protected PDFDoc mDoc;

    /**
     * Created lazily by setDoc the first time a document needs a password, then reused for later
     * documents; destroy dismisses it if it is still showing.
     */
    private PasswordDialog dialog;


    /**
     * Serializes closeDoc and destroy; each takes this lock first and releases it in a finally
     * block.
     */
    private final Lock mPageLock = new ReentrantLock();


    /**
     * Incremented once per closeDoc call that actually closes something, so it counts closed
     * documents.
     */
    private int mDocGeneration;


    /**
     * Guards clearing of pageRenderer and mRenderer in closeDoc and destroy; both take it only
     * while already holding mPageLock, which keeps the lock order the same.
     */
    private final Lock mDocLock = new ReentrantLock();


    /**
     * PeriodicHandler reschedules itself after each message, so this handler keeps running until
     * cancelRendering removes its pending code 0 message.
     */
    private final PeriodicHandler mProgressiveHandler = new PeriodicHandler(this);


    /**
     * A second TextSearchHandler2 beside textSearchHandler2; cancelFindText removes its code 0
     * messages and cancelPendingMessages clears it completely.
     */
    private final TextSearchHandler2 mGestureHandler = new TextSearchHandler2(this);


    /**
     * Polling thread created by findText; cancelFindText interrupts it to break its sleep loop.
     */
    private Thread findTextThread;


    /**
     * Closed and set to null by destroy when it is non-null.
     */
    protected SecondaryFileFilter mDocumentConversionFilter;


    /**
     * Receives cleanUp when a document is closed or the control is destroyed, postMessage in
     * setDocHelper, and onCanvasChanged with the current canvas id on every refreshTiling.
     */
    private PageRenderer pageRenderer = new PageRenderer();

    /**
     * Set by setDocHelper just before it requests a layout.
     */
    private boolean layoutPending;


    /**
     * A nonzero value lets UpdateHandler purge and update. destroy passes it to DestroyRenderData
     * and resets it to 0, so the release happens only once.
     */
    private long mDocHandleCopy;


    /**
     * Passed as the last argument of DestroyRenderData when destroy releases mDocHandleCopy.
     */
    private long mCallbackPtr;


    /**
     * Counts started searches. findText increments it under the control's monitor, cancelFindText
     * returns at once while it is zero or below, and the polling thread keeps posting progress
     * messages while it is above zero.
     */
    private int mListenerDepth;


    /**
     * Set by cancelFindText after the native search has been told to stop.
     */
    private boolean findTextCancelled;


    /**
     * Created on first add; copy-on-write lets PageChangeHandler iterate while listeners are being
     * added.
     */
    private CopyOnWriteArrayList<PageChangeListener> mPageChangeListeners;


    /**
     * Iterated by DocumentLoadHandler; null until a list is assigned, in which case no load events
     * are sent.
     */
    private CopyOnWriteArrayList<DocumentLoadListener> documentLoadListeners;


    /**
     * Receives PROGRESS events from processPendingPages and FINISHED from completeConversion.
     */
    private CopyOnWriteArrayList<UniversalDocumentConversionListener> conversionListeners;


    /**
     * Created on first add; openUrlAsync iterates it to report a failed open.
     */
    private CopyOnWriteArrayList<DocumentDownloadListener> downloadListeners;


    /**
     * Conversion and progress-indicator state. closeDoc resets its fields one by one, and
     * refreshTiling asks it to re-add the progress indicator.
     */
    private ConversionProgress asyncRenderer = new ConversionProgress(this);


    /**
     * openUrlAsync calls this with FAILED, three zeros and the exception message when opening the
     * URL throws.
     */
    public interface DocumentDownloadListener
    {
        void onDownloadEvent(DownloadState state, int page, int downloadedCount, int totalCount, String message);
    }


    /**
     * Called on the main thread by PageChangeHandler: BEGIN passes the old page twice, ONGOING
     * passes the old and the latest page, END passes the latest page twice.
     */
    public interface PageChangeListener
    {
        void onPageChange(int oldPage, int currentPage, PageChangeState state);
    }


    /**
     * The list is created on first use. The contains check keeps one entry per listener, unlike
     * addPageChangeListener, which accepts duplicates.
     */
    public void addDocumentDownloadListener(DocumentDownloadListener listener)
    {
        if (this.downloadListeners == null) {
            this.downloadListeners = new CopyOnWriteArrayList();
        }

        if (!this.downloadListeners.contains(listener)) {
            this.downloadListeners.add(listener);
        }
    }


    /**
     * Adds a {@link PageChangeListener}. The same listener may be added more than once.
     */
    public void addPageChangeListener(PageChangeListener listener)
    {
        // Until the first add the list is null, and PageChangeHandler then sends no events at all.
        if (this.mPageChangeListeners == null)
        {
            this.mPageChangeListeners = new CopyOnWriteArrayList<>();
        }

        this.mPageChangeListeners.add(listener);
    }


    /**
     * Runs under the control's monitor, the same one findText uses to increment mListenerDepth, so
     * a cancel cannot interleave with that increment.
     */
    public void cancelFindText()
    {
        synchronized (this)
        {
            // A depth of zero or below means no search has been started, so there is nothing to
            // interrupt or cancel.
            if (mListenerDepth <= 0)
            {
                return;
            }

            if (findTextThread != null)
            {
                // The interrupt ends the polling thread's Thread.sleep with InterruptedException,
                // which leaves its loop and ends the thread.
                findTextThread.interrupt();
            }
            // Drops progress messages already queued on this handler so none arrive after the
            // cancel.
            mGestureHandler.removeMessages(0);
            CancelFindText(this.nativePtr);
            this.findTextCancelled = true;
        }
    }


    /**
     * Attempts to cancel any rendering that is in progress.
     */
    public void cancelRendering()
    {

        // Removing the pending code 0 message breaks PeriodicHandler's self-rescheduling chain
        // before native rendering is cancelled.
        this.mProgressiveHandler.removeMessages(0);
        // Skips the native call when there is no native object. Any exception is swallowed, so
        // callers such as purgeMemory, setupThumbnails and setDocHelper go on with their own work.
        if (this.nativePtr != 0L)
        {
            try
            {
                CancelRendering(this.nativePtr);
            } catch (Exception ignored)
            {
            }

        }
    }


    /**
     * Clears the view's selection.
     */
    public void clearSelection()
    {
        ClearSelection(this.nativePtr);
    }


    /**
     * Closes the currently opened document.
     */
    public void closeDoc() throws PDFNetException
    {
        // The whole close holds mPageLock, the lock destroy also takes, so a close and a destroy
        // cannot overlap.
        this.mPageLock.lock();

        try
        {
            // With neither a document nor a conversion attached, the method returns without
            // touching native state, so a second closeDoc call does nothing.
            if ((this.mDoc != null || this.asyncRenderer.conversion != null))
            {
                // Clears every internal handler first so that queued render, layout or page-change
                // messages are not handled while the document is being closed.
                this.cancelPendingWork();
                // Renderer state is emptied under mDocLock before the native close, so no cached
                // page from the closing document survives it.
                this.mDocLock.lock();

                try
                {
                    this.pageRenderer.cleanUp(2);
                    this.mRenderer.clear();
                } finally
                {
                    this.mDocLock.unlock();
                }

                // Native close happens only after the Java-side caches are cleared.
                CloseDoc(this.nativePtr);
                ++mDocGeneration;
                // Resets conversion tracking: lastKnownPages goes back to -1, the queue is emptied
                // and posted processPendingPages runnables are removed, so no pages of the old
                // document are added afterwards.
                ConversionProgress progress = this.asyncRenderer;
                progress.removeProgressIndicator();
                progress.lastKnownPages = -1;
                progress.pageVisible = false;
                progress.conversion = null;
                progress.pendingQueue.clear();
                progress.pendingConversionId = 0L;
                progress.contentPending = false;
                progress.progressHandler.removeCallbacksAndMessages(null);

                // A second cancelPendingWork drops messages queued after the first one, for
                // example by listeners called while the progress indicator was removed.
                this.mDoc = null;
                this.cancelPendingWork();

                if (mDoc != null)
                {
                    layoutPending = true;
                    this.requestLayout();
                }
            }
        } finally
        {
            this.mPageLock.unlock();
        }
    }


    /**
     * Closes the currently open tool.
     */
    public void closeTool()
    {
        // Does nothing when no ToolManager is set; setDocHelper calls this for each newly set
        // document.
        if (this.toolManager != null)
        {
            this.toolManager.onClose();
        }
    }


    /**
     * Converts from canvas coordinates to screen coordinates.
     *
     * @param x The x canvas ordinate.
     * @param y The y canvas ordinate.
     * @return An array containing the screen coordinate corresponding to the
     * input canvas coordinate.
     */
    public double[] convCanvasPtToScreenPt(final double x, final double y)
    {
        // Returns the native result array unchanged; updateDisplayRects reads index 0 as screen x
        // and index 1 as screen y.
        return this.ConvCanvasPtToScreenPt(this.nativePtr, x, y);
    }


    /**
     * Passes -1 as the page number to the native converter; the three-argument overload lets the
     * caller choose the page.
     */
    public double[] convPagePtToCanvasPt(final double x, final double y)
    {
        return this.ConvPagePtToCanvasPt(this.nativePtr, x, y, -1);
    }


    /**
     * Converts from the specified PDF page coordinates to the interface screen coordinates for given page
     * based on the zoom factor and scroll position.
     *
     * @param x       The x PDF ordinate, relative to the PDF Page.
     * @param y       The y PDF ordinate, relative to the PDF Page.
     * @param pageNum The number of the page on which to perform the operation.
     * @return An array containing the screen point values, relative to the current view,
     * corresponding to the specified PDF point.
     */
    public double[] convPagePtToScreenPt(final double x, final double y, final int pageNum)
    {
        // scrollToAnchor reads index 1 of the returned array as the screen y of a stored page
        // point.
        return this.ConvPagePtToScreenPt(this.nativePtr, x, y, pageNum);
    }


    /**
     * Destroys this view, freeing up allocated resources. The control should
     * not be used after destroy has been called.
     */
    public void destroy()
    {
        // A zero handle means destroy already ran (it zeroes nativePtr) or no native object
        // exists, so repeated calls return here.
        if (this.nativePtr == 0L) {
            return;
        }
        // The shared bitmap cache is disabled while it is cleared and enabled again afterwards,
        // and the bitmap pool is emptied in between.
        ImageCache sharedCache = ImageCache.SharedBitmapCache.instance;
        sharedCache.enabled = false;
        sharedCache.clear();
        CacheHolder.BitmapPool.instance.clear();
        sharedCache.enabled = true;

        // The ToolManager is told before any lock is taken.
        if (this.toolManager != null) {
            this.toolManager.onDestroy();
        }

        // The lock is taken outside both try blocks and released only in the finally of the second
        // one, so it is held for the whole teardown.
        this.mPageLock.lock();
        try
        {
            Dialog shownDialog = this.dialog;
            // Dismissing a password dialog that is still showing; any exception here is ignored so
            // that teardown continues.
            if (shownDialog != null && shownDialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        catch (Exception ignored)
        {
        }
        try
        {
            // pause sets paused, which makes requestRendering a no-op, and clears handler messages
            // before the renderer caches are emptied.
            this.pause();
            this.mDocLock.lock();

            try {
                this.pageRenderer.cleanUp(2);
                this.mRenderer.clear();
            } finally {
                this.mDocLock.unlock();
            }

            // Native document close, then the Java reference is dropped; pause runs again to clear
            // messages queued during the close.
            CloseDoc(this.nativePtr);
            this.mDoc = null;
            this.pause();

            // nativePtr becomes 0 only after Destroy returns normally; if Destroy throws, the
            // handle stays nonzero.
            if (this.nativePtr != 0L) {
                try {
                    Destroy(this.nativePtr);
                    this.nativePtr = 0L;
                } catch (Exception ignored) {
                }
            }

            // Clears all fourteen handlers once more so no queued message is handled after the
            // native object is gone.
            cancelPendingMessages();

            // Render data is released with zeros for every argument except the copied document
            // handle and the callback pointer, and then the copy is reset.
            if (mDocHandleCopy != 0L)
            {
                try
                {
                    DestroyRenderData(mDocHandleCopy, 0L, 0L, 0L, 0L, 0L, mCallbackPtr);
                    mDocHandleCopy = 0L;
                } catch (Exception ignored)
                {
                }
            }

            if (mDocumentConversionFilter != null) {
                mDocumentConversionFilter.close();
                mDocumentConversionFilter = null;
            }

        } catch (Exception e) {
            // Any exception in the teardown is logged only when it carries a message and is never
            // rethrown; the finally still releases mPageLock.
            if (e.getMessage() != null)
            {
                Log.e("PDFNet", e.getMessage());
            }
        } finally {
            this.mPageLock.unlock();
        }
    }

    /**
     * Cumulative scroll offsets per canvas id, used in maintain-zoom mode.
     * getScrollOffsetForCanvasId rebuilds it with pageCount + 2 entries, and entry 0 is always 0.
     */
    private int mPageNumbers[];

    /**
     * Taken by setDoc and setDocHelper. It must be reentrant because setDoc holds it while calling
     * setDocHelper, which locks it again.
     */
    private final Lock docLock = new ReentrantLock();

    /**
     * Last width and height seen by onLayout; in non-maintain-zoom mode they serve as the size of
     * one page slot along the paging axis.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Becomes true once getScrollOffsetForCanvasId has rebuilt mPageNumbers, which stops later
     * rebuilds; refreshTiling sets it back to false.
     */
    private boolean layoutDirty;

    /**
     * Handles error messages; cancelPendingMessages clears it.
     */
    private final ErrorReportHandler ctrlHandler = new ErrorReportHandler(this);

    /**
     * Must be true for getCurrentPage to choose pages by visible area during a fling, and for mode
     * changes to realign the view with the native scroll after stopping a fling.
     */
    private boolean canRestoreScroll;

    /**
     * Sets PeriodicHandler's repeat delay: 100 ms when true, 0 ms when false.
     */
    private boolean progressiveRendering;

    /**
     * isFinished() false means a fling or animated page move is running; mode changes and gotoPage
     * force it to finish before they change the layout.
     */
    private OverScroller scroller = new OverScroller(getContext());

    /**
     * When true and canvasLayout is scrolling, getCurrentPage reports canvasLayout.mMaxOffsetPage
     * instead of asking native code.
     */
    private boolean builtInPageSlidingState;

    /**
     * Reverses the order of horizontal canvases in getScrollOffsetForCanvasId and updateGrid;
     * vertical modes ignore it.
     */
    private boolean rightToLeftLanguage;


    /**
     * Try to lock document for read access before waiting to acquire the lock for a given period of
     * time.
     *
     * @param timeoutInMs The timeout in milliseconds.
     * @return True if the program has document read access.
     */
    public boolean docTryLockRead(final int timeoutInMs) {
        // Returns false without waiting when there is no native object.
        boolean result = false;
        if (nativePtr != 0) {
            // Don't increase the lockedThreadCount in a read lock
            // as we do in a normal lock
            result = DocTryLockRead(nativePtr, timeoutInMs);
        }
        return result;
    }


    /**
     * Releases document read access.
     *
     * @return True if operation successful.
     */
    public boolean docUnlockRead() {
        // Returns true only if the native unlock returned without throwing. Each successful
        // docTryLockRead needs exactly one call, as processPendingPages does in its finally block.
        if (nativePtr != 0) {
            // Don't decrease the lockedThreadCount in a read lock
            // as we do in a normal unlock
            try {
                DocUnlockRead(nativePtr);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Returns the canvas pixel sizes for all pages.
     *
     * @return An array holding the canvas sizes of all pages.
     */
    public long[] getAllCanvasPixelSizes() {
        // getScrollOffsetForCanvasId reads this array in steps of three, starting from index 1, or
        // from length - 2 backwards for right-to-left layouts.
        return GetAllCanvasPixelSizes(nativePtr);
    }


    /**
     * Returns the topmost annotation below the device coordinates specified.
     *
     * @param x The x-coordinate (in device coords) whose annotation is desired.
     * @param y The y-coordinate (in device coords) whose annotation is desired.
     * @return Annotation under (x,y).
     */
    public Annot getAnnotationAt(int x, int y) {
        return getAnnotationAt(x, y, 15.0, 7.0);
    }



    /**
     * Gets the id of the canvas that is currently being used.
     *
     * @return The id of the canvas being used.
     */
    public int getCurCanvasId() {
        // Canvas ids number the page slots of non-continuous layouts; getScrollOffsetForCanvasId
        // maps them to scroll offsets.
        return GetCurCanvasId(nativePtr);
    }


    /**
     * Returns the current page number.
     *
     * @return The 1-based current page number, or 0 if there is no document.
     */
    public int getCurrentPage() {
        // Three sources, checked in order: the sliding layout's page while it slides, the native
        // current page when no fling needs correcting, and otherwise the page with the largest
        // visible area.
        if (null != mDoc) {
            if (builtInPageSlidingState && canvasLayout.mScrolling) {
                return canvasLayout.mMaxOffsetPage;
            }
            // Native code answers when no scroll is running, when scroll restoration is off, or in
            // modes that are neither continuous nor facing, such as SINGLE and SINGLE_VERT.
            if (scroller.isFinished() || !canRestoreScroll ||
                    (!isContinuousPagePresentationMode(pagePresentationMode) &&
                            !isFacingPagePresentationMode(pagePresentationMode))) {
                return GetCurrentPage(nativePtr);
            }
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            // while flinging, pick the page with the largest visible area
            double rects[] = getPageRects(scrollX, scrollY, viewWidth + scrollX, viewHeight + scrollY);
            // An empty result falls back to the native current page.
            if (rects == null || rects.length == 0) {
                return GetCurrentPage(nativePtr);
            }
            double area = 0.0;
            int pageId = 0;
            // Each page takes five doubles: page number, x0, y0, x1, y1.
            int length = rects.length / 5;
            for (int i = 0; i < length; i++) {
                int start = i * 5;
                double x0 = rects[start + 1];
                double y0 = rects[start + 2];
                double x1 = rects[start + 3];
                double y1 = rects[start + 4];
                // Clips the page rectangle to the visible window; e.g. window y 1000..2920 with a
                // page at y 800..2000 leaves 1000..2000, so a page 1080 wide gets an area of
                // 1,080,000.
                if (x0 < scrollX) {
                    x0 = scrollX;
                }
                if (y0 < scrollY) {
                    y0 = scrollY;
                }
                if (x1 > viewWidth + scrollX) {
                    x1 = viewWidth + scrollX;
                }
                if (y1 > viewHeight + scrollY) {
                    y1 = viewHeight + scrollY;
                }
                double a = (y1 - y0) * (x1 - x0);
                // When clipping leaves x1 below x0 or y1 below y0 the product is negative, and
                // only its absolute value is compared.
                if (a < 0) {
                    a = -a;
                }
                // Strict comparison means that on a tie the page listed first is kept.
                if (a > area) {
                    area = a;
                    pageId = (int) rects[start];
                }
            }
            // Clamps to the page count in case the native rectangle list reports a higher page
            // number.
            if (pageId > getPageCount()) {
                return getPageCount();
            }
            return pageId;
        }
        // No document means page 0.
        return 0;
    }


    /**
     * Gets the associated PDFDoc this control is working with.
     *
     * @return The PDFDoc associated with this PDF view control, or null if there is none.
     */
    public PDFDoc getDoc() {
        return mDoc;
    }


    /**
     * Returns the document's page count.
     *
     * @return The document's page count.
     */
    public int getPageCount() {
        // Read live from native code on every call; getScrollOffsetForCanvasId and updateGrid call
        // it each time they run.
        return GetPagesCount(nativePtr);
    }


    /**
     * Returns the page presentation mode used by the viewer.
     *
     * @return The page presentation mode used by the viewer.
     */
    public PagePresentationMode getPagePresentationMode() {
        // Vertical modes exist only on the Java side, because setPagePresentationMode sends their
        // horizontal counterparts to native code; the stored mode is returned for them so callers
        // still see the vertical value.
        if (pagePresentationMode != null && (pagePresentationMode == PagePresentationMode.SINGLE_VERT
            || pagePresentationMode == PagePresentationMode.FACING_VERT
            || pagePresentationMode == PagePresentationMode.FACING_COVER_VERT)) {
            return pagePresentationMode;
        }
        // byValue.get returns null for a number that has no enum constant.
        int mode = GetPagePresentationMode(nativePtr);
        return PagePresentationMode.byValue.get(mode);
    }


    /**
     * Determines the page reference view mode.
     *
     * @return The page reference view mode.
     */
    public PageViewMode getPageRefViewMode() {
        int mode = GetPageRefViewMode(nativePtr);
        // fromValue returns null when native code reports a value that has no constant.
        return PageViewMode.fromValue(mode);
    }



    /**
     * Determines the page view mode.
     *
     * @return The page view mode.
     */
    public PageViewMode getPageViewMode() {
        int mode = GetPageViewMode(nativePtr);
        return PageViewMode.fromValue(mode);
    }


    /**
     * Returns the scroll offset along the paging axis at which canvas canvasId starts. With
     * maintainZoom it sums real canvas sizes into the cached mPageNumbers table; otherwise every
     * slot is taken to be one view long plus the fling-threshold gap. Continuous modes return 0.
     */
    public int getScrollOffsetForCanvasId(int canvasId) {
        final PagePresentationMode mode = getPagePresentationMode();
        // Only horizontal layouts are mirrored for right-to-left text; vertical ones always run
        // top to bottom.
        boolean scrollY = isVerticalMode(mode);
        boolean endFromLeft = !scrollY && rightToLeftLanguage;
        int pageCount = getPageCount();
        if (maintainZoom) {
            // end counts the canvas slots. FACING_COVER with an even page count and FACING with an
            // odd one need one extra slot; e.g. FACING_COVER with 6 pages gives cover 1, pairs 2-3
            // and 4-5, and page 6 alone, so end is 7.
            int end = pageCount;
            if (((mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) && isEvenFlag(pageCount))
                || (((mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) && !isEvenFlag(pageCount)))) {
                end++;
            }
            // Canvas ids step by 1 in single modes and by 2 in facing modes.
            int increase = mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT ? 1 : 2;
            // calculate cached page offset first
            if (!isAnimating() && !layoutDirty) {
                // The gap between neighbouring canvases is canvasLayout.mFlingThreshold pixels.
                int layoutGap = (int) canvasLayout.mFlingThreshold;
                long[] availablePixelSizes = getAllCanvasPixelSizes();
                // Without native canvas sizes there is nothing to sum, so every canvas starts at
                // 0.
                if (availablePixelSizes == null || availablePixelSizes.length == 0) {
                    return 0;
                }
                // pageCount + 2 entries so every id up to end, at most pageCount + 1, fits.
                mPageNumbers = new int[pageCount + 2];
                mPageNumbers[0] = 0;
                int j;
                // FACING writes even ids 2, 4, ...; FACING_COVER writes odd ids 1, 3, ...; single
                // modes write 1, 2, 3, ....
                if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
                    j = 2;
                } else {
                    j = 1;
                }
                // The canvas sizes are read forwards from index 1 or backwards from length - 2,
                // three entries apart.
                int pageNum = endFromLeft ? availablePixelSizes.length - 2 : 1;
                int step = endFromLeft ? -3 : 3;
                int pos = 0;
                // Running sum of size plus gap; e.g. SINGLE, 3 canvases of 1000 px and a gap of 20
                // give entries 1020, 2040, 3060 at ids 1, 2, 3.
                while (j <= end) {
                    pos += (int) availablePixelSizes[pageNum] + layoutGap;
                    mPageNumbers[j] = pos;
                    j += increase;
                    pageNum += step;
                }
                // Marks the table valid so later calls reuse it until refreshTiling resets the
                // flag.
                layoutDirty = true;
            }
            if (mPageNumbers == null || mPageNumbers.length == 0) {
                return 0;
            }
            // Mirrored lookup: with the example table and end 3, canvas 3 reads index 0 (offset 0)
            // and canvas 1 reads index 2 (offset 2040), so the last canvas is leftmost.
            // FACING_COVER counts from end - 1.
            if (endFromLeft) {
                int last = mode == PagePresentationMode.FACING_COVER ? end - 1 : end;
                return mPageNumbers[Math.min(mPageNumbers.length - 1, Math.max(0, last - canvasId))];
            }
            // The entry at canvasId - increase is where the canvas starts: canvas 2 reads index 1,
            // which is 1020 in the example; the index is clamped to the table.
            return mPageNumbers[Math.min(mPageNumbers.length - 1, Math.max(0, canvasId - increase))];
        }
        // calculate page offset on the fly
        int end;
        // Without a table the slot position is computed directly. In right-to-left order it counts
        // from the far end, after padding the page count to complete the last facing pair; e.g.
        // SINGLE with 5 pages puts canvas 5 in slot 1.
        if (endFromLeft) {
            int firstPage;
            if (getPagePresentationMode() == PagePresentationMode.FACING) {
                if (!isEvenFlag(pageCount)) {
                    pageCount++;
                }
                firstPage = 2;
            } else {
                if (getPagePresentationMode() == PagePresentationMode.FACING_COVER && isEvenFlag(pageCount)) {
                    pageCount++;
                }
                firstPage = 1;
            }
            end = firstPage + (pageCount - canvasId);
        } else {
            end = canvasId;
        }
        int pageSize;
        // One slot per canvas: (end - 1) × (view size + gap); e.g. width 1080, gap 20 and slot 3
        // give 2200.
        if (mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT) {
            if (scrollY) {
                pageSize = viewHeight;
            } else {
                pageSize = viewWidth;
            }
            return (int) (pageSize * (end - 1) + canvasLayout.mFlingThreshold * (end - 1));
        } else if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
            if (scrollY) {
                pageSize = viewHeight;
            } else {
                pageSize = viewWidth;
            }
            return (int) (pageSize * ((end / 2) - 1) + canvasLayout.mFlingThreshold *
                ((end / 2) - 1));
        } else if (mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
            if (scrollY) {
                pageSize = viewHeight;
            } else {
                pageSize = viewWidth;
            }
            return (int) (pageSize * (((end + 1) / 2) - 1) + canvasLayout.mFlingThreshold *
                (((end + 1) / 2) - 1));
        }
        // Continuous modes take no branch and get 0.
        return 0;
    }


    /**
     * Like every handler here, it keeps only a weak reference, so queued messages do not keep the
     * control alive, and a message arriving after collection is dropped.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                if (getErrorListener(ctrl) != null) {
                    // Only messages whose obj is a Vector go on; any other obj is ignored.
                    Object obj = msg.obj;
                    if (!(obj instanceof Vector))
                        return;

                    Vector vec = (Vector) obj;
                    String errorMessage = (String) vec.elementAt(0);
                    getErrorListener(ctrl).onError();
                }
            }
        }
    }

	/**
	 * Optional; every call site in this class checks it for null before using it.
	 */
	private ToolManager toolManager;

	/**
	 * Handle of the native viewer, passed as the first argument to each native method. destroy
	 * zeroes it; requestRendering, cancelRendering, docTryLockRead and docUnlockRead skip native
	 * calls while it is 0.
	 */
	private long nativePtr;


	public ToolManager getToolManager(){ return toolManager; }


	/**
	 * Returns an array containing the current list of visible pages.
	 *
	 * @return an array containing the current list of visible pages.
	 */
	public int[] getVisiblePages(){
		// Returns the native array unchanged.
		return GetVisiblePages(nativePtr);
	}


	/**
	 * Returns the current zoom value
	 * @return the current zoom
	 */
	public double getZoom(){
		return GetZoom(nativePtr);
	}


	/**
	 * This method returns true if the given page presentation mode is continuous.
	 * @param pageMode page presentation mode
	 * @return True if it is a continuous mode, false otherwise
	 */
	public boolean isContinuousPagePresentationMode(PagePresentationMode pageMode) {
		if (pageMode == PagePresentationMode.SINGLE_CONT || 
				pageMode == PagePresentationMode.FACING_CONT ||
				pageMode == PagePresentationMode.FACING_COVER_CONT) {
			return true;
		}
		return false;
	}

	/**
	 * This method returns true if the given page presentation mode is facing (two-up).
	 * @param pageMode page presentation mode
	 * @return True if it is a facing (two-up) mode, false otherwise
	 */
	public boolean isFacingPagePresentationMode(PagePresentationMode pageMode) {
		if (pageMode == PagePresentationMode.FACING || 
				pageMode == PagePresentationMode.FACING_CONT ||
				pageMode == PagePresentationMode.FACING_COVER || 
				pageMode == PagePresentationMode.FACING_COVER_CONT ||
				pageMode == PagePresentationMode.FACING_VERT ||
				pageMode == PagePresentationMode.FACING_COVER_VERT) {
			return true;
		}
		return false;
	}


	/**
	 * Forwards configuration changes to the ToolManager
	 * @param newConfig the configuration of the device
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (toolManager != null) {
			toolManager.onConfigurationChanged(newConfig);
		}
	}

    /**
     * zoomLimitScaling and longPressSuppressed each suppress onLongPress while set.
     */
    private boolean zoomLimitScaling;

    private boolean longPressSuppressed;

    /**
     * Zeroed by onLayout whenever there is no document.
     */
    private int canvasExtentWidth;

    private int canvasExtentHeight;

    /**
     * Scroll delta and animate flag waiting for the next onLayout, which applies them once and
     * resets them.
     */
    private int pendingScrollX;

    private int pendingScrollY;

    private boolean pendingAnimate;

    /**
     * True until the first onLayout after a new document that has a positive size; that pass
     * reapplies the modes and computes the reference zooms.
     */
    private boolean docLayoutPending;

    /**
     * Forces onLayout through the resize path even if the size has not changed; cleared once
     * OnSize has been sent.
     */
    private boolean forceResize;

    /**
     * Both seeded with the current page on a document's first layout; PageChangeHandler keeps
     * lastPageIndex current afterwards.
     */
    private int currentPageIndex;

    private int lastPageIndex;

    /**
     * With an unchanged size, onLayout posts a fresh load message only when this is set.
     */
    private boolean relayoutPending;

    /**
     * Relative zoom factors from setZoomLimits that onLayout multiplies with the reference zooms.
     */
    private double minZoomFactor;

    private double maxZoomFactor;

    /**
     * Reference zoom of the current page and its maximum, computed on the first layout of a
     * document and on every changed layout in RELATIVE mode.
     */
    private double refZoom;

    private double refMaxZoom;

    /**
     * Counterpart used when maintainZoom is on; calcViewModeRefZoom currently yields the same
     * value as calcRefZoom.
     */
    private double viewModeRefZoom;

    private double viewModeRefMaxZoom;

    /**
     * Must be true for onLongPress to reach the ToolManager.
     */
    private boolean longPressEnabled;

    /**
     * onLongPress ignores long presses while isSliding is true.
     */
    private PageSlidingState pageSlidingState = new PageSlidingState();

    /**
     * Resumed by onLayout once the view has a size and a document.
     */
    private ScrollRenderHelper renderHelper = new ScrollRenderHelper();


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Pending scroll and animate values are read and reset first, so each is used by at most
        // one layout pass, even when the method returns early.
        int pendingX = this.pendingScrollX;
        int pendingY = this.pendingScrollY;
        boolean animate = this.pendingAnimate;
        this.pendingScrollX = 0;
        this.pendingScrollY = 0;
        this.pendingAnimate = false;
        int width = right - left;
        int height = bottom - top;
        // Same size with a settled document: only a posted relayout is handled, and otherwise this
        // pass does nothing, not even notifying the ToolManager.
        if (viewWidth == width && viewHeight == height && this.mDoc != null && !docLayoutPending && !forceResize) {
            if (relayoutPending) {
                // Removing before sending leaves exactly one load message queued.
                layoutHandler.removeMessages(0);
                layoutHandler.sendEmptyMessage(0);
                return;
            }
        } else {
            // Reached on a size change, with no document, on a document's first layout, or when
            // forceResize is set.
            viewHeight = height;
            viewWidth = width;
            PDFDoc mDoc = this.mDoc;
            // Native code is resized only with a document and a positive size; zero-size passes
            // wait for a later layout.
            if (mDoc != null && width > 0 && height > 0) {
                forceResize = false;
                try {
                    OnSize(nativePtr, width, height, width, false);
                } catch (Exception ignored) {}
                // First layout after a new document: the modes are sent to native code for this
                // document, the view goes to the origin, the reference zooms are computed and both
                // page indices are seeded before the ToolManager hears about the document.
                if (docLayoutPending) {
                    // first layout after a new document was set
                    docLayoutPending = false;
                    setPagePresentationMode(pagePresentationMode);
                    setPageViewMode(pageViewMode);
                    scrollTo(0, 0);
                    refMaxZoom = calcMaxRefZoom(refZoom = calcRefZoom());
                    viewModeRefMaxZoom = calcMaxRefZoom(viewModeRefZoom = calcViewModeRefZoom());
                    currentPageIndex = lastPageIndex = getCurrentPage();
                    ToolManager toolManager = this.toolManager;
                    if (toolManager != null) {
                        toolManager.onSetDoc();
                    }
                }
                // The pending scroll goes to native code first, then the view is moved to the
                // native scroll position and a render is requested.
                refreshCanvasSize();
                if (pendingX != 0 || pendingY != 0) {
                    OnScroll(nativePtr, pendingX, pendingY, false);
                }
                scrollTo(computeScrollX(), computeScrollY());
                requestRendering();
            } else if (mDoc == null) {
                canvasWidth = 0;
                canvasHeight = 0;
                canvasExtentWidth = 0;
                canvasExtentHeight = 0;
            }
            // After a changed layout in RELATIVE mode the reference zooms are recomputed and the
            // current zoom is pulled back inside the limits.
            if (changed && this.mDoc != null && zoomLimitMode == ZoomLimitMode.RELATIVE) {
                // keep the zoom inside the relative limits after a size change
                double zoom = getZoom();
                refMaxZoom = calcMaxRefZoom(refZoom = calcRefZoom());
                double maxRef = viewModeRefMaxZoom = calcMaxRefZoom(viewModeRefZoom = calcViewModeRefZoom());
                boolean maintainZoom = this.maintainZoom;
                double minZoom;
                double maxZoom;
                // With maintainZoom the bounds come from the view-mode reference zooms, otherwise
                // from the page reference zooms; e.g. refZoom 0.5 and factor 1 give a minimum of
                // 0.5, so a zoom of 0.4 is too small.
                if (maintainZoom) {
                    minZoom = this.minZoomFactor * viewModeRefZoom;
                    maxZoom = this.maxZoomFactor * maxRef;
                } else {
                    double minZoomFactor = this.minZoomFactor;
                    minZoom = refZoom * minZoomFactor;
                    double maxZoomFactor = this.maxZoomFactor;
                    maxZoom = refMaxZoom * maxZoomFactor;
                }
                if (zoom < minZoom) {
                    // Below the minimum with maintainZoom, the preferred fit mode is applied at
                    // the view centre and the mode is then set back to ZOOM, so free zooming
                    // continues from the fitted zoom.
                    if (maintainZoom) {
                        PageViewMode preferredViewMode = this.preferredViewMode;
                        if (preferredViewMode == PageViewMode.FIT_PAGE || preferredViewMode == PageViewMode.FIT_WIDTH || preferredViewMode == PageViewMode.FIT_HEIGHT) {
                            setPageViewMode(preferredViewMode, viewWidth / 2, viewHeight / 2, animate);
                            setPageViewMode(PageViewMode.ZOOM);
                        }
                    } else {
                        // Without maintainZoom, the last fit mode is applied if there is one,
                        // otherwise the native reference view mode.
                        PageViewMode lastPageViewMode = this.lastPageViewMode;
                        setPageViewMode(lastPageViewMode != PageViewMode.FIT_PAGE && lastPageViewMode != PageViewMode.FIT_WIDTH
                                && lastPageViewMode != PageViewMode.FIT_HEIGHT ? getPageRefViewMode() : lastPageViewMode, viewWidth / 2, viewHeight / 2, animate);
                    }
                }
                // Above the maximum the zoom is clamped, animated if the pending layout asked for
                // animation.
                if (zoom > maxZoom) {
                    setZoom(maxZoom, animate);
                }
                requestRendering();
            }
            // Replaces any queued load message; controlReadyNotified makes onControlReady fire
            // from here at most once.
            if (viewHeight > 0 && viewWidth > 0 && this.mDoc != null) {
                layoutHandler.removeMessages(0);
                layoutHandler.sendEmptyMessage(0);
                ToolManager toolManager = this.toolManager;
                if (toolManager != null && !controlReadyNotified) {
                    controlReadyNotified = true;
                    toolManager.onControlReady();
                }
                renderHelper.resume();
            }
            ToolManager toolManager = this.toolManager;
            if (toolManager != null) {
                toolManager.onLayout(changed, left, top, right, bottom);
            }
        }
    }


    /**
     * The event reaches the ToolManager only if no page slide, suppression flag or zoom-limit
     * scaling is active and long presses are enabled.
     */
    public void onLongPress(MotionEvent event) {
        if (!pageSlidingState.isSliding && longPressEnabled && !longPressSuppressed && !zoomLimitScaling) {
            ToolManager toolManager = this.toolManager;
            if (toolManager != null) {
                toolManager.onLongPress(event);
            }
        }
    }


    /**
     * The constructor argument is not stored. PageChangeHandler moves BEGIN to ONGOING and END to
     * SILENT.
     */
    public enum PageChangeState {
        BEGIN(-1), ONGOING(0), END(1),
        SILENT(0);

        private PageChangeState(int i) {
        }
    }

    /**
     * When set, onSingleTapConfirmed ignores taps.
     */
    private boolean mIgnoreSingleTap;

    /**
     * Page most recently reported by PageChangeHandler; compared with lastPageIndex to detect a
     * change.
     */
    private int currentPageNumber;

    /**
     * Event that LongPressHandler passes to onLongPress.
     */
    private MotionEvent mLastMotionEvent;


    private final LongPressHandler longPressHandler = new LongPressHandler(this);

    private final SingleTapHandler singleTapHandler = new SingleTapHandler(this);

    private final CustomEventHandler customEventHandler = new CustomEventHandler(this);

    /**
     * Passed as the event object to ToolManager.onCustomEvent by CustomEventHandler.
     */
    private final Lock renderLock = new ReentrantLock();


    /**
     * Always returns false, even after the ToolManager has handled the tap. SingleTapHandler calls
     * onPostSingleTapConfirmed 200 ms later.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mIgnoreSingleTap || toolManager == null) {
            return false;
        }

        toolManager.onSingleTapConfirmed(e);

        singleTapHandler.sendEmptyMessageDelayed(0, 200);
        return false;
    }

    /**
     * Set by openUrlAsync once OpenURL returns; DocumentLoadHandler notifies load listeners only
     * when it is set.
     */
    private boolean docLoaded;

    /**
     * Snapshot bitmap; purgeMemory drops it under bitmapLock, and beginScale captures a new one
     * when it is null.
     */
    private Bitmap bitmap;

    private final Lock bitmapLock = new ReentrantLock();

    /**
     * While true, requestRendering does nothing; pause sets it and resume clears it.
     */
    private boolean paused;

    private final UpdateHandler bitmapCache = new UpdateHandler(this);

    /**
     * True only while purgeMemory runs.
     */
    private boolean purgingMemory;

    /**
     * Both reset to 0 by openUrlAsync before it opens a URL.
     */
    private int loadState;

    private int loadSerial;


    /**
     * refresh sets the animating flag and queues at most one message; handling it purges memory
     * and then updates the view, but only while a document handle copy is held.
     */
    public static final class UpdateHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public UpdateHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        public final void refresh() {
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.setAnimatingFlag(ctrl, true);
                // The hasMessages check merges repeated refresh calls into one pending update.
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getDocHandle(ctrl) != 0L) {
                // Purge comes before update so the update starts from emptied caches; update
                // failures are ignored.
                ctrl.purgeMemory();

                try {
                    ctrl.update();
                } catch (PDFNetException ignored) {
                }
            }
        }
    }


    /**
     * Headers go into a dictionary object created in its own ObjSet, and openUrlAsync passes that
     * object's handle to native code. If creation throws, a message is printed and the fields keep
     * their null defaults.
     */
    public static class HTTPRequestOptions {
        public ObjSet objSet;
        public Obj options;

        public HTTPRequestOptions() {
            try {
                this.objSet = new ObjSet();
                this.options = this.objSet.createObj();
            } catch (PDFNetException e) {
                System.err.println("Error Occurred when creating HTTPRequestOptions.");
            }
        }

        public void addHeader(String name, String value) throws PDFNetException {
            options.putString(name, value);
        }
    }


    /**
     * Skipped while paused or without a native object. If the native request throws, memory is
     * purged and the request is tried once more; the second failure is logged only when it has a
     * message.
     */
    public void requestRendering() {
        if (this.nativePtr != 0L && !this.paused) {
            try {
                this.RequestRender(this.nativePtr);
            } catch (Exception e) {
                Log.e("PDFNet", "RR1 " + e.getMessage());
                this.purgeMemory();

                try {
                    this.RequestRender(this.nativePtr);
                } catch (Exception e2) {
                    if (e2.getMessage() != null) {
                        Log.e("PDFNet", "RR2 " + e2.getMessage());
                    }
                }

            }
        }
    }



    /**
     * Sets whether the image smoothing is enabled or not.
     *
     * @param toggle set true to enable smoothing, false to disable.
     */
    public void setImageSmoothing(boolean toggle) throws PDFNetException {
        // Refreshes with update(false), while the anti-aliasing, annotation and field-highlight
        // setters pass true.
        SetImageSmoothing(this.nativePtr, toggle);
        this.update();
    }


    /**
     * Sets the anti-aliasing rendering option on or off.
     *
     * @param aaOn to turn on anti-aliasing, false to turn off anti-aliasing
     */
    public void setAntiAliasing(boolean aaOn) throws PDFNetException {
        this.SetAntiAliasing(this.nativePtr, aaOn);
        this.update(true);
    }


    /**
     * Sets whether to draw annotations.
     *
     * @param drawAnnotations true to draw annotations, false otherwise
     */
    public void setDrawAnnotations(boolean drawAnnotations) throws PDFNetException {
        this.SetDrawAnnotations(this.nativePtr, drawAnnotations);
        this.update(true);
    }


    /**
     * Sets whether to draw form field highlighting.
     *
     * @param highlightFields true to highlight form fields, false otherwise
     */
    public void setHighlightFields(boolean highlightFields) throws PDFNetException {
        this.SetHighlightFields(this.nativePtr, highlightFields);
        this.update(true);
    }


    /**
     * If set to true, then the view will be kept at same zoom ratio when
     * transitioning between different pages in the document.
     *
     * Non-continuous vertical layout mode is not supported when maintain zoom
     * is enabled; in that mode maintain zoom is turned off.
     *
     * @param val enable maintain latest zoom
     */
    public void setMaintainZoomEnabled(boolean val) {
        // Vertical modes force the value to false before it is stored.
        if (isVerticalMode(this.pagePresentationMode)) {
            Log.e(logTag, "Non-continuous vertical mode is not available in maintain zoom mode, turning off maintain zoom mode...");
            val = false;
        }

        this.maintainZoom = val;
        // With maintainZoom the native reference view mode is pinned to ZOOM, matching the check
        // in setPageRefViewMode; turning it off restores the current pageViewMode value.
        if (val) {
            this.SetPageRefViewMode(this.nativePtr, PageViewMode.ZOOM.value);
        } else {
            this.SetPageRefViewMode(this.nativePtr, this.pageViewMode.value);
        }

    }


    public boolean setCurrentPage(int pageNumber) {
        // Command 0 jumps to pageNumber without animation; the result is false with no document or
        // when native code refuses the page.
        return this.gotoPage(0, pageNumber, false);
    }


    public void setDoc(PDFDoc doc) {
        try {
            // The current document is closed first, even when doc is null, so setDoc(null) only
            // closes.
            this.closeDoc();
            // docLock stays held across the security checks and setDocHelper, which locks it again
            // through reentrancy.
            this.docLock.lock();
            if (doc != null) {
                try {
                    try {
                        long handlerPtr = PDFDoc.GetSecurityHandler(doc.handle);
                        SecurityHandler handler = new SecurityHandler(handlerPtr, doc);
                        // A handler whose handle is 0 is treated as no handler.
                        if (handler.handle == 0L) {
                            handler = null;
                        }

                        // true when the document needs a password before it can be shown
                        boolean needsPassword;
                        try {
                            if (handler != null) {
                                // When the attached handler grants the permission queried with
                                // code 2, the document is shown without asking for a password.
                                if (SecurityHandler.GetPermission(handler.handle, 2)) {
                                    this.setDocHelper(doc, false);
                                    needsPassword = false;
                                } else {
                                    needsPassword = true;
                                }
                            } else {
                                // Without a handler, a successful default security initialization
                                // shows the document; a failure means a password is needed.
                                boolean initialized = PDFDoc.InitSecurityHandler(doc.handle, null);
                                needsPassword = !initialized;
                                if (initialized) {
                                    this.setDocHelper(doc, false);
                                }
                            }
                        } catch (Throwable e) {
                            // On failure the handler is closed and any close error is attached as
                            // suppressed, so the original exception propagates.
                            if (handler != null) {
                                try {
                                    handler.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                            }
                            throw e;
                        }

                        if (handler != null) {
                            handler.close();
                        }

                        if (needsPassword) {
                            // The dialog is reused and gets the pending document; attempts is
                            // reset so each document gets three tries.
                            if (this.dialog == null) {
                                this.dialog = new PasswordDialog(this.getContext());
                            }

                            PasswordDialog dialog = this.dialog;
                            dialog.pendingDoc = doc;
                            dialog.attempts = 0;
                            dialog.show();
                        }
                    } catch (Exception e) {
                        // Any Exception from the checks is wrapped in a PDFNetException carrying
                        // its message.
                        throw new PDFNetException("", 0L, "PDFViewCtrl", "setDoc", e.getMessage());
                    }
                } catch (Throwable e) {
                    // The failure path unlocks here before rethrowing; the normal path unlocks
                    // below, so each path releases docLock exactly once.
                    this.docLock.unlock();
                    throw e;
                }
            }

            this.docLock.unlock();
        } catch (Throwable undeclared) {
            // Checked exceptions, including closeDoc's PDFNetException, come out wrapped in a
            // RuntimeException; runtime exceptions pass through unchanged.
            throw rethrowUnchecked(undeclared);
        }
    }


    public void setPageBox(int box) {
        SetPageBox(this.nativePtr, box);
    }



    /**
     * Opens a remote document from the given URL asynchronously.
     *
     * @param url the URL or path to a PDF document
     * @param cp_host_name host for proxy/cp tunneling
     * @param cp_host_port port for proxy/cp tunneling
     * @param options HTTP request options
     */
    public void openUrlAsync(String url, String cp_host_name, String cp_host_port, HTTPRequestOptions options) throws PDFNetException {
        // Load counters are reset and the previous document is closed; a PDFNetException from
        // closeDoc is thrown to the caller because it happens outside the try.
        this.loadState = 0;
        this.loadSerial = 0;
        this.closeDoc();

        try {
            long ho_ptr = 0L;
            // Without options the native call receives a 0 handle.
            if (options != null) {
                ho_ptr = options.options.handle;
            }

            // Null host or port becomes an empty string before the native call.
            cp_host_name = cp_host_name == null ? "" : cp_host_name;
            cp_host_port = cp_host_port == null ? "" : cp_host_port;
            this.OpenURL(this.nativePtr, url, cp_host_name, cp_host_port, ho_ptr);
            // docLoaded is set only after OpenURL returns, so a failed open never triggers load
            // listeners.
            this.docLoaded = true;
        } catch (Exception e) {
            // Failures are reported to the download listeners instead of being thrown.
            CopyOnWriteArrayList<DocumentDownloadListener> l = this.downloadListeners;
            if (l != null) {
                for (DocumentDownloadListener listener : l) {
                    listener.onDownloadEvent(DownloadState.FAILED, 0, 0, 0, e.getMessage());
                }
            }
        }

    }


    /**
     * Pauses the viewer.
     */
    public void pause() {
        // paused blocks requestRendering until resume; cancelPendingWork clears all internal
        // handlers.
        this.paused = true;
        if (this.toolManager != null) {
            this.toolManager.onPause();
        }

        this.cancelPendingWork();
    }



    public void purgeMemory() {
        // The shared cache is disabled while it is cleared, and the finally block enables it again
        // and clears purgingMemory even if the native purge throws.
        this.purgingMemory = true;
        ImageCache bitmapCache = ImageCache.Holder.INSTANCE;
        bitmapCache.enabled = false;
        bitmapCache.clear();
        BitmapPool.Holder.INSTANCE.clear();

        try {
            // Rendering is cancelled before the native purge, and the snapshot bitmap is dropped
            // under bitmapLock.
            this.cancelRendering();
            this.PurgeMemory(this.nativePtr);
            this.bitmapLock.lock();
            this.bitmap = null;
            this.bitmapLock.unlock();
        } finally {
            bitmapCache.enabled = true;
            this.purgingMemory = false;
        }

    }



    /**
     * Lighter than purgeMemory: only the caches are emptied here, and the UpdateHandler message
     * then runs the full purgeMemory plus an update later on the handler's thread.
     */
    public void purgeMemoryDueToOOM() {
        ImageCache cache = ImageCache.Holder.INSTANCE;
        cache.enabled = false;
        cache.clear();
        cache.enabled = true;
        BitmapPool.Holder.INSTANCE.clear();
        if (this.bitmapCache != null) {
            this.bitmapCache.refresh();
        }

    }



    public void resume() {
        this.paused = false;
        // docSet means setDocHelper ran and DocumentLoadHandler has not cleared it yet, so the
        // layout for that document is requested again.
        if (this.docSet) {
            this.requestLayout();
        }

        // Rendering is requested only with a native object and a document.
        if (this.nativePtr != 0L && this.mDoc != null) {
            this.requestRendering();
        }

        if (this.toolManager != null) {
            this.toolManager.onResume();
        }

    }


    /**
     * Sets the selection to the TextHighlights object passed in and go to first quad. (scrolls selection into the view)
     *
     * @param highlights the highlights to select
     * @return true if the selection was successful
     */
    public boolean selectAndJumpWithHighlights(Highlights highlights) {
        // Non-continuous layouts recompute their canvas offsets before the view moves to the
        // native scroll position of the selection.
        boolean result = this.selectWithHighlights(highlights);
        if (result) {
            if (!isContinuousPagePresentationMode(this.pagePresentationMode)) {
                this.updateGrid();
            }

            this.scrollTo(this.computePageX(), this.computePageY());
            this.invalidate();
        }

        return result;
    }


    /**
     * Sets the selection to the TextHighlights object passed in, without going to first quad or ensuring that it is in the view.
     *
     * @param h highlights
     * @return true if the selection was successful, false otherwise
     */
    public boolean selectWithHighlights(Highlights h) {
        // Returns the native result unchanged.
        return this.SelectByHighlights(this.nativePtr, h.handle);
    }



	/**
	 * Defines constants that specify the kind of zoom limits.
	 */
	public enum ZoomLimitMode
	{
		/**
		 * Absolute limits. Use {@link #setZoomLimits(ZoomLimitMode, double, double)} to configure them.
		 */
		ABSOLUTE(1),
		/**
		 * Limits relative to a reference zoom level. Use {@link #setZoomLimits(ZoomLimitMode, double, double)}
		 * or {@link #setRelativeZoomLimits(PageViewMode, double, double)} to configure them.
		 */
		RELATIVE(2),
		/**
		 * There are no zoom limits.
		 */
		NONE(3);

		ZoomLimitMode(int value)
		{

		}
	}


	/**
	 * Defines constants that specify text selection modes.
	 */
	public enum TextSelectionMode
	{
		/**
		 * Selection that follows the text flow.
		 */
		STRUCTURAL(0),
		/**
		 * Rectangular selection.
		 */
		RECTANGULAR(1);

		public final int value;
		TextSelectionMode(int value) {
			this.value = value;
		}
	}


	/**
	 * Tag used for the maintain-zoom warnings.
	 */
	private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";

	/**
	 * Rendered-page cache; cleared by closeDoc, destroy, setupThumbnails and setDocHelper.
	 */
	private com.soldebex.pdf.RenderedPageCache mRenderer = new com.soldebex.pdf.RenderedPageCache();

	private RenderingListener mRenderingListener;

	private UniversalDocumentProgressIndicatorListener mProgressListener;


	/**
	 * In non-continuous layouts the view scroll includes the start of the current canvas; these
	 * offsets are subtracted to get the scroll relative to that canvas. All eight are zeroed when
	 * the presentation mode changes.
	 */
	private int horizontalCanvasStart;


	private int horizontalCanvasEnd;


	private int horizontalCanvasOffset;


	private int horizontalCanvasExtent;


	private int verticalCanvasStart;


	private int verticalCanvasEnd;


	private int verticalCanvasOffset;


	private int verticalCanvasExtent;

	/**
	 * Fit zoom from computeScaleFactor; its product with the minimum ratio is the lowest zoom when
	 * maintainZoom is off.
	 */
	private double fitZoom;

	/**
	 * maintainZoom counterpart: gotoPage lowers it to the smallest reference zoom of the pages
	 * visited.
	 */
	private double continuousFitZoom;

	/**
	 * fitZoom raised to at least minReferenceZoom; base of the maximum when maintainZoom is off.
	 */
	private double mMaxZoom;

	/**
	 * Raised by gotoPage to the largest reference zoom of the pages visited, never below
	 * minReferenceZoom.
	 */
	private double continuousMaxZoom;

	private final RenderingHandler mRenderHandler = new RenderingHandler(this);

	/**
	 * clampZoom treats null the same as NONE.
	 */
	private ZoomLimitMode zoomLimitMode;

	/**
	 * Copies of the setZoomLimits bounds that setPagePresentationMode uses.
	 */
	private double minZoomRatio;

	private double heightZoomRatio;

	/**
	 * setZoomLimits resets it to NOT_DEFINED; when it holds a fit mode, computeScaleFactor uses
	 * that mode.
	 */
	private PageViewMode lastPageViewMode;

	private boolean maintainZoom;


	/**
	 * An interface for retrieving when the rendering starts and finishes.
	 */
	public interface RenderingListener {
		/**
		 * RenderingHandler calls this only for message code 1.
		 */
		public void onRenderingFinished();
		public void onRenderingStarted();
	}


	/**
	 * An interface for the progress indicators of a universal document.
	 */
	public interface UniversalDocumentProgressIndicatorListener {
		/**
		 * Driven by ConversionProgress; each add, show or remove is forwarded once, tracked by its
		 * flags.
		 */
		public void onAddProgressIndicator() throws PDFNetException;
		public void onPositionProgressIndicatorPage(Rect rect) throws PDFNetException;
		public void onProgressIndicatorPageVisibilityChanged(boolean visible) throws PDFNetException;
		public void onRemoveContentPendingIndicator() throws PDFNetException;
		public void onRemoveProgressIndicator();
		public void onShowContentPendingIndicator();
	}


	/**
	 * Every message requests rendering; code 1 also tells the RenderingListener that rendering
	 * finished.
	 */
	public static final class RenderingHandler extends Handler {

		public final WeakReference ctrlRef;


		public RenderingHandler(PDFViewCtrl ctrl)
		{
			this.ctrlRef = new WeakReference<>(ctrl);
		}

		@Override
		public final void handleMessage(Message msg) {
			PDFViewCtrl ctrl = (PDFViewCtrl) this.ctrlRef.get();
			if (ctrl != null) {
				ctrl.requestRendering();
				if (msg.what == 1 && PDFViewCtrl.getRenderingListener(ctrl) != null) {
					PDFViewCtrl.getRenderingListener(ctrl).onRenderingFinished();
				}

			}
		}
	}


    public void setPagePresentationMode(PagePresentationMode mode)
    {
		// Non-continuous vertical mode is not available in maintain zoom mode, so maintain zoom mode is turned off.
		if (maintainZoom && isVerticalMode(mode))
		{
			Log.e(logTag, "Non-continuous vertical mode is not available in maintain zoom mode, turning off maintain zoom mode...");
			try
			{
				setMaintainZoomEnabled(false);
			}
			catch (Exception e)
			{
			}
		}

        try {
            // A repeated mode returns here, but maintainZoom may already have been turned off
            // above.
            if (mode == pagePresentationMode) {
                return;
            }

			// A running fling is stopped, and the view scroll, made relative to the current
			// canvas, is compared with the native scroll; any difference is applied with scrollBy
			// so both agree before the layout changes.
			if (!scroller.isFinished())
			{
				scroller.forceFinished(true);

				if (canRestoreScroll && mDoc != null)
				{
					int mx = getScrollX();
					int my = getScrollY();

					if (isVerticalMode(mode))
					{
						if (maintainZoom)
							verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());

						if (my >= verticalCanvasOffset && isLayoutReady())
						{
							my -= verticalCanvasOffset;
						}
					}
					else
					{
						if (maintainZoom)
							horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());

						if (mx >= horizontalCanvasOffset && isLayoutReady())
						{
							mx -= horizontalCanvasOffset;
						}
					}
					int px = computePageX();
					int py = computePageY();
					int dx2 = mx - px;
					int dy2 = my - py;
					if (dx2 != 0 || dy2 != 0)
					{
						scrollBy(dx2, dy2);
					}
				}
			}

			// Offsets are zeroed so updateGrid recomputes them for the new layout.
			horizontalCanvasStart = 0;
			horizontalCanvasEnd = 0;
			horizontalCanvasOffset = 0;
			horizontalCanvasExtent = 0;
			verticalCanvasStart = 0;
			verticalCanvasEnd = 0;
			verticalCanvasOffset = 0;
			verticalCanvasExtent = 0;

            pagePresentationMode = mode;

            // The vertical modes are passed to the native side as their horizontal counterparts.
            int native_mode = mode.value;
            if (mode == PagePresentationMode.SINGLE_VERT)
			{
				native_mode = PagePresentationMode.SINGLE.value;
			}
			else if (mode == PagePresentationMode.FACING_VERT)
			{
				native_mode = PagePresentationMode.FACING.value;
			}
			else if (mode == PagePresentationMode.FACING_COVER_VERT)
			{
				native_mode = PagePresentationMode.FACING_COVER.value;
			}

            // Native code receives the horizontal counterpart of a vertical mode.
            SetPagePresentationMode(nativePtr, native_mode);


            requestLayout();

            // Without a document or relative limits, the layout is retiled and the view synced to
            // the native scroll.
            if (mDoc == null || zoomLimitMode != ZoomLimitMode.RELATIVE) {
                refreshTiling();
                scrollTo(computePageX(), computePageY());
                return;
            }

            // The fit zooms are recomputed for the new layout before the zoom is checked against
            // the limits.
            double oldZoom = getZoom();
            fitZoom = computeScaleFactor();
            mMaxZoom = clampToMinZoom(fitZoom);
            continuousFitZoom = getCurrentRefZoom();
            continuousMaxZoom = clampToMinZoom(continuousFitZoom);
			double minimum, maximum;
			if (maintainZoom)
			{
				minimum = minZoomRatio * continuousFitZoom;
				maximum = heightZoomRatio * continuousMaxZoom;
			}
			else
			{
				minimum = minZoomRatio * fitZoom;
				maximum = heightZoomRatio * mMaxZoom;
			}


            // setZoom retiles and scrolls by itself, so these branches return right after it.
            if (oldZoom < minimum) {
                setZoom(minimum);
                return;
            } else if (oldZoom > maximum) {
                setZoom(maximum);
                return;
            }
                refreshTiling();
                scrollTo(computePageX(), computePageY());
            return;


        } catch (Exception e) {
        }
    }


    public void setPageRefViewMode(PageViewMode mode) throws PDFNetException {
		// With maintainZoom only ZOOM is accepted; anything else throws before native code is
		// called.
		if (mode != PageViewMode.ZOOM && maintainZoom)
		{
			throw new PDFNetException("", 0L, "PDFViewCtrl", "setPageRefViewMode", "Page Ref View Mode cannot be other than PAGE_VIEW_ZOOM when maintain zoom level feature is enabled.");
		}
        SetPageRefViewMode(nativePtr, mode.value);
    }


    public void setPageViewMode(PageViewMode viewMode) {
        try {
            // force is false, so passing the current mode does nothing; exceptions are swallowed.
            applyPageViewMode(viewMode, false);
        } catch (Exception e) {
        }
    }


    public void setRenderedContentCacheSize(long MB) {
        // Shifting by 20 turns megabytes into bytes: 64 becomes 67,108,864.
        SetMemInfo(nativePtr, 0.0d, MB << 20);
    }


    /**
	 * Sets the {@link RenderingListener} to be notified when rendering starts and ends.
	 *
	 * @param listener the listener to set.
	 */
    public void setRenderingListener(RenderingListener listener) {
        mRenderingListener = listener;
	}


    public void setTextSelectionMode(TextSelectionMode mode) {
        SetTextSelectionMode(nativePtr, mode.value);
    }


	public void setToolManager(ToolManager toolManager) {
		this.toolManager = toolManager;
	}


    public void setUrlExtraction(boolean automatically_extract_URLs) {
        SetUrlExtraction(nativePtr, automatically_extract_URLs);
    }


    public boolean setZoom(double zoom) {
        // The zoom is clamped first, so the native result refers to the clamped value; e.g.
        // ABSOLUTE limits 0.5..4 turn a request of 10 into 4 and set atMaxZoom.
        double zoom2 = clampZoom(zoom);
        boolean result = SetZoom(nativePtr, zoom2, false);
        // Retiling and syncing the view scroll follow every zoom change.
        refreshTiling();
        scrollTo(computePageX(), computePageY());
        return result;
    }


	/**
	 * Restricts the zoom levels used in viewing.
	 *
	 * @param zoomLimitMode Constant that defines the type of the limit.
	 * @param minimum Minimum limit. For {@link ZoomLimitMode#RELATIVE} it is at most 1.
	 * @param maximum Maximum limit. For {@link ZoomLimitMode#RELATIVE} it is at least 1.
	 */
	public void setZoomLimits(ZoomLimitMode zoomLimitMode, double minimum, double maximum) {
		// Bounds are normalized: a negative minimum becomes 0, and a maximum below the minimum is
		// raised to it; in RELATIVE mode the minimum is capped at 1 and the maximum raised to 1.
		// E.g. RELATIVE(2, 0.5) ends as 1 and 2.
		this.zoomLimitMode = zoomLimitMode;
		lastPageViewMode = PageViewMode.NOT_DEFINED;
		if (minimum < 0)
			minimum = 0;
		if (minimum > maximum)
			maximum = minimum;
		if (zoomLimitMode == ZoomLimitMode.RELATIVE)
		{
			if (minimum > 1)
				minimum = 1;
			if (maximum < 1)
				maximum = 1;
		}
		// Three copies are stored for different readers: the ratios for setPagePresentationMode,
		// the limits for clampZoom and applyPageViewMode, and the factors for onLayout. The
		// current zoom is not re-clamped here.
		minZoomRatio = minimum;
		heightZoomRatio = maximum;
		minZoomLimit = minimum;
		maxZoomLimit = maximum;
		minZoomFactor = minimum;
		maxZoomFactor = maximum;
	}


    public void setupThumbnails(boolean no_rotate, boolean transparent, boolean thumb_only, int size_px, long threshold_size_bytes, double gamma) {
        // Rendering stops and cached pages are dropped before the thumbnail settings change, then
        // a code 0 render message is posted, which does not trigger onRenderingFinished.
        cancelRendering();
        mRenderer.clear();
        SetupThumbnails(nativePtr, no_rotate, transparent, thumb_only, size_px, threshold_size_bytes, gamma);
        mRenderHandler.sendEmptyMessage(0);
    }


    public void update() throws PDFNetException {
        update(false);
    }

    /**
     * Native tiling region size; refreshTiling and gotoPage refresh it. A match with the view size
     * tells isLayoutReady that one canvas fills the view.
     */
    private int canvasWidth;

    private int canvasHeight;

    /**
     * ConversionProgress posts here 200 ms after it processes pending pages.
     */
    private final RenderingHandler2 renderingHandler2 = new RenderingHandler2(this);

    private final PageChangeHandler pageChangeHandler = new PageChangeHandler(this);

    /**
     * Target of the findText polling thread's messages.
     */
    private final TextSearchHandler2 textSearchHandler2 = new TextSearchHandler2(this);

    /**
     * Set by setDocHelper and cleared by DocumentLoadHandler; resume requests a layout while it is
     * set.
     */
    private boolean docSet;

    private ErrorReportListener mErrorListener;


    public static TextSearchHandler2 getTextSearchHandler(PDFViewCtrl pdfViewCtrl) {
        return pdfViewCtrl.textSearchHandler2;
    }


    /**
     * Sets docSet to false and returns false whatever z is.
     */
    public static boolean clearConvertingFlag(PDFViewCtrl pdfViewCtrl, boolean z) {
        return pdfViewCtrl.docSet = false;
    }


    /**
     * True when the view pages canvas by canvas: a non-continuous mode that is sliding, has
     * maintainZoom on, or has one canvas exactly filling the view along its paging axis.
     * Continuous modes always give false.
     */
    private boolean isLayoutReady() {
        if (isContinuousPagePresentationMode(pagePresentationMode)) {
            return false;
        }
        boolean verticalMode = isVerticalMode(pagePresentationMode);
        if (verticalMode) {
            if (canvasLayout.mScrolling) {
                return true;
            }
            if (maintainZoom) {
                return true;
            }
            if (viewHeight == canvasHeight) {
                return true;
            }
        } else {
            if (canvasLayout.mScrolling) {
                return true;
            }
            if (maintainZoom) {
                return true;
            }
            if (viewWidth == canvasWidth) {
                return true;
            }
        }
        return false;
    }


    private int computePageX() {

        // Adding 0.5 before the cast rounds to the nearest pixel: 12.5 gives 13, 12.4 gives 12,
        // -0.7 gives 0.
        double newx = GetHScrollPos(nativePtr);

        int xscroll = (int) (newx + 0.5);

        return xscroll;
    }


    private int computePageY() {

        // Same rounding as computePageX, applied to the vertical scroll.
        double newy = GetVScrollPos(nativePtr);

        int yscroll = (int) (newy + 0.5);

        return yscroll;
    }

    private ArrayList<TextSearchListener> textSearchListeners;

    /**
     * Fit mode that onLayout reapplies under maintainZoom, and the source of getCurrentRefZoom.
     */
    private PageViewMode preferredViewMode;

    /**
     * Total scroll range along the paging axis, computed by updateGrid; the saved copies keep the
     * last values from non-maintain-zoom mode.
     */
    private int maxHorizontalScrollOffset;

    private int savedMaxHorizontalScrollOffset;

    private int savedHorizontalCanvasOffset;

    private int maxVerticalScrollOffset;

    private int savedMaxVerticalScrollOffset;

    private int savedVerticalCanvasOffset;

    /**
     * Current viewport and predicted zoomed content rectangle, both set by updateDisplayRects and
     * handed to the gesture layout helper.
     */
    private RectF displayRect;

    private RectF canvasRect;

    /**
     * mPageRectFsCopy maps page numbers to page rectangles around the visible area, rebuilt by
     * updateVisiblePageRects.
     */
    private SparseArray<RectF> pageRects;

    private SparseArray<RectF> mPageRectFsCopy;

    private final DocumentLoadHandler layoutHandler = new DocumentLoadHandler(this);

    private boolean isDoubleTapZooming;

    private boolean animating;

    private TextSearchListener mTextSearchListener;

    private boolean searchPageOnly;

    /**
     * Java-side mode, which may be vertical; native code only ever receives horizontal modes.
     */
    private PagePresentationMode pagePresentationMode;

    /**
     * Cleared before every zoom change.
     */
    private List<Integer> pendingCanvasIds;

    /**
     * Supplies the gap between canvases (mFlingThreshold) and the sliding state that
     * getCurrentPage and isLayoutReady read.
     */
    private CanvasLayout canvasLayout = new CanvasLayout();

    private GestureLayoutHelper gestureLayoutHelper;


    /**
     * Enum for defining the page layout mode.
     */
    public enum PagePresentationMode {
        /**
         * Layouts the document pages in single page mode.
         */
        SINGLE(1),
        /**
         * Layouts the document pages in a continuous layout.
         */
        SINGLE_CONT(2),
        /**
         * Layouts the document pages in facing layout.
         */
        FACING(3),
        /**
         * Layouts the document pages in continuous facing layout.
         */
        FACING_CONT(4),
        /**
         * Layouts the document pages in facing layout with a cover page.
         */
        FACING_COVER(5),
        /**
         * Layouts the document pages in continuous facing mode with a cover page.
         */
        FACING_COVER_CONT(6),
        /**
         * Layouts the document pages in single mode, vertically.
         */
        SINGLE_VERT(7),
        /**
         * Layouts the document pages in facing mode, vertically.
         */
        FACING_VERT(8),
        /**
         * Layouts the document pages in facing mode, vertically with a cover page.
         */
        FACING_COVER_VERT(9);

        /**
         * Maps native mode numbers back to constants; getPagePresentationMode uses it.
         */
        public static final SparseArray<PagePresentationMode> byValue = new SparseArray<>(9);
        public final int value;

        static {
            for (PagePresentationMode zoom : values()) {
                byValue.put(zoom.value, zoom);
            }
        }

        PagePresentationMode(int value) {
            this.value = value;
        }
    }


    /**
     * TextSearchListener interface class for text search specific callbacks.
     */
    public interface TextSearchListener {

        /**
         * Called when search operation has started.
         */
        void onSearchStarted();

        /**
         * Called when a search result has been found.
         *
         * @param result The text search result.
         */
        void onSearchResult(TextSearchResult result);
    }


    /**
     * Same pattern as RenderingHandler, but a code 1 message notifies the ToolManager instead of
     * the RenderingListener.
     */
    public static final class RenderingHandler2 extends Handler {
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
                if (msg.what == 1 && getToolManager2(ctrl) != null) {
                    getToolManager2(ctrl).onRenderingFinished();
                }
            }
        }
    }


    /**
     * The page view mode enum denotes the opening view modes of a PDF document.
     */
    public enum PageViewMode {
        /**
         * Auto zoom pages to fit both the width and the height of the viewing area.
         */
        FIT_PAGE(0),
        /**
         * Auto zoom pages to fit the width of the viewing area.
         */
        FIT_WIDTH(1),
        /**
         * Auto zoom pages to fit the height of the viewing area.
         */
        FIT_HEIGHT(2),
        /**
         * Uses a zoom value instead of fitting the viewing area.
         */
        ZOOM(3),
        /**
         * Zoom value that shouldn't be used.
         */
        NOT_DEFINED(-1);

        /**
         * Includes NOT_DEFINED under key -1, so fromValue(-1) returns it rather than null.
         */
        public static final SparseArray<PageViewMode> byValue = new SparseArray<>(5);
        public final int value;

        static {
            for (PageViewMode zoom : values()) {
                byValue.put(zoom.value, zoom);
            }
        }

        PageViewMode(int value) {
            this.value = value;
        }

        /**
         * Returns the enum representation of the integer value.
         *
         * @param value the value
         * @return the enum representation of the value
         */
        public static PageViewMode fromValue(int value) {
            return byValue.get(value);
        }
    }


    /**
     * An enum denoting the result of a text search operation.
     */
    public enum TextSearchResult {
        /** The search item was not found. */
        NOT_FOUND(0),
        /** The search item was found. */
        FOUND(1),
        /** The search operation was canceled. */
        CANCELED(-1),
        /** Invalid search input. */
        INVALID_INPUT(2);

        TextSearchResult(int value) {
        }
    }


    /**
     * Computes the total scroll range and the start offset of the current canvas along the paging
     * axis, either from cached canvas sizes (maintainZoom) or from one view per slot.
     */
    private void updateGrid() {
        boolean mode = isVerticalMode(pagePresentationMode);
        PagePresentationMode pagePresentMode = getPagePresentationMode();
        int totalPages = getPageCount();
        int firstCanvasId = 0;
        if (maintainZoom) {
            // While animating, the previous values are kept.
            if (!isAnimating()) {
                int lastCanvasId = totalPages + 1;
                // The last canvas id is pushed past the end so its offset is the end of the scroll
                // range: FACING_COVER with 5 pages gives 7 (first id -1), FACING with 5 gives 8,
                // FACING with 4 gives 6, single modes use page count + 1.
                if (pagePresentMode != PagePresentationMode.FACING
                        && pagePresentMode != PagePresentationMode.FACING_VERT) {
                    if (pagePresentMode == PagePresentationMode.FACING_COVER
                            || pagePresentMode == PagePresentationMode.FACING_COVER_VERT) {
                        if (isEvenFlag(lastCanvasId)) {
                            totalPages += 2;
                        } else {
                            totalPages += 3;
                        }
                        lastCanvasId = totalPages;
                        firstCanvasId = -1;
                    }
                } else {
                    if (!isEvenFlag(lastCanvasId)) {
                        totalPages += 2;
                    } else {
                        totalPages += 3;
                    }
                    lastCanvasId = totalPages;
                }
                if (mode) {
                    // The range end is the start offset of the slot after the last canvas; e.g.
                    // SINGLE with the 1020/2040/3060 table and 3 pages reads 3060.
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    maxVerticalScrollOffset = getScrollOffsetForCanvasId(lastCanvasId);
                    return;
                }
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                // Right-to-left layouts take the range end from the first canvas id, which the
                // mirrored lookup maps to the far end.
                maxHorizontalScrollOffset = !rightToLeftLanguage
                        ? getScrollOffsetForCanvasId(lastCanvasId)
                        : getScrollOffsetForCanvasId(firstCanvasId);
            }
            return;
        }

        if (mode) {
            // When the canvas does not exactly fill the view, as when zoomed in, the layout does
            // not page and both values are 0.
            if (viewHeight != canvasHeight) {
                maxVerticalScrollOffset = 0;
                verticalCanvasOffset = 0;
                return;
            }
        } else if (viewWidth != canvasWidth) {
            maxHorizontalScrollOffset = 0;
            horizontalCanvasOffset = 0;
            return;
        }

        if (pagePresentMode == PagePresentationMode.SINGLE) {
            // n views plus n - 1 gaps: 3 pages, width 1080 and gap 20 give 3280.
            float pagesSize = viewWidth * totalPages;
            float spacing = canvasLayout.mFlingThreshold;
            totalPages--;
            maxHorizontalScrollOffset = (int) (spacing * totalPages + pagesSize);
            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.FACING) {
            // Pairs need ceil(n / 2) slots: 5 pages give 3 slots, 3 × 1080 + 2 × 20 = 3280.
            double rows = totalPages / 2.0;
            float pagesSize = viewWidth * (int) Math.ceil(rows);
            maxHorizontalScrollOffset = (int) (canvasLayout.mFlingThreshold * (int) (Math.ceil(rows) - 1.0) + pagesSize);
            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.FACING_COVER) {
            // The cover page adds one slot: 4 pages count as 5, giving ceil(2.5) = 3 slots.
            totalPages++;
            double rows = totalPages / 2.0;
            float pagesSize = viewWidth * (int) Math.ceil(rows);
            maxHorizontalScrollOffset = (int) (canvasLayout.mFlingThreshold * (int) (Math.ceil(rows) - 1.0) + pagesSize);
            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.SINGLE_VERT) {
            float pagesSize = viewHeight * totalPages;
            float spacing = canvasLayout.mFlingThreshold;
            totalPages--;
            maxVerticalScrollOffset = (int) (spacing * totalPages + pagesSize);
            verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.FACING_VERT) {
            double rows = totalPages / 2.0;
            float pagesSize = viewHeight * (int) Math.ceil(rows);
            maxVerticalScrollOffset = (int) (canvasLayout.mFlingThreshold * (int) (Math.ceil(rows) - 1.0) + pagesSize);
            verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.FACING_COVER_VERT) {
            totalPages++;
            double rows = totalPages / 2.0;
            float pagesSize = viewHeight * (int) Math.ceil(rows);
            maxVerticalScrollOffset = (int) (canvasLayout.mFlingThreshold * (int) (Math.ceil(rows) - 1.0) + pagesSize);
            verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        }

        // Copies of the last values computed without maintainZoom.
        if (mode) {
            savedMaxVerticalScrollOffset = maxVerticalScrollOffset;
            savedVerticalCanvasOffset = verticalCanvasOffset;
            return;
        }
        savedMaxHorizontalScrollOffset = maxHorizontalScrollOffset;
        savedHorizontalCanvasOffset = horizontalCanvasOffset;
    }


    /**
     * Gets point from PDF page coordinate 2D to the canvas coordinate 2D.
     *
     * @param x       the x coordinate value of the point in PDF page coordinate 2D
     * @param y       the y coordinate value of the point in PDF page coordinate 2D
     * @param pageNum the page number
     * @return the converted point in canvas coordinate 2D
     */
    public double[] convPagePtToCanvasPt(double x, double y, int pageNum) {
        return ConvPagePtToCanvasPt(nativePtr, x, y, pageNum);
    }


    /**
     * Searches the document for the given text.
     *
     * @param pattern       - the query text.
     * @param matchCase     - if true the search is case sensitive else it is case insensitive.
     * @param matchWord     - if true the search will match the whole word.
     * @param searchUp      - if true the search goes towards the start of the document.
     * @param searchPageOnly - the fifth search flag passed to the search engine.
     * @param startingPage  - the page number on which the search will start.
     */
    public void findText(String pattern, boolean matchCase, boolean matchWord, boolean searchUp, boolean searchPageOnly, int startingPage) {

        // Mixed-direction patterns are rebuilt run by run in logical order, with each
        // right-to-left run reversed character by character; e.g. a left-to-right run "abc" stays
        // as it is, while a three-letter right-to-left run is written backwards.
        StringBuilder reorderedStringBuilder = new StringBuilder(pattern);
        char[] patternChars = pattern.toCharArray();
        int stringLength = pattern.length();
        if (Bidi.requiresBidi(patternChars, 0, stringLength)) {
            Bidi bidi = new Bidi(pattern, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
            reorderedStringBuilder = new StringBuilder();
            for (int runIndex = 0; runIndex < bidi.getRunCount(); runIndex++) {
                int start = bidi.getRunStart(runIndex);
                int end = bidi.getRunLimit(runIndex);
                String substr = pattern.substring(start, end);
                int level = bidi.getRunLevel(runIndex);
                // right-to-left runs are reversed into visual order
                if (level % 2 == 1) {
                    substr = new StringBuffer(substr).reverse().toString();
                }
                reorderedStringBuilder.append(substr);
            }
        }
        String reorderedString = reorderedStringBuilder.toString();
        // Any running search is cancelled before the new one starts.
        cancelFindText();
        if (mDoc != null) {
            synchronized (PDFViewCtrl.this) {
                ++mListenerDepth;
            }

            // Start callbacks run on the calling thread before the native search begins.
            if (mTextSearchListener != null) {
                mTextSearchListener.onSearchStarted();
            }
            if (textSearchListeners != null) {
                for (TextSearchListener listener : textSearchListeners) {
                    listener.onSearchStarted();
                }
            }

            // Every 50 ms, while the search depth is positive, the thread posts code 0 to
            // textSearchHandler2; an interrupt from cancelFindText ends it.
            findTextThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        while (getListenerDepth(PDFViewCtrl.this) > 0) {
                            Thread.sleep(50);
                            getTextSearchHandler(PDFViewCtrl.this).sendEmptyMessage(0);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            });
            findTextThread.start();

            try {
                // Native code receives the reordered pattern, not the raw one.
                FindTextAsync(nativePtr, reorderedString, matchCase, matchWord, searchUp, searchPageOnly, startingPage);
            } catch (Exception e) {
                synchronized (PDFViewCtrl.this) {
                    this.searchPageOnly = searchPageOnly;
                }
            }
        } else {
            // With no document, every listener gets INVALID_INPUT at once and no thread is
            // started.
            if (mTextSearchListener != null) {
                mTextSearchListener.onSearchResult(TextSearchResult.INVALID_INPUT);
            }
            if (textSearchListeners != null) {
                for (TextSearchListener listener : textSearchListeners) {
                    listener.onSearchResult(TextSearchResult.INVALID_INPUT);
                }
            }
        }
    }


    /**
     * Gets an annotation at a point
     *
     * @param pgnum   the page number
     * @param annotNo The annotation number
     * @param x       the x coordinate of the point
     * @param y       the y coordinate of the point
     * @return an annotation, or null if there is no document or the lookup fails
     */
    public Annot getAnnotationAt(int pgnum, int annotNo, double x, double y) {
        if (mDoc == null) {
            return null;
        }
        // Coordinates are scaled by the display density first: 10 at density 2.0 becomes 20.
        double x2 = dpToPx((float) x);
        double y2 = dpToPx((float) y);
        try {
            // Any failure in the native lookup or in wrapping the result gives null.
            return new Annot(GetAnnotationAt(nativePtr, pgnum, annotNo, x2, y2), PDFViewCtrl.this);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Goes to the next page, optionally using an animation
     *
     * @param animate A flag specifying if the transition to the next page should be animated
     *                ('scrolled'), otherwise a direct "jump" to the next page is done.
     */
    public void gotoNextPage(boolean animate) {
        // The animated slide through canvasLayout is used only in non-continuous layouts that page
        // canvas by canvas; otherwise native code moves to the next page through gotoPage.
        if (animate && !isContinuousPagePresentationMode(pagePresentationMode) && isLayoutReady()) {
            // The duration is the platform's short animation time.
            final int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            canvasLayout.scrollToPage(canvasLayout.getNextPage(getCurCanvasId()), duration);
        } else {
            gotoPage(1, 0, animate);
        }
    }


    /**
     * Goes to the previous page, optionally using an animation
     *
     * @param animate A flag specifying if the transition to the previous page should be animated
     *                ('scrolled'), otherwise a direct "jump" to the previous page is done.
     */
    public void gotoPreviousPage(boolean animate) {
        if (animate && !isContinuousPagePresentationMode(pagePresentationMode) && isLayoutReady()) {
            final int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            canvasLayout.scrollToPage(canvasLayout.getPreviousPage(getCurCanvasId()), duration);
        } else {
            gotoPage(-1, 0, animate);
        }
    }


    /**
     * Sets the page view mode and keeps the center point at anchor pixel
     *
     * @param newZoom   The new zoom mode
     * @param newX      The key x position to be kept
     * @param newY      The key y position to be kept
     * @param anchorPos whether to keep the point at newX, newY
     *                  to the same position on screen after the zoom change
     */
    public void setPageViewMode(PageViewMode newZoom, int newX, int newY, boolean anchorPos) {
        // Without anchoring this is the plain view-mode change.
        if (!anchorPos) {
            setPageViewMode(newZoom);
            return;
        }

        // Canvas offsets are refreshed under maintainZoom so the rectangles below are relative to
        // the current canvas.
        gestureLayoutHelper.layoutPending = true;
        if (maintainZoom) {
            boolean dir = isVerticalMode(pagePresentationMode);
            if (dir) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            } else {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        }

        // --- Step 1) store relative offsets
        computePageRects(verticalCanvasOffset);
        float anchorX = newX;
        float anchorY = newY;
        // Stores the page under the anchor and its screen y, so scrollToAnchor can move that point
        // back after the mode change.
        saveScrollAnchor(anchorX, anchorY);
        scrollByDelta(anchorX, anchorY);

        // --- Step 2) change display rect
        pendingCanvasIds.clear();
        // The mode change itself retiles and moves the view to the native scroll position.
        setPageViewMode(newZoom);

        // --- Step 3) scroll back to the anchor
        scrollToAnchor();
        // Page and display rectangles are recomputed for the new layout.
        updateVisiblePageRects(verticalCanvasOffset);
        updateDisplayRects();

        boolean continuousMode = isContinuousPagePresentationMode(pagePresentationMode);
        boolean verticalMode = isVerticalMode(pagePresentationMode);
        // In paged layouts the rectangles are relative to the canvas, so the current scroll along
        // the paging axis is added to put them in view coordinates.
        if (!continuousMode) {
            if (verticalMode) {
                canvasRect.top = canvasRect.top + getScrollY();
                canvasRect.bottom = canvasRect.bottom + getScrollY();
            } else {
                canvasRect.left = canvasRect.left + getScrollX();
                canvasRect.right = canvasRect.right + getScrollX();
            }

            for (int i = 0; i < mPageRectFsCopy.size(); i++) {
                RectF rect = mPageRectFsCopy.valueAt(i);
                if (verticalMode) {
                    rect.top = rect.top + getScrollY();
                    rect.bottom = rect.bottom + getScrollY();
                } else {
                    rect.left = rect.left + getScrollX();
                    rect.right = rect.right + getScrollX();
                }
            }
        }

        // The ToolManager is told the animation begins before the helper computes it.
        if (toolManager != null) {
            toolManager.onDoubleTapZoomAnimationBegin();
        }
        gestureLayoutHelper.computeLayout(displayRect, canvasRect, pageRects, mPageRectFsCopy);

        isDoubleTapZooming = true;
    }


    /**
     * Updates the view.
     *
     * @param refreshAll The flag passed to the rendering engine.
     */
    public void update(boolean refreshAll) throws PDFNetException {
        // Returns nothing; native failures surface only as the PDFNetException declared here.
        Update(nativePtr, refreshAll);
    }


    // the flag argument is ignored; the field is always set to true
    public static boolean setAnimatingFlag(PDFViewCtrl ctrl, boolean b) {
        // Makes isAnimating-independent code see animation as running; UpdateHandler.refresh is
        // the caller.
        ctrl.animating = true;
        return true;
    }


    /**
     * A stored fit mode takes priority over the native reference view mode; the chosen mode's
     * value goes to GetRefZoom.
     */
    private double computeScaleFactor() {
        if (lastPageViewMode == PageViewMode.FIT_PAGE ||
                lastPageViewMode == PageViewMode.FIT_WIDTH ||
                lastPageViewMode == PageViewMode.FIT_HEIGHT) {
            return GetRefZoom(nativePtr, lastPageViewMode.value);
        } else {
            return GetRefZoom(nativePtr, getPageRefViewMode().value);
        }
    }


    private double getCurrentRefZoom() {
        // Without a preferred fit mode the reference zoom is 1.0.
        double refZoom = 1.0;
        if (preferredViewMode == PageViewMode.FIT_PAGE ||
                preferredViewMode == PageViewMode.FIT_WIDTH ||
                preferredViewMode == PageViewMode.FIT_HEIGHT) {
            refZoom = GetRefZoom(nativePtr, preferredViewMode.value);
        }
        return refZoom;
    }


    /*
     * Cancels all pending messages of the internal handlers.
     */
    private void cancelPendingMessages() {
        // Covers fourteen handlers; mProgressiveHandler (cleared by cancelRendering), the
        // UpdateHandler, singleTapHandler, renderingHandler2 and textSearchHandler2 keep their
        // messages.
        mRenderHandler.removeCallbacksAndMessages(null);
        drawHandler.removeCallbacksAndMessages(null);
        scrollHandler.removeCallbacksAndMessages(null);
        longPressHandler.removeCallbacksAndMessages(null);
        mRenderingStateHandler.removeCallbacksAndMessages(null);
        flingHandler.removeCallbacksAndMessages(null);
        customEventHandler.removeCallbacksAndMessages(null);
        mGestureHandler.removeCallbacksAndMessages(null);
        zoomHandler.removeCallbacksAndMessages(null);
        pageChangeHandler.removeCallbacksAndMessages(null);
        layoutHandler.removeCallbacksAndMessages(null);
        ctrlHandler.removeCallbacksAndMessages(null);
        annotationHandler.removeCallbacksAndMessages(null);
        mFormHandler.removeCallbacksAndMessages(null);
    }


    private void scrollToAnchor() {
        // Only the vertical difference between the stored point's new screen y and its old screen
        // y is scrolled away.
        double[] anchorPunkt = convPagePtToScreenPt(pageX, pageY, anchorPageNum);
        scrollBy(0, (int) ((float) anchorPunkt[1] - anchorScreenY));
    }

    /**
     * Zoom at the start of an anchored change; updateDisplayRects divides the current zoom by it.
     */
    private float baseZoom;

    private float anchorX;

    private float anchorY;

    /**
     * Canvas point and page point recorded for the anchored change; updateDisplayRects scales and
     * compares them.
     */
    private float canvasX;

    private float canvasY;

    private float pagePtX;

    private float pagePtY;

    private int pagePtPage;

    /**
     * Above 1 in a continuous mode, updateDisplayRects corrects for page movement between layouts.
     */
    private int visiblePageCount;

    private CopyOnWriteArrayList<OnCanvasSizeChangeListener> canvasSizeChangeListeners;

    /**
     * Scroll gestures make isReady true; scale, unknown or null count as not ready.
     */
    private GestureType gestureDirection;

    private int horizontalScrollOffset;

    private int verticalScrollOffset;

    private boolean continuousMode;


    public interface OnCanvasSizeChangeListener {
        void onCanvasSizeChanged();
    }


    public enum GestureType {
        SCALE,
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL,
        UNKNOWN
    }


    /**
     * True only for horizontal or vertical scroll gestures.
     */
    private boolean isReady() {
        GestureType gesture = this.gestureDirection;
        return gesture == GestureType.HORIZONTAL_SCROLL
               || gesture == GestureType.VERTICAL_SCROLL;
    }


    private boolean isAnimating() {
        // Only continuous mode can report animating, and only while the gesture is not a scroll.
        return this.continuousMode && !isReady();
    }


    /**
     * Maps a page to its canvas id: FACING moves odd pages to the next even id (3 to 4), cover
     * modes move even pages to the next odd id (2 to 3), single modes keep the page.
     */
    private int adjustPageForFacing(int i) {
        PagePresentationMode pagePresentation = this.getPagePresentationMode();
        boolean isFacing = pagePresentation == PagePresentationMode.FACING ||
                           pagePresentation == PagePresentationMode.FACING_VERT;
        if (!isFacing) {
            boolean isCover =
                (pagePresentation == PagePresentationMode.FACING_COVER) ||
                pagePresentation == PagePresentationMode.FACING_COVER_VERT;
            if (isCover && PDFViewCtrl.isEvenFlag(i)) {
                ++i;
            }
        } else if (!PDFViewCtrl.isEvenFlag(i)) {
            ++i;
        }
        return i;
    }


    private void refreshTiling() {
        // Tiling changed, so the cached offset table and the remembered per-canvas scroll
        // positions are invalid.
        this.layoutDirty = false;
        this.canvasXOffsets.clear();
        this.cachedScrollYOffsets.clear();
        // New tiling size from native code, then the renderer and progress indicator are told
        // about the current canvas.
        this.canvasWidth = GetTilingRegionWidth(this.nativePtr);
        this.canvasHeight = GetTilingRegionHeight(this.nativePtr);
        this.pageRenderer.onCanvasChanged(this.getCurCanvasId());
        this.asyncRenderer.addProgressIndicator();
        // updateGrid is skipped only when maintainZoom is on and an animation runs.
        if (!this.maintainZoom || !this.isAnimating()) {
            this.updateGrid();
        }

        CopyOnWriteArrayList<OnCanvasSizeChangeListener> listeners = this.canvasSizeChangeListeners;
        if (listeners != null) {
            for (OnCanvasSizeChangeListener listener : listeners) {
                listener.onCanvasSizeChanged();
            }
        }
    }


    private void updateDisplayRects() {
        // Predicts where the zoomed content lies around the anchor: e.g. baseZoom 1, zoom 2,
        // anchorX 540, width 1080 and a scaled canvas x of 100 give minX -980 and maxX 1180.
        float zoom = (float) this.getZoom();
        float cX = this.canvasX * zoom;
        float cY = this.canvasY * zoom;
        float[] tOffset = new float[2];
        float dOffsetX = 0.0F;
        tOffset[0] = 0.0F;
        tOffset[1] = 0.0F;
        float scrollX = this.getScrollX();
        float scrollY = this.getScrollY();
        // In paged layouts the current canvas offset is removed from the scroll first.
        if (this.isLayoutReady()) {
            if (isVerticalMode(this.pagePresentationMode)) {
                if (this.maintainZoom) {
                    this.verticalScrollOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
                }
                scrollY -= (float) this.verticalScrollOffset;
            } else {
                if (this.maintainZoom) {
                    this.horizontalScrollOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
                }
                scrollX -= (float) this.horizontalScrollOffset;
            }
        }

        // At or before the origin, the native screen position of the canvas origin is added, which
        // covers content smaller than the view being drawn offset from the corner.
        if (scrollX <= 0.0F || scrollY <= 0.0F) {
            double[] screenPoint = this.convCanvasPtToScreenPt(0.0, 0.0);
            float sX = (float) screenPoint[0];
            float sY = (float) screenPoint[1];
            if (scrollX <= 0.0F && sX > 0.0F) {
                tOffset[0] = sX;
            }

            if (scrollY <= 0.0F && sY > 0.0F) {
                tOffset[1] = sY;
            }
        }

        cX += tOffset[0];
        cY += tOffset[1];
        float zoomRatio = zoom / this.baseZoom;
        float minX = cX - zoomRatio * this.anchorX;
        float minY = cY - zoomRatio * this.anchorY;
        float maxX = cX + zoomRatio * (this.viewWidth - this.anchorX);
        float maxY = cY + zoomRatio * (this.viewHeight - this.anchorY);
        float dOffsetY;
        // With several pages visible in continuous mode, the stored canvas point is compared with
        // the current canvas position of the stored page point, and the scaled difference shifts
        // the result.
        if (this.visiblePageCount > 1 && isContinuousPagePresentationMode(this.pagePresentationMode)) {
            double[] canvasPoint = this.convPagePtToCanvasPt(this.pagePtX, this.pagePtY, this.pagePtPage);
            dOffsetX = (this.canvasX - (float) canvasPoint[0]) * zoom;
            dOffsetY = (this.canvasY - (float) canvasPoint[1]) * zoom;
        } else {
            dOffsetY = 0.0F;
        }

        // The viewport is the current scroll window in view coordinates.
        this.displayRect.set(this.getScrollX(), this.getScrollY(), this.getScrollX() + this.viewWidth, this.getScrollY() + this.viewHeight);
        this.canvasRect.set(minX - dOffsetX, minY - dOffsetY, maxX - dOffsetX, maxY - dOffsetY);
    }


    public boolean setZoom(double zoom, boolean animated) {
        // Animated requests go to zoomAt at the view centre, which anchors the zoom there;
        // otherwise the non-anchored native zoom is used.
        return !animated ? this.setZoom(zoom) : this.zoomAt((float) this.viewWidth / 2.0F, (float) this.viewHeight / 2.0F, zoom);
    }


    public static void openDocument(PDFViewCtrl pdfViewCtrl, PDFDoc pdfDoc, boolean shouldDestroy) throws PDFNetException {
        // shouldDestroy is not used; native SetDoc is always called.
        pdfViewCtrl.setDocHelper(pdfDoc, false);
    }

    static boolean debugLogging;

    /**
     * A second PageChangeHandler; gotoPage posts code 0 here after a page turn.
     */
    private final PageChangeHandler drawHandler = new PageChangeHandler(this);

    // Focus point of the last zoom
    private float lastFocusX, lastFocusY;

    // Zoom level when the last zoom started
    private float scaleStartZoom;


    /**
     * Scroll positions remembered per canvas id under maintainZoom; refreshTiling clears them and
     * gotoPage treats Integer.MIN_VALUE as absent.
     */
    private SparseIntArray cachedScrollYOffsets;

    private SparseIntArray canvasXOffsets;


    /**
     * updateVisiblePageRects shifts each of these rectangles by the current scroll.
     */
    private SparseArray<RectF> mPageRectFs;


    /**
     * An empty map makes beginScale capture a new snapshot.
     */
    private SparseArray<android.graphics.Rect> canvasRects;

    private boolean dirty;


    /**
     * Bounds used by clampZoom and applyPageViewMode: absolute zooms in ABSOLUTE mode, factors
     * otherwise.
     */
    private double minZoomLimit;

    private double maxZoomLimit;

    // Lower bound for the fit zoom values
    private double minReferenceZoom;

    /**
     * Set by clampZoom to record whether the last zoom hit a limit.
     */
    private boolean atMinZoom, atMaxZoom;

    private PageChangeState mPageChangeState;

    private PageViewMode pageViewMode;


    /**
     * When true, gotoPage skips its layout, page-change and scroll updates.
     */
    private boolean forceRedraw;


	private void beginScale(float focusX, float focusY) {
        // Records the zoom and focus at the start; a new snapshot is taken only when the old one
        // is dirty or missing.
        scaleStartZoom = (float) getZoom();
        lastFocusX = focusX;
        lastFocusY = focusY;

        if (dirty || bitmap == null || canvasRects.size() == 0) {
            captureSnapshot();
        }
    }


    private double clampZoom(double currentZoom) {
        // With no limits the zoom passes through untouched and the at-limit flags keep their
        // values.
        if (zoomLimitMode == null || zoomLimitMode == ZoomLimitMode.NONE) {
            return currentZoom;
        }

        double minZoom, maxZoom;
        // RELATIVE bounds scale with the fit zooms: e.g. minimum 1 with fitZoom 0.5 gives 0.5, and
        // maximum 4 with mMaxZoom 0.5 gives 2, so a request of 3 returns 2.
        if (zoomLimitMode == ZoomLimitMode.RELATIVE) {
            if (maintainZoom) {
                minZoom = minZoomLimit * continuousFitZoom;
                maxZoom = maxZoomLimit * continuousMaxZoom;
            } else {
                minZoom = minZoomLimit * fitZoom;
                maxZoom = maxZoomLimit * mMaxZoom;
            }
        }
        else {
            minZoom = minZoomLimit;
            maxZoom = maxZoomLimit;
        }

        // A negative bound disables that side, since each check requires the bound to be 0 or
        // more.
        if (minZoom >= 0 && currentZoom < minZoom) {
            if (debugLogging) {
                Log.d(logTag, "scale: hit MIN_ZOOM");
            }
            atMinZoom = true;
            currentZoom = minZoom;
        } else {
            atMinZoom = false;
        }
        // The maximum is checked after the minimum, so it wins if both apply.
        if (maxZoom >= 0 && currentZoom > maxZoom) {
            if (debugLogging) {
                Log.d(logTag, "scale: hit MAX_ZOOM");
            }
            atMaxZoom = true;
            return maxZoom;
        } else {
            atMaxZoom = false;
        }
        return currentZoom;
    }


    private void updateVisiblePageRects(int scrollAdjustmentY) {
        // The copy is rebuilt from native page rectangles, querying from newY - 5 × viewHeight to
        // newY + 6 × viewHeight; e.g. newY 2000 and height 1000 give -3000 to 8000.
        mPageRectFsCopy.clear();
        int newY = getScrollY() - scrollAdjustmentY;
        double[] pageRects = getPageRects(0.0, newY - viewHeight * 5, canvasWidth, viewHeight * 6 + newY);

        // Five doubles per page: number, left, top, right, bottom.
        int pageCount = pageRects.length / 5;
        for (int idx = 0; idx < pageCount; idx++) {
            int baseIdx = idx * 5;
            int pageNumber = (int) pageRects[baseIdx];
            float left = (float) pageRects[baseIdx + 1];
            float top = (float) pageRects[baseIdx + 2];
            float right = (float) pageRects[baseIdx + 3];
            float bottom = (float) pageRects[baseIdx + 4];
            mPageRectFsCopy.put(pageNumber, new RectF(left, top, right, bottom));
        }

        // Each stored rectangle moves by the current scroll and keeps its width and height.
        for (int i = 0; i < mPageRectFs.size(); i++) {
            RectF rect = mPageRectFs.valueAt(i);
            float left = rect.left + getScrollX();
            float top = rect.top + getScrollY();
            rect.set(left, top, left + rect.width(), top + rect.height());
        }
    }


    private static boolean isVerticalMode(PagePresentationMode mode) {
        // These three modes are vertical only on the Java side.
        return mode == PagePresentationMode.SINGLE_VERT ||
        mode == PagePresentationMode.FACING_VERT ||
        mode == PagePresentationMode.FACING_COVER_VERT;
    }


    private void applyPageViewMode(PageViewMode viewMode, boolean force) {
        // The same mode is ignored unless force is set.
        if (getPageViewMode() == viewMode && !force) {
            return;
        }

        // Same realignment as in setPagePresentationMode, but using the current presentation mode.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            if (canRestoreScroll && mDoc != null) {
                int newX = getScrollX(), newY = getScrollY();
                if (isVerticalMode(pagePresentationMode)) {
                    if (maintainZoom) {
                        verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    newY = newY < verticalCanvasOffset || !isLayoutReady() ? newY : newY - verticalCanvasOffset;
                } else {
                    if (maintainZoom) {
                        horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    newX = newX < horizontalCanvasOffset || !isLayoutReady() ? newX : newX - horizontalCanvasOffset;
                }
                int offX = newX - computePageX();
                int offY = newY - computePageY();
                if (offX != 0 || offY != 0) {
                    scrollBy(offX, offY);
                }
            }
        }

        // Native code first, then the field, so getPageViewMode matches what was applied.
        SetPageViewMode(nativePtr, viewMode.value);
        pageViewMode = viewMode;
        
        requestLayout();
        // In RELATIVE mode the fit zooms are recomputed and the zoom clamped; setZoom retiles by
        // itself, so those branches return.
        if (mDoc != null && (zoomLimitMode == ZoomLimitMode.RELATIVE)) {
            double newZoom = getZoom();
            boolean isContinuous = maintainZoom;
            fitZoom = computeScaleFactor();
            mMaxZoom = clampToMinZoom(fitZoom);
            double minZoom = isContinuous ? minZoomLimit * continuousFitZoom : minZoomLimit * fitZoom;
            double maxZoom = isContinuous ? maxZoomLimit * continuousMaxZoom : mMaxZoom * maxZoomLimit;

            if (newZoom < minZoom) {
                setZoom(minZoom);
                return;
            } else if (newZoom > maxZoom) {
                setZoom(maxZoom);
                return;
            }
        }

        // Reached when no clamping was needed, or without relative limits.
        refreshTiling();
        scrollTo(computePageX(), computePageY());
    }


    private double clampToMinZoom(double clampZoom) {
        // Floors the value at minReferenceZoom: 0.3 with a floor of 0.5 becomes 0.5.
        if (clampZoom < minReferenceZoom) {
            clampZoom = minReferenceZoom;
        }
        return clampZoom;
    }


    private boolean gotoPage(int cmd, int requestedPage, boolean useAnim) {
        try {
            if (mDoc != null) {
                // The page before the move, used for the canvas id comparison below.
                int currentPage = getCurrentPage();

                boolean retval = false;
                boolean isContinuous = isContinuousPagePresentationMode(pagePresentationMode);
                switch (cmd) {
                    case -2: // first page
                        retval = GotoFirstPage(nativePtr);
                        break;
                    case -1: // previous page
                        retval = GotoPreviousPage(nativePtr);
                        break;
                    case 0: // requested page
                        retval = SetCurrentPage(nativePtr, requestedPage);
                        break;
                    case 1: // next page
                        retval = GotoNextPage(nativePtr);
                        break;
                    case 2: // last page
                        retval = GotoLastPage(nativePtr);
                        break;
                }

                // Nothing below runs unless native code accepted the move; a refused move returns
                // false with no Java state changed.
                if (retval) {
                    if (!scroller.isFinished()) {
                        scroller.forceFinished(true);
                    }

                    // Paged layouts get the new canvas's tiling size.
                    if (!isContinuous) {
                        canvasWidth = GetTilingRegionWidth(nativePtr);
                        canvasHeight = GetTilingRegionHeight(nativePtr);

                        if (!forceRedraw) {
                            // For relative commands requestedPage is 0, so the page test holds
                            // whenever a page is current; the fit zoom is not recomputed for a
                            // one-page move within a facing layout during a touch drag.
                            if (currentPage != requestedPage && !maintainZoom && !(canvasLayout.mTouchMoved && (getPagePresentationMode() == PagePresentationMode.FACING_COVER || getPagePresentationMode() == PagePresentationMode.FACING || getPagePresentationMode() == PagePresentationMode.FACING_COVER_VERT || getPagePresentationMode() == PagePresentationMode.FACING_VERT) && Math.abs(currentPage - requestedPage) == 1)) {
                                fitZoom = computeScaleFactor();
                                mMaxZoom = clampToMinZoom(fitZoom);
                            }

                            // END is queued so that PageChangeHandler reports the finished turn;
                            // removing first leaves one message.
                            mPageChangeState = PageChangeState.END;
                            drawHandler.removeMessages(0);
                            drawHandler.sendEmptyMessage(0);
                            canvasLayout.mBounced = false;

                            int goToPage = getCurrentPage();
                            updateGrid();
                            if (toolManager != null) {
                                toolManager.onPageTurning(canvasLayout.mSavedPage, goToPage);
                            }
                        }
                    }

                    // E.g. in FACING mode page 5 maps to canvas 6, so moving between 5 and 6 keeps
                    // the same canvas.
                    int oldCanvasId = adjustPageForFacing(currentPage);
                    int newCanvasId = adjustPageForFacing(requestedPage);

                    // Remember the scroll position of the canvas being left
                    if (maintainZoom && oldCanvasId != newCanvasId) {
                        // The scroll position of the canvas being left is saved for a later
                        // return.
                        canvasXOffsets.put(oldCanvasId, computePageX());
                        cachedScrollYOffsets.put(oldCanvasId, computePageY());
                    }

                    if (!forceRedraw) {
                        int newCanvasXOffset = canvasXOffsets.get(newCanvasId, Integer.MIN_VALUE);
                        int newCanvasYOffset = cachedScrollYOffsets.get(newCanvasId, Integer.MIN_VALUE);
                        // A remembered position for the target canvas wins; otherwise the view
                        // scrolls to the native position, animated or at once.
                        if (!isContinuous && maintainZoom && newCanvasId != oldCanvasId
                                && newCanvasXOffset != Integer.MIN_VALUE
                                && newCanvasYOffset != Integer.MIN_VALUE) {
                            scrollTo(newCanvasXOffset, newCanvasYOffset);
                        } else if (useAnim) {
                            scroller.startScroll(getScrollX(), getScrollY(), computePageX() - getScrollX(), computePageY() - getScrollY());
                        } else {
                            scrollTo(computePageX(), computePageY());
                        }

                        invalidate();
                    }

                    // maintainZoom widens the continuous zoom range with the requested page's
                    // reference zoom instead of resetting it.
                    if (maintainZoom) {
                        continuousFitZoom = Math.min(continuousFitZoom, getZoomForPage(requestedPage));
                        continuousMaxZoom = Math.max(continuousMaxZoom, getZoomForPage(requestedPage));
                        continuousMaxZoom = clampToMinZoom(continuousMaxZoom);
                    } else {
                        fitZoom = computeScaleFactor();
                        mMaxZoom = clampToMinZoom(fitZoom);
                    }
                }
                return retval;
            }
        } catch (Exception e) {
            // Any exception is printed and false is returned.
            e.printStackTrace();
        }
        return false;
    }


    private boolean zoomAt(float x, float y, double zoomLevel) {
        // The focus is stored by beginScale and truncated to whole pixels for the anchored native
        // zoom.
        beginScale(x, y);
        pendingCanvasIds.clear();

        boolean result;
        zoomLevel = clampZoom(zoomLevel);
        result = SetZoom(nativePtr, (int) lastFocusX, (int) lastFocusY, zoomLevel, false);
        refreshTiling();
        scrollTo(computePageX(), computePageY());
        return result;
    }


    private float dpToPx(float val) {
        // Multiplies by the display density.
        return val * getContext().getResources().getDisplayMetrics().density;
    }


    // set true once the Tool Manager has been notified that the control has been set up
    private boolean controlReadyNotified;

    /**
     * Set by setDocHelper for each new document.
     */
    private boolean isScrolling;


    /**
     * @param doc              the document to be shown
     * @param skipSetNativeDoc true if the document is already set on the native side
     */
    private void setDocHelper(PDFDoc doc, boolean skipSetNativeDoc) throws PDFNetException {
        // Rendering stops and cached pages are cleared under docLock before the native document
        // changes.
        cancelRendering();

        docLock.lock();
        try {
            pageRenderer.postMessage(2);
            mRenderer.clear();
        } finally {
            docLock.unlock();
        }

        // On native failure mDoc becomes null, the view is redrawn empty and the error is rethrown
        // wrapped.
        if (!skipSetNativeDoc) {
            try {
                SetDoc(nativePtr, doc.handle);
                mDoc = doc;
            } catch (Exception e) {
                mDoc = null;

                invalidate();

                throw new PDFNetException("", 0, "PDFViewCtrl.java", "setDocHelper", e.getMessage());
            }
        } else {
            mDoc = doc;
        }
        // The skip path can leave mDoc null, which is reported as an error.
        if (mDoc == null) {
            throw new PDFNetException("", 0, "PDFViewCtrl.java", "setDocHelper", "PDFDoc is null");
        }

        // The open tool is closed, and the ToolManager is told the control is ready for each
        // document.
        closeTool();

        if (toolManager != null) {
            controlReadyNotified = true;
            toolManager.onControlReady();
        }

        // These flags plus requestLayout let the next layout pass and resume treat the document as
        // new.
        docSet = true;
        isScrolling = true;
        layoutPending = true;

        requestLayout();
    }


    private double[] getPageRects(double x1, double y1, double x2, double y2) {
        // Five doubles per page in the returned array.
        return GetPageRects(nativePtr, x1, y1, x2, y2);
    }


    /**
     * Native entry points; each takes the viewer handle as its first argument.
     */
    private static native void CancelFindText(long pointer);


    private static native void CancelRendering(long pointer);


    private static native void ClearSelection(long pointer);


    private static native void CloseDoc(long pointer);


    private static native double[] ConvCanvasPtToScreenPt(long pointer, double x, double y);


    private static native double[] ConvCanvasPtToScreenPt(long pointer, double x, double y, int canvasId);


    private static native double[] ConvPagePtToCanvasPt(long pointer, double x, double y, int pageNum);


    private static native double[] ConvPagePtToScreenPt(long pointer, double x, double y, int pageNum);


    private static native void Destroy(long pointer);


    private static native void DestroyRenderData(long pointerEnv, long pointerRenderListener, long pointerRenderData,
                                                 long pointerVectorRectRenderDat, long pointerCls, long pointerMId,
                                                 long pointerExtra);


    private static native void DoProgressiveRender(long pointer);


    private static native boolean DocTryLockRead(long pointerEnv, int tid);


    private static native void DocUnlockRead(long pointerEnv);


    private static native void FindTextAsync(long pointer, String pattern, boolean isRegExp, boolean isCaseSensitive, boolean isWholeWord, boolean isOnlySearch, int startPage);


    private static native long[] GetAllCanvasPixelSizes(long pointer);


    private static native long GetAnnotationAt(long pointer, int skipFlags, int vPadding, double x, double y);


    private static native int GetCurCanvasId(long pointer);


    private static native int GetCurrentPage(long pointer);


    private static native double GetFindTextProgress(long pointer);


    private static native double GetHScrollPos(long pointer);


    private static native int GetPageNumberFromScreenPt(long pointer, double x, double y);


    private static native int GetPagePresentationMode(long pointer);


    private static native double[] GetPageRects(long pointer, double leftMargin, double topMargin, double width, double height);


    private static native int GetPageRefViewMode(long pointer);


    private static native int GetPageViewMode(long pointer);


    private static native int GetPagesCount(long pointer);


    private static native double GetRefZoom(long pointer, int pageNum);


    private static native int GetTilingRegionHeight(long pointer);


    private static native int GetTilingRegionWidth(long pointer);


    private static native double GetVScrollPos(long pointer);


    private static native int[] GetVisiblePages(long pointer);


    private static native double GetZoom(long pointer);


    private static native boolean GotoFirstPage(long pointer);


    private static native boolean GotoLastPage(long pointer);


    private static native boolean GotoNextPage(long pointer);


    private static native boolean GotoPreviousPage(long pointer);


    private static native void OnScroll(long pointer, int h, int v, boolean animate);


    private static native void OnSize(long pointer, int w, int h, int oldw, boolean refreshPages);


    private static native void OpenURL(long pointer, String url, String target, String urlPath, long docUPtr);


    private static native void PurgeMemory(long pointer);


    private static native void RequestRender(long pointer);


    private static native boolean SelectByHighlights(long pointer, long hltPtr);


    private static native void SetAntiAliasing(long pointer, boolean antiAliasing);


    private static native boolean SetCurrentPage(long pointer, int pageNum);


    private static native void SetDoc(long pointer, long jDoc);


    private static native void SetDrawAnnotations(long pointer, boolean annotations);


    private static native void SetHighlightFields(long pointer, boolean highlight);


    private static native void SetImageSmoothing(long pointer, boolean smoothing);


    private static native void SetMemInfo(long pointer, double memSize, double numInPool);


    private static native void SetPageBox(long impl, int box);


    private static native void SetPagePresentationMode(long impl, int mode);


    private static native void SetPageRefViewMode(long impl, int mode);


    private static native void SetPageViewMode(long impl, int mode);


    private static native void SetTextSelectionMode(long impl, int mode);


    private static native void SetUrlExtraction(long impl, boolean enabled);


    /**
     * The overload without a point zooms without an anchor; the one with x and y keeps that screen
     * point fixed and is used by zoomAt.
     */
    private static native boolean SetZoom(long impl, double zoom, boolean option);


    private static native boolean SetZoom(long impl, int x, int y, double zoom, boolean option);


    private static native void SetupThumbnails(long impl, boolean useEmbedded, boolean generateAtRuntime, boolean useDiskCache, int maxSideLength, long maxCacheSize, double maxCachePercentage);


    private static native void Update(long impl, long annot);


    private static native void Update(long impl, long annot, int page);


    private static native void Update(long impl, boolean all);


    // Dispatches page change events to the registered listeners
    public static final class PageChangeHandler extends Handler
    {
        /**
         * PageChangeHandler is used twice, as pageChangeHandler and drawHandler, and both
         * instances share the page-change state stored in the control.
         */
        public final WeakReference viewRef;

        public PageChangeHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = (PDFViewCtrl) this.viewRef.get();
            if(ctrl != null && getPageChangeListeners(ctrl) != null) {
                // The latest page is read from getCurrentPage on every message.
                setLastPage(ctrl, ctrl.getCurrentPage());

                // An unchanged page while ONGOING or SILENT reports nothing.
                if (getCurrentPageNum(ctrl) == getLastPage(ctrl) &&
                    getPageChangeState(ctrl) != PageChangeState.BEGIN &&
                    getPageChangeState(ctrl) != PageChangeState.END)
                {
                    return;
                }
                else if (getCurrentPageNum(ctrl) != getLastPage(ctrl) &&
                        getPageChangeState(ctrl) == PageChangeState.SILENT) {
                    setPageChangeState(ctrl, PageChangeState.END);
                }

                // The old page is read before currentPageNumber is updated.
                int old_page = getCurrentPageNum(ctrl);
                setCurrentPage2(ctrl, getLastPage(ctrl));

                PageChangeState state = getPageChangeState(ctrl);

                // BEGIN reports once and moves to ONGOING; END switches to SILENT before calling
                // listeners. E.g. SILENT, page 3, native now on 4: listeners get (4, 4, END).
                if (state == PageChangeState.BEGIN) {
                    for (PageChangeListener l : getPageChangeListeners(ctrl)) {
                        l.onPageChange(old_page, old_page, PageChangeState.BEGIN);
                    }
                    setPageChangeState(ctrl, PageChangeState.ONGOING);
                } else if (state == PageChangeState.ONGOING) {
                    for (PageChangeListener l : getPageChangeListeners(ctrl)) {
                        l.onPageChange(old_page, getLastPage(ctrl), PageChangeState.ONGOING);
                    }
                } else if (state == PageChangeState.END) {
                    setPageChangeState( ctrl,PageChangeState.SILENT);
                    for (PageChangeListener l : getPageChangeListeners(ctrl)) {
                        l.onPageChange(getLastPage(ctrl), getLastPage(ctrl), PageChangeState.END);
                    }
                }
            }
        }
    }


    // Dialog asking for the password of a secured document
    public final class PasswordDialog extends AlertDialog {
        /**
         * Counted per document; setDoc resets it to 0.
         */
        public int attempts = 0;
        /**
         * Document waiting for a password; submitPassword opens it on success.
         */
        public PDFDoc pendingDoc = null;
        public final EditText passwordField;

        public PasswordDialog(Context context) {
            super(context);
            setTitle("Password");
            passwordField = new EditText(context);
            passwordField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Single line with masked characters.
            passwordField.setSingleLine();
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // submit on IME_NULL, IME_ACTION_DONE or the Enter key
                    if (actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                        return false;
                    }
                    // Key-up events are consumed without submitting, so one Enter press submits
                    // once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    PasswordDialog.submitPassword(PasswordDialog.this);
                    return true;
                }
            });
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    PasswordDialog dialog = PasswordDialog.this;
                    View button;
                    // The positive button exists only once the dialog is shown. Its click
                    // listener is replaced here so that a wrong password keeps the dialog open for
                    // another try.
                    if (PDFViewCtrl.getPasswordDialog(dialog.ownerCtrl()) != null) {
                        button = PDFViewCtrl.getPasswordDialog(dialog.ownerCtrl()).getButton(DialogInterface.BUTTON_POSITIVE);
                    } else {
                        button = null;
                    }
                    // the positive button checks the password instead of dismissing the dialog
                    if (button != null) {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PasswordDialog.submitPassword(PasswordDialog.this);
                            }
                        });
                    }
                }
            });
            // The field is set with 8 px spacing on each side.
            setView(passwordField, 8, 8, 8, 8);
            // Placeholder listeners; onShow replaces the positive button's click handling, and the
            // negative button closes the dialog through AlertDialog's default behaviour.
            setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {}
            });
            setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {}
            });
        }

        // Tries the entered password; gives up after the third wrong attempt
        public static void submitPassword(PasswordDialog dialog) {
            // attempts is incremented before checking, so the third wrong password makes it 3. A
            // null pending document just closes the dialog.
            dialog.attempts++;
            EditText field = dialog.passwordField;
            String password = field.getText().toString();
            try {
                PDFDoc doc = dialog.pendingDoc;
                if (doc == null) {
                    dialog.dismiss();
                    return;
                }
                // On success the dialog closes before the document is shown through openDocument.
                if (PDFDoc.InitStdSecurityHandler(doc.handle, password)) {
                    dialog.dismiss();
                    PDFViewCtrl.openDocument(dialog.outerCtrl(), dialog.pendingDoc, false);
                    return;
                }
                // The field is cleared after each wrong password.
                field.setText("");
                // The check is for exactly 3, so the dialog gives up on the third wrong try.
                if (dialog.attempts == 3) {
                    dialog.dismiss();
                    Toast toast = Toast.makeText(dialog.getContext(), "Opening document failed - incorrect password.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
            } catch (Exception e) {
                // Any exception, including one from showing the document, closes the dialog with a
                // generic message.
                dialog.dismiss();
                Toast toast = Toast.makeText(dialog.getContext(), "Opening document failed - unknown reason.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        @Override
        public final void show() {
            // Clears text left from an earlier document.
            passwordField.setText("");
            super.show();
        }

        private PDFViewCtrl outerCtrl() {
            return PDFViewCtrl.this;
        }

        final PDFViewCtrl ownerCtrl() {
            return PDFViewCtrl.this;
        }
    }


    // Callback indicating that a document has thrown an error.
    public interface ErrorReportListener {
        void onError();
    }


    public interface UniversalDocumentConversionListener
    {
        /**
         * Called with PROGRESS and the page count after each batch, and with FINISHED and 0 on
         * completion.
         */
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
        /**
         * valueMap maps these values back to constants.
         */
        public final int value;

        // Initialize the lookup table
        static
        {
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
     * Runs the progressive step on every message and schedules the next one.
     */
    public static final class PeriodicHandler extends Handler
    {
        /**
         * Each message renders one progressive step and posts the next with delay 100 ms or 0 ms,
         * so the loop runs until cancelRendering removes the message or the control is collected.
         */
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

        boolean onScaleBegin(float focusX, float focusY);
        boolean onScale(float focusX, float focusY);
        boolean onScaleEnd(float focusX, float focusY);

        @SuppressWarnings("unused")
        boolean onDown(MotionEvent motionEvent);

        boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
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
        /**
         * onLayout sends this once per controlReadyNotified reset, and setDocHelper sends it for
         * every new document.
         */
        void onControlReady();

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onLayout(boolean changed, int l, int t, int r, int b);

        void onDraw(Canvas canvas, Matrix matrix);

		// document notifications

		void onPageTurning(int old_page, int cur_page);
        void onDocumentDownloadEvent(DownloadState downloadState, int page, int totalPageNum, int downloadedBytes, String filename);

        // render / animation events

        void onRenderingFinished();
        void onAnnotPainterUpdated(int pageNum, long key, @SuppressWarnings("unused") CurvePainter curvePainter);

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
     * Tracks a running document conversion: adds converted pages in batches
     * and drives the progress indicators.
     */
    public static final class ConversionProgress
    {
        /**
         * Non-null while a conversion is attached; closeDoc and closeConversion set it to null.
         */
        public DocumentConversion conversion = null;
        /**
         * -1 after closeDoc; processPendingPages stores the page count plus one.
         */
        public int lastKnownPages = -1;

        public final WeakReference viewRef;
        /**
         * Reused for every indicator position; null only if creating it threw.
         */
        public final Rect pageRect;
        /**
         * Bound to the thread that created the control; closeDoc removes its callbacks, which
         * cancels pending processPendingPages runs.
         */
        public final Handler progressHandler = new Handler();
        /**
         * Nonzero while completeConversion still has work; reset to 0 so it runs once.
         */
        public long pendingConversionId = 0;
        /**
         * Mirror what the listener was last told, so each show or hide reaches it once.
         */
        public boolean indicatorShown = false;
        public boolean pageVisible = false;
        public boolean contentPending = false;
        /**
         * Queue of PendingPage entries added in batches by processPendingPages.
         */
        public final LinkedList pendingQueue = new LinkedList();

        public ConversionProgress(PDFViewCtrl ctrl)
        {
            this.viewRef = new WeakReference(ctrl);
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

        /**
         * Positions the indicator only while it is available and shown; listener errors are
         * ignored.
         */
        public static void positionProgressIndicator(ConversionProgress progress, float x1, float y1, float x2, float y2)
        {
            try
            {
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

        /**
         * Forwards only a real change of visibility.
         */
        public static void setPageIndicatorVisible(ConversionProgress progress, boolean visible)
        {
            try
            {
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

        /**
         * Showing needs an available indicator; removing needs only a listener, so the indicator
         * can be hidden after the conversion stops.
         */
        public final void setContentPending(boolean pending)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
            if (ctrl != null)
            {
                try
                {
                    if (isIndicatorAvailable() && pending && !contentPending)
                    {
                        PDFViewCtrl.getProgressIndicatorListener(ctrl).onShowContentPendingIndicator();
                        contentPending = true;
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

        /**
         * E.g. 250 queued pages with no conversion attached take three passes: 100, 100, then 50
         * and completion.
         */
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
                        // The read lock is tried for up to 50 ms; when it is not acquired, no
                        // pages move and no retry is scheduled this time.
                        locked = ctrl.docTryLockRead(50);
                        if (locked)
                        {
                            int processed = 0;
                            while (queue.size() > 0)
                            {
                                // at most 100 pages per pass unless a conversion is attached
                                if (processed >= 100 && PDFViewCtrl.getConversionProgress(ctrl).conversion == null)
                                {
                                    // The 100-page cap applies only when no conversion is
                                    // attached.
                                    hasMore = true;
                                    break;
                                }
                                PendingPage page = (PendingPage) queue.remove();
                                PDFViewCtrl.addConvertedPage(ctrl, page.docPtr, page.pageIndex, page.pageNumber);
                                processed++;
                            }
                        }
                    }
                    catch (PDFNetException ignored)
                    {
                        // A failure while adding pages stops rescheduling.
                        hasMore = false;
                    }
                    finally
                    {
                        // The read lock is released only if it was acquired.
                        if (locked)
                        {
                            ctrl.docUnlockRead();
                        }
                    }
                    // Remaining pages are picked up 50 ms later through progressHandler.
                    if (hasMore)
                    {
                        progressHandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                processPendingPages();
                            }
                        }, 50L);
                    }
                    // Listeners get the page count after every pass, and the pending indicator is
                    // removed.
                    int pageCount = ctrl.getPageCount();
                    PDFViewCtrl.setConvertedPageCount(ctrl, pageCount);
                    if (PDFViewCtrl.getConversionListeners(ctrl) != null)
                    {
                        for (UniversalDocumentConversionListener listener : PDFViewCtrl.getConversionListeners(ctrl))
                        {
                            listener.onConversionEvent(ConversionState.PROGRESS, pageCount);
                        }
                    }
                    setContentPending(false);
                    lastKnownPages = pageCount + 1;
                    PDFViewCtrl.refreshConversionLayout(ctrl);
                    // An empty queue completes the conversion.
                    if (queue.size() == 0)
                    {
                        completeConversion();
                    }
                    // At most one delayed render request is queued.
                    if (!PDFViewCtrl.getRenderingHandler2(ctrl).hasMessages(0))
                    {
                        PDFViewCtrl.getRenderingHandler2(ctrl).sendEmptyMessageDelayed(0, 200L);
                    }
                }
            }
        }

        public final void addProgressIndicator()
        {
            // An indicator already shown is removed first, so each call re-adds it hidden.
            removeProgressIndicator();
            try
            {
                PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
                if (ctrl != null && isIndicatorAvailable() && !indicatorShown)
                {
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onAddProgressIndicator();
                    indicatorShown = true;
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
            // Removal needs the control, a shown indicator and a listener.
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
            // Does nothing without a pending conversion id.
            if (pendingConversionId != 0L)
            {
                PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
                if (ctrl != null)
                {
                    PDFViewCtrl.closeConversion(ctrl, pendingConversionId);
                    PDFViewCtrl.getConversionProgress(ctrl).removeProgressIndicator();
                    pendingConversionId = 0L;
                    setContentPending(false);
                    if (PDFViewCtrl.getConversionProgress(ctrl).conversion != null && PDFViewCtrl.getConversionListeners(ctrl) != null)
                    {
                        for (UniversalDocumentConversionListener listener : PDFViewCtrl.getConversionListeners(ctrl))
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
            // Requires a live control, an attached conversion with native status 1 and a progress
            // listener.
            PDFViewCtrl ctrl = (PDFViewCtrl) viewRef.get();
            DocumentConversion current = conversion;
            return current != null && DocumentConversion.GetConversionStatus(current.impl) == 1 && ctrl != null
                    && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null;
        }

        public static final class PendingPage
        {
            /**
             * Arguments for addConvertedPage; legacy_hash is not kept.
             */
            public final long docPtr;
            public final int pageIndex;
            public final int pageNumber;

            public PendingPage(long docPtr, int pageIndex, int pageNumber, String legacy_hash)
            {
                this.docPtr = docPtr;
                this.pageIndex = pageIndex;
                this.pageNumber = pageNumber;
            }

        }

    }


    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * Load listeners run only when docLoaded is set, after docSet is cleared; the document
         * state handler runs for every message.
         */
        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                if (PDFViewCtrl.getDocLoadListeners(ctrl) != null && PDFViewCtrl.isDocLoaded(ctrl)) {
                    PDFViewCtrl.clearConvertingFlag(ctrl, false);

                    for (DocumentLoadListener listener : PDFViewCtrl.getDocLoadListeners(ctrl)) {
                        listener.onDocumentLoaded();
                    }
                }

                DocState docState = PDFViewCtrl.getDocumentDownloader(ctrl);
                docState.handleLoadMessage();
            }
        }
    }


    public static final class TextSearchHandler2 extends Handler {
        public final WeakReference mViewRef;

        public TextSearchHandler2(PDFViewCtrl ctrl) {
            this.mViewRef = new WeakReference<>(ctrl);
        }

        /**
         * Receives the polling thread's messages about every 50 ms during a search and reads
         * native search progress.
         */
        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) this.mViewRef.get();
            if (ctrl != null) {
                if (PDFViewCtrl.getTextSearchListener(ctrl) != null && (int) (PDFViewCtrl.getFindTextProgress(ctrl) * 100.0F) >= 0) {
                    PDFViewCtrl.getTextSearchListener(ctrl).getClass();
                }

                if (PDFViewCtrl.getTextSearchListeners(ctrl) != null) {
                    for (TextSearchListener listener : PDFViewCtrl.getTextSearchListeners(ctrl)) {
                        if ((int) (PDFViewCtrl.getFindTextProgress(ctrl) * 100.0F) >= 0) {
                            listener.getClass();
                        }
                    }
                }

            }
        }
    }

    private boolean longPressed;


    public static final
    class LongPressHandler extends Handler
    {
        public final WeakReference ctrlRef;
        public LongPressHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * Passes the last stored motion event to onLongPress and then marks the long press as
         * handled.
         */
        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)ctrlRef.get();
            if (ctrl != null)
            {
                ctrl.onLongPress(PDFViewCtrl.getLastMotionEvent(ctrl));
                PDFViewCtrl.setLongPressHandled(ctrl, true);
            }
        }
    }


    /**
     * Handler for confirmed single taps.
     */
    public static final
    class SingleTapHandler extends Handler
    {
        /**
         * onSingleTapConfirmed posts here 200 ms after a tap.
         */
        public final WeakReference ctrlRef;
        public SingleTapHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl instance = (PDFViewCtrl)ctrlRef.get();
            if (instance != null)
            {
                if (getToolManager2(instance) != null)
                {
                    getToolManager2(instance).onPostSingleTapConfirmed();
                }
            }
        }
    }


    /**
     * Custom message queue event handler
     */
    public static final
    class CustomEventHandler extends Handler
    {
        public final WeakReference ctrlRef;
        public CustomEventHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * The render lock is passed to the ToolManager as the event object.
         */
        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl instance = (PDFViewCtrl)ctrlRef.get();
            if (instance != null)
            {
                if (getToolManager2(instance) != null)
                {
                    getToolManager2(instance).onCustomEvent(getRenderLock(instance));
                }
            }
        }
    }

    // Accessors and helpers the nested handlers and moved members call but no piece declared.
    private final Handler scrollHandler = new Handler(android.os.Looper.getMainLooper()), mRenderingStateHandler = new Handler(android.os.Looper.getMainLooper()),
            flingHandler = new Handler(android.os.Looper.getMainLooper()), zoomHandler = new Handler(android.os.Looper.getMainLooper()),
            annotationHandler = new Handler(android.os.Looper.getMainLooper()), mFormHandler = new Handler(android.os.Looper.getMainLooper());
    /**
     * Page point and page number that scrollToAnchor converts back to screen coordinates.
     */
    private double pageX, pageY;
    private int anchorPageNum;
    /**
     * Screen y recorded by saveScrollAnchor.
     */
    private float anchorScreenY;
    private DocState docState = new DocState();

    static ErrorReportListener getErrorListener(PDFViewCtrl c) { return c.mErrorListener; }
    static RenderingListener getRenderingListener(PDFViewCtrl c) { return c.mRenderingListener; }
    static CopyOnWriteArrayList<UniversalDocumentConversionListener> getConversionListeners(PDFViewCtrl c) { return c.conversionListeners; }
    static UniversalDocumentProgressIndicatorListener getProgressIndicatorListener(PDFViewCtrl c) { return c.mProgressListener; }
    static int getLastPage(PDFViewCtrl c) { return c.lastPageIndex; }
    static void setLastPage(PDFViewCtrl c, int page) { c.lastPageIndex = page; }
    static int getCurrentPageNum(PDFViewCtrl c) { return c.currentPageNumber; }
    static void setCurrentPage2(PDFViewCtrl c, int page) { c.currentPageNumber = page; }
    static PageChangeState getPageChangeState(PDFViewCtrl c) { return c.mPageChangeState; }
    static void setPageChangeState(PDFViewCtrl c, PageChangeState s) { c.mPageChangeState = s; }
    static CopyOnWriteArrayList<PageChangeListener> getPageChangeListeners(PDFViewCtrl c) { return c.mPageChangeListeners; }
    static CopyOnWriteArrayList<DocumentLoadListener> getDocLoadListeners(PDFViewCtrl c) { return c.documentLoadListeners; }
    static boolean isDocLoaded(PDFViewCtrl c) { return c.docLoaded; }
    static TextSearchListener getTextSearchListener(PDFViewCtrl c) { return c.mTextSearchListener; }
    static ArrayList<TextSearchListener> getTextSearchListeners(PDFViewCtrl c) { return c.textSearchListeners; }
    /**
     * Progress comes live from native code on each call.
     */
    static double getFindTextProgress(PDFViewCtrl c) { return GetFindTextProgress(c.nativePtr); }
    static MotionEvent getLastMotionEvent(PDFViewCtrl c) { return c.mLastMotionEvent; }
    static void setLongPressHandled(PDFViewCtrl c, boolean handled) { c.longPressed = handled; }
    static Lock getRenderLock(PDFViewCtrl c) { return c.renderLock; }
    static ToolManager getToolManager2(PDFViewCtrl c) { return c.toolManager; }
    static int getListenerDepth(PDFViewCtrl c) { return c.mListenerDepth; }
    static long getDocHandle(PDFViewCtrl c) { return c.mDocHandleCopy; }
    static PasswordDialog getPasswordDialog(PDFViewCtrl c) { return c.dialog; }
    static ConversionProgress getConversionProgress(PDFViewCtrl c) { return c.asyncRenderer; }
    static RenderingHandler2 getRenderingHandler2(PDFViewCtrl c) { return c.renderingHandler2; }
    static DocState getDocumentDownloader(PDFViewCtrl c) { return c.docState; }
    static void renderProgressive(PDFViewCtrl c) { DoProgressiveRender(c.nativePtr); }
    /**
     * A delay of 0 ms reposts the progressive step at once.
     */
    static long getProgressiveDelay(PDFViewCtrl c) { return c.progressiveRendering ? 100L : 0L; }
    /**
     * Each page processed only triggers a render request.
     */
    static void addConvertedPage(PDFViewCtrl c, long docPtr, int pageIndex, int pageNumber) throws PDFNetException { c.requestRendering(); }
    /**
     * processPendingPages overwrites this with count + 1 right after.
     */
    static void setConvertedPageCount(PDFViewCtrl c, int count) { c.asyncRenderer.lastKnownPages = count; }
    static void refreshConversionLayout(PDFViewCtrl c) { c.requestLayout(); }
    static void closeConversion(PDFViewCtrl c, long id) { c.asyncRenderer.conversion = null; }
    /**
     * Tests the low bit, which also works for negatives: -2 is even and -1 is odd.
     */
    static boolean isEvenFlag(int i) { return (i & 1) == 0; }
    /**
     * The current page number goes to GetRefZoom.
     */
    private double calcRefZoom() { return GetRefZoom(nativePtr, getCurrentPage()); }
    private double calcViewModeRefZoom() { return calcRefZoom(); }
    /**
     * E.g. ref 0.5 with mMaxZoom 2 gives 1.0.
     */
    private double calcMaxRefZoom(double ref) { return ref * mMaxZoom; }
    private void refreshCanvasSize() { requestLayout(); }
    /**
     * Truncates where computePageX rounds: 12.9 gives 12 here and 13 there.
     */
    private int computeScrollX() { return (int) GetHScrollPos(nativePtr); }
    private int computeScrollY() { return (int) GetVScrollPos(nativePtr); }
    private double getZoomForPage(int page) { return GetRefZoom(nativePtr, page); }
    private void cancelPendingWork() { cancelPendingMessages(); }
    /**
     * Returns the exception instead of throwing it, so callers write throw rethrowUnchecked(t) and
     * the compiler sees the path end.
     */
    private static RuntimeException rethrowUnchecked(Throwable t) { return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t); }
    private void computePageRects(int offset) { verticalCanvasOffset = offset; }
    /**
     * Stores the page under the screen point and its y for scrollToAnchor.
     */
    private void saveScrollAnchor(float x, float y) { anchorPageNum = GetPageNumberFromScreenPt(nativePtr, x, y); anchorScreenY = y; }
    private void scrollByDelta(float x, float y) { }
    /**
     * Only clears the dirty flag.
     */
    private void captureSnapshot() { dirty = false; }
}
