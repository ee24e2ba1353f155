package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.Filter;
import com.soldebex.filters.SecondaryFileFilter;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;
import com.soldebex.sdf.SecurityHandler;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * PDFViewCtrl is a ViewGroup that displays PDF documents.
 */
public class PDFViewCtrl extends ViewGroup
{
    private ArrayList<ThumbAsyncListener> thumbAsyncListeners;
    private ArrayList<PageSlidingListener> pageSlidingListeners;
    private ActionCompletedListener actionCompletedListener;
    private CopyOnWriteArrayList<OnPageLayoutChangeListener> layoutChangeListeners;
    private ExternalAnnotManager externalAnnotManager;
    private int layoutCounter;
    private UniversalDocumentConversionListener conversionListener;
    private final CustomEventHandler customEventHandler = new CustomEventHandler(this);
    private boolean renderPending;
    private boolean scrollPending;
    private boolean fling;
    private OverScroller scroller;
    private boolean builtInPageSlidingEnabled;
    private int builtInPageSlidingAnimationDuration;
    private int builtInPageSlidingThreshSpeed;
    private Object customEvent;
    private AsyncRenderer asyncRenderer;

    public interface DocumentDownloadListener {
        void onDownloadEvent(DownloadState state, int loadSerial, int hTTPStatus, int pageNumber, String message);
    }

    public enum DownloadState {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6);

        /**
         * Maps the integer codes back to constants. The codes 0 to 6 are dense, so the initial
         * capacity of 7 fits exactly.
         */
        public static final SparseArray<DownloadState> valueMap = new SparseArray<>(7);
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

    public class Selection {
        public final long handle;

        public Selection(long handle, Object owner, byte marker) {
            this(handle, owner);
        }

        private Selection(long handle, Object owner) {
            this.handle = handle;
        }
    }

    public interface TextSearchListener {
        void onSearchStarted();

