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
    static boolean sInitialized;
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    private static boolean locked;
    private boolean isTouchActive;
    private ContinuousPageGestures continuousPagesGestures;
    private ExternalAnnotManager externalAnnotManager;
    private final RenderingHandler2 mRenderHandler = new RenderingHandler2(this);
    private boolean canScrollHorizontal;
    private boolean canScrollVertical;
    private int mCacheMinSize;
    private int mCacheMaxSize;
    private boolean fling;
    private boolean lastPageNumber;
    private int defaultPageColor;
    private int pageBackgroundColor;
    private Paint bitmapPaint;
    private CanvasRenderer canvasRenderer;
    private OverScroller mScroller;
    private OverScroller mFlingScroller;
    private int canvasIndex;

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
     * Gets the device transform matrix for the given page.
     *
     * @param pageNumber the page number
     * @return the device transform matrix for the given page.
     */
    public Matrix2D getDeviceTransform(final int pageNumber) {
        return Matrix2D.fromNative(GetDeviceTransform(nativePtr, pageNumber));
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
