/*
 * Defines a PDF page view control's page-by-page scrolling state and its supporting types.
 * PageLayoutState.reset captures the current page, canvas id, scroll edges and start offsets, and
 * tells any page-sliding listeners about the start offsets. onFling either turns one page in the
 * fling direction or settles on the nearest page, and both paths go through scrollToPage.
 * scrollToPage clamps the destination, works out a target scroll offset, starts the scroller, and
 * caches page rects around the target and pivot canvases. reset must run before onFling, because
 * onFling needs mReady and acts only once until the next reset clears mHandledFling.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    static boolean sDebugMode;
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    private static boolean sInitialized;
    private int errorCount;
    private PointF touchPoint = new PointF(0.0F, 0.0F);
    private final Lock canvasLock = new ReentrantLock();
    private SparseArray<Rect> canvasRects;
    private int displayCutoutTop;
    private int availableTileCount;
    private int firstVisiblePage;
    private int lastVisiblePage;
    /**
     * The handler holds the control only through a WeakReference, so a queued error message does
     * not keep the view reachable after it is discarded.
     */
    private final ErrorReportHandler ctrlHandler = new ErrorReportHandler(this);
    private boolean isLayoutDirty;
    private int renderState;

    private Paint pagePaint;
    private Paint borderPaint;
    private Paint shadowPaint;
    private Paint highlightPaint;
    private Paint selectionPaint;
    private Paint debugPaint;
    private Paint debugTextPaint;

    private PageCanvasRenderer pageRenderer;
    private boolean isToolScaling;
    private PageLayoutHelper layoutHelper;

    /**
     * Handler that forwards error messages to the error listener.
     */
    public static final class ErrorReportHandler extends Handler {
        /**
         * Cleared once the control is garbage collected; handleMessage then drops every message.
         */
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Messages are ignored unless the control is still alive and an error listener is
            // registered.
            PDFViewCtrl ctrl = (PDFViewCtrl) this.ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorListener(ctrl) != null) {
                // Only a Vector payload triggers the listener; null and any other object type fall
                // through to the empty default case.
                switch (msg.obj) {
                    case Vector Vec -> {
                        // Element 0 is read and cast to String, so a Vector payload must be
                        // non-empty and hold a String first, or elementAt or the cast throws.
                        String message = (String) Vec.elementAt(0);
                        PDFViewCtrl.getErrorListener(ctrl).onError();
                    }
                    case null, default -> {
                    }
                }
            }
        }
    }

    /**
     * PagePresentationMode controls how the PDF documents are displayed on the screen.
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
         * Reverse lookup from the numeric value to its constant, sized for the nine constants.
         */
        public final static SparseArray byValue = new SparseArray(9);

        static {
            // Enum static initializers run after all constants are constructed, so values()
            // already holds all nine modes here.
            for (PagePresentationMode value : values()) {
                byValue.put(value.value, value);
            }
        }

        /**
         * The numeric code used as the byValue key, from 1 for SINGLE to 9 for FACING_COVER_VERT.
         */
        public final int value;

        PagePresentationMode(int value) {
            this.value = value;
        }
    }

    /**
     * Receives the scroll offsets recorded when the page sliding state is reset.
     */
    public interface PageSlidingListener {
        /**
         * Called from reset, only when no scroll is in progress, with the start offsets it just
         * recorded.
         */
        void onScrollOffsetChanged(int scrollX, int scrollY);
    }

    /**
     * State of page-by-page scrolling between canvases.
     */
    public final class PageLayoutState {
        /**
         * mFirstPage is the current page as captured by reset; mTargetPage stays -1 until
         * scrollToPage sets a clamped destination.
         */
        public int mFirstPage;
        public int mTargetPage;
        public int mPageCount;

        /**
         * Both are set to the current page in reset; scrollToPage later sets mMinOffsetPage to the
         * destination clamped to the page count.
         */
        public int mMinOffsetPage;
        public int mMaxOffsetPage;
        /**
         * The highest page or canvas id a scroll may target; in facing modes reset may set it one
         * above mPageCount.
         */
        public int mMaxPage;

        public final float mFlingThreshold;
        public boolean mFlingedX;
        public boolean mFlingedY;

        public boolean mScrolling;
        public boolean mFlinging;
        public boolean mScrollPending;
        public boolean mSnapped;
        public boolean mBounced;
        /**
         * mStartCanvasId is recorded only on the first scrollToPage after a reset, while
         * mScrollPending is still false.
         */
        public int mStartCanvasId;
        public int mTargetCanvasId;
        public int mPendingCanvasId;
        /**
         * The canvas that fling and settle decisions are measured from: the snapped canvas if a
         * scroll was pending at reset, otherwise the current canvas.
         */
        public int mPivotPage;
        public int mStartScrollX;
        public int mStartScrollY;
        public int mTargetScrollX;
        public int mTargetScrollY;
        public boolean mHandledFling;
        /**
         * reset sets mReady; onFling does nothing until it is true, and mHandledFling limits it to
         * one fling per reset.
         */
        public boolean mReady;
        public boolean mTouchMoved;
        public float mLeftEdge;
        public float mTopEdge;
        public float mScaleX;
        public float mScaleY;
        public final float mEdgeThreshold;
        public boolean mAtStartEdge;
        public boolean mAtEndEdge;
        public boolean mAtBottomEdge;
        /**
         * The page and canvas id at the last reset that began with no scroll running; scrollToPage
         * restores mSavedPage when it returns to mSavedCanvasId.
         */
        public int mSavedPage;
        public int mSavedCanvasId;
        public boolean mSetup;
        public final int mScrollDuration;
        public final float mSnapMargin;
        public boolean mWasScrolled;
        public int mSettleCanvas;

        public PageLayoutState(int scrollDuration, int edgeThreshold) {
            mTargetPage = -1;
            mFlingedX = false;
            mFlingedY = false;
            mScrolling = false;
            mFlinging = false;
            mScrollPending = false;
            mSnapped = false;
            mBounced = false;
            mHandledFling = false;
            mReady = false;
            // The three distance thresholds are scaled through getZoomScaled from base amounts of
            // 10, the edgeThreshold argument and 30; onFling compares fling values against
            // mEdgeThreshold, not mFlingThreshold.
            mFlingThreshold = PDFViewCtrl.getZoomScaled(PDFViewCtrl.this, 10.0F);
            mEdgeThreshold = PDFViewCtrl.getZoomScaled(PDFViewCtrl.this, (float) edgeThreshold);
            mScrollDuration = scrollDuration;
            mSnapMargin = PDFViewCtrl.getZoomScaled(PDFViewCtrl.this, 30.0F);
            mAtStartEdge = false;
            mAtEndEdge = false;
            mAtBottomEdge = false;
            mSetup = false;
        }

        /**
         * These static accessors let code outside the inner class read the state and reach the
         * page-step helpers; each one only delegates or returns a field.
         */
        public static int stepBack(PageLayoutState state, int page) {
            return state.getPreviousPage(page);
        }

        public static boolean isScrolling(PageLayoutState state) {
            return state.mScrolling;
        }

        public static boolean canStepBack(PageLayoutState state, int firstPage, int targetPage) {
            return state.hasPreviousPage(firstPage, targetPage);
        }

        public static int getSavedCanvasId(PageLayoutState state) {
            return state.mSavedCanvasId;
        }

        public static int stepForward(PageLayoutState state, int page) {
            return state.getNextPage(page);
        }

        public static boolean canStepForward(PageLayoutState state, int firstPage, int targetPage) {
            return state.hasNextPage(firstPage, targetPage);
        }

        public static boolean isScrollPending(PageLayoutState state) {
            return state.mScrollPending;
        }

        public static int getStartScrollX(PageLayoutState state) {
            return state.mStartScrollX;
        }

        public static int getStartScrollY(PageLayoutState state) {
            return state.mStartScrollY;
        }

        public static boolean isAtStartEdge(PageLayoutState state) {
            return state.mAtStartEdge;
        }

        // lowest page number among the page rects of the given canvas
        public static int getFirstPageOnCanvas(PageLayoutState state, int canvasId) {
            // Starts from canvasId itself and lowers it to any smaller page number found, so the
            // result is never above canvasId.
            PDFViewCtrl ctrl = state.outerCtrl();
            try {
                double[] rects = PDFViewCtrl.getPageRects(ctrl, canvasId);
                if (rects != null) {
                    // getPageRects returns records of five doubles, and the first value of each
                    // record is read as a page number; leftover values after the last full record
                    // are not counted.
                    int rectCount = rects.length / 5;
                    for (int idx = 0; idx < rectCount; idx++) {
                        int rectPage = (int) rects[idx * 5];
                        // For a facing canvas 4 holding pages 3 and 4, the result drops from 4 to
                        // 3.
                        if (rectPage < canvasId) {
                            canvasId = rectPage;
                        }
                    }
                }
            } catch (Exception ex) {
                // ignored
            }
            // If getPageRects returns null or throws, the exception is swallowed and canvasId
            // comes back unchanged.
            return canvasId;
        }

        public static boolean isAtEndEdge(PageLayoutState state) {
            return state.mAtEndEdge;
        }

        // highest page number among the page rects of the given canvas
        public static int getLastPageOnCanvas(PageLayoutState state, int canvasId) {
            // The mirror of getFirstPageOnCanvas: it starts from canvasId and raises it to the
            // largest page number among the rects, and any failure returns canvasId.
            PDFViewCtrl ctrl = state.outerCtrl();
            try {
                double[] rects = PDFViewCtrl.getPageRects(ctrl, canvasId);
                if (rects != null) {
                    int rectCount = rects.length / 5;
                    for (int idx = 0; idx < rectCount; idx++) {
                        int rectPage = (int) rects[idx * 5];
                        if (rectPage > canvasId) {
                            canvasId = rectPage;
                        }
                    }
                }
            } catch (Exception ex) {
                // ignored
            }
            return canvasId;
        }

        public static boolean isAtBottomEdge(PageLayoutState state) {
            return state.mAtBottomEdge;
        }

        /**
         * Gives the static helpers above access to the enclosing control through a state instance.
         */
        private PDFViewCtrl outerCtrl() {
            return PDFViewCtrl.this;
        }

        public final boolean onFling(float f, float f2) {
            // Returns false without side effects when reset has not run yet or this gesture's
            // fling was already consumed.
            if (mReady && !mHandledFling) {
                PDFViewCtrl ctrl = this.outerCtrl();
                // Edge effects are released before any page scroll starts.
                PDFViewCtrl.releaseToolEdgeEffects(ctrl);
                scrolled:
                {
                    // The branch where isPagePresentationMode reports true for the layout mode is
                    // treated as vertical, so only the second argument matters there and only the
                    // first argument in the horizontal branch.
                    if (PDFViewCtrl.isPagePresentationMode(ctrl, PDFViewCtrl.getLayoutPresentationMode(ctrl))) {
                        // vertical page layouts
                        if (Math.abs(f2) > this.mEdgeThreshold) {
                            if (f2 < 0) {
                                this.mFlingedY = true;
                                if (this.hasNextPage(mFirstPage, mPivotPage)) {
                                    mTargetPage = this.getNextPage(mPivotPage);
                                    this.scrollToPage(mTargetPage, -1);
                                    break scrolled;
                                }
                            } else {
                                this.mFlingedY = false;
                                if (this.hasPreviousPage(mFirstPage, mPivotPage)) {
                                    mTargetPage = this.getPreviousPage(mPivotPage);
                                    this.scrollToPage(mTargetPage, -1);
                                    break scrolled;
                                }
                            }
                        }
                    } else if (Math.abs(f) > this.mEdgeThreshold) {
                        if (f < 0) {
                            this.mFlingedX = true;
                            // In right-to-left layouts the horizontal directions swap, so a
                            // negative value moves to the previous page instead of the next.
                            if (!PDFViewCtrl.isRightToLeft(ctrl)) {
                                if (this.hasNextPage(mFirstPage, mPivotPage)) {
                                    mTargetPage = this.getNextPage(mPivotPage);
                                    this.scrollToPage(mTargetPage, -1);
                                    break scrolled;
                                }
                            } else if (this.hasPreviousPage(mFirstPage, mPivotPage)) {
                                mTargetPage = this.getPreviousPage(mPivotPage);
                                this.scrollToPage(mTargetPage, -1);
                                break scrolled;
                            }
                        } else {
                            this.mFlingedX = false;
                            if (!PDFViewCtrl.isRightToLeft(ctrl)) {
                                if (this.hasPreviousPage(mFirstPage, mPivotPage)) {
                                    mTargetPage = this.getPreviousPage(mPivotPage);
                                    this.scrollToPage(mTargetPage, -1);
                                    break scrolled;
                                }
                            } else if (this.hasNextPage(mFirstPage, mPivotPage)) {
                                mTargetPage = this.getNextPage(mPivotPage);
                                this.scrollToPage(mTargetPage, -1);
                                break scrolled;
                            }
                        }
                    }

                    // no page turn by fling: settle on the nearest page
                    this.mTouchMoved = true;

                    // Reached when the fling was too weak or no page exists in that direction: the
                    // offset from the pivot canvas decides whether to move one page or snap back.
                    boolean isLeft;
                    boolean isRight;
                    int deltaX;
                    int deltaY;
                    int width = ctrl.getWidth();
                    int height = ctrl.getHeight();
                    int scrollX = ctrl.getScrollX();
                    int scrollY = ctrl.getScrollY();

                    boolean isVertical = PDFViewCtrl.isPagePresentationMode(ctrl,
                            PDFViewCtrl.getLayoutPresentationMode(ctrl));

                    if (isVertical) {
                        // While the scroller is still animating, its current position is used
                        // instead of the view's scroll position, so the distance reflects where
                        // the animation currently is.
                        scrollY = PDFViewCtrl.getZoomScroller(ctrl).computeScrollOffset()
                                ? PDFViewCtrl.getZoomScroller(ctrl).getCurrY()
                                : ctrl.getScrollY();
                        // Signed distance from the pivot canvas's scroll offset; for example, a
                        // pivot offset of 1000 and a scrollY of 1700 give a deltaY of 700.
                        deltaY = scrollY - ctrl.getScrollOffsetForCanvasId(mPivotPage);
                        deltaX = 0;
                    } else {
                        scrollX = PDFViewCtrl.getFlingScroller(ctrl).computeScrollOffset()
                                ? PDFViewCtrl.getFlingScroller(ctrl).getCurrX()
                                : ctrl.getScrollX();
                        deltaX = scrollX - ctrl.getScrollOffsetForCanvasId(mPivotPage);
                        deltaY = 0;
                    }

                    int currentPage = mPivotPage;
                    PagePresentationMode mode = ctrl.getPagePresentationMode();
                    // Only FACING and FACING_VERT use a spacing of 2 here; the cover modes keep a
                    // spacing of 1 in this check.
                    boolean isFacing = mode == PagePresentationMode.FACING ||
                            mode == PagePresentationMode.FACING_VERT;
                    int spacing = isFacing ? 2 : 1;

                    // isLeft and isRight say whether a step backward or forward is allowed from
                    // the pivot; for right-to-left they are judged against mMaxPage and the
                    // spacing in swapped roles.
                    if (isVertical) {
                        isLeft = mPivotPage > spacing;
                        isRight = mPivotPage < mPageCount;
                    } else if (!PDFViewCtrl.isRightToLeft(ctrl)) {
                        isLeft = mPivotPage > spacing;
                        isRight = mPivotPage < mPageCount;
                    } else {
                        // In right-to-left layouts moving left means moving to higher pages, so
                        // isLeft is bounded by mMaxPage.
                        isLeft = mPivotPage < mMaxPage;
                        isRight = mPivotPage > spacing;
                    }

                    // A move past half the view size switches page: with deltaY 700 and height
                    // 1200, 700 > 600 moves to the next page, while a deltaY of 500 snaps back to
                    // the pivot.
                    if (isVertical && deltaY < 0 && isLeft &&
                            Math.abs(deltaY) > height / 2) {
                        currentPage = this.getPreviousPage(currentPage);
                    } else if (isVertical && deltaY > 0 && isRight &&
                            (PDFViewCtrl.isPageSlidingEnabled(ctrl) ? ctrl.getScrollY() -
                                    PDFViewCtrl.getFlingAnimator(ctrl).mStartScrollY : deltaY) >
                                    height / 2) {
                        // With page sliding enabled, the forward test uses the travel since the
                        // fling animator's mStartScrollY rather than deltaY.
                        currentPage = this.getNextPage(currentPage);
                    } else if (!isVertical && deltaX < 0 && isLeft &&
                            Math.abs(deltaX) > width / 2) {
                        // A leftward drag past half the width moves to the next page in
                        // right-to-left layouts and to the previous page otherwise.
                        if (PDFViewCtrl.isRightToLeft(ctrl)) {
                            currentPage = this.getNextPage(currentPage);
                        } else {
                            currentPage = this.getPreviousPage(currentPage);
                        }
                    } else if (!isVertical && deltaX > 0 && isRight &&
                            (PDFViewCtrl.isPageSlidingEnabled(ctrl) ? ctrl.getScrollX() -
                                    PDFViewCtrl.getFlingAnimator(ctrl).mStartScrollX : deltaX) >
                                    width / 2) {
                        if (PDFViewCtrl.isRightToLeft(ctrl)) {
                            currentPage = this.getPreviousPage(currentPage);
                        } else {
                            currentPage = this.getNextPage(currentPage);
                        }
                    }

                    // Scrolls even when currentPage is still the pivot, which snaps the view back
                    // onto that canvas.
                    this.scrollToPage(currentPage, -1);
                }

                // Both the page-turn and the settle path mark the fling as handled, so later calls
                // return false until reset.
                mHandledFling = true;
                return true;
            }

            return false;
        }

        public final void reset() {
            PDFViewCtrl ctrl = this.outerCtrl();
            // All three page markers start at the control's current page.
            mMinOffsetPage = mMaxOffsetPage = mFirstPage = ctrl.getCurrentPage();
            mTargetPage = -1;
            mPageCount = ctrl.getPageCount();
            // The scroll flag is read before anything else changes, so the saved page, canvas and
            // start offsets are only refreshed when no scroll animation is running.
            boolean scrolling = mScrolling;
            if (!scrolling) {
                mWasScrolled = false;
                mSavedCanvasId = ctrl.getCurCanvasId();
                mSavedPage = ctrl.getCurrentPage();
            }

            // Facing modes may allow one extra slot; for example, with 5 pages in FACING mode,
            // mMaxPage becomes 5 if hasFlag returns true for 5, and 6 otherwise.
            mMaxPage = mPageCount;
            PDFViewCtrl.PagePresentationMode mode = ctrl.getPagePresentationMode();
            if (mode == PDFViewCtrl.PagePresentationMode.FACING ||
                    mode == PDFViewCtrl.PagePresentationMode.FACING_VERT) {
                // hasFlag picks opposite outcomes in FACING and FACING_COVER: here a true result
                // keeps mPageCount, and in the cover case it adds one.
                mMaxPage = PDFViewCtrl.hasFlag(ctrl, mPageCount) ? mPageCount : mPageCount + 1;
            } else if (mode == PDFViewCtrl.PagePresentationMode.FACING_COVER || mode == PDFViewCtrl
                    .PagePresentationMode.FACING_COVER_VERT) {
                mMaxPage = PDFViewCtrl.hasFlag(ctrl, mPageCount) ? mPageCount + 1 : mPageCount;
            }

            // Clears the per-gesture flags so the next onFling is processed.
            mHandledFling = false;
            mReady = true;
            mFlinging = false;
            mTouchMoved = false;
            mSetup = false;
            PDFViewCtrl.releaseToolEdgeEffects(ctrl);
            mAtEndEdge = mAtBottomEdge = false;

            // Vertical case: if the view height equals the canvas height, there is no start edge,
            // and a width mismatch sets the bottom edge; otherwise the start edge is set.
            if (PDFViewCtrl.isPagePresentationMode(ctrl, mode)) {
                if (PDFViewCtrl.getPageViewHeight(ctrl) == PDFViewCtrl.getPageCanvasHeight(ctrl)) {
                    mAtStartEdge = false;
                    if (PDFViewCtrl.getPageViewWidth(ctrl) != PDFViewCtrl.getPageCanvasWidth(ctrl)) {
                        mAtBottomEdge = true;
                    }
                } else {
                    mAtStartEdge = true;
                }
            } else {
                // Horizontal case: a width mismatch sets the start edge; otherwise a height
                // mismatch sets the end edge.
                if (PDFViewCtrl.getPageViewWidth(ctrl) != PDFViewCtrl.getPageCanvasWidth(ctrl)) {
                    mAtStartEdge = true;
                } else {
                    mAtStartEdge = false;
                    if (PDFViewCtrl.getPageViewHeight(ctrl) != PDFViewCtrl.getPageCanvasHeight(ctrl)) {
                        mAtEndEdge = true;
                    }
                }
            }

            // If a scroll was still pending, the pivot is snapped to the canvas the scroller is
            // heading for, using the snap helper for the layout direction.
            if (this.mScrollPending) {
                this.mSnapped = true;
                if (PDFViewCtrl.isPagePresentationMode(ctrl, mode)) {
                    mPivotPage = PDFViewCtrl.getSnapCanvasIdVertical(ctrl);
                } else {
                    mPivotPage = PDFViewCtrl.getSnapCanvasIdHorizontal(ctrl);
                }
            } else {
                mPivotPage = ctrl.getCurCanvasId();
            }

            // Start offsets and listener callbacks are updated only when this reset did not
            // interrupt a running scroll.
            if (!scrolling) {
                if (PDFViewCtrl.isPagePresentationMode(ctrl, mode)) {
                    mStartScrollX = ctrl.getScrollX();
                    // In vertical layouts the Y start is 0 when at the start edge or when sliding
                    // is enabled; the horizontal branch mirrors this with the opposite choice for
                    // X.
                    mStartScrollY = mAtStartEdge || PDFViewCtrl.isPageSlidingEnabled(
                            ctrl) ? 0 : ctrl.getScrollY();
                } else {
                    mStartScrollX = mAtStartEdge || PDFViewCtrl.isPageSlidingEnabled(
                            ctrl) ? ctrl.getScrollX() : 0;
                    mStartScrollY = ctrl.getScrollY();
                }

                // Every registered page-sliding listener receives the same start offsets.
                if (PDFViewCtrl.getPageSlidingListeners(ctrl) != null) {
                    for (PageSlidingListener pageSlidingListener
                            : (ArrayList<PageSlidingListener>) PDFViewCtrl.getPageSlidingListeners(ctrl)) {
                        pageSlidingListener.onScrollOffsetChanged(mStartScrollX, mStartScrollY);
                    }
                }

            }

            // Cleared on every reset, whether or not a scroll was running.
            mSettleCanvas = 0;
        }

        public final void scrollToPage(int page, int overrideDuration) {
            mScrolling = true;
            PDFViewCtrl ctrl = this.outerCtrl();
            int curCanvasId = ctrl.getCurCanvasId();
            // With page sliding enabled, leaving the current canvas first stores its page state
            // and flags keyed by that canvas id, so they can be restored later.
            if (PDFViewCtrl.isPageSlidingEnabled(ctrl) && curCanvasId != page) {
                PDFViewCtrl.getPageStateArray(ctrl).put(curCanvasId, PDFViewCtrl.getCurrentPageState(ctrl));
                PDFViewCtrl.getPageFlagsArray(ctrl).put(curCanvasId, PDFViewCtrl.getCurrentPageFlags(ctrl));
            }

            // Clamps the destination to 1..mMaxPage: page 0 becomes 1, and page 9 with mMaxPage 6
            // becomes 6.
            int maxPages = Math.max(1, Math.min(page, mMaxPage));
            mTargetPage = maxPages;
            // Uses the same clamp but against mPageCount, so a facing slot above the page count
            // maps back to a real page.
            mMinOffsetPage = Math.max(1, Math.min(page, mPageCount));
            // Returning to the canvas saved at reset restores the page that was current then.
            if (mTargetPage == mSavedCanvasId) {
                mMinOffsetPage = mSavedPage;
            }

            int scrollX = ctrl.getScrollX();
            int scrollY = ctrl.getScrollY();

            // The start position comes from the running scroller when it is still animating, and
            // the target offset comes from the destination canvas along the layout axis.
            if (PDFViewCtrl.isPagePresentationMode(ctrl,
                    PDFViewCtrl.getLayoutPresentationMode(ctrl))) {
                scrollY = PDFViewCtrl.getZoomScroller(ctrl).computeScrollOffset()
                        ? PDFViewCtrl.getZoomScroller(ctrl).getCurrY()
                        : ctrl.getScrollY();
                mTargetScrollY = ctrl.getScrollOffsetForCanvasId(mTargetPage);
            } else {
                scrollX = PDFViewCtrl.getFlingScroller(ctrl).computeScrollOffset()
                        ? PDFViewCtrl.getFlingScroller(ctrl).getCurrX()
                        : ctrl.getScrollX();
                mTargetScrollX = ctrl.getScrollOffsetForCanvasId(mTargetPage);
            }

            // Only the first scroll since reset records the starting canvas; later scrolls in the
            // same sequence keep it.
            if (!mScrollPending) {
                mStartCanvasId = curCanvasId;
            }

            // With sliding enabled, some cases stop short of the target canvas offset at the edge
            // of the neighbouring canvas instead of scrolling to it.
            if (PDFViewCtrl.isPageSlidingEnabled(ctrl)) {
                // When snapping back to the pivot, the target moves to the next canvas's edge if
                // the view is closer to it: scrollY 1900, pivot offset 1000, height 1200 and next
                // offset 3000 give 900 against 100, so the target becomes 3000 - 1200 - threshold.
                if (this.mPivotPage == mTargetPage) {
                    PagePresentationMode mode = ctrl.getPagePresentationMode();
                    int spacing = mode == PagePresentationMode.FACING ||
                            mode == PagePresentationMode.FACING_COVER ||
                            mode == PagePresentationMode.FACING_VERT ||
                            mode == PagePresentationMode.FACING_COVER_VERT ?
                            2 : 1;
                    if (PDFViewCtrl.isPagePresentationMode(ctrl, mode)) {
                        // The next canvas is found by adding the spacing, which here is 2 in all
                        // four facing modes.
                        int nextCanvasOffset = ctrl.getScrollOffsetForCanvasId(mPivotPage + spacing);
                        if (Math.abs(scrollY - ctrl.getScrollOffsetForCanvasId(mPivotPage)) > Math.abs(
                                PDFViewCtrl.getPageViewHeight(ctrl) + scrollY - nextCanvasOffset)) {
                            mTargetScrollY = nextCanvasOffset - PDFViewCtrl.getPageViewHeight(ctrl) - (int)
                                    PDFViewCtrl.getFlingAnimator(
                                            ctrl).mFlingThreshold;
                        }
                    } else {
                        // In right-to-left layouts the neighbouring canvas is the one at the lower
                        // id.
                        int nextCanvasOffset = PDFViewCtrl.isRightToLeft(ctrl) ? ctrl.getScrollOffsetForCanvasId(
                                mPivotPage + -spacing) : ctrl.getScrollOffsetForCanvasId(
                                mPivotPage + spacing);
                        if (Math.abs(
                                scrollX - ctrl.getScrollOffsetForCanvasId(mPivotPage)) > Math.abs(
                                PDFViewCtrl.getPageViewWidth(ctrl) + scrollX - nextCanvasOffset)) {
                            mTargetScrollX = nextCanvasOffset - PDFViewCtrl.getPageViewWidth(ctrl) - (int)
                                    PDFViewCtrl.getFlingAnimator(
                                            ctrl).mFlingThreshold;
                        }
                    }
                } else if (PDFViewCtrl.isPagePresentationMode(ctrl,
                        PDFViewCtrl.getLayoutPresentationMode(ctrl))) {
                    // Moving backward in a vertical layout targets a point one view height plus
                    // the fling animator's threshold before the pivot's offset, instead of the
                    // target's own offset.
                    if (mPivotPage > mTargetPage) {
                        mTargetScrollY = ctrl.getScrollOffsetForCanvasId(mPivotPage) -
                                PDFViewCtrl.getPageViewHeight(ctrl) - (int) PDFViewCtrl.getFlingAnimator(
                                        ctrl).mFlingThreshold;
                    }
                } else {
                    // Horizontally, the same early stop applies to backward moves in left-to-right
                    // layouts and to moves toward higher canvases in right-to-left layouts.
                    if (mPivotPage > mTargetPage && !PDFViewCtrl.isRightToLeft(ctrl)) {
                        mTargetScrollX = ctrl.getScrollOffsetForCanvasId(mPivotPage) -
                                PDFViewCtrl.getPageViewWidth(ctrl) - (int) PDFViewCtrl.getFlingAnimator(
                                        ctrl).mFlingThreshold;
                    } else if (mPivotPage < mTargetPage && PDFViewCtrl.isRightToLeft(ctrl)) {
                        mTargetScrollX = ctrl.getScrollOffsetForCanvasId(mPivotPage) -
                                PDFViewCtrl.getPageViewWidth(ctrl) - (int) PDFViewCtrl.getFlingAnimator(
                                        ctrl).mFlingThreshold;
                    }
                }
            }

            boolean isVertical = PDFViewCtrl.isPagePresentationMode(ctrl,
                    PDFViewCtrl.getLayoutPresentationMode(ctrl));
            // Duration scales with distance over the view size, capped at 1000: a distance of 600
            // on a 1200 view with mScrollDuration 400 gives 200; a non-negative overrideDuration
            // is used as given.
            int duration = mScrollDuration;
            if (isVertical) {
                // Vertical scrolls use the zoom scroller on Y only, and horizontal scrolls use the
                // fling scroller on X only.
                duration = overrideDuration < 0 ? Math.min(1000,
                        (int) ((float) Math.abs(mTargetScrollY - scrollY) / (float) ctrl.getHeight() * (float) duration)) : overrideDuration;
                PDFViewCtrl.getZoomScroller(ctrl).startScroll(0, scrollY, 0, mTargetScrollY - scrollY, duration);
            } else {
                duration = overrideDuration < 0 ? Math.min(1000,
                        (int) ((float) Math.abs(mTargetScrollX - scrollX) / (float) ctrl.getWidth() * (float) duration)) : overrideDuration;
                PDFViewCtrl.getFlingScroller(ctrl).startScroll(scrollX, 0, mTargetScrollX - scrollX, 0, duration);
            }

            // Set after the scroller starts; a reset that arrives while it is true snaps the pivot
            // to the scroller's destination canvas.
            mScrollPending = true;
            // Pre-caches the target canvas and its neighbours so their page rects are ready when
            // they come into view.
            this.cachePageInfo(mTargetPage);
            if (this.hasPreviousPage(mTargetPage, mTargetPage)) {
                this.cachePageInfo(this.getPreviousPage(mTargetPage));
            }

            if (this.hasNextPage(mTargetPage, mTargetPage)) {
                this.cachePageInfo(this.getNextPage(mTargetPage));
            }

            // When moving away from the pivot, the pivot's neighbours are cached as well.
            if (this.mPivotPage != mTargetPage) {
                this.cachePageInfo(mTargetPage);
                if (this.hasPreviousPage(mPivotPage, mPivotPage)) {
                    this.cachePageInfo(this.getPreviousPage(mPivotPage));
                }

                if (this.hasNextPage(mPivotPage, mPivotPage)) {
                    this.cachePageInfo(this.getNextPage(mPivotPage));
                }
            }

            // Requests a redraw so the new scroll position is picked up.
            ctrl.invalidate();
        }

        // caches the page rects of a canvas when all of them belong to that canvas's page or page pair
        public final void cachePageInfo(int pageNum) {
            // samePage turns false as soon as any rect lies outside the page or pair expected for
            // pageNum.
            boolean samePage = true;
            PDFViewCtrl ctrl = this.outerCtrl();
            // Skips work with no document, an out-of-range page, or a page already in the cache.
            if (ctrl.mDoc != null && pageNum > 0 && pageNum <= mMaxPage
                    && PDFViewCtrl.getPageCacheArray(ctrl).get(pageNum) == null) {
                try {
                    double[] rects = PDFViewCtrl.getPageRects(ctrl, pageNum);
                    if (rects != null) {
                        // Records are five doubles each, and the first value is the page number
                        // the rect belongs to.
                        int rectCount = rects.length / 5;

                        for (int idx = 0; idx < rectCount; ++idx) {
                            int rectPage = (int) rects[idx * 5];
                            // Single modes accept only pageNum itself; facing modes, with or
                            // without a cover, accept pageNum and pageNum - 1, so canvas 4 accepts
                            // pages 3 and 4; any other mode accepts every rect.
                            switch (ctrl.getPagePresentationMode()) {
                                case SINGLE, SINGLE_VERT -> {
                                    if (rectPage != pageNum) {
                                        samePage = false;
                                    }
                                }
                                case FACING, FACING_VERT -> {
                                    if (rectPage > pageNum || rectPage < pageNum - 1) {
                                        samePage = false;
                                    }
                                }
                                case FACING_COVER, FACING_COVER_VERT -> {
                                    if (rectPage > pageNum || rectPage < pageNum - 1) {
                                        samePage = false;
                                    }
                                }
                                case null, default -> {
                                }
                            }
                        }

                        // A mixed set is not cached, so a later call for the same page retries;
                        // exceptions from getPageRects are swallowed.
                        if (samePage) {
                            PDFViewCtrl.getPageCacheArray(ctrl).put(pageNum, rects);
                        }
                    }
                } catch (Exception ex) {
                    // ignored
                }
            }
        }

        // detect if the specified page has a previous page in the document
        public final boolean hasPreviousPage(int firstPage, int targetPage) {
            // A document of zero or one page never has a previous page.
            if (mPageCount <= 1) {
                return false;
            } else {
                PDFViewCtrl ctrl = this.outerCtrl();
                switch (ctrl.getPagePresentationMode()) {
                    case SINGLE, SINGLE_VERT -> {
                        // Single modes test firstPage, while the facing modes test targetPage.
                        return firstPage > 1;
                    }
                    case FACING, FACING_VERT -> {
                        // FACING needs more than two pages and a target above 2, so with 5 pages
                        // target 3 returns true and target 2 returns false.
                        if (this.mPageCount > 2 && targetPage > 2) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    case FACING_COVER, FACING_COVER_VERT -> {
                        // In cover mode any target from 2 upward can step back.
                        if (targetPage >= 2) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    // The continuous modes always report no previous page.
                    case SINGLE_CONT -> {
                        return false;
                    }
                    case FACING_CONT -> {
                        return false;
                    }
                    case FACING_COVER_CONT -> {
                        return false;
                    }
                    case null, default -> {
                        return false;
                    }
                }
            }
        }

        // detect if the specified page has a next page in the document
        public final boolean hasNextPage(int firstPage, int targetPage) {
            if (mPageCount <= 1) {
                return false;
            } else {
                PDFViewCtrl ctrl = this.outerCtrl();
                switch (ctrl.getPagePresentationMode()) {
                    case SINGLE, SINGLE_VERT -> {
                        // Single modes test firstPage against the page count, while the facing
                        // modes test targetPage.
                        return firstPage < this.mPageCount;
                    }
                    case FACING, FACING_VERT -> {
                        // For 5 pages, target 4 can step forward but target 5 cannot; FACING also
                        // needs more than two pages.
                        if (this.mPageCount > 2 && targetPage < this.mPageCount) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    case FACING_COVER, FACING_COVER_VERT -> {
                        // Cover mode only needs the target below the page count.
                        if (targetPage < this.mPageCount) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    case SINGLE_CONT -> {
                        return false;
                    }
                    case FACING_CONT -> {
                        return false;
                    }
                    case FACING_COVER_CONT -> {
                        return false;
                    }
                    case null, default -> {
                        return false;
                    }
                }
            }
        }

        // find the previous page (assuming there is one) according to the current scroll mode.
        public final int getPreviousPage(int targetPage) {
            PDFViewCtrl ctrl = this.outerCtrl();
            int previousPage = targetPage;
            switch (ctrl.getPagePresentationMode()) {
                case SINGLE, SINGLE_VERT -> {
                    // Pages never go below 1: target 1 stays 1.
                    if (targetPage > 1) {
                        previousPage = targetPage - 1;
                    }
                }
                case FACING, FACING_VERT -> {
                    // FACING steps back by two only from above 3: 5 gives 3, while 3 stays 3.
                    if (targetPage > 3) {
                        previousPage = targetPage - 2;
                    }
                }
                case FACING_COVER, FACING_COVER_VERT -> {
                    // Cover mode steps back by two from above 2: 3 gives 1, while 2 stays 2.
                    if (targetPage > 2) {
                        previousPage = targetPage - 2;
                    }
                }
                case null, default -> {
                }
            }

            // A negative result falls back to the unchanged input.
            return previousPage < 0 ? targetPage : previousPage;
        }

        // find the next page (assuming there is one) according to the current scroll mode.
        public final int getNextPage(int targetPage) {
            PDFViewCtrl ctrl = this.outerCtrl();
            PagePresentationMode mode = ctrl.getPagePresentationMode();
            // The bound comes from the control's page count, while the facing overflow adjustment
            // uses this state's mPageCount.
            int pageCount = ctrl.getPageCount();
            switch (mode) {
                case SINGLE, SINGLE_VERT -> {
                    if (targetPage < pageCount) {
                        targetPage++;
                    }
                }
                case FACING, FACING_VERT -> {
                    if (targetPage < pageCount) {
                        // Stepping by two past the end clamps to the page count plus an optional
                        // slot: with 5 pages, 4 becomes 6, which is clamped to 5 if hasFlag is
                        // true and to 6 otherwise.
                        if ((targetPage += 2) > pageCount) {
                            targetPage = pageCount + (PDFViewCtrl.hasFlag(ctrl, this.mPageCount) ? 0 : 1);
                        }
                    }
                }
                case FACING_COVER, FACING_COVER_VERT -> {
                    if (targetPage < pageCount) {
                        if ((targetPage += 2) > pageCount) {
                            // Cover mode reverses the hasFlag choice: a true result adds the extra
                            // slot, and a false result stops at the page count.
                            targetPage = pageCount + (PDFViewCtrl.hasFlag(ctrl, this.mPageCount) ? 1 : 0);
                        }
                    }
                }
                case null, default -> {
                }
            }

            return targetPage;
        }
    }
}
