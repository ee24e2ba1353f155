package com.soldebex.pdf;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.OverScroller;
import com.soldebex.common.Matrix2D;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.SecondaryFileFilter;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;
import java.lang.ref.WeakReference;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is responsible for the graphical presentation of pdf documents.
 * It supports page navigation, zooming and text search.
 */
public class PDFViewCtrl extends ViewGroup {

    static boolean debugLogging;
    static boolean sInitialized;
    private static final String logTag;
    private static boolean locked;
    private boolean isTouchActive;
    private ArrayList<TextSearchListener> textSearchListeners;
    private ToolManager toolManager;
    private ContinuousPageGestures continuousPagesGestures;
    private PageViewMode preferredViewMode;
    private Thread findTextThread;
    private ExternalAnnotManager externalAnnotManager;
    private Bitmap bitmap;
    private final Lock docLock = new ReentrantLock();
    private final Lock bitmapLock = new ReentrantLock();
    private int viewWidth;
    private int viewHeight;
    private int canvasWidth;
    private int canvasHeight;
    private int maxHorizontalScrollOffset;
    private int savedMaxHorizontalScrollOffset;
    private int horizontalCanvasOffset;
    private int savedHorizontalCanvasOffset;
    private int maxVerticalScrollOffset;
    private int savedMaxVerticalScrollOffset;
    private int verticalCanvasOffset;
    private int savedVerticalCanvasOffset;
    private RectF displayRect;
    private RectF canvasRect;
    private SparseArray<RectF> pageRects;
    private SparseArray<RectF> mPageRectFsCopy;
    private boolean maintainZoom;
    private final RenderingHandler2 mRenderHandler;
    private final DocumentLoadHandler layoutHandler;
    private boolean isScrolling;
    private boolean canScrollHorizontal;
    private boolean canScrollVertical;
    private boolean isDoubleTapZooming;
    private boolean progressiveRendering;
    private int mCacheMinSize;
    private int mCacheMaxSize;
    private boolean fling;
    private boolean forceRedraw;
    private boolean lastPageNumber;
    private boolean animating;
    private TextSearchListener mTextSearchListener;
    private int mListenerDepth;
    private boolean searchPageOnly;
    private PageViewMode lastPageViewMode;
    private PagePresentationMode pagePresentationMode;
    private List<Integer> pendingCanvasIds;
    private int defaultPageColor;
    private int pageBackgroundColor;
    private Paint bitmapPaint;
    protected PDFDoc mDoc;
    private CanvasRenderer canvasRenderer;
    private OverScroller mScroller;
    private OverScroller mFlingScroller;
    private CanvasLayout canvasLayout;
    private GestureLayoutHelper gestureDetector;
    private int canvasIndex;
    private boolean rightToLeftLanguage;
    private long nativePtr;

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

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                // The error listener is only notified when the message carries a Vector. The
                // handler keeps only a weak reference, so a destroyed view is skipped.
                if (getErrorListener(ctrl) != null && (msg.obj instanceof Vector)) {
                    Vector msgObj = (Vector) msg.obj;
                    String funcSig = (String) msgObj.elementAt(0);
                    getErrorListener(ctrl).onError();
                }
            }
        }
    }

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
                // Every message requests a render. Only what == 1 also notifies the tool manager
                // that rendering has finished.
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
     * Options used when a document is opened from an HTTP(S) URL.
     */
    public static class HTTPRequestOptions {
        public final ObjSet objSet;
        public final Obj options;

        public HTTPRequestOptions() {
            ObjSet set = null;
            Obj dict = null;
            // If creation fails both fields stay null, and the error is only printed.
            try {
                set = new ObjSet();
                dict = set.createDict();
            } catch (PDFNetException e) {
                System.err.println("Error Occurred when creating HTTPRequestOptions.");
            }
            objSet = set;
            options = dict;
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
     * Options for the different annotation management modes.
     *
     * @see #enableExternalAnnotManager(String, AnnotationManagerMode)
     */
    public enum AnnotationManagerMode {
        /** A user can undo or redo the annotation changes by other users. */
        ADMIN_UNDO_OTHERS(1),
        /** A user can undo or redo only own changes. */
        ADMIN_UNDO_OWN(2);

        public static final SparseArray<AnnotationManagerMode> annotationManagerModeById = new SparseArray<>(2);
        public final int annotModeId;

        static {
            for (AnnotationManagerMode mode : values()) {
                annotationManagerModeById.put(mode.annotModeId, mode);
            }
        }

        AnnotationManagerMode(int canvasSerialId) {
            this.annotModeId = canvasSerialId;
        }
    }

    private void updateGrid() {
        boolean mode = isVerticalMode(pagePresentationMode);
        PagePresentationMode pagePresentMode = getPagePresentationMode();
        int totalPages = getPageCount();
        int firstCanvasId = 0;
        // With maintainZoom the scroll range comes from the canvas id of the last page slot, not
        // from view-sized pages. Nothing is recomputed while an animation runs.
        if (maintainZoom) {
            if (!isAnimating()) {
                // This starts one past the page count. In the facing and cover modes it is padded
                // below so the last facing row is counted in full.
                int lastCanvasId = totalPages + 1;
                if (pagePresentMode != PagePresentationMode.FACING
                        && pagePresentMode != PagePresentationMode.FACING_VERT) {
                    if (pagePresentMode == PagePresentationMode.FACING_COVER
                            || pagePresentMode == PagePresentationMode.FACING_COVER_VERT) {
                        // With a cover page, an even id adds 2 and an odd id adds 3. The facing
                        // case below uses the opposite parity, because the cover page shifts
                        // pairing by one.
                        if (isEvenFlag(lastCanvasId)) {
                            totalPages += 2;
                        } else {
                            totalPages += 3;
                        }
                        lastCanvasId = totalPages;
                        // With a cover page, the first slot sits before the first page. It is used
                        // as the scroll end for right-to-left layouts.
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
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    maxVerticalScrollOffset = getScrollOffsetForCanvasId(lastCanvasId);
                    return;
                }
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                // Right-to-left documents scroll toward the first slot, so its offset becomes the
                // maximum.
                maxHorizontalScrollOffset = !rightToLeftLanguage
                        ? getScrollOffsetForCanvasId(lastCanvasId)
                        : getScrollOffsetForCanvasId(firstCanvasId);
            }
            return;
        }

        if (mode) {
            // Outside continuous zoom, the paged grid only applies when the canvas exactly fills
            // the view. Otherwise the range and offset on the scrolling axis are reset to 0.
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
            // A single page takes one view width, plus one spacing gap between neighbours. For
            // example, 5 pages, width 1000 and gap 20 give 4*20 + 5000 = 5080.
            float pagesSize = viewWidth * totalPages;
            float spacing = canvasLayout.mFlingThreshold;
            totalPages--;
            maxHorizontalScrollOffset = (int) (spacing * totalPages + pagesSize);
            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.FACING) {
            // Facing pages are paired, so the number of rows is the ceiling of pages/2. For
            // example, 5 pages give 3 rows.
            double rows = totalPages / 2.0;
            float pagesSize = viewWidth * (int) Math.ceil(rows);
            maxHorizontalScrollOffset = (int) (canvasLayout.mFlingThreshold * (int) (Math.ceil(rows) - 1.0) + pagesSize);
            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        } else if (pagePresentMode == PagePresentationMode.FACING_COVER) {
            // The cover page occupies a row on its own, so one slot is added before pairing. For
            // example, 4 pages become 5, which gives 3 rows.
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

        // Only the axis that scrolls is snapshotted. computeGridX and computeGridY read these
        // saved values when the canvas no longer matches the view.
        if (mode) {
            savedMaxVerticalScrollOffset = maxVerticalScrollOffset;
            savedVerticalCanvasOffset = verticalCanvasOffset;
            return;
        }
        savedMaxHorizontalScrollOffset = maxHorizontalScrollOffset;
        savedHorizontalCanvasOffset = horizontalCanvasOffset;
    }

    private int computeGridX() {
        int scrollX = (viewWidth != canvasWidth && !maintainZoom ? savedHorizontalCanvasOffset : getScrollX());
        // Takes the page under the horizontal midpoint of the view. When the view width differs
        // from the canvas width outside continuous zoom, it uses the saved offset and not the live
        // scroll position.
        return getPageAt(scrollX + viewWidth / 2);
    }

    private int computeGridY() {
        int scrollY = (viewHeight != canvasHeight && !maintainZoom ? savedVerticalCanvasOffset : getScrollY());
        // The vertical counterpart of computeGridX: takes the page under the vertical midpoint,
        // using the saved offset when the view height differs from the canvas height outside
        // continuous zoom.
        return getPageAt(scrollY + viewHeight / 2);
    }

    /**
     * Gets the point from canvas coordinate 2D to PDF page coordinate 2D.
     *
     * @param cx       the x coordinate value of the point in canvas coordinate 2D
     * @param cy       the y coordinate value of the point in canvas coordinate 2D
     * @param pageNum  the page number
     * @return the converted point in PDF page coordinate 2D
     */
    public double[] convCanvasPtToPagePt(double cx, double cy, int pageNum) {
        return ConvCanvasPtToPagePt(nativePtr, cx, cy, pageNum);
    }

    /**
     * Gets point from canvas coordinate 2D to the screen coordinate 2D.
     *
     * @param cx       the x coordinate value of the point in canvas coordinate 2D
     * @param cy       the y coordinate value of the point in canvas coordinate 2D
     * @param pageNum  the page number
     * @return the converted point in screen coordinate 2D
     */
    public double[] convCanvasPtToScreenPt(double cx, double cy, int pageNum) {
        return ConvCanvasPtToScreenPt(nativePtr, cx, cy, pageNum);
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
     * Gets point from screen coordinate 2D to the canvas coordinate 2D.
     *
     * @param x       the x coordinate value of the point in screen coordinate 2D
     * @param y       the y coordinate value of the point in screen coordinate 2D
     * @param pageNum the page number
     * @return the converted point in canvas coordinate 2D
     */
    public double[] convScreenPtToCanvasPt(double x, double y, int pageNum) {
        return ConvScreenPtToCanvasPt(nativePtr, x, y, pageNum);
    }

    /**
     * Gets point from screen coordinate 2D to PDF page coordinate 2D.
     *
     * @param x       the x coordinate value of the point in screen coordinate 2D
     * @param y       the y coordinate value of the point in screen coordinate 2D
     * @param pageNum the page number
     * @return the converted point in PDF page coordinate 2D
     */
    public double[] convScreenPtToPagePt(double x, double y, int pageNum) {
        return ConvScreenPtToPagePt(nativePtr, x, y, pageNum);
    }

    /**
     * Enables the external annotation manager for the current document.
     *
     * @param annotOption The option string passed to the annotation manager.
     * @param annotMode The annotation manager mode to be used (ADMIN_UNDO_OTHERS or ADMIN_UNDO_OWN).
     * @return An external annot manager object.
     * @throws PDFNetException if the PDFViewCtrl is destroyed
     */
    public ExternalAnnotManager enableExternalAnnotManager(final String annotOption, final AnnotationManagerMode annotMode) throws PDFNetException {
        // A native pointer of 0 means the view has been destroyed. The native call must not be
        // made in that case.
        if (nativePtr == 0) {
            throw new PDFNetException("", 0, "PDFViewCtrl.java", "enableExternalAnnotManager", "PDFViewCtrl is destroyed");
        }
        long extAnnotMgr = GetExternalAnnotManager(nativePtr, annotOption, annotMode.annotModeId);
        externalAnnotManager = new ExternalAnnotManager(extAnnotMgr);
        return externalAnnotManager;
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

        // With no bidirectional text the pattern is searched unchanged.
        StringBuilder reorderedStringBuilder = new StringBuilder(pattern);
        char[] patternChars = pattern.toCharArray();
        int stringLength = pattern.length();
        if (Bidi.requiresBidi(patternChars, 0, stringLength)) {
            // The pattern is rebuilt run by run, with the level of each run deciding its
            // direction. The default is left to right.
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
        // Any running search is cancelled before a new one starts.
        cancelFindText();
        if (mDoc != null) {
            synchronized (PDFViewCtrl.this) {
                // This count keeps the helper thread below alive. That thread keeps posting to the
                // gesture handler every 50 ms until the count drops back to 0.
                ++mListenerDepth;
            }

            if (mTextSearchListener != null) {
                mTextSearchListener.onSearchStarted();
            }
            if (textSearchListeners != null) {
                for (TextSearchListener listener : textSearchListeners) {
                    listener.onSearchStarted();
                }
            }

            findTextThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        while (getListenerDepth(PDFViewCtrl.this) > 0) {
                            Thread.sleep(50);
                            getGestureHandler(PDFViewCtrl.this).sendEmptyMessage(0);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            });
            findTextThread.start();

            try {
                // The call is asynchronous, so results arrive through the listeners and not as a
                // return value. The searchPageOnly flag is stored only when this call throws.
                FindTextAsync(nativePtr, reorderedString, matchCase, matchWord, searchUp, searchPageOnly, startingPage);
            } catch (Exception e) {
                synchronized (PDFViewCtrl.this) {
                    this.searchPageOnly = searchPageOnly;
                }
            }
        } else {
            // With no document open, every listener gets INVALID_INPUT and onSearchStarted is
            // never called.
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
        // The given x and y are treated as dp and converted to pixels before the lookup.
        double x2 = dpToPx((float) x);
        double y2 = dpToPx((float) y);
        try {
            return new Annot(GetAnnotationAt(nativePtr, pgnum, annotNo, x2, y2), PDFViewCtrl.this);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Gets the device transform matrix for the given page.
     *
     * @param pageNumber the page number
     * @return the device transform matrix for the given page.
     */
    public Matrix2D getDeviceTransform(final int pageNumber) {
        return Matrix2D.fromNative(GetDeviceTransform(nativePtr, pageNumber));
    }

    /**
     * Goes to the next page, optionally using an animation
     *
     * @param animate A flag specifying if the transition to the next page should be animated
     *                ('scrolled'), otherwise a direct "jump" to the next page is done.
     */
    public void gotoNextPage(boolean animate) {
        // Animated scrolling is only used in non-continuous modes once layout is ready. Every
        // other case jumps by a relative offset of +1 page.
        if (animate && !isContinuousPagePresentationMode(pagePresentationMode) && isLayoutReady()) {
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
        // This mirrors gotoNextPage, using a relative offset of -1 page for the jump.
        if (animate && !isContinuousPagePresentationMode(pagePresentationMode) && isLayoutReady()) {
            final int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            canvasLayout.scrollToPage(canvasLayout.getPreviousPage(getCurCanvasId()), duration);
        } else {
            gotoPage(-1, 0, animate);
        }
    }

    /**
     * Checks whether rendering has finished.
     *
     * @param visibleRegionOnly the flag passed to the rendering engine
     * @return true if rendering has finished, false otherwise or on error
     */
    public boolean isFinishedRendering(boolean visibleRegionOnly) {
        try {
            return IsFinishedRendering(nativePtr, visibleRegionOnly);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a PDF file using a URI. Content URIs and file paths are opened directly,
     * HTTP(S) URLs are opened asynchronously.
     *
     * @param uri      the uri to the PDF file
     * @param password the password for the PDF file
     * @param cacheFileName the cache file name
     * @param options  the HTTP request options used in the request
     * @return the opened document, or null if the URI is null or is opened asynchronously
     * @throws PDFNetException A PDFNet error has occurred. Please see the PDFNet exception
     *                         documentation for more information.
     */
    public PDFDoc openPDFUri(Uri uri, String password, String cacheFileName, HTTPRequestOptions options) throws PDFNetException {
        if (uri == null) {
            return null;
        }

        String uriString = uri.toString();
        PDFDoc doc = null;

        // Content URIs are read through a file filter. If creating the document fails, the filter
        // is closed before the error is rethrown, so it is not left open.
        if ("content".equals(uri.getScheme())) {
            SecondaryFileFilter filter = null;
            try {
                filter = new SecondaryFileFilter(getContext(), uri);
                doc = new PDFDoc(filter);
            } catch (Throwable e) {
                if (filter != null) {
                    filter.close();
                }
                throw e;
            }
            openWithPassword(doc, password);
        } else if (URLUtil.isHttpUrl(uriString) || URLUtil.isHttpsUrl(uriString)) {
            // HTTP(S) documents load asynchronously, so null is returned here.
            openUrlAsync(uriString, cacheFileName, password, options);
        } else {
            // Any other URI is opened from its path.
            doc = new PDFDoc(uri.getPath());
            openWithPassword(doc, password);
        }

        return doc;

    }

    /**
     * Prepares the annotation appearances for a mouse event at the given point.
     *
     * @param pageNum The page number
     * @param x       The x resulting from MotionEvent
     * @param y       The y resulting from MotionEvent
     */
    public void prepareAnnotsForMouse(int pageNum, double x, double y) {
        try {
            // Like getAnnotationAt, the coordinates are converted from dp to pixels. Failures are
            // printed and otherwise ignored.
            double dpToPxX = dpToPx((float) x);
            double dpToPxY = dpToPx((float) y);
            PrepareAnnotsForMouse(nativePtr, pageNum, dpToPxX, dpToPxY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean select(double x1, double y1, int pageNum1, final double x2, double y2, int pageNum2) {
        return Select(nativePtr, x1, y1, pageNum1, x2, y2, pageNum2);
    }

    /**
     * Sets the default page color
     *
     * @param pageColor The new default page color
     */
    public void setDefaultPageColor(int pageColor) {
        int pageRed = Color.red(pageColor);
        int pageGreen = Color.green(pageColor);
        int pageBlue = Color.blue(pageColor);
        int pageAlpha = Color.alpha(pageColor);
        // This rebuilds the colour from its components. Only red, green and blue reach the
        // renderer; alpha is used only for the Java-side paint and for the change check.
        int bgColor = Color.argb(pageAlpha, pageRed, pageGreen, pageBlue);
        // Nothing happens if the colour is unchanged, which avoids a redundant re-render.
        if (defaultPageColor != bgColor) {
            SetDefaultPageColor(nativePtr, (byte) pageRed, (byte) pageGreen, (byte) pageBlue);
            defaultPageColor = pageBackgroundColor = bgColor;
            bitmapPaint.setColor(bgColor);
            update();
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
        // With no anchor this is a plain mode change.
        if (!anchorPos) {
            setPageViewMode(newZoom);
            return;
        }

        // While this runs the layout is marked pending, so gesture handling waits for
        // computeLayout below.
        gestureDetector.layoutPending = true;
        // In continuous zoom the current offset is re-derived from the canvas id first, so the
        // anchor is measured against an up-to-date position.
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
        saveScrollAnchor(anchorX, anchorY);
        scrollByDelta(anchorX, anchorY);

        // --- Step 2) change display rect
        pendingCanvasIds.clear();
        setPageViewMode(newZoom);

        // --- Step 3) scroll back to the anchor
        scrollToAnchor();
        updateVisiblePageRects(verticalCanvasOffset);
        updateDisplayRects();

        boolean continuousMode = isContinuousPagePresentationMode(pagePresentationMode);
        boolean verticalMode = isVerticalMode(pagePresentationMode);
        // In paged modes the rects are shifted by the current scroll on the scrolling axis, so
        // they are in the same space as the scrolled content.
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

        if (toolManager != null) {
            toolManager.onDoubleTapZoomAnimationBegin();
        }
        // The gesture helper receives the rects from before and after the change to drive the zoom
        // animation. isDoubleTapZooming stays set until that helper clears it.
        gestureDetector.computeLayout(displayRect, canvasRect, pageRects, mPageRectFsCopy);

        isDoubleTapZooming = true;
    }

    /**
     * Enables or disables progressive rendering. The two values are only applied
     * when progressive rendering is enabled and they are positive.
     */
    public void setProgressiveRendering(boolean enable, int cacheMinimum, int cacheMaximum) {
        progressiveRendering = enable;
        if (enable) {
            // Values of zero or below keep the previous cache sizes.
            mCacheMinSize = cacheMinimum > 0 ? cacheMinimum : mCacheMinSize;
            mCacheMaxSize = cacheMaximum > 0 ? cacheMaximum : mCacheMaxSize;
        }
    }

    /**
     * Updates the view.
     *
     * @param refreshAll The flag passed to the rendering engine.
     */
    public void update(boolean refreshAll) {
        Update(nativePtr, refreshAll);
    }

    public static int setCanvasIndex(PDFViewCtrl ctrl, int i) {
        ctrl.canvasIndex = i;
        return i;
    }

    public static boolean setPendingFlag(PDFViewCtrl ctrl, boolean b) {
        ctrl.fling = b;
        return b;
    }

    public static String getSelectionAsUnicode(long selection) {
        return SelectionGetAsUnicode(selection);
    }

    public static String getSelectionAsHtml(long selection) {
        return SelectionGetAsHtml(selection);
    }

    public static boolean setLastPageNumber(PDFViewCtrl ctrl, boolean b) {
        ctrl.lastPageNumber = b;
        return b;
    }

    // the flag argument is ignored; the field is always set to true
    public static boolean setForceRedraw(PDFViewCtrl ctrl, boolean b) {
        ctrl.forceRedraw = true;
        return true;
    }

    // the flag argument is ignored; the field is always set to true
    public static boolean setTouchActive(PDFViewCtrl ctrl, boolean b) {
        ctrl.isTouchActive = true;
        return true;
    }

    private void invalidateView() {
        postInvalidateOnAnimation();
    }

    public static RenderingHandler2 getRenderingHandler(PDFViewCtrl ctrl) {
        return ctrl.mRenderHandler;
    }

    // the flag argument is ignored; the field is always set to true
    public static boolean setAnimatingFlag(PDFViewCtrl ctrl, boolean b) {
        ctrl.animating = true;
        return true;
    }

    private double computeScaleFactor() {
        // In the fit modes the reference zoom for the last mode is used. Any other mode falls back
        // to the page reference view mode.
        if (lastPageViewMode == PageViewMode.FIT_PAGE ||
                lastPageViewMode == PageViewMode.FIT_WIDTH ||
                lastPageViewMode == PageViewMode.FIT_HEIGHT) {
            return GetRefZoom(nativePtr, lastPageViewMode.value);
        } else {
            return GetRefZoom(nativePtr, getPageRefViewMode().value);
        }
    }

    private double getCurrentRefZoom() {
        // The default of 1.0 applies unless the preferred mode is one of the fit modes.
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
        // Clears every queued message and callback on all internal handlers, so nothing fires
        // after this call.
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
        double[] anchorPunkt = convPagePtToScreenPt(pageX, pageY, anchorPageNum);
        // Only the vertical drift is corrected. The scroll amount is the anchor's new screen y
        // minus its saved screen y.
        scrollBy(0, (int) ((float) anchorPunkt[1] - anchorScreenY));
    }

    /**
     * Executes a PDF Action.
     *
     * @param action the action to be executed
     */
    public void executeAction(final ActionParameter action) {
        int oldPageNum = getCurrentPage();

        Obj actionObj = action.action.getObj();
        HashSet<Long> actionObjList = new HashSet<>();
        double oldZoom = getZoom();

        ExecuteAction(nativePtr, action.actionPtr);

        // The view is only readjusted when the action chain ends here. The set collects visited
        // action objects, so a chain that loops back is not followed forever.
        if (isActionChainTerminal(actionObj, actionObjList)) {

            // Continuous zoom keeps the zoom from before the action. Otherwise the zoom the action
            // produced is used.
            double defaultZoom = (maintainZoom ? oldZoom : getZoom());

            int[] visible_pages = GetVisiblePages(nativePtr);
            // The first visible page's screen origin (0,0) is mapped into page space. This lets
            // the same spot be scrolled back into view after the zoom change.
            int page = (visible_pages.length > 0 ? visible_pages[0] : -1);

            double x = 0;
            double y = 0;

            if (page > 0) {
                double[] screen_pt = convScreenPtToPagePt(0, 0, page);
                x = screen_pt[0];
                y = screen_pt[1];
            }

            int newPageNum = getCurrentPage();
            if (newPageNum != oldPageNum) {
                setCurrentPage(newPageNum);
            }

            // In RELATIVE mode the limits scale with the fit zoom. Otherwise the base values are
            // used directly. The zoom is clamped into [minZoom, maxZoom].
            double minZoom = (zoomLimitMode == ZoomLimitMode.RELATIVE) ?
                    ((maintainZoom ? continuousFitZoom : fitZoom)
                            * baseZoom) : baseZoom;
            double maxZoom = (zoomLimitMode == ZoomLimitMode.RELATIVE) ?
                    ((maintainZoom ? (continuousMaxZoom)
                            : (mMaxZoom)) * heightZoomRatio) : heightZoomRatio;

            if (defaultZoom < minZoom) {
                defaultZoom = minZoom;
            } else if (defaultZoom > maxZoom) {
                defaultZoom = maxZoom;
            }

            setZoom(defaultZoom);

            if (page > 0) {
                double[] pt = convPagePtToScreenPt(x, y, page);
                double new_x = pt[0];
                double new_y = pt[1];
                scrollTo((int) new_x + getHScrollPos(), (int) new_y + getVScrollPos());
            }

            // The fit zoom and maximum are recomputed after the zoom change, so later clamping
            // uses the new layout.
            fitZoom = computeScaleFactor();
            mMaxZoom = clampToMinZoom(fitZoom);
        }
    }
}
