/*
 * Android view group that shows a PDF document by passing zoom, layout and query calls to native
 * functions keyed by a long handle, then drawing page tiles and cached page thumbnails onto a
 * Canvas. The animated zoom entry points first record the anchor point and the page rectangles
 * before the zoom. They then run the plain zoom, capture the rectangles after it, shift those by
 * the per-canvas scroll offsets in non-continuous modes, and pass both sets to an animator. Two
 * enums map modes to integer codes through SparseArrays filled when each enum loads. Static
 * helpers forward events, log lines and downloader notices, discarding exceptions where the code
 * catches them.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.sdf.Obj;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    /**
     * Read by both drawing methods; when true they add outline rectangles, a cross line and a page
     * label on top of what they draw.
     */
    static boolean a;
    static boolean b;
    private static final String c = "com.soldebex.pdf.PDFViewCtrl";
    /**
     * Gate for the stack line lookup in a(boolean); while false that method returns 0 without
     * reading the stack.
     */
    private static boolean d;
    /**
     * Base index into the current thread's stack trace used by a(boolean), before the skip of one
     * frame is added.
     */
    private static int K;
    private float aR;
    private float aS;
    private float aT;
    private float aU;
    private float aV;
    private float aW;
    private float aX;
    private int aY;
    private int aZ;
    private ToolManager bT;
    private PageViewMode cz;
    private ExternalAnnotManager e;
    private Bitmap n;
    private int q;
    private boolean w;
    private final Lock k = new ReentrantLock();
    private int aA;
    private int aB;
    private int aC;
    private int aG;
    private int aK;
    private RectF aM;
    private RectF aN;
    /**
     * Keyed by page id; d(int) clears it and refills it with one rectangle per page in view
     * coordinates before an animated zoom.
     */
    private SparseArray<RectF> aO;
    private SparseArray<RectF> aP;
    private boolean cw;
    /**
     * Per-canvas offsets read with Integer.MIN_VALUE as the "no entry" marker; when an entry
     * exists it overrides the computed delta for a canvas that is not current.
     */
    private SparseIntArray cx;
    private SparseIntArray cy;
    private android.graphics.Rect cK;
    private android.graphics.Rect cM;
    private android.graphics.Rect cO;
    private RectF cP;
    private final f ds;
    private boolean o;
    private boolean r;
    private boolean u;
    /**
     * Per-canvas page layout, stored as flat groups of five doubles per page: page id, left, top,
     * right, bottom.
     */
    private SparseArray<double[]> cH;
    private double bj;
    private double bk;
    private PagePresentationMode bW;
    private List<Integer> J;
    private Paint al;
    private Paint am;
    private Paint an;
    private Paint ao;
    private Paint ap;
    private Paint aq;
    private Paint ar;
    private Paint at;
    private Paint au;
    private OverScroller h;
    private Matrix ag;
    private android.graphics.Rect ah;
    private android.graphics.Rect ai;
    private RectF aj;
    private RectF ak;
    private j_2 cf;
    private com.soldebex.pdf.f i;
    private boolean ck;
    private u_2 cF;
    private long dc;

    /**
     * Defines the way of viewing the document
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
         * An SparseArray mapping each PagePresentationMode's value to its instance
         */
        public static final SparseArray k = new SparseArray<>(9);

        /**
         * The value of a PagePresentationMode instance
         */
        public final int a;

        static {
            // Runs after every constant is built, so each code can be looked up by value; the nine
            // codes 1 to 9 are distinct, so no entry replaces another.
            PagePresentationMode[] modes = values();
            for (PagePresentationMode type : modes) {
                k.put(type.a, type);
            }
        }

        /**
         * Constructor
         *
         * @param value the type value
         */
        PagePresentationMode(int value) {
            a = value;
        }
    }

    /**
     * Defines the way of displaying pages
     */
    public enum PageViewMode {
        FIT_PAGE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        ZOOM(3),
        NOT_DEFINED(-1);

        /**
         * A SparseArray mapping each PageViewMode's value to its instance
         */
        public static final SparseArray g = new SparseArray<>(5);

        /**
         * The value of a PageViewMode instance
         */
        public final int a;

        static {
            // Fills the lookup map once; the five codes 0, 1, 2, 3 and -1 are distinct, so each
            // maps to exactly one constant.
            PageViewMode[] modes = values();
            for (PageViewMode type : modes) {
                g.put(type.a, type);
            }
        }

        /**
         * Constructor
         *
         * @param value the type-defined value
         */
        PageViewMode(int value) {
            a = value;
        }

        /**
         * Returns the instance equivalent to the given value
         *
         * @param value the type-defined value
         * @return the PageViewMode instance equivalent to the given value
         */
        public static PageViewMode a(int value) {
            // A code with no constant, such as 7, returns null; the cast is unchecked because the
            // map is a raw SparseArray.
            return (PageViewMode) g.get(value);
        }
    }

    public interface LockRunnable {
        void run();
    }

    public boolean setZoom(int x, int y, double zoom) {
        // The requested zoom is passed through b(double) before the native call, so the zoom
        // applied can differ from the argument.
        double adjustedZoom = b(zoom);
        boolean result = SetZoom(dc, x, y, adjustedZoom, false);
        // c() runs before q() and r() are read, and the view is scrolled to their values even when
        // the native call returned false.
        c();
        scrollTo(q(), r());
        return result;
    }

    public boolean smartZoom(int x, int y, boolean animate) {
        if (!animate) {
            return smartZoom(x, y);
        }

        // The animator flag is set before any work, ahead of the zoom itself.
        i.d = true;

        // In vertical modes only the vertical canvas offset aK is refreshed, otherwise only aG;
        // either is refreshed only while cw is true.
        if (a(bW)) {
            if (cw) {
                aK = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        } else if (cw) {
            aG = getScrollOffsetForCanvasId(getCurCanvasId());
        }

        // Order matters: d(aK) stores the pre-zoom page rectangles in aO, and c(x, y) stores the
        // anchor, both before the zoom changes the layout.
        d(aK);
        c((float) x, (float) y);
        b((float) x, (float) y);
        J.clear();

        // Delegates to the non-animated overload; everything after it runs only when that call
        // succeeds.
        boolean result = smartZoom(x, y);

        if (result) {
            // Gathers the post-zoom layout that, together with aM and aO, is handed to the
            // animator below.
            n();
            a(aK);
            d();

            // In non-continuous modes aG is added to both x edges and aK to both y edges of aN and
            // of every rectangle in aP; for example aK = 1200 moves a top edge of 100 to 1300. In
            // vertical modes aG keeps whatever value it last held.
            if (!isContinuousPagePresentationMode(bW)) {
                aN.left += aG;
                aN.right += aG;
                aN.top += aK;
                aN.bottom += aK;

                for (int idx = 0; idx < aP.size(); idx++) {
                    RectF aPageRect = aP.valueAt(idx);
                    aPageRect.left += aG;
                    aPageRect.right += aG;
                    aPageRect.top += aK;
                    aPageRect.bottom += aK;
                }
            }

            if (bT != null) {
                bT.onDoubleTapZoomAnimationBegin();
            }

            // Starts the animation from the pre-zoom rectangles aM and aO toward aN and aP; u
            // records that an animation was started.
            i.a(aM, aN, aO, aP);
            u = true;
        }

        return result;
    }

    public static boolean a(PDFViewCtrl ctrl, long classIdentifier, int canvasId, int eventCode) {
        return ctrl.a(classIdentifier, canvasId, eventCode);
    }

    public static boolean a(PDFViewCtrl ctrl, PagePresentationMode presentationMode) {
        // Delegates to the static mode check, so the answer depends only on the mode passed in.
        return a(presentationMode);
    }

    public static void h(PDFViewCtrl ctrl) {
        // c() runs first so that q() and r() supply the horizontal and vertical positions written
        // back to the scroll bars.
        ctrl.c();
        ctrl.setHScrollPos(ctrl.q());
        ctrl.setVScrollPos(ctrl.r());

        double scaleFactor = ctrl.k();
        // bj takes the scale factor from k(), and bk is derived from it through a(double) in the
        // same step, so the two stay paired.
        ctrl.bj = scaleFactor;
        ctrl.bk = ctrl.a(scaleFactor);

        ctrl.cF.e();
        ctrl.requestRendering();
    }

    public static boolean a(PDFViewCtrl ctrl, boolean updatePending) {
        ctrl.w = true;
        return true;
    }

    public static void a(int id, String str, int line) {
        // Builds a line like "WRAPPER - 4321 - 42: msg" from the thread id, the line and the text;
        // any exception from the native logger is discarded, so logging never breaks the caller.
        try {
            PDFNetInternalTools.LogMessage(id, "WRAPPER - " + android.os.Process.myTid() + " - " + line + ": " + str,
                    "PDFViewCtrl.java", line);
        } catch (Exception e) {
        }
    }

    public boolean setZoom(int x, int y, double zoom, boolean hardSet) {
        boolean result = false;
        // Without hardSet, the zoom goes through setZoom(int, int, double), which adjusts the
        // value and rescrolls; with hardSet it goes to a(int, int, double).
        if (!hardSet) {
            result = setZoom(x, y, zoom);
        } else {
            result = a(x, y, zoom);
        }
        return result;
    }

    /**
     * Returns the line number of a calling stack frame, or 0 when disabled.
     */
    public static int a(boolean introspective) {
        if (d) {
            // skip is 1 for a non-introspective call, selecting one frame further from the base
            // index K.
            int skip = !introspective ? 1 : 0;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int depth = K;
            // The index is normally K + skip, but when that reaches past the end it is clamped to
            // the last frame. With length 10: K = 4, skip = 1 gives 5, while K = 9, skip = 1 gives
            // 9 + (10 - 1 - 9) = 9.
            return stackTrace[depth + (depth + skip >= stackTrace.length ? stackTrace.length - 1 - depth : skip)]
                    .getLineNumber();
        }
        return 0;
    }

    public boolean setZoom(int x, int y, double aZoom, boolean hardSet, boolean animate) {
        if (!animate) {
            return setZoom(x, y, aZoom, hardSet);
        }

        // Follows the same snapshot, zoom, capture and shift steps as the animated smartZoom, but
        // does not clear J.
        i.d = true;

        if (cw) {
            if (a(bW)) {
                aK = getScrollOffsetForCanvasId(getCurCanvasId());
            } else {
                aG = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        }

        d(aK);
        c((float) x, (float) y);
        b((float) x, (float) y);

        // Dispatches to the hard or soft zoom path by hardSet, without animation.
        boolean result = setZoom(x, y, aZoom, hardSet);

        if (result) {
            n();
            a(aK);
            d();

            if (!isContinuousPagePresentationMode(bW)) {
                aN.left += aG;
                aN.right += aG;
                aN.top += aK;
                aN.bottom += aK;

                for (int idx = 0; idx < aP.size(); idx++) {
                    RectF aPageRect = aP.valueAt(idx);
                    aPageRect.left += aG;
                    aPageRect.right += aG;
                    aPageRect.top += aK;
                    aPageRect.bottom += aK;
                }
            }

            if (bT != null) {
                bT.onDoubleTapZoomAnimationBegin();
            }

            i.a(aM, aN, aO, aP);
            u = true;
        }

        return result;
    }

    public void docLock(final boolean writeLock, final LockRunnable runnable) throws PDFNetException {
        // isLocked turns true only after docLock returns, so a failed lock attempt is never
        // unlocked, while an exception from runnable still releases the lock through finally.
        boolean isLocked = false;
        try {
            docLock(writeLock);
            isLocked = true;
            runnable.run();
        } finally {
            if (isLocked) {
                docUnlock();
            }
        }
    }

    private boolean a(Obj action, HashSet<Long> set) {
        // Walks an action and its chain of next actions. Each action's id is added to set before
        // recursing, so a chain that loops back stops there and returns false rather than
        // recursing forever.
        if (action != null) {
            try {
                if (false) {
                    throw (PDFNetException) null;
                }
                Long lng = action.a;

                if (!set.contains(lng)) {
                    set.add(lng);

                    Action act = new Action(action);

                    int type = Action.GetType(act.a);
                    // True as soon as any action in the chain has type 13, 0 or 9; otherwise it
                    // recurses into the next action, and a null next ends the walk with false.
                    return type == 13 || type == 0 || type == 9
                            || a(Obj.a(Action.GetNext(act.a), act.b), set);
                }
            } catch (PDFNetException e) {
                // A native failure is printed and the method falls through to false.
                e.printStackTrace();
            }
        }

        return false;
    }

    private double c(int page) {
        PageViewMode viewMode = this.cz;
        // Only the three fit modes ask the native layer for a reference zoom; ZOOM, NOT_DEFINED
        // and a null mode all yield 1.0.
        if (viewMode != PageViewMode.FIT_PAGE && viewMode != PageViewMode.FIT_WIDTH
                && viewMode != PageViewMode.FIT_HEIGHT) {
            return 1.0;
        }
        // Passes the mode code, for example 1 for FIT_WIDTH, together with the page.
        return GetRefZoomForPage(dc, viewMode.a, page);
    }

    private void c(float x, float y) {
        // cF.f() runs before the anchor is captured; every value below is read from the layout as
        // it is before the zoom.
        cF.f();
        aR = (float) getZoom();

        aS = x;
        aT = y;

        aZ = getCurrentPage();

        // The same screen point is stored three ways: as screen coordinates (aS, aT), as canvas
        // coordinates (aU, aV), and as page coordinates (aW, aX).
        double[] pts = convScreenPtToCanvasPt(aS, aT);
        aU = (float) pts[0];
        aV = (float) pts[1];

        // The page under the point must be known first, because the page-point conversion on the
        // next line needs it.
        int page = aY = getPageNumberFromScreenPt(aS, aT);
        pts = convScreenPtToPagePt(aS, aT, page);
        aW = (float) pts[0];
        aX = (float) pts[1];
    }

    /**
     * draw a single page tile
     */
    private void a(Canvas canvas, d_2 tile, int sx, int sy) {
        try {
            // The source rectangle is cM moved into the tile bitmap's own coordinates; for example
            // cM.left = 300 with tile.e = 256 gives a source left of 44.
            int srcLeft = cM.left - tile.e;
            int srcTop = cM.top - tile.f;
            ah.set(srcLeft, srcTop, cM.width() + srcLeft, cM.height() + srcTop);

            // The destination is cM offset by cK's origin and by the scroll arguments sx and sy;
            // kind-1 tiles add their extra g and h shift.
            int x = cK.left + cM.left + sx;
            int y = cK.top + cM.top + sy;

            if (tile.k == 1) {
                x += tile.g;
                y += tile.h;
            }

            ai.set(x, y, cM.width() + x, cM.height() + y);

            Paint paint = al;
            boolean isZoom = false; // if it is drawn with intermediate zoom

            // Kind-1 tiles may switch to the alternate paint am when tile.l is set.
            if (tile.k == 1) {
                if (tile.l) {
                    paint = am;
                }
                // if this Tile has no Bitmap, draw intermediate zoom
                if (tile.d == null) {
                    double zoom = getZoom();
                    int left = cK.left + tile.e + sx;
                    int top = cK.top + tile.f + sy;
                    ai.set(left, top, tile.b + left, tile.c + top);
                    canvas.save();
                    try {
                        canvas.clipRect(ai);
                        tile.n.h(canvas, left, top, zoom, zoom, zoom, zoom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        canvas.restore();
                    }
                    isZoom = true;
                }
            }

            // drawBitmap runs only when the fallback did not, so it is reached only when tile.d is
            // expected to be set.
            if (!isZoom) {
                canvas.drawBitmap(tile.d, ah, ai, paint);
            }

            if (a) {
                int kind = tile.k;
                // Kind-0 overlays end with a return, so nothing after this block runs for them.
                if (kind == 0) {
                    // draw page number
                    canvas.drawText(String.valueOf(tile.a) + "-t", ai.left, ai.bottom, au);

                    // draw boundary and cross line
                    canvas.drawRect(ai, ao);
                    canvas.drawLine(ai.left, ai.top, ai.right, ai.bottom, ap);
                    canvas.drawRect(ai, ap);
                    return;
                }
                if (kind == 1) {
                    // indicate actual zoom / intermediate zoom
                    Paint paint2 = isZoom ? ar : aq;
                    canvas.drawRect(ai, paint2);
                }
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static void c(PDFViewCtrl ctrl, long downloader) {
        try {
            // Downloader notices go straight to the native layer; exceptions are discarded so the
            // caller is not interrupted.
            DownloaderUpdateOutline(ctrl.dc, downloader);
        } catch (Exception e) {
        }
    }

    private void d(int scrollOffsetY) {
        aO.clear();

        int top = getScrollY() - scrollOffsetY;
        // Requests page rectangles over a band running from five view heights above to six below
        // the adjusted scroll top; for example aB = 1000 and top = 3000 give the band from -2000
        // to 9000.
        double[] pageRectArray = a(0.0, top - aB * 5, aC, aB * 6 + top);

        // Five doubles per page; integer division discards any trailing partial group.
        int lineCount = pageRectArray.length / 5;

        int canvasXOffset = 0;
        int canvasYOffset = 0;

        // When cw is true the offset for the current canvas is refreshed here as well, and it is
        // applied to the rectangles only while o() is true.
        if (a(bW)) {
            if (cw) {
                aK = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            if (o()) {
                canvasYOffset = aK;
            }
        } else {
            if (cw) {
                aG = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            if (o()) {
                canvasXOffset = aG;
            }
        }

        for (int idx = 0; idx < lineCount; idx++) {
            int index = idx * 5;
            int pdfPageId = (int) (pageRectArray[index]);
            float left = (float) pageRectArray[index + 1];
            float rectTop = (float) pageRectArray[index + 2];
            float right = (float) pageRectArray[index + 3];
            float bottom = (float) pageRectArray[index + 4];

            // Canvas rectangles become view-relative by subtracting the current scroll and adding
            // the canvas offset.
            left = left - getScrollX() + canvasXOffset;
            rectTop = rectTop - getScrollY() + canvasYOffset;
            right = right - getScrollX() + canvasXOffset;
            bottom = bottom - getScrollY() + canvasYOffset;

            aO.put(pdfPageId, new RectF(left, rectTop, right, bottom));
        }
    }

    public static void d(PDFViewCtrl ctrl, long downloader) {
        try {
            // Notifies the native layer that the downloader opened; exceptions are dropped like
            // the outline notice above.
            DownloaderOpened(ctrl.dc, downloader);
        } catch (Exception e) {
        }
    }

    /**
     * Draws cached page images, or plain rectangles where no image exists, for one canvas. It
     * returns true only when the page tracked by cF was drawn as a plain rectangle, after storing
     * that rectangle in cF.
     */
    private boolean a(Canvas canvas, int canvasId, boolean drawImage) {
        boolean isVerticalMode = a(bW);

        try {
            // Only one axis carries the canvas offset: vertical modes offset y, the others offset
            // x.
            int canvasXOffset = isVerticalMode ? 0 : getScrollOffsetForCanvasId(canvasId);
            int canvasYOffset = isVerticalMode ? getScrollOffsetForCanvasId(canvasId) : 0;

            double[] pageRectArray = cH.get(canvasId);
            if (pageRectArray != null) {
                int pageCount = pageRectArray.length / 5;
                j_2 layout = this.cf;
                int currentCanvasId = layout.z;
                int deltaX;
                int deltaY;

                // With cw the deltas clip the image to the visible window but are not subtracted
                // from positions. Without cw they shift every rectangle, and only the current
                // canvas gets nonzero deltas, and only while layout.B, C or D is set.
                if (cw) {
                    if (isVerticalMode) {
                        if (canvasId == currentCanvasId) {
                            deltaX = layout.H;
                            deltaY = layout.v + layout.I - canvasYOffset;
                        } else if (canvasId < currentCanvasId) {
                            deltaY = layout.v + layout.I - canvasYOffset;
                            deltaX = 0;
                        } else {
                            deltaX = 0;
                            deltaY = 0;
                        }
                        if (canvasId < currentCanvasId) {
                            // Canvases before the current one start at the layout's far edge less
                            // the view width, floored at 0, unless a cached value in cx replaces
                            // it.
                            deltaX = Math.max(0, b(pageRectArray) - aA);
                        }
                        if (canvasId != currentCanvasId) {
                            int cachedXOffset = cx.get(canvasId, Integer.MIN_VALUE);
                            if (cachedXOffset != Integer.MIN_VALUE) {
                                deltaX = cachedXOffset;
                            }
                        }
                    } else {
                        int settledY;
                        if (canvasId == currentCanvasId) {
                            deltaX = layout.v + layout.H - canvasXOffset;
                            settledY = layout.I;
                        } else if (canvasId < currentCanvasId && !ck || canvasId > currentCanvasId && ck) {
                            deltaX = layout.v + layout.H - canvasXOffset;
                            settledY = 0;
                        } else {
                            settledY = 0;
                            deltaX = 0;
                        }
                        // Earlier canvases take their layout extent less aB, floored at 0; a
                        // cached cy entry replaces this for any non-current canvas.
                        deltaY = canvasId < currentCanvasId ? Math.max(0, a(pageRectArray) - aB) : settledY;
                        if (canvasId != currentCanvasId) {
                            int cachedScrollYOffset = cy.get(canvasId, Integer.MIN_VALUE);
                            if (cachedScrollYOffset != Integer.MIN_VALUE) {
                                deltaY = cachedScrollYOffset;
                            }
                        }
                    }
                } else if (!layout.B && !layout.C && !layout.D || canvasId != currentCanvasId) {
                    deltaX = 0;
                    deltaY = 0;
                } else {
                    deltaX = layout.H;
                    deltaY = layout.I;
                }

                boolean drewTrackedPage = false;
                for (int j = 0; j < pageCount; j++) {
                    int index = j * 5;
                    int pdfPageId = (int) pageRectArray[index];
                    Bitmap pageImage;
                    boolean usedCachedPageImage;
                    // a(pdfPageId, cP) returns the cached image and fills cP with its crop
                    // margins, which the scaling below reads.
                    if (drawImage && (pageImage = a(pdfPageId, cP)) != null) {
                        float pageImageWidth = pageImage.getWidth();
                        float pageImageHeight = pageImage.getHeight();
                        float left = (float) pageRectArray[index + 1];
                        float top = (float) pageRectArray[index + 2];
                        float right = (float) pageRectArray[index + 3];
                        float bottom = (float) pageRectArray[index + 4];
                        float pageWidth = right - left;
                        float pageHeight = bottom - top;

                        canvas.save();
                        float offsetX = canvasXOffset;
                        try {
                            float offsetY = canvasYOffset;
                            canvas.clipRect(left + offsetX - (cw ? 0 : deltaX),
                                    top + offsetY - (cw ? 0 : deltaY),
                                    right + offsetX - (cw ? 0 : deltaX),
                                    bottom + offsetY - (cw ? 0 : deltaY), Region.Op.INTERSECT);

                            // extend the page rect by the crop margins of the cached image
                            float marginLeft = cP.left;
                            float marginRight = cP.right;
                            float marginTop = cP.top;
                            float marginBottom = cP.bottom;
                            // The scale maps image pixels without margins onto the page rectangle;
                            // for example page width 600, image width 220 and margins of 10 each
                            // give 600 / 200 = 3, so the image extends 30 units past each page
                            // edge.
                            float scaleX = pageWidth / (pageImageWidth - marginLeft - marginRight);
                            float imageLeft = left - marginLeft * scaleX;
                            float imageRight = marginRight * scaleX + right;
                            float scaleY = pageHeight / (pageImageHeight - marginTop - marginBottom);
                            float imageTop = top - marginTop * scaleY;
                            float imageBottom = marginBottom * scaleY + bottom;
                            float imageWidth = imageRight - imageLeft;
                            float imageHeight = imageBottom - imageTop;

                            // Restricts the drawn area to the window from delta to delta plus the
                            // view size, so only the visible part of the image is sampled.
                            float imageClipLeft = Math.max(deltaX, imageLeft);
                            float imageClipTop = Math.max(deltaY, imageTop);
                            float imageClipRight = Math.min(aA + deltaX, imageRight);
                            float imageClipBottom = Math.min(aB + deltaY, imageBottom);

                            // Converts the visible area back into bitmap pixels; with imageLeft =
                            // 0, imageWidth = 660 and a clip left of 330, the bitmap x is 330 /
                            // 660 * 220 = 110.
                            float pageImageClipLeft = (imageClipLeft - imageLeft) / imageWidth * pageImageWidth;
                            float pageImageClipTop = (imageClipTop - imageTop) / imageHeight * pageImageHeight;
                            float pageImageClipRight = (imageClipRight - imageLeft) / imageWidth * pageImageWidth;
                            float pageImageClipBottom = (imageClipBottom - imageTop) / imageHeight * pageImageHeight;

                            float drawingBoundaryLeft = imageClipLeft + offsetX - (cw ? 0 : deltaX);
                            float drawingBoundaryTop = imageClipTop + offsetY - (cw ? 0 : deltaY);
                            float drawingBoundaryRight = imageClipRight + offsetX - (cw ? 0 : deltaX);
                            float drawingBoundaryBottom = imageClipBottom + offsetY - (cw ? 0 : deltaY);
                            aj.set(pageImageClipLeft, pageImageClipTop, pageImageClipRight, pageImageClipBottom);
                            ak.set(drawingBoundaryLeft, drawingBoundaryTop, drawingBoundaryRight, drawingBoundaryBottom);
                            // If the matrix cannot be built, the page falls back to the plain
                            // rectangle below. Filtering is switched off again afterward because
                            // al is shared with the other draws.
                            if (ag.setRectToRect(aj, ak, Matrix.ScaleToFit.CENTER)) {
                                al.setFilterBitmap(true);
                                canvas.drawBitmap(pageImage, ag, al);
                                al.setFilterBitmap(false);
                                if (a) {
                                    canvas.drawRect(ak, at);
                                }
                                usedCachedPageImage = true;
                            } else {
                                usedCachedPageImage = false;
                            }
                        } finally {
                            canvas.restore();
                        }
                    } else {
                        usedCachedPageImage = false;
                    }

                    if (!usedCachedPageImage) {
                        float offsetX = canvasXOffset;
                        float offsetY = canvasYOffset;
                        float left = (float) pageRectArray[index + 1] + offsetX - (cw ? 0 : deltaX);
                        float top = (float) pageRectArray[index + 2] + offsetY - (cw ? 0 : deltaY);
                        float right = (float) pageRectArray[index + 3] + offsetX - (cw ? 0 : deltaX);
                        float bottom = (float) pageRectArray[index + 4] + offsetY - (cw ? 0 : deltaY);
                        canvas.drawRect(left, top, right, bottom, al);
                        // Only the placeholder path records the tracked page's rectangle in cF.
                        if (pdfPageId == cF.b) {
                            u_2.b(cF, true);
                            u_2.a(cF, left, top, right, bottom);
                            drewTrackedPage = true;
                        }
                    }
                }

                if (!cw) {
                    // For the current canvas, when cf.B is set and cf.c is not, paint an fills one
                    // view-sized block just past the canvas end and another just before its start.
                    // For example, vertically with aB = 1000 and an offset of 3000, the blocks
                    // span y from 4000 to 5000 and from 2000 to 3000.
                    if (canvasId == cf.z && cf.B && !cf.c) {
                        if (isVerticalMode) {
                            cO.set(0, canvasYOffset + aB, aA, (aB << 1) + canvasYOffset);
                        } else {
                            cO.set(canvasXOffset + aA, 0, (aA << 1) + canvasXOffset, aB);
                        }
                        canvas.drawRect(cO, an);
                        if (isVerticalMode) {
                            cO.set(0, canvasYOffset - aB, aA, canvasYOffset);
                        } else {
                            cO.set(canvasXOffset - aA, 0, canvasXOffset, aB);
                        }
                        canvas.drawRect(cO, an);
                    }
                }
                return drewTrackedPage;
            }
        } catch (Exception e) {
            // Any failure is logged with the canvas id, and the method returns false.
            Log.e("PDFNet",
                    io.flutter.view.f.j(canvasId, "drawThumbnailForCanvas error for canvas ", ": ").append(e.toString())
                            .toString());
        }
        return false;
    }
}
