/*
 * Turns touch input on a document view into panning, page sliding, scale gestures and
 * annotation-tool callbacks, and passes error messages to a listener through a message handler.
 * onTouchEvent checks touch is enabled and flushes pending tap messages. It then feeds each event
 * to the Android gesture detector and scale detector, schedules or cancels a delayed long-press
 * message, and on ACTION_UP picks a PriorEventMode and calls onUp. onScroll first lets an
 * annotation tool take a two-finger scroll along one axis and then offers the move to the tool
 * manager. Otherwise it either drags the current page in non-continuous presentation modes or pans
 * the view, optionally locked to one axis. Much of the state is shared through canvasLayout's
 * slide flags and fields such as mOverPrintMode, which onTouchEvent resets on ACTION_UP.
 */
package com.soldebex.pdf;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.filters.SecondaryFileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A view group showing a document, holding the gesture state used by the handlers below.
 */
public class PDFViewCtrl extends ViewGroup {

    /**
     * Tag for the debug log lines written while deciding which side of the last touch point a
     * scale gesture moves to.
     */
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";

    /**
     * Callback invoked when the scroll offset of page sliding changes.
     */
    public interface PageSlidingListener {

        public void onScrollOffsetChanged(int canvasId, int oldCanvasId);
    }

    /**
     * Names the gesture that came before a finger lift, passed to onUp and on to the tool manager.
     * The int given to each constant is accepted by the constructor but not kept in any field, so
     * only the constant itself carries meaning.
     */
    public enum PriorEventMode {
        SCROLLING(1),
        PINCH(2),
        FLING(3),
        DOUBLE_TAP(4),
        PAGE_SLIDING(5),
        OTHER(0);

        private PriorEventMode(int paramInt) {
        }
    }

    /**
     * Listeners told the starting scroll position when a page-slide drag begins in onScroll; when
     * the list is null the notification is skipped.
     */
    private ArrayList<PageSlidingListener> pageSlidingListeners;
    private boolean pageSliding;
    /**
     * When false, onTouchEvent still calls the superclass but then returns true, consuming the
     * event with no gesture or tool handling.
     */
    private boolean mTouchEnabled;
    /**
     * Must be set together with pinchActive for a finger lift to be reported as PINCH; otherwise
     * the pinch flag alone does not change the mode.
     */
    private boolean lastPageNumber;
    static boolean sInitialized;
    private static boolean sDebugMode;

    private int endPage;
    private int firstVisiblePage;

    /**
     * Cleared by onTouchEvent before the scale detector runs; if it is true when the long-press
     * check runs, the pending long-press message is removed.
     */
    private boolean isTouchActive;

    /**
     * When set, the next onScroll that reaches the pan path runs checkEdgeEffect once at the
     * finger position and then clears it.
     */
    private boolean mScrollStartPending;

    /**
     * Combined with the tool state on every event: quick scale is only enabled when this is set
     * and no annotation is being created.
     */
    private boolean quickScaleEnabled;
    private boolean stylusScaleEnabled;
    private boolean axisLockEnabled;
    /**
     * Set on each ACTION_MOVE: true when the finger is above mLastTouchPoint's y, false when at or
     * below it.
     */
    private boolean atZoomLimit;
    /**
     * Reference point for the above/below test in onTouchEvent; while null the test is skipped and
     * atZoomLimit keeps its last value.
     */
    private PointF mLastTouchPoint;
    /**
     * Created with the view itself, which the handler holds only weakly.
     */
    private final ErrorReportHandler errorReportHandler = new ErrorReportHandler(this);
    /**
     * When set and no scroll, pinch or double tap is pending, a finger lift is reported as FLING.
     */
    private boolean flingInProgress;
    private UniversalDocumentConversionListener conversionListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Page coordinates of the point the pan keeps under the finger; onScroll converts them to
     * screen coordinates on each move to compute the pan distance.
     */
    private float mAnchorPageX;
    private float mAnchorPageY;
    private PointF mOriginPoint = new PointF(0.0F, 0.0F);
    private int mCanvasCount;
    private int mVisibleCanvasCount;
    private boolean mLayoutDirty;
    private int mRenderCount;
    private PageCanvasRenderer pageRenderer;
    private PageCanvasRenderer.Tile[] mPageTiles;
    private OverScroller animScroller;
    /**
     * When its getMode() returns 1, onScroll consumes the move without scrolling.
     */
    private PageLayoutHelper gestureDetector;
    private PageLayoutManager canvasLayout;

