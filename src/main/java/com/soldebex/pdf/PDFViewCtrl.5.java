/*
 * Paints a PDF viewer's visible pages while holding the document lock. It first converts the
 * scroll position into coordinates local to the current canvas, queues a draw request, and draws
 * either the layout manager's current and neighbouring pages or the render tiles that cover the
 * viewport, falling back to drawPageTiles where tiles leave gaps. Unless a forced redraw is
 * running, it then scales a cached snapshot bitmap into each page or thumbnail rectangle. It draws
 * edge effects, releases the lock and lets the tool manager draw on top. canvasRects is the shared
 * state that links the two phases: a forced redraw records where each fully covered page sits in
 * the snapshot, and later frames read those rectangles to place the bitmap.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    /**
     * sDebugMode sends onDraw exceptions through logMessage instead of Log.e; debugLogging
     * outlines each drawn page rectangle with one of four paints chosen by key % 4.
     */
    static boolean sDebugMode = false,  debugLogging = false;
    // guards the cached bitmap
    private final Lock bitmapLock = new ReentrantLock();
    /**
     * Ids of overlay tiles that are skipped when overlays are drawn over a page.
     */
    private Set<Long> excludedIds;
    /**
     * Shared by the thumbnail and snapshot passes; bitmap filtering is switched on only for the
     * duration of the thumbnail pass.
     */
    private Paint bitmapPaint;
    private int paintColor;
    private RectF cropMargins;

    /**
     * Scroll position passed to the tool manager's edge effects along the horizontal sliding axis
     * in non-continuous mode, in place of the live scrollX.
     */
    private int edgeScrollX;

    /**
     * Vertical counterpart of edgeScrollX, used when the presentation mode is vertical.
     */
    private int edgeScrollY;

    /**
     * Forwards error messages posted to a Handler to the viewer's error listener, holding the
     * viewer only through a weak reference so that queued messages do not keep it reachable.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference ctrlRef;// maintain weak ref. of viewer framework

        public ErrorReportHandler(PDFViewCtrl layout) {
            this.ctrlRef = new WeakReference(layout);
        }

        @Override
        public final void handleMessage(Message msg) {
            // get() returns null once the viewer has been collected, and the message is then
            // dropped.
            PDFViewCtrl ctrl = (PDFViewCtrl) this.ctrlRef.get();
            if (ctrl != null) {
                if (PDFViewCtrl.getErrorListener(ctrl) != null) {
                    if (msg.obj instanceof Vector) {
                        Vector err = (Vector) msg.obj;
                        // msg.obj must be a non-empty Vector whose first element is a String,
                        // otherwise elementAt or the cast throws.
                        String errorString = (String) err.elementAt(0);

                        PDFViewCtrl.getErrorListener(ctrl).onError();
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * builds the view.
     */
    private final ErrorReportHandler ctrlHandler = new ErrorReportHandler(this);
    private final DrawHandler drawHandler;


    private Paint debugPaint;
    private Paint debugPaint1;
    private Paint debugPaint2;
    private Paint debugPaint3;

    /**
     * Reused for every page to map a rectangle of the cached bitmap onto its destination on
     * screen.
     */
    private Matrix bitmapMatrix;

    /**
     * Scratch rectangles reused on every frame so onDraw allocates nothing for them; clipRect
     * holds the visible part of a page in page-local coordinates.
     */
    private android.graphics.Rect clipRect;
    private android.graphics.Rect mDirtyRectA;
    private android.graphics.Rect mClipRectA;
    private android.graphics.Rect mClipRectB;
    private android.graphics.Rect canvasRect2;

    private RectF destRectF;
    private RectF mRectFA;
    private RectF mRectFB;

    private RectF mBoundsRectC;

    /**
     * Canvas whose scroll offset positions the cached snapshot bitmap, which can differ from the
     * canvas currently shown.
     */
    private int snapshotCanvasId;

    /**
     * Filled with at most one tile per frame, always at index 0.
     */
    private com.soldebex.pdf.PageCanvasRenderer.CanvasTile[] canvasTiles;
    private PageLayoutManager canvasLayout;
    private PageCanvasRenderer pageRenderer;
    private ThumbnailHelper gestureDetector;

    private DocState asyncRenderer;
    private OverScroller scroller2;
    private Matrix mMatrixB;

    @Override
    public void onDraw(final Canvas canvas) {
        // Without a document nothing is drawn, not even tool output.
        if (mDoc != null) {
            // Records whether the finally block must still release docLock; it is cleared after
            // the explicit unlock further down, so the lock is released exactly once even if the
            // tool manager throws.
            boolean autoLock = false;
            try {
                docLock.lock();
                autoLock = true;
                final boolean verticalMode = isVerticalMode(pagePresentationMode);

                int canvasId = getCurCanvasId();
                int scrollX = getScrollX();
                int scrollY = getScrollY();

                // Scroll becomes canvas-local by subtracting the canvas offset, e.g. vertical
                // offset 2000 and scrollY 2300 give 300; with maintainZoom the offset is
                // recomputed from the current canvas id on every frame.
                if (isLayoutReady()) {
                    if (verticalMode) {
                        if (maintainZoom) {
                            verticalCanvasOffset = getScrollOffsetForCanvasId(canvasId);
                        }
                        scrollY -= verticalCanvasOffset;
                    } else {
                        if (maintainZoom) {
                            horizontalCanvasOffset = getScrollOffsetForCanvasId(canvasId);
                        }
                        scrollX -= horizontalCanvasOffset;
                    }
                }

                PageCanvasRenderer.CanvasTile ct;

                boolean canvasFullResRendered = false;

                final int displayMode = gestureDetector.getMode();
                // In mode 2, pending updates are applied and the snapshot rectangles of pending
                // canvases are returned to the pool and dropped, so the stale snapshot is not
                // painted for them.
                if (displayMode == 2) {
                    asyncRenderer.applyPendingUpdates();
                    for (int key: pendingCanvasIds) {
                        android.graphics.Rect old = canvasRects.get(key, null);
                        if (old != null) {
                            ObjectPools.RectPool.INSTANCE.recycle(old);
                            canvasRects.remove(key);
                        }
                    }
                }

                // At most one draw message 0 is queued at a time; the hasMessages check stops
                // repeated frames from stacking requests.
                if (!this.isAnimating()) {
                    if (!this.forceRedraw && !this.drawHandler.hasMessages(0)) {
                        this.drawHandler.sendEmptyMessage(0);
                    }
                }
                ct = (PageCanvasRenderer.CanvasTile) pageRenderer.canvasTiles.get(canvasId);

                // In non-continuous mode a missing tile for the current canvas is created on
                // demand and looked up again; in continuous mode it stays null and the view is
                // drawn through drawPageTiles further down.
                if (ct == null && !isContinuousPagePresentationMode(pagePresentationMode)) {
                    final int actualPage = getCurCanvasId();
                    boolean evicted = (PageCanvasRenderer.CanvasTile) pageRenderer.canvasTiles.get(actualPage) == null;
                    if (evicted) {
                        pageRenderer.createCanvasTile(actualPage);
                    }
                    ct = (PageCanvasRenderer.CanvasTile) pageRenderer.canvasTiles.get(canvasId);
                }

                int matchedTiles = 0;
                if (ct != null) {
                    canvasTiles[matchedTiles++] = ct;
                }


                boolean doNextLayer = false;
                // With an active layout manager, the current page (during tracking, the page from
                // the grid position) and its next and previous neighbours are drawn; doNextLayer
                // then skips the per-tile viewport pass and its gap fallback.
                if (PageLayoutManager.isActive(canvasLayout)) {
                    int curPage = PageLayoutManager.getCurrentPage(canvasLayout);

                    if (PageLayoutManager.isTracking(canvasLayout)) {
                        if (verticalMode) {
                            curPage = computeGridY();
                        } else {
                            curPage = computeGridX();
                        }
                    }

                    canvasFullResRendered = drawFullResTileOrThumb(canvas, curPage, !forceRedraw);
                    if (!pageRenderer.hasFlag(2)) {
                        drawFullResTile(canvas, curPage);
                    }

                    if (PageLayoutManager.hasNextPage(canvasLayout, curPage, curPage)) {
                        int anotherPage = PageLayoutManager.getNextPage(canvasLayout, curPage);
                        canvasFullResRendered |= drawFullResTileOrThumb(canvas, anotherPage, !forceRedraw);
                        if (!pageRenderer.hasFlag(2)) {
                            drawFullResTile(canvas, anotherPage);
                        }
                    }

                    if (PageLayoutManager.hasPreviousPage(canvasLayout, curPage, curPage)) {
                        int anotherPage = PageLayoutManager.getPreviousPage(canvasLayout, curPage);
                        canvasFullResRendered |= drawFullResTileOrThumb(canvas, anotherPage, !forceRedraw);
                        if (!pageRenderer.hasFlag(2)) {
                            drawFullResTile(canvas, anotherPage);
                        }
                    }

                    // If none of the drawn pages reported a full-resolution result, the async
                    // renderer is marked as not fully rendered.
                    if (!canvasFullResRendered) {
                        DocState.setFullyRendered(asyncRenderer, false);
                    }
                    doNextLayer = true;
                }

                // Translation for drawPageTile; during a forced redraw it becomes -scroll, so
                // content lands relative to the viewport's top-left corner.
                int canvasOffsetX = 0;
                int canvasOffsetY = 0;

                if (isLayoutReady()) {
                    if (isVerticalMode(pagePresentationMode)) {
                        if (maintainZoom) {
                            verticalCanvasOffset = getScrollOffsetForCanvasId(canvasId);
                        }
                        canvasOffsetY = verticalCanvasOffset;
                    } else {
                        if (maintainZoom) {
                            horizontalCanvasOffset = getScrollOffsetForCanvasId(canvasId);
                        }
                        canvasOffsetX = horizontalCanvasOffset;
                    }
                }

                // A forced redraw repaints everything and empties canvasRects so this pass
                // rebuilds the snapshot rectangles from scratch.
                if (forceRedraw) {
                    drawPageTiles(canvas, scrollX, scrollY, scrollX, scrollY, false);
                    canvasRects.clear();
                }

                if (displayMode == 1) {
                    matchedTiles = 0; // will not render page contents at the same time.
                }

                for (int i = 0; i < matchedTiles; i++) {
                    ct = canvasTiles[i];

                    int clipIntersectArea;
                    // clipIntersectArea becomes 1 when some visible part of a page is not covered
                    // by render tiles.
                    if (pageRenderer.hasFlag(2) || doNextLayer) {
                        clipIntersectArea = 1;
                    } else {
                        mClipRectA.set(scrollX, scrollY, scrollX + viewWidth, scrollY + viewHeight);
                        if (forceRedraw) {
                            canvasOffsetX = -scrollX;
                            canvasOffsetY = -scrollY;
                        }

                        //find page tiles which intersect viewport and record
                        // any area that we couldn't cover
                        double[] coords = getPageRects(mClipRectA.left, mClipRectA.top, mClipRectA.right, mClipRectA.bottom);
                        // coords holds groups of five values: page, left, top, right, bottom;
                        // adding 0.5 before the int cast rounds positive values, e.g. 10.6 becomes
                        // 11.
                        int coordslen = coords.length;

                        clipIntersectArea = 0;
                        for (int ii = 0; ii < coordslen; ii += 5) {

                            double page = (int) coords[ii];
                            mClipRectB.set((int) (coords[ii + 1] + 0.5), (int) (coords[ii + 2] + 0.5), (int) (coords[ii + 3] + 0.5), (int) (coords[ii + 4] + 0.5));

                            // Keeps the full page rectangle, because intersect overwrites
                            // mClipRectB in place.
                            canvasRect2.set(mClipRectB);

                            if (mClipRectB.intersect(mClipRectA)) {

                                // Visible part in page-local coordinates, e.g. page
                                // (100,50,700,850) in viewport (0,0,600,800) intersects to
                                // (100,50,600,800) and gives clip (0,0,500,750).
                                clipRect.set(mClipRectB.left - canvasRect2.left,
                                        mClipRectB.top - canvasRect2.top,
                                        mClipRectB.right - canvasRect2.left,
                                        mClipRectB.bottom - canvasRect2.top);

                                // Compared with the summed tile overlaps; overlapping tiles are
                                // counted more than once, so tileArea can exceed area.
                                int area = mClipRectB.width() * mClipRectB.height();
                                int tileArea = 0;

                                Iterator iter = pageRenderer.getPageTiles((int) page, 0).tiles.values().iterator();
                                while (iter.hasNext()) {
                                    RenderTile tile = (RenderTile) iter.next();
                                    mDirtyRectA.set(tile.x, tile.y,
                                            tile.width + tile.x, tile.height + tile.y);
                                    if (mDirtyRectA.intersect(clipRect)) {
                                        tileArea += mDirtyRectA.width() * mDirtyRectA.height();
                                        drawPageTile(canvas, tile, canvasOffsetX, canvasOffsetY);
                                    }
                                }

                                // Overlay tiles are drawn without an intersection test; only
                                // excluded ids are skipped.
                                for (RenderTile tile : (ArrayList<RenderTile>) pageRenderer.getOverlayTiles((int) page)) {
                                    mDirtyRectA.set(tile.x, tile.y,
                                            tile.width + tile.x, tile.height + tile.y);
                                    if (!excludedIds.contains(tile.id)) {
                                        drawPageTile(canvas, tile, canvasOffsetX, canvasOffsetY);
                                    }
                                }

                                // uncovered area left, or remember the fully covered page while force-redrawing
                                if (area > tileArea) {
                                    clipIntersectArea = 1;
                                } else if (forceRedraw) {
                                    // Stores the page rectangle relative to the viewport origin,
                                    // which is its position inside the snapshot, keyed by page.
                                    android.graphics.Rect cached = ObjectPools.RectPool.INSTANCE.obtain();
                                    cached.set(canvasRect2.left - mClipRectA.left, canvasRect2.top - mClipRectA.top,
                                            canvasRect2.right - mClipRectA.left, canvasRect2.bottom - mClipRectA.top);
                                    canvasRects.put((int) page, cached);
                                }

                            }
                        }
                    }

                    // draw what the tiles could not cover
                    if (!forceRedraw && clipIntersectArea == 1 && !doNextLayer) {
                        drawPageTiles(canvas, scrollX, scrollY, scrollX, scrollY, true);
                    }
                }

                // With no tile for the current canvas, the whole view is drawn through
                // drawPageTiles.
                if (ct == null) {
                    drawPageTiles(canvas, scrollX, scrollY, scrollX, scrollY, false);
                }


                // if force re-draw of everything, skip this... 
                if (!forceRedraw) {
                    // mode 1 draws the cached thumbnails
                    if (displayMode == 1) {
                        // The lock is held across the whole thumbnail loop; the nested lock below
                        // re-enters the same ReentrantLock on this thread.
                        bitmapLock.lock();
                        try {

                            bitmapPaint.setFilterBitmap(true);

                            //draw thumbnails
                            SparseArray<RectF> thumbDraw = gestureDetector.thumbnailRects;

                            for (int i = 0; i < thumbDraw.size(); i++) {
                                int key = gestureDetector.thumbnailRects.keyAt(i);
                                RectF mTmp = (RectF) thumbDraw.get(key);

                                destRectF.set(mTmp);

                                // Each thumbnail shows its cached bitmap if there is one,
                                // otherwise a rectangle filled with bitmapPaint.
                                final Bitmap cropBitmap = getCachedBitmap(key, cropMargins);

                                if (cropBitmap != null) {
                                    canvas.drawBitmap(cropBitmap, null, destRectF, bitmapPaint);
                                } else {
                                    canvas.drawRect(destRectF.left, destRectF.top, destRectF.right, destRectF.bottom, bitmapPaint);
                                }

                                // If the snapshot holds this page, its region is fitted into the
                                // thumbnail with ScaleToFit.CENTER, which keeps the aspect ratio
                                // and centres it, and is clipped to the thumbnail.
                                android.graphics.Rect r = canvasRects.get(key);
                                if (r != null) {
                                    mBoundsRectC.set(r);

                                    bitmapMatrix.setRectToRect(mBoundsRectC, destRectF, Matrix.ScaleToFit.CENTER);

                                    canvas.save();
                                    try {
                                        canvas.clipRect(destRectF.left, destRectF.top, destRectF.right, destRectF.bottom);

                                        bitmapLock.lock();
                                        try {
                                            if (bitmap != null) {
                                                canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
                                            }
                                        } finally {
                                            bitmapLock.unlock();
                                        }

                                        if (debugLogging) {
                                            Paint p = debugPaint;

                                            // Negative keys give a negative remainder and keep the
                                            // default debug paint.
                                            if (key % 4 == 1) {
                                                p = debugPaint1;
                                            }
                                            if (key % 4 == 2) {
                                                p = debugPaint2;
                                            }
                                            if (key % 4 == 3) {
                                                p = debugPaint3;
                                            }
                                            canvas.drawRect(destRectF, p);
                                        }
                                    } finally {
                                        canvas.restore();
                                    }
                                }

                            }
                            bitmapPaint.setFilterBitmap(false);
                            // Requests another frame, so mode 1 keeps redrawing while it is
                            // active.
                            invalidateView(); // rerender

                        } finally {
                            bitmapLock.unlock();
                        }
                    } else {
                        // The first normal frame after a double-tap zoom clears the flag and
                        // notifies the tool manager once.
                        if (this.isDoubleTapZooming) {
                            this.isDoubleTapZooming = false;
                            if (this.toolManager != null) {
                                this.toolManager.onDoubleTapZoomAnimationEnd();
                            }
                        }
                        bitmapLock.lock();
                        try {
                            // Breaking out of this labelled block skips painting the snapshot for
                            // this frame.
                            drawCachedBitmap:
                            if (bitmap != null && canvasRects.size() > 0) {

                                int vscrollX = getScrollX();
                                int vscrollY = getScrollY();
                                // Viewport in view scroll coordinates, not canvas-local ones.
                                final android.graphics.RectF vp = new RectF(vscrollX, vscrollY, vscrollX + viewWidth, vscrollY + viewHeight);

                                int vcanvasOffsetX = 0;
                                int vcanvasOffsetY = 0;
                                if (isLayoutReady()) {
                                    if (isVerticalMode(pagePresentationMode)) {
                                        vcanvasOffsetY = getScrollOffsetForCanvasId(snapshotCanvasId);
                                    } else {
                                        vcanvasOffsetX = getScrollOffsetForCanvasId(snapshotCanvasId);
                                    }
                                    // If the snapshot canvas's bounds miss the viewport, nothing
                                    // of the snapshot can be visible.
                                    final android.graphics.RectF vb = new RectF(vcanvasOffsetX, vcanvasOffsetY, vcanvasOffsetX + canvasWidth, vcanvasOffsetY + canvasHeight);
                                    if (!RectF.intersects(vb, vp)) {
                                        break drawCachedBitmap;
                                    }
                                }


                                int relativeOriginX = 0;
                                int relativeOriginY = 0;

                                // apply layout mode
                                if (doNextLayer && (maintainZoom || PageLayoutManager.isScaling(canvasLayout) || PageLayoutManager.isZoomAnimating(canvasLayout) || PageLayoutManager.isFlinging(canvasLayout))) {
                                    relativeOriginX = PageLayoutManager.getOriginX(canvasLayout) - (maintainZoom ? vcanvasOffsetX : 0);
                                    relativeOriginY = PageLayoutManager.getOriginY(canvasLayout) - (maintainZoom ? vcanvasOffsetY : 0);
                                }

                                // Canvas-local viewport; width and height hold its right and
                                // bottom edges.
                                int left = vscrollX - vcanvasOffsetX;
                                int top = vscrollY - vcanvasOffsetY;
                                int width = left + viewWidth;
                                int height = top + viewHeight;

                                double[] coords = getPageRects(left, top, width, height);
                                if (coords == null) {
                                    break drawCachedBitmap;
                                }

                                boolean overlapsViewport = false;


                                int ii = 0;
                                while (ii < coords.length) {
                                    int page = (int) coords[ii];
                                    // Only pages with a rectangle recorded by a forced redraw are
                                    // painted from the snapshot.
                                    final android.graphics.Rect src = canvasRects.get(page);
                                    if (src != null) {
                                        mRectFA.set(src.left, src.top, src.right, src.bottom);
                                        // Destination page rectangle moved back into view
                                        // coordinates by adding the canvas offset and removing the
                                        // layout origin.
                                        mRectFB.set((float) coords[ii + 1] + vcanvasOffsetX - relativeOriginX, (float) coords[ii + 2] + vcanvasOffsetY - relativeOriginY,
                                                (float) coords[ii + 3] + vcanvasOffsetX - relativeOriginX, (float) coords[ii + 4] + vcanvasOffsetY - relativeOriginY);

                                        bitmapMatrix.setRectToRect(mRectFA, mRectFB, Matrix.ScaleToFit.CENTER);

                                        canvas.save();
                                        try {

                                            if (isLayoutReady()) {
                                                // intersect trims mRectFB in place to the snapshot
                                                // canvas bounds, and only does so when they overlap.
                                                if (!mRectFB.intersect(new RectF(vcanvasOffsetX, vcanvasOffsetY, vcanvasOffsetX + canvasWidth, vcanvasOffsetY + canvasHeight))) {
                                                    Log.e("DRAW", "these should intersect");
                                                }
                                            }
                                            canvas.clipRect(mRectFB.left, mRectFB.top, mRectFB.right, mRectFB.bottom);

                                            bitmapLock.lock();
                                            try {
                                                if (bitmap != null) {
                                                    canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
                                                }
                                            } finally {
                                                bitmapLock.unlock();
                                            }

                                            if (debugLogging) {
                                                Paint p = debugPaint;

                                                if (page % 4 == 1) {
                                                    p = debugPaint1;
                                                }
                                                if (page % 4 == 2) {
                                                    p = debugPaint2;
                                                }
                                                if (page % 4 == 3) {
                                                    p = debugPaint3;
                                                }
                                                canvas.drawRect(mRectFB, p);
                                            }
                                        } finally {
                                            canvas.restore();
                                        }


                                        // If no painted page touches the viewport, canvasRects is
                                        // cleared, and later frames skip the snapshot until the
                                        // next forced redraw.
                                        overlapsViewport = overlapsViewport || RectF.intersects(vp, mRectFB);
                                    }

                                    ii += 5;
                                }

                                if (!overlapsViewport) {
                                    canvasRects.clear();
                                }
                            }
                        } finally {
                            bitmapLock.unlock();
                        }


                    }
                }

                // Edge effects apply only with built-in page sliding in non-continuous modes; the
                // sliding axis uses the stored edge scroll and the other axis the live scroll.
                if (this.builtInPageSlidingState) {
                    if (!isContinuousPagePresentationMode(pagePresentationMode)) {
                        final boolean edgeEffectsChanged;
                        if (this.toolManager != null) {
                            if (isVerticalMode(pagePresentationMode)) {
                                edgeEffectsChanged = this.toolManager.onDrawEdgeEffects(canvas, getScrollX(), this.edgeScrollY);
                            } else {
                                edgeEffectsChanged = this.toolManager.onDrawEdgeEffects(canvas, this.edgeScrollX, getScrollY());
                            }
                        } else {
                            edgeEffectsChanged = false;
                        }
                        // A change reported by the tool manager requests another frame so the
                        // effect can animate.
                        if (edgeEffectsChanged) {
                            invalidateView();
                        }
                    }
                }

                // The document lock is released before the tool manager draws, so tool drawing
                // runs without it.
                docLock.unlock();
                autoLock = false;
                // The tool manager draws except while animating without a forced redraw.
                if (this.toolManager != null && !(this.isAnimating() && !this.forceRedraw)) {
                    boolean pushedMatrix = false;

                    // During a forced redraw the canvas is translated by -scroll, so tool output
                    // lines up with page content drawn relative to the viewport corner.
                    if (forceRedraw) {
                        pushedMatrix = true;
                        canvas.save();
                        canvas.translate(-getScrollX(), -getScrollY());
                    }

                    this.toolManager.onDraw(canvas, this.mMatrixB);

                    if (pushedMatrix) {
                        canvas.restore();
                    }
                }

            } catch (Exception ex) {

                // Exceptions are swallowed; they are logged only when they carry a message.
                if (ex.getMessage() != null) {
                    if (sDebugMode) {
                        logMessage(4, "OnDraw Error: " + ex.getMessage(), getTag(true));
                    } else {
                        Log.e("PDFNet", "onDraw Error: " + ex.getMessage());
                    }
                }
            } finally {
                // Releases docLock only if an exception left it held.
                if (autoLock) {
                    docLock.unlock();
                }
            }
        }
    }
}
