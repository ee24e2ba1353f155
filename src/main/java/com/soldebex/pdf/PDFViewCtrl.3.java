package com.soldebex.pdf;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.Matrix2D;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This is the view used to display a PDF document.
 */
public class PDFViewCtrl extends ViewGroup {
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    private boolean quickScaleEnabled;
    private ExternalAnnotManager externalAnnotManager;
    private int endPage;
    private PointF canvasOffset = new PointF(0.0F, 0.0F);
    private final Lock canvasLock = new ReentrantLock();
    private int displayCutoutTop;
    private int completedTiles;
    private boolean axisLockEnabled;
    private boolean undoRedoEnabled;
    private boolean annotationLayerEnabled;
    private final AtomicInteger lockedThreadCount = new AtomicInteger(0);
    private final AtomicBoolean mIsDestroyed = new AtomicBoolean(false);
    private SparseArray<double[]> cachedPageRects;
    private boolean isLongPressEnabled;
    private int availableTileCount;
    private PageRenderer pageRenderer;
    private OverScroller scroller2;
    private Matrix mMatrixB;
    private PageLayoutState canvasLayout;
    private PageLayoutHelper gestureDetector;

    /**
     * Locks the document for read access.
     */
    public void docLockRead() {
        try {
            long nativePtr = this.nativePtr;
            if (nativePtr == 0L) {
                // Checked before any native call because a zero pointer means the control has been
                // torn down and the native side has nothing to lock.
                throw new PDFNetException("", 0L, "PDFViewCtrl.java", "docLockRead", "PDFViewCtrl is destroyed");
            }
            // Don't increase the lockedThreadCount in a read lock
            // as we do in a normal lock
            DocLockRead(nativePtr);
        } catch (Throwable undeclared) {
            // Rethrows the checked PDFNetException without declaring it on the method signature.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Try to lock document for write access before waiting to acquire the lock for a given period of
     * time.
     *
     * @param timeoutInMs The timeout in milliseconds.
     * @return True if the program has document write access.
     */
    public boolean docTryLock(final int timeoutInMs) {
        if (nativePtr != 0) {
            if (debugLogging)
                Log.d(logTag, "==> docTryLock start | "
                    + Thread.currentThread().getId());
            // The counter is raised before the native attempt so a concurrent unlock never sees
            // zero while this thread may still get the lock; a failed attempt undoes the increment
            // below.
            lockedThreadCount.incrementAndGet();
            boolean docLocked = DocTryLock(nativePtr, timeoutInMs);
            if (docLocked) {
                if (debugLogging)
                    Log.d(logTag, "===> docTryLock | "
                            + Thread.currentThread().getId());
                return true;
            } else {
                // A timed-out attempt must not leave the counter raised, or the pending render in
                // docUnlock would never fire.
                lockedThreadCount.decrementAndGet();
                return false;
            }
        }
        return false;
    }

    /**
     * Unlocks the document from write access.
     *
     * @return True if operation successful.
     */
    public boolean docUnlock() {
        if (nativePtr != 0) {
            if (debugLogging)
                Log.d(logTag, "<== docUnlock start | "
                    + Thread.currentThread().getId());
            try {
                DocUnlock(nativePtr);
                boolean renderingPending = mIsDestroyed.get();
                // Decremented only after the native unlock returns; if DocUnlock throws, the count
                // is left as is and the method returns false.
                int lockedThreadCount = this.lockedThreadCount.decrementAndGet();
                if (debugLogging)
                    Log.d(logTag, "<=== docUnlock DONE remove locked thread: " +
                            Thread.currentThread().getId() + " | " + lockedThreadCount);
                // The stored flag only triggers this once the write-lock count falls to zero, so a
                // render requested while any thread held the write lock is issued after the last
                // holder releases it, not once per unlock.
                if (renderingPending && lockedThreadCount == 0) {
                    requestRendering();
                    // reset variable
                    mIsDestroyed.set(false);
                    if (debugLogging)
                        Log.d(logTag, "<=== docUnlock requestRendering after releasing all locks: " +
                                Thread.currentThread().getId());
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Enables the floating annotation layer.
     */
    public void enableAnnotationLayer() {
        EnableFloatingAnnotTiles(nativePtr, mDocHandleCopy, 0x21);
        annotationLayerEnabled = true;
    }

    /**
     * Invoking this method will activate the external annotation manager in ADMIN_UNDO_OWN mode.
     *
     * @param xfdfURL The base url of a XFDF doc holding the annotation data
     */
    public ExternalAnnotManager enableExternalAnnotManager(String xfdfURL)
            throws PDFNetException {
        return enableExternalAnnotManager(xfdfURL, AnnotationManagerMode.ADMIN_UNDO_OWN);
    }

    /**
     * Globally enables undo/redo while manipulating annotations.
     */
    public void enableUndoRedo() {
        EnableUndoRedo(nativePtr);
        undoRedoEnabled = true;
    }

    /**
     * Executes a predefined action.
     *
     * @param actionRef The reference to the predefined action.
     */
    public void executeAction(Action actionRef) {
        ActionParameter actionParameter = new ActionParameter(actionRef);
        executeAction(actionParameter);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Destroys native resources if the view is collected without an explicit teardown.
        destroy();
    }

    /**
     * Finds the next instance of a text string as specified by its search flags.
     *
     * @param text      The text string to be searched.
     * @param matchCase True if found text must match case; otherwise, false.
     * @param wholeWord True if found text must be a whole word; otherwise, false.
     * @param up        True if upward search is desired. Downward search otherwise.
     * @param wrap      True if the search should wrap around the entire set of pages; false otherwise.
     */
    public void findText(String text, boolean matchCase, boolean wholeWord, boolean up,
                         boolean wrap) {
        findText(text, matchCase, wholeWord, up, wrap, -1);
    }

    /**
     * Force to finish fling motion.
     */
    public void forceFinishFling() {
        // Stops only a fling that is still running; the second scroller is left untouched.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    /**
     * Returns the annotation type under the device coordinates provided.
     *
     * @param x The x-coordinate (in device coords) whose annotation type is desired.
     * @param y The y-coordinate (in device coords) whose annotation type is desired.
     * @return One of the annotation types.
     */
    public int getAnnotTypeUnder(double x, double y) {
        try {
            return GetAnnotTypeUnder(nativePtr, x, y);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback annotation type returned when the native lookup throws.
            return 28;
        }
    }

    /**
     * Returns the list of annotations present at the provided coordinates window.
     *
     * @param x        The x-coordinate (in device coords) whose annotation is desired.
     * @param y        The y-coordinate (in device coords) whose annotation is desired.
     * @param x_offset The x-offset of the rectangle enclosing the (x, y) point.
     * @param y_offset The y-offset of the rectangle enclosing the (x, y) point.
     * @return An array list of annotations under the specified coordinates.
     */
    public ArrayList<Annot> getAnnotationListAt(int x, int y, int x_offset, int y_offset) {
        ArrayList<Annot> annotList = new ArrayList<Annot>();
        try {
            long annotLong[] = GetAnnotationListAt(nativePtr, x, y, x_offset, y_offset);
            for (long annotRef : annotLong) {
                annotList.add(new Annot(annotRef, this));
            }
        } catch (Exception e) {
        }
        return annotList;
    }

    /**
     * Gets annotation painter.
     *
     * @param pageNumb The number of the page at which the annotation is stored.
     * @param annot    The existing annotation.
     * @return A {@link CurvePainter} instance. Returns null if there are problems.
     */
    public CurvePainter getAnnotationPainter(int pageNumb, long annot) {
        // Held while the tile is looked up and its painter copied so that the renderer's tiles do
        // not change mid-read. A copy is returned so the caller never holds the tile's own
        // painter.
        docLock.lock();
        try {
            RenderTile tile = pageRenderer.findTile(pageNumb, annot, 1);
            if (tile == null)
                return null;

            if (tile.curvePainter == null)
                return null;

            CurvePainter cp = CurvePainter.copy(
                    tile.curvePainter);
            return cp;
        } finally {
            docLock.unlock();
        }
    }

    /**
     * Returns a list with all annotations on a specified page.
     *
     * @param pageNumb The number of the page whose annotations are desired.
     * @return A list with all Annot instances on the specified page.
     */
    public ArrayList<Annot> getAnnotationsOnPage(int pageNumb) {
        ArrayList<Annot> annotList = new ArrayList<Annot>();
        try {
            long annotLong[] = GetAnnotationsOnPage(nativePtr, pageNumb);
            for (long annotRef : annotLong) {
                annotList.add(new Annot(annotRef, this));
            }
        } catch (Exception e) {
        }
        return annotList;
    }

    /**
     * Returns the canvas height.
     *
     * @return The height of the canvas.
     */
    public double getCanvasHeight() {
        return GetCanvasHeight(nativePtr);
    }

    /**
     * Returns the canvas width.
     *
     * @return The width of the canvas.
     */
    public double getCanvasWidth() {
        return GetCanvasWidth(nativePtr);
    }

    /**
     * Returns the client background color.
     *
     * @return The client background color.
     */
    public int getClientBackgroundColor() {
        return availableTileCount;
    }

    /**
     * Returns the color post processing mode used when rendering.
     *
     * @return The current color post processing mode.
     */
    public int getColorPostProcessMode() {
        return GetColorPostProcessMode(nativePtr);
    }

    /**
     * Computes the content size of the document.
     *
     * @param size Receives the content width at index 0 and the content height at index 1.
     */
    public void getContentSize(int size[]) {
        // Each page record in the returned array is five doubles: page number, then x1, y1, x2,
        // y2. The corners are compared both ways because the order of the two corners is not
        // assumed.
        double rects[] = getPageRects(0.0, 0.0, canvasWidth, canvasHeight);
        int xmin = 0;
        int xmax = 0;
        int ymin = 0;
        int ymax = 0;
        // With no pages all bounds stay zero, so the size is only the doubled spacing.
        if (rects.length > 0) {
            xmin = (int) Math.min(rects[1], rects[3]);
            xmax = (int) Math.max(rects[1], rects[3]);
            ymin = (int) Math.min(rects[2], rects[4]);
            ymax = (int) Math.max(rects[2], rects[4]);
            // Starts at the second record; the first one seeded the bounds above. With two pages
            // spanning x 0..600 and 620..1220, xmax - xmin is 1220.
            for (int i = 5, length = rects.length; i < length; i += 5) {
                xmin = (int) Math.min(rects[i + 1], Math.min(rects[i + 3], xmin));
                xmax = (int) Math.max(rects[i + 1], Math.max(rects[i + 3], xmax));
                ymin = (int) Math.min(rects[i + 2], Math.min(rects[i + 4], ymin));
                ymax = (int) Math.max(rects[i + 2], Math.max(rects[i + 4], ymax));
            }
        }
        int spacing[] = GetPageSpacing(nativePtr);
        // Spacing entries 2 and 3 are each added twice, once for each side of the content. With a
        // width span of 1220 and a spacing[2] of 10, the result is 1240.
        size[0] = xmax - xmin + spacing[2] + spacing[2];
        size[1] = ymax - ymin + spacing[3] + spacing[3];
    }

    /**
     * Returns a PointF with the last touched location in screen coordinates.
     *
     * @return A PointF with the last (x,y) location touched by the user in screen coordinates.
     */
    public PointF getCurrentMousePosition() {
        PointF oOff = new PointF();
        // Copies both coordinates under the lock so that x and y come from the same update.
        canvasLock.lock();
        oOff.x = canvasOffset.x;
        oOff.y = canvasOffset.y;
        canvasLock.unlock();
        return oOff;
    }

    /**
     * Returns the device transform object used to transform between document coordinates and screen
     * coordinates.
     *
     * @return The Matrix2D of the Device transform
     */
    public Matrix2D getDeviceTransform() {
        long ptr = GetDeviceTransform(nativePtr, -1);
        return Matrix2D.fromNative(ptr);
    }

    /**
     * Returns whether directional lock is enabled.
     *
     * @return True if directional lock is enabled.
     */
    public boolean getDirectionalLockEnabled() {
        return axisLockEnabled;
    }

    /**
     * Returns the bottom of the display cutout.
     *
     * @return The bottom of the display cutout in viewable area.
     */
    public int getDisplayCutoutBottom() {
        return completedTiles;
    }

    /**
     * Returns the top of the display cutout.
     *
     * @return The top of the display cutout in viewable area.
     */
    public int getDisplayCutoutTop() {
        return displayCutoutTop;
    }

    /**
     * Returns the configured External Annotation Manager
     *
     * @return ExternalAnnotManager set up by enableExternalAnnotManager()
     * @throws NullPointerException if ExternalAnnotManager is not configured
     */
    public ExternalAnnotManager getExternalAnnotManager() {
        if (externalAnnotManager == null) {
            // Throws instead of returning null so that a caller without a configured manager fails
            // at once.
            throw new NullPointerException("ExternalAnnotManager is not set");
        }
        return externalAnnotManager;
    }

    /**
     * Returns the horizontal scroll position.
     *
     * @return The horizontal scroll position.
     */
    public int getHScrollPos() {
        if (isMaintainZoomEnabled()) {
            return computePageX();
        }
        return getScrollX();
    }

    /**
     * Returns information concerning the link at the given point, or null if the control is not
     * valid.
     *
     * @param x The x coordinate (in screen-space) in PDFViewCtrl view device coordinates.
     * @param y The y coordinate (in screen-space) in PDFViewCtrl view device coordinates.
     * @return LinkInfo object on the link.
     */
    public LinkInfo getLinkAt(int x, int y) {
        if (isValid()) {
            return GetLinkAt(nativePtr, x, y);
        }
        return null;
    }

    /**
     * Returns whether long press is enabled.
     *
     * @return True if the long tap event is enabled.
     */
    public boolean getLongPressEnabled() {
        return isLongPressEnabled;
    }

    /**
     * Returns the info of the next redo operation.
     *
     * @return String The string describing the next redo operation
     */
    public String getNextRedoInfo() {
        String nextRedoInfo;
        // When an external manager is active, its undo history replaces the control's own.
        if (externalAnnotManager != null) {
            nextRedoInfo = ExternalAnnotManager.GetNextRedoInfo(externalAnnotManager.handle);
        } else {
            nextRedoInfo = GetNextRedoInfo(nativePtr);
        }
        return nextRedoInfo;
    }

    /**
     * Returns the info of the next undo operation.
     *
     * @return String The string describing the next undo operation
     */
    public String getNextUndoInfo() {
        String nativeInfo;
        if (externalAnnotManager != null) {
            nativeInfo = ExternalAnnotManager.GetNextUndoInfo(externalAnnotManager.handle);
        } else {
            nativeInfo = GetNextUndoInfo(nativePtr);
        }
        return nativeInfo;
    }

    /**
     * Returns the optional content context object used to control optional content when rendering.
     *
     * @return The optional content context object.
     */
    public com.soldebex.pdf.ocg.Context getOCGContext() {
        return com.soldebex.pdf.ocg.Context.fromNative(this, GetOCGContext(nativePtr));
    }

    /**
     * Returns the page box being used for displaying.
     *
     * @return The page box being used for displaying.
     */
    public int getPageBox() {
        return GetPageBox(nativePtr);
    }

    /**
     * Gets the page associated with a particular screen point (x,y).
     *
     * @param x The x location on the screen.
     * @param y The y location on the screen.
     * @return The x,y screen location's page number.
     */
    public int getPageNumberFromScreenPt(double x, double y) {
        return GetPageNumberFromScreenPt(nativePtr, x, y);
    }

    /**
     * Gets the page rectangle of the provided annotation.
     *
     * @param annot   The annotation whose rectangle is desired.
     * @param pageNum The page number whose rectangle is desired.
     * @return The rectangle on the specified page.
     */
    public Rect getPageRectForAnnot(Annot annot, int pageNum) {
        Rect r = getScreenRectForAnnot(annot, pageNum);
        double pts[] = convScreenPtToPagePt(Rect.GetX1(r.handle), Rect.GetY1(r.handle), pageNum);
        double x0 = pts[0];
        double y0 = pts[1];
        pts = convScreenPtToPagePt(Rect.GetX2(r.handle), Rect.GetY2(r.handle), pageNum);
        double x1 = pts[0];
        double y1 = pts[1];
        // Screen-to-page conversion can flip the axes, so the corners are reordered so that x1 <=
        // x2 and y1 <= y2.
        return new Rect(x0 < x1 ? x0 : x1, y0 < y1 ? y0 : y1, x0 > x1 ? x0 : x1, y0 > y1 ? y0 : y1);
    }

    /**
     * Returns the page rotation of the view.
     *
     * @return The page rotation.
     */
    public int getPageRotation() {
        return GetRotation(nativePtr);
    }

    public Matrix getPageSlidingCanvasTransform() {
        Matrix matrix = new Matrix();
        // Returns a copy so that callers cannot change the sliding transform in place.
        matrix.set(mMatrixB);
        return matrix;
    }

    /**
     * Gets what the provided color will be post rendering.
     *
     * @param color The color whose outcome is desired.
     * @return The post-process color.
     */
    public ColorPt getPostProcessedColor(ColorPt color) {
        return new ColorPt(GetPostProcessedColor(nativePtr, color.handle));
    }

    /**
     * Returns the preferred view mode.
     *
     * @return The preferred view mode.
     */
    public PageViewMode getPreferredViewMode() {
        return preferredViewMode;
    }

    /**
     * Determines whether progressive rendering is used.
     *
     * @return Whether progressive rendering is used.
     */
    public boolean getProgressiveRendering() {
        return progressiveRendering;
    }

    /**
     * Returns whether quick scale is enabled.
     *
     * @return True if quick scaling is enabled, false if not.
     */
    public boolean getQuickScaleEnabled() {
        return quickScaleEnabled;
    }

    /**
     * Returns whether right to left language mode is enabled
     *
     * @return True if the application is in right to left language mode, false otherwise.
     */
    public boolean getRightToLeftLanguage() {
        return rightToLeftLanguage;
    }

    /**
     * Returns the screen rectangle of an annotation on a page.
     *
     * @param annot   The annotation.
     * @param pageNum The page number.
     * @return The annotation's screen rectangle in the given page.
     */
    public Rect getScreenRectForAnnot(Annot annot, int pageNum) {
        return new Rect(GetScreenRectForAnnot(nativePtr, annot.handle, pageNum));
    }

    /**
     * Gets the x-axis scrolling offset of the given canvas.
     *
     * @param canvasId The canvas to reflect offset.
     * @return The x-axis amount of scrolling for the given canvas.
     */
    public int getScrollXOffsetInTools(int canvasId) {
        if (maintainZoom && canvasLayout.mScrolling) {
            int savedId = canvasLayout.mSavedCanvasId;
            // Compares the canvas with the saved one after adjusting it to the first page of its
            // facing spread.
            if (savedId == adjustPageForFacing(canvasId)) {
                return canvasLayout.mStartScrollX;
            }
            // Other canvases are shifted by the distance between the start scroll and the saved
            // canvas's offset.
            return canvasLayout.mStartScrollX - getScrollOffsetForCanvasId(savedId);
        }
        return 0;
    }

    /**
     * Gets the y-axis scrolling offset of the given canvas.
     *
     * @param canvasId The canvas to reflect offset.
     * @return The y-axis amount of scrolling for the given canvas.
     */
    public int getScrollYOffsetInTools(int canvasId) {
        if (!maintainZoom || !canvasLayout.mScrolling) {
            return 0;
        }
        int ret = 0;

        int savedId = canvasLayout.mSavedCanvasId;
        int pageNum = adjustPageForFacing(canvasId);
        if (pageNum == savedId) {
            ret = canvasLayout.mStartScrollY;
        } else {
            // Pages before the saved one are scrolled to their bottom edge, which is the page end
            // minus the view height and never below 0.
            if (pageNum < savedId) {
                double[] rect = cachedPageRects.get(pageNum);
                if (rect != null) {
                    ret = Math.max(0, getPageNumberFromRects(rect) - viewHeight);
                }
            }
        }
        // if the tile is missing, fetch the saved scroll value
        if (pageNum != savedId) {
            // Integer.MIN_VALUE marks a page with no saved offset; a saved offset always takes
            // priority over the computed one.
            int value = cachedScrollYOffsets.get(pageNum, Integer.MIN_VALUE);
            if (value != Integer.MIN_VALUE) {
                ret = value;
            }
        }
        return ret;
    }

    /**
     * Returns the selection on the given page.
     *
     * @param page The page number.
     * @return The selection on the given page.
     */
    public Selection getSelection(int page) {
        return new Selection(GetSelection(nativePtr, page), this);
    }

    /**
     * Gets the begin selection page number.
     *
     * @return The page number where the selection begins.
     */
    public int getSelectionBeginPage() {
        return GetSelectionBeginPage(nativePtr);
    }

    /**
     * Gets the end selection page number.
     *
     * @return The page number where the selection ends.
     */
    public int getSelectionEndPage() {
        return GetSelectionEndPage(nativePtr);
    }

    /**
     * Defines the type of viewing mode active for the PDF document.
     */
    public enum PageViewMode {
        FIT_PAGE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        ZOOM(3),
        NOT_DEFINED(-1);

        /**
         * Reverse lookup from native value to constant; fromValue returns null for unknown values.
         */
        public static final SparseArray<PageViewMode> byValue = new SparseArray<>(PageViewMode.values().length);
        public final int value;

        static {
            for (PageViewMode type : PageViewMode.values()) {
                byValue.put(type.value, type);
            }
        }

        public static PageViewMode fromValue(int value) {
            return byValue.get(value);
        }

        PageViewMode(int value) {
            this.value = value;
        }
    }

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

        public static final SparseArray<PagePresentationMode> byValue = new SparseArray<>(PagePresentationMode.values().length);
        public final int value;

        static {
            for (PDFViewCtrl.PagePresentationMode type : PDFViewCtrl.PagePresentationMode.values()) {
                byValue.put(type.value, type);
            }
        }

        PagePresentationMode(int value) {
            this.value = value;
        }
    }

    /**
     * Represents a selection in a PDF document.
     */
    public class Selection {
        private Selection(long selection, Object ref) {
            handle = selection;
        }

        public final long handle;
    }

    /**
     * Holds the rectangle and URL of a link.
     */
    public static class LinkInfo {
        private LinkInfo() {
        }

        private double mX1 = 0.0;
        private double mX2 = 0.0;
        private double mY1 = 0.0;
        private double mY2 = 0.0;
        private String mUrl = "";

        /**
         * Returns the link URL.
         *
         * @return The link URL.
         */
        public String getURL() {
            return mUrl;
        }

        /**
         * Returns the link rectangle.
         *
         * @return The link rectangle as a Rect object.
         */
        public Rect getRect() {
            // A failure to build the Rect is swallowed and null is returned.
            try {
                return new Rect(mX1, mY1, mX2, mY2);
            } catch (PDFNetException e) {
                // ignore
            }
            return null;
        }
    }

    /**
     * Defines the mode used by the external annotation manager.
     */
    public enum AnnotationManagerMode {
        ADMIN_UNDO_OTHERS(1),
        ADMIN_UNDO_OWN(2);

        /**
         * Maps a native mode id back to its constant.
         */
        public static final SparseArray annotationManagerModeById = new SparseArray<AnnotationManagerMode>(values().length);

        /**
         * The native value associated with the mode.
         */
        public final int annotModeId;

        static {
            for (AnnotationManagerMode mode : values()) {
                annotationManagerModeById.put(mode.annotModeId, mode);
            }
        }

        private AnnotationManagerMode(int annotModeId) {
            this.annotModeId = annotModeId;
        }
    }

}