    private OverScroller scroller2;
    private ExternalAnnotManager externalAnnotManager;

    /**
     * Cleared when the finger lift it causes is reported as DOUBLE_TAP, so the mode is sent to
     * onUp only once.
     */
    private boolean doubleTapPending;
    private boolean pinchActive;
    /**
     * Running totals of scroll distances while a two-finger annotation scroll has no direction
     * yet; each axis is zeroed whenever the two fingers move apart or together on it.
     */
    private float accumulatedDistanceX;
    private float accumulatedDistanceY;
    /**
     * Axis lock for the pan in onScroll: UNKNOWN until the first locked move decides it, then held
     * until ACTION_UP resets it.
     */
    private ScrollDirection mOverPrintMode;

    // last positions of the first and second pointer
    private float mMinPageWidth;
    private float mMaxPageWidth;
    private float mMinPageHeight;
    private float mMaxPageHeight;
    private int pageWidth;
    private int pageHeight;
    private int pageLeft;
    private int pageTop;

    private int mSavedScrollX;
    private int mSavedScrollY;
    private int mSavedCanvasId;

    private Paint mBackgroundPaint;
    private Paint mBorderPaint;
    private Paint mShadowPaint;
    private Paint mHighlightPaint;
    private Paint mGridPaint;
    private Paint mTextPaint;

