/*
 * Handles flings, pinch-zoom, pointer, key-up and measure events for a ViewGroup that shows PDF
 * pages. Most gesture callbacks first check the page-sliding state and an optional tool manager,
 * which can take the event, before they move the OverScroller or change the zoom. A pinch needs
 * onScaleBegin to run first: it records the page range, pauses rendering, resets the focus and
 * factor fields to -1 and arms the idle handler. onScale then pans by focus movement and applies a
 * clamped zoom, and onScaleEnd commits the final zoom and resumes the render helper. The scale
 * fields, gestureDirection and pageSlidingState are shared across these calls.
 */
package com.soldebex.pdf;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    static boolean sDebugMode;
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    /**
     * Set by onScale whenever zoom-limit scaling applies and cleared in onScaleBegin; onScaleEnd
     * reads it to choose both the factor (held or detector) and the setZoom overload (without or
     * with a focus point).
     */
    private boolean usedLimitedScale;
    private ArrayList<PageSlidingListener> pageSlidingListeners;
    private float scaleStartZoom;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * -1 means no previous focus; onScaleBegin sets it, so the first onScale seeds it from the
     * current focus and that event pans by zero.
     */
    private float prevFocusX;
    private float prevFocusY;
    private boolean hasScaled;
    private PointF scaleAnchorPoint;
    /**
     * -1 until the first onScale of a gesture; when a zoom limit is hit this held factor is reused
     * in place of the new one, so the zoom stays put.
     */
    private float lastScaleFactor;
    private boolean atMinZoom;
    private boolean scaleAboveLimit;
    private boolean scaleBelowLimit;
    /**
     * Sums of focus movement and of scale steps, read only while an annotation is being created to
     * classify a two-finger gesture as scroll or scale.
     */
    private float accumulatedDistanceY;
    private float accumulatedDistanceX;
    private float accumulatedScale;
    private ExternalAnnotManager externalAnnotManager;
    private int scaleFirstPage;
    private int scaleLastPage;
    /**
     * Written under pointerLock so a reader holding the same lock sees x and y as a pair.
     */
    private PointF lastPointerPos = new PointF(0.0F, 0.0F);
    private final Lock pointerLock = new ReentrantLock();
    private boolean zoomEnabled;
    private boolean blockScaleWhileAnnotating;
    private final LayoutHandler layoutHandler;
    private final ScaleIdleHandler scaleIdleHandler;
    private final RenderRequestHandler renderRequestHandler = new RenderRequestHandler(this);
    private boolean controlReadyNotified;
    private boolean scrollOnFling;
    private boolean isScaling;
    private boolean renderPending;
    private boolean toolScaling;
    private com.soldebex.pdf.PageCanvasRenderer pageRenderer;
    private OverScroller scroller;
    private boolean pageSlidingEnabled;
    private com.soldebex.pdf.PageLayoutHelper layoutHelper;

    public enum ZoomLimitMode {
        ABSOLUTE(1),
        RELATIVE(2),
        NONE(3);

        ZoomLimitMode(int value) {}
    }

    public enum PageViewMode {
        FIT_PAGE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        ZOOM(3),
        NOT_DEFINED(-1);

        /**
         * Keyed by each constant's value, including -1 for NOT_DEFINED, and filled once by the
         * static block below.
         */
        public static final SparseArray byValue = new SparseArray<>(5);
        public final int value;

        static {
            PageViewMode[] modes = values();
            for (PageViewMode mode : modes) {
                byValue.put(mode.value, mode);
            }
        }

        PageViewMode(int value) {
            this.value = value;
        }

        /**
         * SparseArray.get returns null for a missing key, so an unknown value yields null, not
         * NOT_DEFINED.
         */
        public static PageViewMode fromValue(int value) {
            return (PageViewMode) byValue.get(value);
        }
    }

    public enum PriorEventMode {
        SCROLLING(1),
        PINCH(2),
        FLING(3),
        DOUBLE_TAP(4),
        PAGE_SLIDING(5),
        OTHER(0);

        PriorEventMode(int value) {}
    }

    public interface PageSlidingListener {
        void onScrollOffsetChanged(int offsetX, int offsetY);
    }

    /**
     * Always returns true. It does nothing when the layout helper's mode is 1. Otherwise it
     * records the fling start and lets an active page slide handle the fling. If not, a scroller
     * fling starts, provided the tool manager does not take the up event and sliding is off, the
     * mode is continuous or the page cannot slide.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (layoutHelper.getMode() != 1) {
            this.pageSlidingState.flingStartScrollX = getScrollX();
            this.pageSlidingState.flingStartScrollY = getScrollY();
            PageSlidingState pageSlidingState = this.pageSlidingState;
            if (pageSlidingState.isSliding && mDoc != null) {
                return pageSlidingState.flingToPage(velocityX, velocityY);
            }
            ToolManager toolManager = this.toolManager;
            if ((toolManager == null || !toolManager.onUp(e2, PriorEventMode.FLING)) && mDoc != null
                    && (!pageSlidingEnabled || isContinuousPagePresentationMode(pagePresentationMode) || !canSlidePage())) {
                // The fling range is the canvas size minus the view size on each axis.
                int maxX = canvasWidth - viewWidth;
                int maxY = canvasHeight - viewHeight;
                // mostly vertical flings do not move horizontally
                float flingX = (float) ((Math.abs(velocityX) < Math.abs(velocityY) * 1.5 ? 0.0F : velocityX) * 0.75);
                float flingY = (float) (velocityY * 0.75);
                int scrollX = getScrollX();
                int scrollY = getScrollY();
                if (isVerticalScrollMode(pagePresentationMode)) {
                    if (maintainZoom) {
                        verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    // Past the current canvas offset, the scroll position is made relative to that
                    // canvas, so the 0..max bounds below apply to one canvas.
                    if (scrollY >= verticalCanvasOffset && usesCanvasScrollOffset()) {
                        scrollY -= verticalCanvasOffset;
                    }
                } else {
                    if (maintainZoom) {
                        horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    if (scrollX >= horizontalCanvasOffset && usesCanvasScrollOffset()) {
                        scrollX -= horizontalCanvasOffset;
                    }
                }
                // Velocities are negated because moving the finger toward larger coordinates
                // scrolls content toward smaller scroll values.
                scroller.fling(scrollX, scrollY, -(int) flingX, -(int) flingY, 0, maxX, 0, maxY);
                // Here the full fling distance, taken from the scroller's computed final position,
                // is sent to the native layer at once. Any exception from that call is swallowed
                // so rendering and invalidate still happen.
                if (scrollOnFling) {
                    int deltaX = scroller.getFinalX() - scroller.getStartX();
                    int deltaY = scroller.getFinalY() - scroller.getStartY();
                    try {
                        OnScroll(nativePtr, deltaX, deltaY, false);
                    } catch (Exception ignored) {}
                    requestRendering();
                }
                invalidate();
            }
        }
        return true;
    }

    /**
     * The render helper hears of the stop only when no slide is active. The fling start is reset
     * to 0 and each listener receives the final sliding offset.
     */
    public void onFlingStop() {
        if (!this.pageSlidingState.isSliding) {
            renderHelper.onFlingStopped();
        }
        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            toolManager.onFlingStop();
        }
        PageSlidingState pageSlidingState = this.pageSlidingState;
        pageSlidingState.flingStartScrollX = 0;
        pageSlidingState.flingStartScrollY = 0;
        ArrayList<PageSlidingListener> pageSlidingListeners = this.pageSlidingListeners;
        if (pageSlidingListeners != null) {
            for (PageSlidingListener listener : pageSlidingListeners) {
                PageSlidingState state = this.pageSlidingState;
                listener.onScrollOffsetChanged(state.offsetX, state.offsetY);
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The position is stored before the tool manager sees the event, so it is updated even
        // when a tool consumes it.
        pointerLock.lock();
        lastPointerPos.x = event.getX();
        lastPointerPos.y = event.getY();
        pointerLock.unlock();
        ToolManager toolManager = this.toolManager;
        if (toolManager != null && toolManager.onGenericMotionEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            return toolManager.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken from the specs whatever their mode, so the view fills what it is
        // offered; each child that is not GONE is measured with the same specs.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public boolean onScale(ScaleGestureDetector detector) {
        if (zoomEnabled && layoutHelper.getMode() != 1) {
            // In a non-continuous sliding mode a scale that began during a slide is started here
            // once the slide is short enough and not animating; until then the event is swallowed
            // by returning true.
            if (!this.pageSlidingState.scaleStarted && pageSlidingEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
                PageSlidingState pageSlidingState = this.pageSlidingState;
                if (pageSlidingState.isSliding && mDoc != null) {
                    float slideDistance = Math.abs(pageSlidingState.slideDistance);
                    PageSlidingState state = this.pageSlidingState;
                    if (!(slideDistance < state.scaleSlideThreshold) || state.isAnimating) {
                        return true;
                    }
                    prepareScaleOnPage(getPageNumberFromScreenPt(detector.getFocusX(), detector.getFocusY()));
                    this.pageSlidingState.scaleStarted = true;
                }
            }
            if (!toolScaling && mDoc != null) {
                hasScaled = true;
                this.lastFocusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                lastFocusY = focusY;
                float prevFocusX = this.prevFocusX;
                float noScroll = 0.0F;
                if (prevFocusX < 0.0F) {
                    this.prevFocusX = this.lastFocusX;
                }
                if (prevFocusY < 0.0F) {
                    prevFocusY = focusY;
                }
                float lastFocusX = this.lastFocusX;
                // The pan delta is previous focus minus current focus. For example a focus moving
                // from x=300 to x=280 gives dx=20, so the content follows the fingers.
                float dx = -lastFocusX + this.prevFocusX;
                float dy = -focusY + prevFocusY;
                this.prevFocusX = lastFocusX;
                prevFocusY = focusY;
                float scaleFactor = detector.getScaleFactor();
                if (this.lastScaleFactor < 0.0F) {
                    this.lastScaleFactor = scaleFactor;
                }
                ToolManager toolManager = this.toolManager;
                // Only while an annotation is being created and no direction is chosen yet. The
                // gesture becomes SCALE once the running scale leaves 0.5..2 or one step leaves
                // 0.8..1.25.
                if (toolManager != null && toolManager.isCreatingAnnotation() && this.gestureDirection == GestureType.UNKNOWN) {
                    // while annotating, decide whether the two-finger gesture is a scale or a scroll
                    float totalScale = accumulatedScale * scaleFactor;
                    accumulatedScale = totalScale;
                    if (!(totalScale > 2.0F) && !(totalScale < 0.5F) && !(scaleFactor > 1.25F) && !(scaleFactor < 0.8F)) {
                        // Focus movement is counted only when the span changed by less than about
                        // 10 percent since the last event.
                        if (detector.getCurrentSpan() < detector.getPreviousSpan() * 1.1
                                && detector.getCurrentSpan() > detector.getPreviousSpan() * 0.9090909F) {
                            // 32dp in pixels
                            float scrollThreshold = Resources.getSystem().getDisplayMetrics().densityDpi / 160.0F * 32.0F;
                            float distanceX = accumulatedDistanceX += dx;
                            accumulatedDistanceY += dy;
                            if (Math.abs(distanceX) > scrollThreshold && Math.abs(accumulatedDistanceX) > Math.abs(accumulatedDistanceY)) {
                                this.gestureDirection = GestureType.HORIZONTAL_SCROLL;
                            } else if (Math.abs(accumulatedDistanceY) > scrollThreshold) {
                                this.gestureDirection = GestureType.VERTICAL_SCROLL;
                            }
                        }
                    } else {
                        this.gestureDirection = GestureType.SCALE;
                    }
                }
                // Once a scroll direction is chosen, only that axis scrolls and the zoom is left
                // alone.
                if (isAnnotationGestureScroll()) {
                    GestureType gestureDirection = this.gestureDirection;
                    scrollBy((int) (gestureDirection != GestureType.HORIZONTAL_SCROLL ? 0.0F : dx),
                            (int) (gestureDirection == GestureType.VERTICAL_SCROLL ? dy : noScroll));
                    return true;
                }
                scrollBy((int) dx, (int) dy);
                float appliedScale;
                // With zoom-limit scaling, the stored factor is replayed in two cases: at min zoom
                // with scaleAboveLimit, or off min zoom with scaleBelowLimit. This holds the zoom;
                // the chosen factor is saved for the next event.
                if (zoomLimitScaling) {
                    if (atMinZoom && scaleAboveLimit) {
                        appliedScale = this.lastScaleFactor;
                        if (debugLogging) {
                            Log.d(logTag, "scale: HIT MIN AND ABOVE");
                        }
                    } else {
                        appliedScale = scaleFactor;
                    }
                    if (!atMinZoom && scaleBelowLimit) {
                        appliedScale = this.lastScaleFactor;
                        if (debugLogging) {
                            Log.d(logTag, "scale: HIT MAX AND BELOW");
                        }
                    }
                    this.lastScaleFactor = appliedScale;
                } else {
                    appliedScale = scaleFactor;
                }
                double limitedZoom;
                if (zoomLimitScaling) {
                    usedLimitedScale = true;
                    limitedZoom = limitZoom(scaleStartZoom * appliedScale);
                } else {
                    limitedZoom = limitZoom(scaleStartZoom * scaleFactor);
                }
                double zoom = (float) limitedZoom;
                // Changes under 0.01 are ignored. For example a start zoom of 1.0 and a factor of
                // 1.005 give 1.005, so nothing happens; each applied change pushes the idle
                // message back another 1000 ms.
                if (Math.abs(zoom - getZoom()) >= 0.01) {
                    if (zoomLimitScaling) {
                        setZoom(zoom);
                    } else {
                        // Adding 0.5 before the int cast rounds a non-negative focus to the
                        // nearest pixel.
                        setZoom((int) (this.lastFocusX + 0.5), (int) (lastFocusY + 0.5), zoom);
                    }
                    scaleIdleHandler.removeMessages(0);
                    scaleIdleHandler.sendEmptyMessageDelayed(0, 1000L);
                    invalidate();
                }
            }
            // Returning false tells ScaleGestureDetector the event was not handled, so it keeps
            // accumulating and getScaleFactor stays relative to the gesture start, matching
            // scaleStartZoom * factor.
            ToolManager toolManager = this.toolManager;
            if (toolManager == null || !toolManager.onScale(detector.getFocusX(), detector.getFocusY())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false, refusing the gesture, when zoom is disabled. During a slide it also refuses
     * while an annotation is being created with blocking on, or when the slide is too far or
     * animating. Rendering is paused before the tool manager is asked; a tool that accepts sets
     * toolScaling and skips the setup below.
     */
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        hasScaled = false;
        if (zoomEnabled) {
            if (pageSlidingEnabled && !isContinuousPagePresentationMode(pagePresentationMode) && this.pageSlidingState.isSliding && mDoc != null) {
                if (blockScaleWhileAnnotating) {
                    ToolManager toolManager = this.toolManager;
                    if (toolManager != null && toolManager.isCreatingAnnotation()) {
                        return false;
                    }
                }
                float slideDistance = Math.abs(this.pageSlidingState.slideDistance);
                PageSlidingState pageSlidingState = this.pageSlidingState;
                if (!(slideDistance < pageSlidingState.scaleSlideThreshold) || pageSlidingState.isAnimating) {
                    return false;
                }
                prepareScaleOnPage(getPageNumberFromScreenPt(detector.getFocusX(), detector.getFocusY()));
                this.pageSlidingState.scaleStarted = true;
            }
            renderHelper.pause();
            ToolManager toolManager = this.toolManager;
            if (toolManager != null && toolManager.onScaleBegin(detector.getFocusX(), detector.getFocusY())) {
                toolScaling = true;
                return true;
            }
            if (mDoc != null) {
                cancelRenderingAsync();
                // All pages by default; in non-continuous modes narrowed to the pages on the
                // current canvas.
                scaleFirstPage = 1;
                scaleLastPage = getPageCount();
                if (!isContinuousPagePresentationMode(pagePresentationMode)) {
                    int canvasId = GetCurCanvasId(nativePtr);
                    // five values per page, the page number first
                    double[] pageRects = GetPageRectsOnCanvas(nativePtr, canvasId);
                    if (pageRects.length > 0) {
                        scaleFirstPage = (int) pageRects[0];
                        // length - 5 is the start of the last page's group. For example two pages
                        // give 10 values, and indices 0 and 5 hold the first and last page
                        // numbers.
                        scaleLastPage = (int) pageRects[pageRects.length - 5];
                    }
                }
                isScaling = true;
                beginScaleAt(detector.getFocusX(), detector.getFocusY());
                // The -1 values make the first onScale seed the factor and the focus.
                lastScaleFactor = -1.0F;
                usedLimitedScale = false;
                prevFocusX = -1.0F;
                prevFocusY = -1.0F;
                scaleIdleHandler.removeMessages(0);
                scaleIdleHandler.sendEmptyMessageDelayed(0, 1000L);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears isScaling first and does nothing more while the annotation gesture is a scroll or
     * zoom is disabled. Otherwise it repeats onScale's slide check, then commits the final zoom,
     * clears the anchor and scaleStarted, tells the tool manager and resumes the render helper
     * paused in onScaleBegin.
     */
    public void onScaleEnd(ScaleGestureDetector detector) {
        isScaling = false;
        if (!isAnnotationGestureScroll()) {
            refreshCanvasSize();
            if (zoomEnabled) {
                if (!this.pageSlidingState.scaleStarted && pageSlidingEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
                    PageSlidingState pageSlidingState = this.pageSlidingState;
                    if (pageSlidingState.isSliding && mDoc != null) {
                        float slideDistance = Math.abs(pageSlidingState.slideDistance);
                        PageSlidingState state = this.pageSlidingState;
                        if (!(slideDistance < state.scaleSlideThreshold) || state.isAnimating) {
                            return;
                        }
                        prepareScaleOnPage(getPageNumberFromScreenPt(detector.getFocusX(), detector.getFocusY()));
                        this.pageSlidingState.scaleStarted = true;
                    }
                }
                if (!toolScaling && mDoc != null) {
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                    float scaleFactor = detector.getScaleFactor();
                    // The held factor is used if limited scaling applied at any point in this
                    // gesture; otherwise the detector's factor, scaled from scaleStartZoom as in
                    // onScale.
                    float zoom = (float) (usedLimitedScale ? limitZoom(scaleStartZoom * lastScaleFactor) : limitZoom(scaleStartZoom * scaleFactor));
                    // The pending idle message is dropped because the final zoom is applied right
                    // here.
                    scaleIdleHandler.removeMessages(0);
                    if (usedLimitedScale) {
                        setZoom(zoom);
                    } else {
                        setZoom((int) lastFocusX, (int) lastFocusY, zoom);
                    }
                }
                this.pageSlidingState.scaleStarted = false;
                scaleAnchorPoint = null;
                if (toolManager != null && !isAnnotationGestureScroll()) {
                    toolManager.onScaleEnd(detector.getFocusX(), detector.getFocusY());
                    invalidate();
                }
                invalidate();
                renderHelper.resume();
                return;
            }
        }
    }
}