        void onSearchResult(TextSearchResult result);
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int pageNumber);
    }

    /**
     * Acts only when an error listener is set and msg.obj is a Vector. The first element of that
     * Vector must be a String, or the cast throws.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorListener(ctrl) != null) {
                Object data = msg.obj;
                if (data instanceof Vector) {
                    String event = (String) ((Vector) data).elementAt(0);
                    PDFViewCtrl.getErrorListener(ctrl).onError();
                }
            }
        }
    }

    public interface PageChangeListener {
        void onPageChange(int oldPageNumber, int currentPageNumber, PageChangeState state);
    }

    public interface OnPageLayoutChangeListener {
        void onPageLayoutChanged();
    }

    public interface ThumbAsyncListener {
        void onThumbReady(int pageNumber, int width, int height, int[] buffer);
    }

    public interface PageSlidingListener {
        void onScrollOffsetChanged(int offset, int canvasIndex);
    }

    /**
     * Opens a PDF document from the given filter.
     *
     * @param filter the filter to read the document from
     * @param password the password for the PDF document
     * @return the opened PDF document
     * @throws PDFNetException if the document cannot be opened
     */
    public PDFDoc openPDFFilter(SecondaryFileFilter filter, String password) throws PDFNetException {
        // The returned document is already opened with the password, or this throws.
        PDFDoc openDoc = new PDFDoc(filter);
        openWithPassword(openDoc, password);
        return openDoc;
    }

    /**
     * Opens a document at the given path and returns an appropriate PDFDoc.
     * @param uri the file path to open
     * @param password the password for the PDF document
     * @return the opened PDF document from the URI
     * @throws PDFNetException if the document cannot be opened
     */
    public PDFDoc openPDFUri(Uri uri, String password) throws PDFNetException {
        return this.openPDFUri(uri, password, null, null);
    }

    public DocumentConversion openNonPDFUri(Uri uri, ConversionOptions options) {
        DocumentConversion result;
        // Content URIs have no readable file path, so the conversion reads through a filter kept
        // in mDocumentConversionFilter.
        if ("content".equals(uri.getScheme())) {
            // content URIs are read through a filter instead of a file path
            this.mDocumentConversionFilter = new SecondaryFileFilter(this.getContext(), uri);
            result = Convert.universalConversion(this.mDocumentConversionFilter, options);
        } else {
            String filepath = uri.getPath();
            // A missing file returns null without closing or opening anything, so callers must
            // handle a null result.
            if (!(new File(filepath)).exists()) {
                return null;
            }

            // A handle of 0 tells the native conversion that no options were given.
            long optionsPtr = 0L;
            if (options != null) {
                optionsPtr = options.getHandle();
            }

            result = new DocumentConversion(Convert.UniversalConversion(filepath, optionsPtr));
            System.identityHashCode(options);
        }

        // Opening the document first closes the current one. Only then is the conversion listener
        // registered for the new conversion.
        this.openUniversalDocument(result);
        this.addUniversalDocumentConversionListener(this.conversionListener);
        return result;
    }


    public void removePageChangeListener(PageChangeListener listener) {
        if (this.mPageChangeListeners != null) {
            this.mPageChangeListeners.remove(listener);
        }

    }


    public void removeTextSearchListener(TextSearchListener listener) {
        if (this.textSearchListeners != null) {
            this.textSearchListeners.remove(listener);
        }

    }


    public void removeDocumentLoadListener(DocumentLoadListener listener) {
        if (this.documentLoadListeners != null) {
            this.documentLoadListeners.remove(listener);
        }

    }


    public void removeThumbAsyncListener(ThumbAsyncListener l) {
        if (this.thumbAsyncListeners != null) {
            this.thumbAsyncListeners.remove(l);
        }

    }


    public void removePageSlidingListener(PageSlidingListener l) {
        if (this.pageSlidingListeners != null) {
            this.pageSlidingListeners.remove(l);
        }

    }


    public void removeDocumentDownloadListener(DocumentDownloadListener l) {
        if (this.downloadListeners != null) {
            this.downloadListeners.remove(l);
        }

    }


    public void removeOnCanvasSizeChangeListener(OnCanvasSizeChangeListener l) {
        if (this.canvasSizeChangeListeners != null) {
            this.canvasSizeChangeListeners.remove(l);
        }

    }


    public void removeOnPageLayoutChangeListener(OnPageLayoutChangeListener l) {
        if (this.layoutChangeListeners != null) {
            this.layoutChangeListeners.remove(l);
        }

    }


    public void removeUniversalDocumentConversionListener(UniversalDocumentConversionListener l) {
        if (this.conversionListeners != null) {
            this.conversionListeners.remove(l);
        }

    }

    /**
     * Rotates the page clockwise.
     */
    public void rotateClockwise() {
        RotateClockwise(this.nativePtr);
    }

    /**
     * Rotates the page counter-clockwise.
     */
    public void rotateCounterClockwise() {
        RotateCounterClockwise(this.nativePtr);
    }

    public void setDebug(boolean debug) {
        debugLogging = debug;
        sDebugMode = debug;
        sInitialized = debug || debug;
    }

    /**
     * Sets the default page background color.
     *
     * @param r the red component of the color.
     * @param g the green component of the color.
     * @param b the blue component of the color.
     */
    public void setDefaultPageColor(int r, int g, int b) {
        this.setDefaultPageColor(Color.argb(0xFF, r,  g, b));
    }

    /**
     * Sets the gamma value applied to rendering.
     *
     * @param gamma the gamma value
     */
    public void setGamma(double gamma) {
        this.SetGamma(this.nativePtr, gamma);
        // A forced update follows so the change is visible at once.
        this.update(true);
    }

    /**
     * Sets the overprint mode.
     *
     * @param overprint OverPrintMode
     */
    public void setOverprint(OverPrintMode overprint) {
        this.SetOverprint(this.nativePtr, overprint.value);
        this.update(true);
    }


    /**
     * Sets the color to be used to highlight form fields (Widgets)
     *
     * @param c the color
     */
    public void setFieldHighlightColor(ColorPt c) {
        this.SetFieldHighlightColor(this.nativePtr, c.handle);
        this.update(true);
    }

    /**
     * Sets the horizontal alignment of pages.
     *
     * @param style the horizontal alignment
     */
    public void setHorizontalAlign(int style) {
        this.SetHorizontalAlign(this.nativePtr, style);
    }

    /**
     * Sets whether to show the page border or not.
     *
     * @param show false to hide border, true otherwise
     */
    public void setPageBorderVisibility(boolean show) {
        this.SetPageBorderVisibility(this.nativePtr, show);
    }

    /**
     * Sets the reference zoom that is used to calculate the maximum zoom ratio.
     *
     * @param density the refZoom
     */
    public void setMinimumRefZoomForMaximumZoomLimit(double density) {
        this.mDensity = density;
        // The maximum zoom is recomputed from fitZoom rather than from its previous value.
        this.mMaxZoom = this.clampToMinZoom(this.fitZoom);
        this.continuousMaxZoom = this.clampToMinZoom(this.continuousMaxZoom);
    }

    /**
     * Sets whether or not scrolling locks along a particular axis.
     *
     * @param enabled True to enable directional locking causing scrolling locks along a particular axis, false otherwise.
     */
    public void setDirectionalLockEnabled(boolean enabled) {
        this.axisLockEnabled = enabled;
    }

    /**
     * Sets whether long-presses are enabled or not
     *
     * @param enabled True if long-presses are enabled, false if they are disabled
     */
    public void setLongPressEnabled(boolean enabled) {
        this.isLongPressEnabled = enabled;
    }

    public void setInteractionEnabled(boolean enabled) {
        this.interactionEnabled = enabled;
    }

    public void setErrorReportListener(ErrorReportListener listener) {
        this.errorReportListener = listener;
    }

    public void setNextOnLayoutAdjustments(int adjustX, int adjustY, boolean flag) {
        this.nextOnLayoutAdjustX = adjustX;
        this.nextOnLayoutAdjustY = adjustY;
        this.nextOnLayoutAdjustFlag = flag;
    }


    /**
     * Sets the background color of the view client area.
     *
     * @param r red component of the color
     * @param g green component of the color
     * @param b blue component of the color
     * @param transparent transparent when true, nontransparent otherwise.
     */
    public void setClientBackgroundColor(int r, int g, int b, boolean transparent) {
        // transparent=true keeps the RGB values but sets alpha to 0. For example, (10, 20, 30)
        // becomes ARGB (0, 10, 20, 30).
        int newColor = Color.argb(255, r, g, b);
        if (transparent) {
            newColor = Color.argb(0, r, g, b);
        }

        // An unchanged color skips the native call, the invalidate and the update.
        if (this.availableTileCount != newColor) {
            // Components 0 to 255 are narrowed to Java bytes. Values above 127 become negative but
            // keep their bit pattern, so 200 is passed as -56.
            byte red = (byte)Color.red(newColor);
            byte green = (byte)Color.green(newColor);
            byte blue = (byte)Color.blue(newColor);
            byte alpha = (byte)Color.alpha(newColor);
            this.SetBackgroundColor(this.nativePtr, red, green, blue, alpha);
            this.availableTileCount = newColor;
            this.setBackgroundColor(this.availableTileCount);
            this.mPaintC.setColor(this.availableTileCount);
            this.invalidate();
            this.update();
        }
    }

    public void setHScrollPos(int x) {
        this.setScrollX(x);
    }


    /**
     * Sets the two colors used for color post-processing.
     *
     * @param colorA the foreground color.
     * @param colorB the background color.
     */
    public void setColorPostProcessColors(int colorA, int colorB) {
        SetColorPostProcessColors(this.nativePtr, colorA, colorB);
        this.mBgColorA = colorA;
        this.bitmapPaint.setColor(this.mBgColorA);
        this.update();
    }


    /**
     * Sets the map file used for color post-processing.
     *
     * @param mapFile the map file filter.
     */
    public void setColorPostProcessMapFile(Filter mapFile) {
        // The background paint is set to a fixed color whenever a map file is used.
        SetColorPostProcessMapFile(this.nativePtr, mapFile.handle);
        this.mBgColorA = -5422;
        this.bitmapPaint.setColor(-5422);
        this.update();
    }

    /**
     * Sets the color mode after post rendering color conversion.
     *
     * @param mode the post processing mode
     */
    public void setColorPostProcessMode(int mode) {
        // Setting the mode that is already active is a no-op and triggers no update.
        int currentMode = this.getColorPostProcessMode();
        if (mode != currentMode) {
            SetColorPostProcessMode(this.nativePtr, mode);
            int backgroundColor;
            // Mode 3 paints with the per-channel inverse of mBgColorB and keeps its alpha. For
            // example, (255, 240, 200) becomes (0, 15, 55). Mode 0 restores mBgColorB itself. Any
            // other mode leaves the paint color unchanged.
            if (mode == 3) {
                // inverted colors: the paint uses the inverse of the page color
                backgroundColor = this.mBgColorB;
                this.mBgColorA = Color.argb(Color.alpha(backgroundColor), 255 - Color.red(backgroundColor), 255 - Color.green(backgroundColor), 255 - Color.blue(backgroundColor));
                this.bitmapPaint.setColor(this.mBgColorA);
            } else if (mode == 0) {
                this.mBgColorA = this.mBgColorB;
                this.bitmapPaint.setColor(this.mBgColorA);
            }

            this.update();
        }
    }


    /**
     * Sets whether caching is enabled.
     *
     * @param enabled whether to cache
     */
    public void setCaching(boolean enabled) {
        SetCaching(this.nativePtr, enabled);
    }


    public void setBuiltInZoomAnimationDuration(int duration) {
        this.zoomAnimationDuration = duration;
    }

    public void setDevicePixelDensity(double dpi, double scaleFactor) {
        SetDevicePixelDensity(this.nativePtr, dpi, scaleFactor);
    }

    /**
     * Ignored once a document is set. The padding uses the larger cutout, so top=24 and bottom=48
     * give 48.
     */
    public void setDisplayCutout(int top, int bottom) {
        if (this.docSet) {
            return;
        }

        this.displayCutoutTop = top;
        this.displayCutoutBottom = bottom;
        this.setPageSpacing(this.pageSpacingHorizontal, this.pageSpacingVertical, this.pagePaddingHorizontal, Math.max(top, bottom));
    }

    public void setOCGContext(com.soldebex.pdf.ocg.Context context) {
        // A null context is passed as handle 0.
        if (context == null) {
            SetOCGContext(this.nativePtr, 0L);
        } else {
            SetOCGContext(this.nativePtr, context.handle);
        }
    }

    public void openUniversalDocument(DocumentConversion conversion) {
        this.loadState = 0;
        this.loadSerial = 0;
        this.closeDoc();

        try {
            this.OpenUniversalDocumentNoDoc(this.nativePtr, conversion.handle);
            // The renderer keeps the conversion so pages can be drawn as conversion progresses.
            this.asyncRenderer.conversion = conversion;
            this.docLoaded = true;
        } catch (Exception e) {
            CopyOnWriteArrayList<DocumentDownloadListener> l = this.downloadListeners;
            if (l != null) {
                for (DocumentDownloadListener listener : l) {
                    listener.onDownloadEvent(DownloadState.FAILED, 0, 0, 0, e.getMessage());
                }
            }
        }

        // A layout is requested even after a failed open, so the view reflects the closed state.
        this.requestLayout();
    }

    public void postCustomEvent(Object event) {
        // Only the latest event is delivered. Any event still pending is dropped and replaced.
        if (this.customEventHandler.hasMessages(0)) {
            this.customEventHandler.removeMessages(0);
        }

        this.customEvent = event;
        this.customEventHandler.sendEmptyMessage(0);
    }


    public void prepareAnnotsForMouse(int pageNumber) {
        this.prepareAnnotsForMouse(pageNumber, 15.0D, 7.0D);
    }


    public void prepareWords(int pageNumber) {
        try {
            this.PrepareWords(this.nativePtr, pageNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redoes the last undone operation.
     *
     * @return the result of the redo operation
     */
    public String redo() {
        String result;
        // When an external annotation manager is set, redo goes through it instead of the view's
        // own history.
        if (this.externalAnnotManager != null) {
            result = ExternalAnnotManager.Redo(this.externalAnnotManager.handle);
        } else {
            result = this.Redo(this.nativePtr);
        }

        return result;
    }

    public void refreshAndUpdate(ViewChangeCollection collection) {
        this.RefreshAndUpdate(this.nativePtr, collection.handle);
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Reverts all changes.
     */
    public void revertAllChanges() {
        this.RevertAllChanges(this.nativePtr);
    }


    /**
     * The native view is scrolled by the delta first, and the Java scroll position is then taken
     * from the resulting page position. With maintain zoom, the current canvas offset is refreshed
     * and added once layout is ready.
     */
    @Override
    public void scrollBy(int x, int y) {
        try {
            this.OnScroll(this.nativePtr, x, y, false);
        } catch (Exception ignored) {
        }

        if (this.maintainZoom) {
            if (isVerticalMode(this.pagePresentationMode)) {
                this.verticalCanvasOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
            } else {
                this.horizontalCanvasOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
            }
        }

        if (this.isLayoutReady()) {
            super.scrollTo(this.computePageX() + this.horizontalCanvasOffset, this.computePageY() + this.verticalCanvasOffset);
        } else {
            super.scrollTo(this.computePageX(), this.computePageY());
        }

        // Rendering waits until the scroller has finished and no fling or animation is running.
        // This avoids re-rendering on every intermediate frame.
        if (this.scroller.isFinished() && !this.fling && !this.isAnimating()) {
            this.requestRendering();
        }

    }


    @Override
    public void scrollTo(int x, int y) {
        try {
            // The absolute target is turned into a delta from the current page position. For
            // example, target x=500 with the page at x=300 scrolls the native view by 200.
            this.OnScroll(this.nativePtr, x - this.computePageX(), y - this.computePageY(), false);
        } catch (Exception ignored) {
        }

        if (this.maintainZoom) {
            if (isVerticalMode(this.pagePresentationMode)) {
                this.verticalCanvasOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
            } else {
                this.horizontalCanvasOffset = this.getScrollOffsetForCanvasId(this.getCurCanvasId());
            }
        }

        if (this.isLayoutReady()) {
            super.scrollTo(this.computePageX() + this.horizontalCanvasOffset, this.computePageY() + this.verticalCanvasOffset);
        } else {
            super.scrollTo(this.computePageX(), this.computePageY());
        }

        // Unlike scrollBy, this renders whenever no animation is running, even during a fling.
        if (!this.isAnimating()) {
            this.requestRendering();
        }

    }

    /**
     * Sets the selection to the range between (x1, y1) and (x2, y2) in screen coordinates in the viewer.
     *
     * @param x1 x-coordinate of the first point in screen space
     * @param y1 y-coordinate of the first point in screen space
     * @param x2 x-coordinate of the second point in screen space
     * @param y2 y-coordinate of the second point in screen space
     * @return success if select was successful, false otherwise.
     */
    public boolean select(double x1, double y1, double x2, double y2) {
        return this.Select(this.nativePtr, x1, y1, x2, y2);
    }

    public void selectAll() {
        this.SelectAll(this.nativePtr);
    }

    /**
     * Sets the selection to text found in the range between (x1, y1) and (x2, y2) in screen coordinates in the viewer.
     *
     * @param x1 x-coordinate of the first point in screen space
     * @param y1 y-coordinate of the first point in screen space
     * @param x2 x-coordinate of the second point in screen space
     * @param y2 y-coordinate of the second point in screen space
     * @return success if select was successful, false otherwise.
     */
    public boolean selectByRect(double x1, double y1, double x2, double y2) {
        return this.SelectByRect(this.nativePtr, x1, y1, x2, y2);
    }


    /**
     * Selects structured text inside the given rectangle surrounding smart snapping paragraph(s).
     *
     * @param x1 x-coordinate of the first point in screen space
     * @param y1 y-coordinate of the first point in screen space
     * @param x2 x-coordinate of the second point in screen space
     * @param y2 y-coordinate of the second point in screen space
     * @return success if select was successful, false otherwise.
     */
    public boolean selectByStructWithSmartSnapping(double x1, double y1, double x2, double y2) {
        return this.SelectByStructWithSmartSnapping(this.nativePtr, x1, y1, x2, y2);
    }

    /**
     * Selects structured text inside the given rectangle.
     *
     * @param x1          x-coordinate of the first point in screen space
     * @param y1          y-coordinate of the first point in screen space
     * @param x2          x-coordinate of the second point in screen space
     * @param y2          y-coordinate of the second point in screen space
     * @param smartMode   true if the selection should snap to paragraphs, false otherwise.
     * @param wordSnap    true if the selection should select whole words at once, false otherwise.
     * @return            true if the selection was successful
     */
    public boolean selectByStructWithSnapping(double x1, double y1, double x2, double y2, boolean smartMode, boolean wordSnap) {
        return this.SelectByStructWithSnapping(this.nativePtr, x1, y1, x2, y2, smartMode, wordSnap);
    }

    /**
     * Sets the selection to the TextSelection object passed in, without going to first quad or ensuring that it is in the view.
     *
     * @param selection selection
     * @return true if the selection was successful, false otherwise
     */
    public boolean selectWithSelection(Selection selection) {
        return this.SelectBySelection(this.nativePtr, selection.handle);
    }

    /**
     * @param onCompletedProc callback
     */
    public void setActionCompletedListener(ActionCompletedListener onCompletedProc) {
        this.actionCompletedListener = onCompletedProc;
    }

    public void setBuiltInPageSlidingEnabled(boolean val) {
        // Enabling or disabling also sets the current sliding state to match.
        this.builtInPageSlidingEnabled = val;
        this.builtInPageSlidingState = val;
    }

    public void setBuiltInPageSlidingThreshSpeed(int val) {
        this.builtInPageSlidingThreshSpeed = val;
    }

    public void setBuiltInPageSlidingAnimationDuration(int val) {
        this.builtInPageSlidingAnimationDuration = val;
    }

    public void setBuiltInPageSlidingState(boolean newVal) {
        // While sliding is disabled, state changes are ignored.
        if (this.builtInPageSlidingEnabled) {
            this.builtInPageSlidingState = newVal;
        }

    }
}