    /**
     * Handles a move of a scroll gesture. An annotation tool's two-finger scroll comes first, then
     * the tool manager, then either page sliding or an anchored pan. Every path returns true, so
     * the move is always reported as consumed.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While the layout helper is in mode 1 or a fling is running, moves are consumed so they
        // cannot fight the running animation.
        if (gestureDetector.getMode() == 1 || canvasLayout.mFlinging) {
            return true;
        }
        // A two-finger drag while creating an annotation, outside continuous mode, scrolls the
        // view along a single axis chosen from the first movement.
        if (toolManager != null &&
            toolManager.isCreatingAnnotation() &&
            e2.getPointerCount() == 2 &&
            !continuousMode) {
            // need to decide between horizontal and vertical scrolling
            if (gestureDirection == GestureType.UNKNOWN) {
                // Converts 16 dp to pixels: densityDpi divided by 160 is the density scale, so at
                // 480 dpi the scale is 3 and the threshold is 48 px.
                float density = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
                float absThreshold = 16.0f * density;
                accumulatedDistanceX += distanceX;
                accumulatedDistanceY += distanceY;
                // Per-finger movement since the previous event, computed from the stored positions
                // before they are overwritten with the current ones.
                float deltaX0 = e2.getX(0) - mMinPageWidth;
                float deltaX1 = e2.getX(1) - mMaxPageWidth;
                float deltaY0 = e2.getY(0) - mMinPageHeight;
                float deltaY1 = e2.getY(1) - mMaxPageHeight;
                mMinPageWidth = e2.getX(0);
                mMaxPageWidth = e2.getX(1);
                mMinPageHeight = e2.getY(0);
                mMaxPageHeight = e2.getY(1);
                // If one finger moves left and the other right (a zero delta matches too), the
                // gesture is spreading or pinching on x, not scrolling, so the x total restarts;
                // for example deltaX0 = -5 and deltaX1 = 4 resets it.
                if ((deltaX0 <= 0 && deltaX1 >= 0) || (deltaX0 >= 0 && deltaX1 <= 0)) {
                    accumulatedDistanceX = 0.0f;
                }
                if ((deltaY0 <= 0 && deltaY1 >= 0) || (deltaY0 >= 0 && deltaY1 <= 0)) {
                    accumulatedDistanceY = 0.0f;
                }
                // Horizontal needs to pass the threshold and beat the vertical total, while
                // vertical only needs the threshold; with a 48 px threshold, totals x = 60 and y =
                // 70 pick vertical. The total replaces this event's distance so the first scroll
                // includes all the movement held back while deciding.
                if (Math.abs(accumulatedDistanceX) > absThreshold && Math.abs(accumulatedDistanceX) > Math.abs(accumulatedDistanceY)) {
                    gestureDirection = GestureType.HORIZONTAL_SCROLL;
                    distanceX = accumulatedDistanceX;
                } else if (Math.abs(accumulatedDistanceY) > absThreshold) {
                    gestureDirection = GestureType.VERTICAL_SCROLL;
                    distanceY = accumulatedDistanceY;
                }
            }
            // Zeroes every axis except the chosen one; while the direction is still UNKNOWN both
            // are zeroed, so scrollBy moves nothing.
            if (!canvasLayout.mScrolling && isReady()) {
                if (gestureDirection != GestureType.HORIZONTAL_SCROLL) {
                    distanceX = 0;
                }
                if (gestureDirection != GestureType.VERTICAL_SCROLL) {
                    distanceY = 0;
                }
                scrollBy((int) distanceX, (int) distanceY);
            }
        }

        // The tool manager sees the move first, with distances the two-finger branch may have
        // changed; scrolling below runs only when there is no tool manager or it returns false.
        if (toolManager == null ||
            !toolManager.onMove(e1, e2, distanceX, distanceY)) {
            if (mDoc != null) {
                // Page sliding applies only when built-in sliding is on and the presentation mode
                // is not continuous.
                if (builtInPageSlidingState && !isContinuousPagePresentationMode(pagePresentationMode)) {
                    // At the start of a slide, records the starting scroll: X is kept only at the
                    // start edge or when zoom is maintained, otherwise 0. Listeners receive this
                    // start X and Y.
                    if (!canvasLayout.mScrolling) {
                        canvasLayout.mStartScrollX =  (canvasLayout.mAtStartEdge || maintainZoom) ? getScrollX() : 0;
                        canvasLayout.mStartScrollY = getScrollY();
                        if (pageSlidingListeners != null) {
                            for (PageSlidingListener listener : pageSlidingListeners) {
                                listener.onScrollOffsetChanged(canvasLayout.mStartScrollX, canvasLayout.mStartScrollY);
                            }
                        }
                    }
                    // drag the current page and pull the edge effects at the first and last page
                    PageLayoutManager layout = canvasLayout;
                    pageSlide:
                    {
                        // Requires sliding to be enabled and a non-empty document.
                        if (layout.mSlidingEnabled && layout.mPageCount != 0) {
                            float x = e2.getX();
                            float y = e2.getY();
                            PDFViewCtrl ctrl = this;
                            int scrollX = ctrl.getScrollX();
                            int scrollY = ctrl.getScrollY();
                            // Step is previous minus current position, so it is positive when the
                            // finger moves left or up, the same sign as a scroll distance; total
                            // is the displacement since the down event.
                            float stepX = layout.mLastX - x;
                            float stepY = layout.mLastY - y;
                            float totalX = x - layout.mDownX;
                            float totalY = y - layout.mDownY;
                            layout.mLastX = x;
                            layout.mLastY = y;
                            // When zoomed in, refreshes the current page's offset and extent along
                            // the presentation axis before the edge tests below use them.
                            if (accessIsZoomedIn(ctrl)) {
                                accessUpdatePageOffsets(ctrl);
                                if (accessIsVerticalMode(ctrl, accessPagePresentationMode(ctrl))) {
                                    accessSetPageOffsetY(ctrl, ctrl.getScrollOffsetForCanvasId(ctrl.getCurCanvasId()));
                                    accessSetPageExtentY(ctrl, accessComputePageExtentY(ctrl));
                                } else {
                                    accessSetPageOffsetX(ctrl, ctrl.getScrollOffsetForCanvasId(ctrl.getCurCanvasId()));
                                    accessSetPageExtentX(ctrl, accessComputePageExtentX(ctrl));
                                }
                            }
                            // Scroll position inside the current page; at the start edge while not
                            // zoomed the raw scroll is already relative.
                            int relativeX;
                            if (layout.mAtStartEdge && !accessIsZoomedIn(ctrl)) {
                                relativeX = scrollX;
                            } else {
                                relativeX = scrollX - accessPageOffsetX(ctrl);
                            }
                            // Scroll position to snap back to: the current scroll when neither at
                            // the start edge nor zoomed, otherwise the page offset plus the
                            // distance slid so far.
                            int slideX;
                            if (!layout.mAtStartEdge && !accessIsZoomedIn(ctrl)) {
                                slideX = ctrl.getScrollX();
                            } else {
                                slideX = accessPageOffsetX(ctrl) + Math.abs(layout.mScrollDistance);
                            }
                            int relativeY;
                            if (layout.mAtStartEdge && !accessIsZoomedIn(ctrl)) {
                                relativeY = scrollY;
                            } else {
                                relativeY = scrollY - accessPageOffsetY(ctrl);
                            }
                            int slideY;
                            if (!layout.mAtStartEdge && !accessIsZoomedIn(ctrl)) {
                                slideY = ctrl.getScrollY();
                            } else {
                                slideY = accessPageOffsetY(ctrl) + Math.abs(layout.mScrollDistance);
                            }
                            // Sliding starts only when the drag runs mainly along the presentation
                            // axis, has moved at least 3 px, and the page is at that edge. For
                            // example, totalX = 10, totalY = 4 and relativeX = 0 in horizontal
                            // mode starts a slide backwards.
                            if (!layout.mScrolling) {
                                if (!accessIsVerticalMode(ctrl, accessPagePresentationMode(ctrl)) && Math.abs(totalX) > Math.abs(totalY)) {
                                    if (totalX >= 3.0F) {
                                        if (relativeX <= 1.0F) {
                                            // The snap-back scroll runs at most once per slide
                                            // because mSnapBackStarted stays set, and only when
                                            // not zoomed in.
                                            if (scrollX != slideX && !accessIsZoomedIn(ctrl) && !layout.mSnapBackStarted) {
                                                layout.mSnapBackStarted = true;
                                                accessScrollTo(ctrl, slideX, 0);
                                            }
                                            layout.mScrolling = true;
                                        }
                                    } else if (totalX <= -3.0F && accessViewWidth(ctrl) + relativeX >= ctrl.getViewCanvasWidth() - 1.0F) {
                                        if (scrollX != slideX && !accessIsZoomedIn(ctrl) && !layout.mSnapBackStarted) {
                                            layout.mSnapBackStarted = true;
                                            accessScrollTo(ctrl, slideX, 0);
                                        }
                                        layout.mScrolling = true;
                                    }
                                } else if (accessIsVerticalMode(ctrl, accessPagePresentationMode(ctrl)) && Math.abs(totalY) > Math.abs(totalX)) {
                                    if (totalY >= 3.0F) {
                                        if (relativeY <= 1.0F) {
                                            if (scrollY != slideY && !accessIsZoomedIn(ctrl) && !layout.mSnapBackStarted) {
                                                layout.mSnapBackStarted = true;
                                                accessScrollTo(ctrl, 0, slideY);
                                            }
                                            layout.mScrolling = true;
                                        }
                                    } else if (totalY <= -3.0F && accessViewHeight(ctrl) + relativeY >= ctrl.getViewCanvasHeight() - 1.0F) {
                                        if (scrollY != slideY && !accessIsZoomedIn(ctrl) && !layout.mSnapBackStarted) {
                                            layout.mSnapBackStarted = true;
                                            accessScrollTo(ctrl, 0, slideY);
                                        }
                                        layout.mScrolling = true;
                                    }
                                } else if (layout.mScrolling) {
                                    break pageSlide;
                                }
                            }
                            int scrolled;
                            // Prepares the current canvas and any neighbours so the pages sliding
                            // into view can be drawn during the drag.
                            if (layout.mScrolling) {
                                layout.prepareCanvas(layout.mCurrentCanvasId);
                                if (layout.hasPreviousCanvas(layout.mCurrentPage, layout.mCurrentCanvasId)) {
                                    layout.prepareCanvas(layout.previousCanvasId(layout.mCurrentCanvasId));
                                }
                                if (layout.hasNextCanvas(layout.mCurrentPage, layout.mCurrentCanvasId)) {
                                    layout.prepareCanvas(layout.nextCanvasId(layout.mCurrentCanvasId));
                                }
                                if (accessIsVerticalMode(ctrl, accessPagePresentationMode(ctrl))) {
                                    // Finger moving down scrolls backwards; the step is clamped so
                                    // the scroll goes no further back than slideY. With slideY =
                                    // 30 and stepY = -50, delta is -30. At slideY 0 on page 1 or 2
                                    // an edge pull scaled by the step's share of the view height
                                    // is shown instead.
                                    if (stepY < 0.0F) {
                                        layout.mMovingDown = false;
                                        int delta;
                                        if (slideY > 0) {
                                            delta = Math.max(-slideY, (int) stepY);
                                            layout.mScrollDistance += delta;
                                        } else {
                                            int page = layout.mCurrentPage;
                                            if ((page == 1 || page == 2) && accessToolManager(ctrl) != null) {
                                                accessToolManager(ctrl).onPullEdgeEffects(-1, Math.abs(stepY) / accessViewHeight(ctrl));
                                            }
                                            delta = 0;
                                        }
                                        int currentY = ctrl.getScrollY();
                                        // The scroll is started with zero duration, so the step is
                                        // applied at once rather than animated.
                                        accessVerticalScroller(ctrl).startScroll(0, currentY, 0, delta, 0);
                                        scrolled = 1;
                                    } else if (!(stepY > 0.0F)) {
                                        scrolled = 0;
                                    } else {
                                        // Finger moving up scrolls forwards, limited by the room
                                        // left. Unzoomed, with a range of 3000, slideY 1000 and
                                        // view height 800, room is 1200, so a step of 40 moves 40.
                                        // At no room on the last page an edge pull is shown and
                                        // the end is marked reached.
                                        layout.mMovingDown = true;
                                        int limit;
                                        int base;
                                        if (accessIsZoomedIn(ctrl)) {
                                            limit = accessScrollRangeY(ctrl) - accessViewHeight(ctrl) - (int) accessLayoutMetrics(ctrl).pageSpacing;
                                            base = ctrl.getScrollY();
                                        } else {
                                            limit = (layout.mAtStartEdge ? accessSlideRangeY(ctrl) : accessScrollRangeY(ctrl)) - slideY;
                                            base = accessViewHeight(ctrl);
                                        }
                                        int remaining = limit - base;
                                        int delta;
                                        if (remaining > 0) {
                                            delta = Math.min(remaining, (int) stepY);
                                            layout.mScrollDistance += delta;
                                        } else {
                                            if (layout.mCurrentPage == layout.mPageCount && accessToolManager(ctrl) != null) {
                                                accessToolManager(ctrl).onPullEdgeEffects(1, Math.abs(stepY) / accessViewHeight(ctrl));
                                                accessPageSlideState(ctrl).setEndReached(true);
                                            }
                                            delta = 0;
                                        }
                                        int currentY = ctrl.getScrollY();
                                        accessVerticalScroller(ctrl).startScroll(0, currentY, 0, delta, 0);
                                        scrolled = 1;
                                    }
                                    // Marks the boundary as passed once the scroll has moved more
                                    // than one view height from the canvas where the slide began;
                                    // it stays set for the rest of the slide.
                                    if (!layout.mPassedPageBoundary && Math.abs(ctrl.getScrollOffsetForCanvasId(layout.mStartCanvasId) - ctrl.getScrollY())
                                            > accessViewHeight(ctrl)) {
                                        layout.mPassedPageBoundary = true;
                                    }
                                } else {
                                    if (stepX < 0.0F) {
                                        layout.mMovingRight = false;
                                        int delta;
                                        if (slideX > 0) {
                                            delta = Math.max(-slideX, (int) stepX);
                                            layout.mScrollDistance += delta;
                                        } else {
                                            // Backwards edge pull: in left-to-right layout it
                                            // shows only on page 1 or 2; in right-to-left layout
                                            // only on the last page, which also marks the end as
                                            // reached.
                                            leftEdge:
                                            {
                                                if (!accessIsRightToLeft(ctrl)) {
                                                    int page = layout.mCurrentPage;
                                                    if (page != 1 && page != 2) {
                                                        break leftEdge;
                                                    }
                                                } else if (layout.mCurrentPage != layout.mPageCount) {
                                                    break leftEdge;
                                                }
                                                if (accessToolManager(ctrl) != null) {
                                                    accessToolManager(ctrl).onPullEdgeEffects(-1, Math.abs(stepX) / accessViewWidth(ctrl));
                                                    if (accessIsRightToLeft(ctrl)) {
                                                        accessPageSlideState(ctrl).setEndReached(true);
                                                    }
                                                }
                                            }
                                            delta = 0;
                                        }
                                        int currentX = ctrl.getScrollX();
                                        accessHorizontalScroller(ctrl).startScroll(currentX, 0, delta, 0, 0);
                                        scrolled = 1;
                                    } else if (!(stepX > 0.0F)) {
                                        scrolled = 0;
                                    } else {
                                        // Horizontal counterpart of the forward case above, using
                                        // widths and the x scroll range in place of heights.
                                        layout.mMovingRight = true;
                                        int limit;
                                        int base;
                                        if (accessIsZoomedIn(ctrl)) {
                                            limit = accessScrollRangeX(ctrl) - accessViewWidth(ctrl) - (int) accessLayoutMetrics(ctrl).pageSpacing;
                                            base = ctrl.getScrollX();
                                        } else {
                                            limit = (layout.mAtStartEdge ? accessSlideRangeX(ctrl) : accessScrollRangeX(ctrl)) - slideX;
                                            base = accessViewWidth(ctrl);
                                        }
                                        int remaining = limit - base;
                                        int delta;
                                        if (remaining > 0) {
                                            delta = Math.min(remaining, (int) stepX);
                                            layout.mScrollDistance += delta;
                                        } else {
                                            // Forward edge pull: in left-to-right layout only on
                                            // the last page, which also marks the end as reached;
                                            // in right-to-left layout only on page 1 or 2.
                                            rightEdge:
                                            {
                                                if (!accessIsRightToLeft(ctrl)) {
                                                    if (layout.mCurrentPage != layout.mPageCount) {
                                                        break rightEdge;
                                                    }
                                                } else {
                                                    int page = layout.mCurrentPage;
                                                    if (page != 1 && page != 2) {
                                                        break rightEdge;
                                                    }
                                                }
                                                if (accessToolManager(ctrl) != null) {
                                                    accessToolManager(ctrl).onPullEdgeEffects(1, Math.abs(stepX) / accessViewWidth(ctrl));
                                                    if (!accessIsRightToLeft(ctrl)) {
                                                        accessPageSlideState(ctrl).setEndReached(true);
                                                    }
                                                }
                                            }
                                            delta = 0;
                                        }
                                        int currentX = ctrl.getScrollX();
                                        accessHorizontalScroller(ctrl).startScroll(currentX, 0, delta, 0, 0);
                                        scrolled = 1;
                                    }
                                    if (!layout.mPassedPageBoundary && Math.abs(ctrl.getScrollOffsetForCanvasId(layout.mStartCanvasId) - ctrl.getScrollX())
                                            > accessViewWidth(ctrl)) {
                                        layout.mPassedPageBoundary = true;
                                    }
                                }
                                // Once per slide, sets the BEGIN state and posts message 0,
                                // removing any queued one first so only a single notification is
                                // pending.
                                if (!layout.mPageChangeBegun) {
                                    accessSetPageChangeState(ctrl, PageChangeState.BEGIN);
                                    accessPageChangeHandler(ctrl).removeMessages(0);
                                    accessPageChangeHandler(ctrl).sendEmptyMessage(0);
                                    layout.mPageChangeBegun = true;
                                }
                                // Clamps the target page into 1 to the page count.
                                if (layout.mTargetPage <= 0) {
                                    layout.mTargetPage = 1;
                                }
                                int targetPage = layout.mTargetPage;
                                int pageCount = layout.mPageCount;
                                if (targetPage > pageCount) {
                                    layout.mTargetPage = pageCount;
                                }
                            } else {
                                scrolled = 0;
                            }
                            // Redraws only when a scroll step was started.
                            if (scrolled != 0) {
                                ctrl.invalidate();
                            }
                        }
                    }
                    // After the page-slide handling, a true result from isAtScrollEnd skips the
                    // pan below.
                    if (isAtScrollEnd()) {
                        return true;
                    }
                }
                if (mScrollStartPending) {
                    checkEdgeEffect(e2.getX(), e2.getY());
                    mScrollStartPending = false;
                }

                // During a two-finger annotation scroll with sliding active, keeps the slide flag
                // and skips the pan.
                if (canvasLayout.mScrolling && toolManager != null && toolManager.isCreatingAnnotation() && e2.getPointerCount() == 2) {
                    return true;
                }

                // The pan below runs with sliding cleared, so a later onUp does not finish the
                // gesture as a page slide.
                canvasLayout.mScrolling = false;

                float x0 = e2.getX();
                float y0 = e2.getY();
                // Pans by the anchor's screen position minus the finger, so the anchored page
                // point follows the finger. If the anchor maps to (300, 500) and the finger is at
                // (280, 520), scrollBy(20, -20) brings the anchor under it.
                double[] scroll = convPagePtToScreenPt(mAnchorPageX, mAnchorPageY, currentPageNumber);
                float dx = (float) scroll[0] - x0;
                float dy = (float) scroll[1] - y0;
                // The axis is decided on the first move of a gesture with a 1.4 ratio: distances x
                // = 2 and y = 5 give VERTICAL because 5 is more than 2.8. NONE leaves both axes
                // free.
                if (axisLockEnabled) {
                    if (mOverPrintMode == ScrollDirection.UNKNOWN) {
                        if (Math.abs(distanceY) > Math.abs(distanceX) * 1.4f) {
                            mOverPrintMode = ScrollDirection.VERTICAL;
                        } else if (Math.abs(distanceX) > Math.abs(distanceY) * 1.4f) {
                            mOverPrintMode = ScrollDirection.HORIZONTAL;
                        } else {
                            mOverPrintMode = ScrollDirection.NONE;
                        }
                    }
                    switch (mOverPrintMode) {
                        case HORIZONTAL:
                            dy = 0;
                            break;
                        case VERTICAL:
                            dx = 0;
                            break;
                        default:
                            break;
                    }

                }

                // The int casts drop fractional pixels of the pan.
                scrollBy((int) dx, (int) dy);
            }
        }
        return true;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (toolManager != null) {
            toolManager.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void onShowPress(MotionEvent e) {
        if (toolManager != null) {
            toolManager.onShowPress(e);
        }
    }

    /**
     * Returns false whatever the tool manager does with the tap.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        if (toolManager != null) {
            toolManager.onSingleTapUp(e);
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        if (mDoc == null) {
            return true;
        }
        if (!mTouchEnabled) {
            return true;
        }

        // A pending message 0 is removed and handled on the spot, so a delayed tap action runs
        // before this new event is processed instead of after it.
        if (singleTapHandler.hasMessages(0)) {
            singleTapHandler.removeMessages(0);
            singleTapHandler.dispatchMessage(singleTapHandler.obtainMessage(0));
        }
        if (customEventHandler.hasMessages(0)) {
            customEventHandler.removeMessages(0);
            customEventHandler.dispatchMessage(customEventHandler.obtainMessage(0));
        }

        // pen events with vendor specific action codes
        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && !stylusScaleEnabled) {
            // Applies only while stylus scaling is off; each of the three codes becomes a down,
            // move or up call on the tool manager, the up reported as OTHER.
            if (ev.getAction() == 211) {
                if (toolManager != null) {
                    toolManager.onDown(ev);
                }
            } else if (ev.getAction() == 213) {
                if (toolManager != null) {
                    toolManager.onMove(ev, ev, -1, -1);
                }
            } else if (ev.getAction() == 212) {
                if (toolManager != null) {
                    toolManager.onUp(ev, PriorEventMode.OTHER);
                }
            }
        }

        // Moves the gesture detector does not handle still reach the tool manager, with -1
        // distances.
        boolean gestureHandled = mGestureDetector.onTouchEvent(ev);

        if (!gestureHandled && ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (toolManager != null) {
                toolManager.onMove(ev, ev, -1, -1);
            }
        }

        if (ev.getPointerCount() > 1) {
            // Masking the action drops the pointer index bits, so a second finger going down is
            // seen whatever its index.
            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                if (toolManager != null) {
                    toolManager.onPointerDown(ev);
                }
            }
        }

        isTouchActive = false;
        boolean enableQuickScale = true;
        // Quick scale is off while an annotation is being created, so a double-tap drag draws
        // rather than zooms.
        if (toolManager != null && toolManager.isCreatingAnnotation()) {
            enableQuickScale = false;
        }
        mScaleDetector.setQuickScaleEnabled(quickScaleEnabled && enableQuickScale);

        // determine if the current scale gesture moves above or below the last touch point
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mLastTouchPoint != null) {
                if (ev.getY() < mLastTouchPoint.y) {
                    atZoomLimit = true;
                    if (debugLogging) {
                        Log.d(logTag, "scale: ABOVE");
                    }
                } else {
                    atZoomLimit = false;
                    if (debugLogging) {
                        Log.d(logTag, "scale: BELOW");
                    }
                }
            }
        }

        mScaleDetector.setStylusScaleEnabled(stylusScaleEnabled);

        boolean scaleHandled = mScaleDetector.onTouchEvent(ev);

        // On ACTION_DOWN a copy of the event is kept, because the system may reuse the original.
        // Long-press message 1 is scheduled 500 ms after the down time, on the same uptime clock
        // the handler uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            longPressHandler.removeMessages(1);
            mLastMotionEvent = MotionEvent.obtain(ev);
            longPressHandler.sendEmptyMessageAtTime(1, ev.getDownTime() + 500L);
        } else if (ev.getAction() == MotionEvent.ACTION_UP ||
                gestureHandled ||
                isTouchActive) {
            longPressHandler.removeMessages(1);
        }

        boolean handled = gestureHandled | scaleHandled;

        // The first matching state in this order decides the prior event
        // mode passed to onUp, with scrolling taking precedence over pinch, double tap and fling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Resets the axis lock so the next gesture decides it afresh.
            mOverPrintMode = ScrollDirection.UNKNOWN;
            if (isScrolling) {
                onUp(ev, PriorEventMode.SCROLLING);
                isScrolling = false;
                pinchActive = false;
            } else if (pinchActive && lastPageNumber) {
                onUp(ev, PriorEventMode.PINCH);
                pinchActive = false;
            } else if (doubleTapPending) {
                doubleTapPending = false;
                onUp(ev, PriorEventMode.DOUBLE_TAP);
            } else if (flingInProgress) {
                onUp(ev, PriorEventMode.FLING);
            } else {
                onUp(ev, PriorEventMode.OTHER);
            }
        }

        return handled;
    }

    /**
     * Finishes a gesture and always returns true. An active page slide is ended with zero velocity
     * and reported to the tool manager as PAGE_SLIDING. The tool manager's result, or without one
     * the slide's result, decides whether anything else runs. Only a SCROLLING lift then requests
     * rendering.
     */
    public boolean onUp(MotionEvent e, PriorEventMode priorEvent) {
        boolean handled = false;
        if (canvasLayout.mScrolling && mDoc != null) {
            handled = canvasLayout.onFling2(0, 0);
            priorEvent = PriorEventMode.PAGE_SLIDING;
        }
        boolean exitFlag;
        if (toolManager != null) {
            exitFlag = toolManager.onUp(e, priorEvent);
        } else {
            exitFlag = handled;
        }
        if (exitFlag) {
            return true;
        }
        if (priorEvent == PriorEventMode.SCROLLING) {
            requestRendering();
        }

        return true;
    }

