/*
 * Paints the visible full-resolution tiles of each page canvas, snapshots the view into a bitmap,
 * opens password-protected documents, maps touch points into page space, forwards downloader
 * updates to native calls, and defines the zoom-limit, page-view and presentation mode enums.
 * Drawing reads per-canvas page rectangles from cachedPageRects and scroll offsets from
 * canvasLayout and the offset caches. It then reuses the shared Rect fields on every call instead
 * of allocating new ones. takeSnapshot sets forceRedraw around its own draw call and clears it in
 * a finally block.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.VideoView;

import com.soldebex.common.PDFNetException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    /**
     * Gates the logMessage calls in getAvailableHeapSize and takeSnapshot; when it is off, the
     * snapshot out-of-memory path logs through Log.e instead.
     */
    static boolean sDebugMode;

    /**
     * Its refresh() is called when taking a snapshot runs out of memory.
     */
    private final UpdateHandler bitmapCache = new UpdateHandler(this);
    private final ErrorReportHandler ctrlHandler = new ErrorReportHandler(this);

    private OverScroller scroller;
    private OverScroller secondaryScroller;
    private PageLayoutHelper layoutHelper;

    private Paint backgroundPaint;

    /**
     * Keyed by canvas id; each value is a flat array of five-double groups: page number, left,
     * top, right, bottom, as read by drawFullResTileForCanvas.
     */
    private SparseArray<double[]> cachedPageRects;

    /**
     * Scratch rects reused while drawing: A holds a tile's bounds, B the canvas origin, clip A the
     * visible scroll window and clip B a page's on-screen rect.
     */
    private android.graphics.Rect mDirtyRectA;
    private android.graphics.Rect mDirtyRectB;
    private android.graphics.Rect mClipRectA;
    private android.graphics.Rect mClipRectB;

    // Used in drawFullResTileForCanvas
    private android.graphics.Rect canvasRect2; // unclipped destination rect of the current page
    private android.graphics.Rect clipRect; // visible part of the page, relative to the page
    /**
     * Strip filled with backgroundPaint when a canvas is drawn at an offset without maintainZoom.
     */
    private android.graphics.Rect backgroundRect;

    private PageLayoutState canvasLayout;

	/**
	 * The constructor drops its argument, so the numbers passed here cannot be read back from the
	 * constants.
	 */
	public enum PageChangeState {
		BEGIN(-1),

        ONGOING(0),

        END(1),

        SILENT(0);

		PageChangeState(int value) {
		}
	}

    private PageCanvasRenderer pageRenderer;

    /**
     * Layer 1 tiles whose id is in this set are skipped while drawing.
     */
    private Set<Long> excludedIds;

    // Page under the last touch point and the point in that page's coordinates
    private int touchPageNumber;
    private float touchPagePtX;
    private float touchPagePtY;
    private int mState;
    private int mIndex;
    private boolean mFlag;

    /**
     * Returns the right edge (index 3) of the first page group, or the second group's right edge
     * (index 8) when a second group exists and starts lower. For {1,0,0,600,800,
     * 2,0,820,600,1620}, 0 < 820, so the result is 600. Arrays with fewer than five entries give
     * 0.
     */
    private static int getTileExtentX(double[] tiles) {
        if (tiles == null || tiles.length < 5) {
            return 0;
        }
        int max = (int) tiles[3];
        if (tiles.length > 5 && tiles[2] < tiles[7]) {
            max = (int) tiles[8];
        }
        return max;
    }

    /**
     * Computes max heap minus the bytes in use (total minus free). Results under 10 MiB become 0;
     * for example, a 256 MiB max with 250 MiB allocated leaves 6 MiB, so 0 is returned.
     */
    private long getAvailableHeapSize() {
        long availableHeapSize;
        long allowedMaxHeapSize = Runtime.getRuntime().maxMemory();
        if (sDebugMode) {
            logMessage(1, "getAllowedMaxHeapSize: " + allowedMaxHeapSize, getCallerLineNumber(true));
        }
        long allocatedHeapSize = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        if (sDebugMode) {
            logMessage(1, "getAllocatedHeapSize: " + allocatedHeapSize, getCallerLineNumber(true));
        }
        availableHeapSize = allowedMaxHeapSize - allocatedHeapSize;

        long minHeapLimit = 10 * 1048576; // 10 megs
        if (availableHeapSize < minHeapLimit) {
            availableHeapSize = 0;
        }
        if (sDebugMode) {
            logMessage(1, "getAvailableHeapSize: " + availableHeapSize, getCallerLineNumber(true));
        }

        return availableHeapSize;
    }

    /**
     * Exceptions from the native call are swallowed, so callers get no failure signal.
     */
    public static void updateThumbnail(PDFViewCtrl pdfViewCtrl, long pointerAddress, int requestedPage, int rotation) {
        try {
            DownloaderUpdateThumb(pdfViewCtrl.nativePtr, pointerAddress, requestedPage, rotation);
        }catch (Exception ignored){

        }
    }

    private void drawFullResTileForCanvas(Canvas canvas, int canvasId) {
        try {
            int xScroll = getScrollX();
            int yScroll = getScrollY();
            // Visible window in scrolled coordinates; each page rect is intersected with it.
            mClipRectA.set(xScroll, yScroll, xScroll + viewWidth, yScroll + viewHeight);

            double[] pageRects = cachedPageRects.get(canvasId);
            if (pageRects == null || pageRects.length == 0) {
                return;
            }

            int pageCount = pageRects.length;
            // In vertical mode the canvas offset moves the canvas top (xOffsetFinal feeds
            // mDirtyRectB.top); otherwise it moves the left edge.
            boolean verticalMode = isVerticalMode(pagePresentationMode);
            int xOffset = verticalMode ? 0 : getScrollOffsetForCanvasId(canvasId);
            int yOffsetFinal = getScrollY();

            int xOffsetFinal = verticalMode ? getScrollOffsetForCanvasId(canvasId) : 0;
            int xViewOffset = getScrollX();

            int xOffseta = 0;
            int yOffseta = 0;

            int savedCanvasIdx = canvasLayout.mSavedCanvasId;

            // With maintainZoom, the saved canvas uses its saved start offset, and earlier
            // canvases are shown scrolled to their far end. An extent of 1500 with viewWidth 1080
            // gives an offset of 420, clamped at 0.
            if (maintainZoom) {
                if (canvasId == savedCanvasIdx) {
                    if (verticalMode) {
                        xOffseta = canvasLayout.mStartScrollPagesXOffset;
                    } else {
                        yOffseta = canvasLayout.mStartScrollPagesYOffset;
                    }
                } else if (canvasId < savedCanvasIdx) {
                    if (verticalMode) {
                        xOffseta = Math.max(0, getTileExtentX(pageRects) - viewWidth);
                    } else {
                        yOffseta = Math.max(0, getTileExtentY(pageRects) - viewHeight);
                    }
                }
            } else {
                // Without maintainZoom, only the saved canvas uses saved offsets, and only while
                // it sits at a start, end or bottom edge.
                if ((canvasLayout.mAtStartEdge || canvasLayout.mAtEndEdge || canvasLayout.mAtBottomEdge) && canvasId == savedCanvasIdx) {
                    xOffseta = canvasLayout.mStartScrollPagesXOffset;
                    yOffseta = canvasLayout.mStartScrollPagesYOffset;
                }
            }

            // Per-canvas cached offsets override the values above when present; Integer.MIN_VALUE
            // marks a missing entry.
            if (canvasId != savedCanvasIdx && maintainZoom) {
                int xOffsetForCanvasId = canvasXOffsets.get(canvasId, Integer.MIN_VALUE);
                int yOffsetForCanvasId = cachedScrollYOffsets.get(canvasId, Integer.MIN_VALUE);
                if (verticalMode) {
                    if (xOffsetForCanvasId != Integer.MIN_VALUE) {
                        xOffseta = xOffsetForCanvasId;
                    }
                } else {
                    if (yOffsetForCanvasId != Integer.MIN_VALUE) {
                        yOffseta = yOffsetForCanvasId;
                    }
                }
            }

            if (verticalMode) {
                mDirtyRectB.set(xViewOffset, xOffsetFinal, viewWidth + xViewOffset, viewHeight + xOffsetFinal);
            } else {
                mDirtyRectB.set(xOffset, yOffsetFinal, viewWidth + xOffset, viewHeight + yOffsetFinal);
            }
            for (int idx = 0; idx < pageCount; idx += 5) {
                int pageNum = (int) pageRects[idx + 0];

                // Shifts the page rect by the canvas origin and the in-canvas offset; left and top
                // are rounded by adding 0.5, while right and bottom are truncated.
                mClipRectB.set((int) (pageRects[idx + 1] + 0.5) + mDirtyRectB.left - xOffseta,
                        (int) (pageRects[idx + 2] + 0.5) + mDirtyRectB.top - yOffseta,
                        (int) pageRects[idx + 3] + mDirtyRectB.left - xOffseta,
                        (int) pageRects[idx + 4] + mDirtyRectB.top - yOffseta);
                // Copied before intersect, because intersect overwrites mClipRectB with the
                // overlap (and leaves it unchanged when there is none).
                canvasRect2.set(mClipRectB);
                if (!mClipRectB.intersect(mClipRectA)) {
                    continue;
                }
                // This page is either fully or partially on-screen
                clipRect.set(mClipRectB.left - canvasRect2.left,
                        mClipRectB.top - canvasRect2.top,
                        mClipRectB.right - canvasRect2.left,
                        mClipRectB.bottom - canvasRect2.top);

                // Draw the layer 0 tiles that intersect clipRect
                for (RenderTile tile : (Collection<RenderTile>) pageRenderer.getTileLayer(pageNum, 0).tiles.values()) {
                    // Tile bounds are page-relative, so they are tested against clipRect. The rect
                    // is reset for each tile because intersect mutates it, and the whole tile is
                    // drawn, not just its clipped part.
                    mDirtyRectA.set(tile.left, tile.top, tile.left + tile.width, tile.top + tile.height);
                    if (!mDirtyRectA.intersect(clipRect)) continue;
                    drawPageTile(canvas, tile, 0, 0);
                }

                // Draw the layer 1 tiles that intersect clipRect and are not excluded
                for (RenderTile tile : (Collection<RenderTile>) pageRenderer.getTileLayer(pageNum, 1).tiles.values()) {
                    mDirtyRectA.set(tile.left, tile.top, tile.left + tile.width, tile.top + tile.height);
                    if (mDirtyRectA.intersect(clipRect) && !excludedIds.contains(tile.id)) {
                        drawPageTile(canvas, tile, 0, 0);
                    }
                }
            }

            // Paints the gap exposed by the offset: a strip yOffseta tall above the canvas in
            // vertical mode, or xOffseta wide before it otherwise.
            if (!maintainZoom && (xOffseta > 0 || yOffseta > 0)) {
                if (verticalMode) {
                    backgroundRect.set(0, xOffsetFinal - yOffseta, viewWidth, xOffsetFinal);
                } else {
                    backgroundRect.set(xOffset - xOffseta, 0, xOffset, viewHeight);
                }
                canvas.drawRect(backgroundRect, backgroundPaint);
            }
        } catch (Exception e) {
            // Any error aborts the rest of this canvas's drawing for the frame and is only logged.
            Log.e("PDFNet", "drawFullResTileForCanvas error for canvas " + canvasId + ": " + e.toString());
        }
    }

    /**
     * Returns true only when draw completes without an exception or out-of-memory error.
     */
    private boolean takeSnapshot(Bitmap bitmap) {
        boolean result = false;

        int len = getChildCount();
        int[] currVis = null;

        // Hide all children except videos while drawing
        if (len > 0) {
            currVis = new int[len];
            for (int i = 0; i < len; ++i) {
                View child = getChildAt(i);
                currVis[i] = child.getVisibility();
                // VideoView children are neither hidden nor restored, so their visibility is left
                // as it was.
                if (!(child instanceof VideoView)) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Draw without the background, restored below
        Drawable originalDrawable = getBackground();
        try {
            if (originalDrawable != null) {
                setBackground(null);
            }
            Canvas mBitmapCanvas = new Canvas();
            // The snapshot size comes from the caller's bitmap.
            mBitmapCanvas.setBitmap(bitmap);
            // Forces a full redraw for this draw call only; the finally block resets it.
            forceRedraw = true;
            draw(mBitmapCanvas);
            result = true;
        } catch (Exception ex) {
            // ignore
        } catch (OutOfMemoryError ignored) {
            if (sDebugMode) {
                logMessage(4, "Taking snapshot ran out of memory", getCallerLineNumber(true));
            } else {
                Log.e("PDFNet", "Taking snapshot ran out of memory");
            }
            // After an out-of-memory error the method returns false.
            bitmapCache.refresh();
        } finally {
            // Runs on success and on failure, so the background and child visibilities are always
            // put back.
            forceRedraw = false;
            if (originalDrawable != null) {
                setBackground(originalDrawable);
            }

            // Restore previous visibility states
            if (len > 0) {
                for (int i = 0; i < len; ++i) {
                    View child = getChildAt(i);
                    if (!(child instanceof VideoView)) {
                        child.setVisibility(currVis[i]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * A null password is tried as an empty string. The method throws on a rejected password or a
     * document with no pages, and setDoc is reached only after both checks pass.
     */
    private void openWithPassword(PDFDoc doc, String password) throws PDFNetException {
        if (password == null) {
            password = "";
        }

        if (!PDFDoc.InitStdSecurityHandler(doc.mNativeRef, password)) {
            throw new PDFNetException("", 0, "PDFViewCtrl", "openPDFUri", "Incorrect password");
        }

        int pageCount = PDFDoc.GetPagesCount(doc.mNativeRef);
        if (pageCount <= 0) {
            throw new PDFNetException("", 0, "PDFViewCtrl", "openPDFUri", "Trying to open PDF with no pages.");
        }

        setDoc(doc);
    }

    /**
     * A point not on any page (page number 0 or less) falls back to the current page, and is still
     * converted into that page's coordinates.
     */
    private void updateTouchPage(float x, float y) {
        double screenX = x;
        double screenY = y;
        int clickedPage = getPageNumberFromScreenPt(screenX, screenY);
        touchPageNumber = clickedPage > 0 ? clickedPage : getCurrentPage();
        double[] pagePt = convScreenPtToPagePt(screenX, screenY, touchPageNumber);
        touchPagePtX = (float) pagePt[0];
        touchPagePtY = (float) pagePt[1];
    }

    /**
     * Returns the native result, or true when the call throws.
     */
    private boolean updateDownloadedPage(long pointerAddress, int rotation, int requestedPage) {
        try {
            return DownloaderUpdatePage(nativePtr, pointerAddress, rotation, requestedPage);
        }catch (Exception e){
            // If we can't downcast properly just fall through
        }
        return true;
    }

    /**
     * Continuous modes always return false. Otherwise, on page 5 of 5 forward is false and
     * backward is true.
     */
    private boolean canNavigate(int currentPage, boolean forward) {
        if (isContinuousPagePresentationMode(pagePresentationMode)) {
            return false;
        }
        return forward ?
                currentPage < getPageCount() :
                currentPage > 1;
    }

    public enum ZoomLimitMode {
        ABSOLUTE(1),
        RELATIVE(2),
        NONE(3);

        ZoomLimitMode(int value) {
        }
    }

    public enum PageViewMode {
        FIT_PAGE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        ZOOM(3),
        NOT_DEFINED(-1);

        /**
         * Maps each value to its constant; the static block runs after the constants exist.
         */
        public static final SparseArray byValue = new SparseArray<>(5);
        public final int value;

        static {
            for (PageViewMode type : PageViewMode.values()) {
                byValue.put(type.value, type);
            }
        }

        PageViewMode(int value) {
            this.value = value;
        }

        public static PageViewMode fromValue(int value) {
            // Unknown values return null; for example, fromValue(7) gives null.
            return (PageViewMode) byValue.get(value);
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

        /**
         * Maps values 1 through 9 to their constants.
         */
        public static final SparseArray byValue = new SparseArray<>(9);
        public final int value;

        static {
            for (PagePresentationMode type : PagePresentationMode.values()) {
                byValue.put(type.value, type);
            }
        }

        PagePresentationMode(int value) {
            this.value = value;
        }
    }
}