    /**
     * Stores the filter and builds a conversion from it and the options. It opens the conversion
     * in the view, registers the conversionListener field for its updates, and returns it so the
     * caller can follow the conversion.
     */
    public DocumentConversion openNonPDFFilter(SecondaryFileFilter documentConversionFilter, ConversionOptions options) {
        mDocumentConversionFilter = documentConversionFilter;
        DocumentConversion conversion = Convert.createConversion(mDocumentConversionFilter, options);
        openUniversalDocument(conversion);
        addUniversalDocumentConversionListener(conversionListener);
        return conversion;
    }

    /**
     * Axis lock state for panning; UNKNOWN means not yet decided for the current gesture.
     */
    public enum ScrollDirection {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    /**
     * Passes error messages to the view's error listener on the handler's thread. The view is held
     * through a WeakReference, so queued messages do not keep it from being garbage collected.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference ctrlRef;

        @Override
        public final void handleMessage(Message paramMessage) {
            PDFViewCtrl localPDFViewCtrl = (PDFViewCtrl) ctrlRef.get();
            // Drops the message when the view has been collected or has no error listener.
            if ((localPDFViewCtrl == null) || (getErrorListener(localPDFViewCtrl) == null)) {
                return;
            }
            Object localObject = paramMessage.obj;
            // Only a Vector payload is accepted; any other object is ignored.
            if (!(localObject instanceof Vector)) {
                return;
            }
            String errorMessage = (String) ((Vector) localObject).elementAt(0);

            // The listener is told an error happened, without the message text.
            getErrorListener(localPDFViewCtrl).onError();
        }

        public ErrorReportHandler(PDFViewCtrl pdfViewCtrl) {
            ctrlRef = new WeakReference(pdfViewCtrl);
        }
    }
}
