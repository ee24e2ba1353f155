package com.soldebex.pdf;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// This class is responsible for rendering the view, handling touch events and providing
// methods for traversing the document.
public class PDFViewCtrl extends ViewGroup
{
	static boolean sFirstStaticFlag;
	static boolean sSecondStaticFlag;
	private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
	private boolean downHandled;
	private PointF mLastTouchPoint;
	private float accumulatedDistanceX;
	private float accumulatedDistanceY;
	private float gestureScale;
	private boolean isZoomPending;
	private boolean doubleTapPending;
	private boolean autoResizeEnabled;
	private int pageCacheSize;
	private boolean zoomEnabled;

	private PageLayoutManager canvasLayout;// used for computing offsets for transition
	private boolean annotationLayerEnabled;

	private ExternalAnnotManager externalAnnotManager;
	private boolean zoomingInAddingAnnotation;
	private boolean undoRedoEnabled;
	private ScaleGestureDetector mScaleDetector;
	private boolean isAnimating;
	private int horizontalCanvasOffset; // scroll offset of the current canvas in horizontal modes
	private boolean canRestoreScroll; // determines if we need to restore the scrolling parameters
	private int verticalCanvasOffset; // scroll offset of the current canvas in vertical modes
	private boolean lastWasStylus;
	private Set<Long> excludedIds;

	private int canvasOffsetL;
	private int canvasOffsetH;

	/**
	 * Returns true if the scroll position is in transition
	 * @return bool
	 */
	public boolean isSlidingWhileZoomed(){ return canvasLayout.mScrolling && (canvasLayout.mAtStartEdge || canvasLayout.mAtEndEdge || canvasLayout.mAtBottomEdge); }

	private OverScroller animScroller;

	private OverScroller scroller;

	private boolean stylusScaleEnabled;
	private OverScroller scroller2;
	private boolean flingAborted; // Whether the fling motion was cancelled or not

	/**
	 * These are presentation modes to specify how pages are laid out on the view.
	 * <p>SINGLE - present the pages one at a time</p>
	 * <p>SINGLE_CONT - present the pages one at a time continuously</p>
	 * <p>FACING - present the pages two at a time</p>
	 * <p>FACING_CONT - present the pages two at a time continuously</p>
	 * <p>FACING_COVER - present the pages two at a time, with the cover page first</p>
	 * <p>FACING_COVER_CONT - present the pages two at a time continuously, with the cover page first</p>
	 * <p>SINGLE_VERT - present the pages one at a time, vertically</p>
	 * <p>FACING_VERT - present the pages two at a time, vertically</p>
	 * <p>FACING_COVER_VERT - present the pages two at a time vertically, with the cover page first</p>
	 */
	public enum PagePresentationMode
	{
		SINGLE(1),
		SINGLE_CONT(2),
		FACING(3),
		FACING_CONT(4),
		FACING_COVER(5),
		FACING_COVER_CONT(6),
		SINGLE_VERT(7),
		FACING_VERT(8),
		FACING_COVER_VERT(9);

		public final int value;
		/**
		 * SparseArray keys are the numeric values 1 to 9, so a lookup by an unknown value returns
		 * null.
		 */
		public final static SparseArray<PagePresentationMode> byValue = new SparseArray<PagePresentationMode>(9);

		static
		{
			PagePresentationMode[] modes = values();
			for (PagePresentationMode mode : modes)
			{
				byValue.put(mode.value, mode);
			}
		}

		private PagePresentationMode(int value)
		{
			this.value = value;
		}
	}

	/**
	 * This enum represents the type of the current touch gesture.
	 */
	public enum GestureType
	{
		SCALE, VERTICAL_SCROLL, HORIZONTAL_SCROLL, UNKNOWN
	}

	/**
	 * This enum represent some common page view setting. These settings are applied
	 * to the current page to adjust its position and scale in the view.
	 */
	public enum PageViewMode
	{
		/**
		 * Fit the whole page into view.
		 */
		FIT_PAGE(0),

		/**
		 * Fit page to view width.
		 */
		FIT_WIDTH(1),

		/**
		 * Fit page to view height.
		 */
		FIT_HEIGHT(2),

		/**
		 * View the page at its current zoom.
		 */
		ZOOM(3),

		/**
		 * Undefined page view mode.
		 */
		NOT_DEFINED(-1);

		public final int value;
		/**
		 * NOT_DEFINED is stored under key -1, so fromValue returns null only for values that no
		 * constant uses.
		 */
		public final static SparseArray<PageViewMode> byValue = new SparseArray<PageViewMode>(5);
		static
		{
			PageViewMode[] modes = values();
			for (PageViewMode mode : modes)
			{
				byValue.put(mode.value, mode);
			}
		}
		PageViewMode(int value)
		{
			this.value = value;
		}

		/**
		 * Converts an integer to a <tt>PageViewMode</tt> enum value
		 * @return The <tt>PageViewMode</tt> value
		 */
		public static PageViewMode fromValue(int value)
		{
			return byValue.get(value);
		}
	}

	/**
	 * Returns the x scroll position while sliding between canvases
	 * @return the x scroll position, or 0 if not sliding
	 */
	public int getSlidingScrollX() {
		if(canvasLayout.mScrolling) {
			return canvasLayout.mStartScrollX;
		}
		return 0;
	}
	/**
	 * Returns the y scroll position while sliding between canvases
	 * @return the y scroll position, or 0 if not sliding
	 */
	public int getSlidingScrollY() {
		if(canvasLayout.mScrolling) {
			return canvasLayout.mStartScrollY;
		}
		return 0;
	}

	/**
	 * Requests the thumbnail of the given page asynchronously.
	 * @param pageNum the page number of the page to get the thumbnail for
	 */
	public void getThumbAsync(int pageNum)
	{
		if (!isValid()) return;

		GetThumbAsync(nativePtr, pageNum, mDocHandleCopy);
	}

	/**
	 * Returns the view's vertical scroll offset
	 * @return the vertical scroll offset
	 */
	public int getVScrollPos() {
		// In maintain-zoom mode the page-relative Y is reported in place of the raw view scroll,
		// which may include canvas offsets.
		if (isMaintainZoomEnabled()) return computePageY();
		return getScrollY();
	}

	/**
	 * Returns the height of the view canvas
	 * @return the height of the view canvas
	 */
	public int getViewCanvasHeight() {
		return canvasHeight;
	}

	/**
	 * Returns the width of the view canvas
	 * @return the width of the view canvas
	 */
	public int getViewCanvasWidth() {
		return canvasWidth;
	}

	/**
	 * Returns an array containing the current list of visible pages. If the canvas is scrolling, it will
	 * assume that the pages are the previous page, the current page, and the next page.
	 * 
	 * @return an array containing the current list of visible pages.
	 */
	public int[] getVisiblePagesInTransition()
	{
		// During a canvas slide, the pages of the canvases before and after the current one are
		// included too, because the slide may be abandoned and either neighbour may end up shown.
		// Duplicates are dropped, since facing canvases can share pages, and the first-seen order
		// is kept.
		if (canvasLayout.mScrolling)
		{
			// If the screen is being scrolling, then assume to visible pages include 
			// what is before and what is after, in case the view wants to abandon the scroll
			int scrollX = ((viewWidth != canvasWidth) && (!maintainZoom)) ? canvasOffsetH : getScrollX();
			int scrollY = ((viewHeight != canvasHeight) && (!maintainZoom)) ? canvasOffsetL : getScrollY();
			int curPageNum = isVerticalMode(pagePresentationMode) ? getPageAt(scrollY) : getPageAt(scrollX);
			int startPage = canvasLayout.getPreviousPage(curPageNum);
			int endPage = canvasLayout.getNextPage(curPageNum);

			ArrayList<Integer> pages = new ArrayList<Integer>();
			for (Integer i : getPagesOnCanvas(startPage)) 
				if (!pages.contains(i)) pages.add(i);
			for (Integer i : getPagesOnCanvas(curPageNum)) 
				if (!pages.contains(i)) pages.add(i);
			for (Integer i : getPagesOnCanvas(endPage)) 
				if (!pages.contains(i)) pages.add(i);

			int[] list = new int[pages.size()];
			int i = 0;
			for(int page : pages) {
				list[i] = page;
				i++;
			}
			return list;
		}

		return GetVisiblePages(nativePtr);
	}

	/**
	 * Returns whether zooming is enabled.
	 */
	public boolean getZoomEnabled() {
		return zoomEnabled;
	}

	/**
	 * Returns the reference zoom for the given page view mode.
	 *
	 * @param viewMode the <tt>PageViewMode</tt> to specify how the computation is done
	 * @return the zoom value
	 * @throws PDFNetException if viewMode is not FIT_PAGE, FIT_WIDTH or FIT_HEIGHT
	 */
	public double getZoomForViewMode(PageViewMode viewMode) throws PDFNetException
	{
		// Only the three fit modes have a reference zoom. ZOOM and NOT_DEFINED are rejected before
		// the native call.
		if (viewMode != PageViewMode.FIT_PAGE && viewMode != PageViewMode.FIT_WIDTH &&
				viewMode != PageViewMode.FIT_HEIGHT)
		{
			throw new PDFNetException("", 0, "PDFViewCtrl", "getZoomForViewMode", "viewMode must be one of " +
                    "PageViewMode.FIT_PAGE, PageViewMode.FIT_WIDTH, or PageViewMode.FIT_HEIGHT");
		}
		return GetRefZoom(nativePtr, viewMode.value);
	}

	/**
	 * Makes the first page of the current document the current page.
	 * 
	 * @return the result of the page navigation
	 */
	public boolean gotoFirstPage() {
		// The native gotoPage takes a relative code: -2 is first, -1 is previous, 1 is next and 2
		// is last.
		return gotoPage(-2, 0, false);
	}

	/**
	 * Makes the last page of the current document the current page.
	 * 
	 * @return the result of the page navigation
	 */
	public boolean gotoLastPage() {
		return gotoPage(2, 0, false);
	}

	/**
	 * Makes the next page in the document the current page.
	 * 
	 * @return the result of the page navigation
	 */
	public boolean gotoNextPage() {
		return gotoPage(1, 0, false);
	}
	public boolean gotoPreviousPage() {
		return gotoPage(-1, 0, false);
	}
	/**
	 * This method will perform a double tap. Unless the ToolManager handles it, the view returns to the
	 * current page view mode if the zoom differs from the reference zoom, and otherwise zooms in at the
	 * location touched by the motion event.
	 *
	 * @param e MotionEvent of the double tap
	 */	
	public boolean handleDoubleTap(MotionEvent e) {
		// This flag is set before the ToolManager is asked, so it is already set whether or not
		// the tool overrides the tap.
		doubleTapPending = true;

		// Give ToolManager a chance to override double tap behaviour
		boolean res = false;
		if (toolManager != null)
		{
			res = toolManager.onDoubleTap(e);
		}
		if (!res && (mDoc != null))
		{
			// Toggle between zoom levels
			cancelRendering(); // Cancel any rendered pages that may be waiting in the render queue
			double curZoom = getZoom();
			double refZoom = computeScaleFactor();
			// Go back to the page view mode unless already at the reference zoom
			if (Math.abs(curZoom - refZoom) > 0.0099999997764825821) // 1%
			{
				setPageViewMode2(pageViewMode, true);
			} else {
				// The doubled zoom is clamped, so a double tap at a zoom of 3 asks for 6 but may
				// land lower if 6 is over the limit.
				double newZoom = clampZoom(curZoom*2.0);
				zoomAt(e.getX(), e.getY(), newZoom);
			}
		}
		// The tap always counts as consumed, even when there is no document and nothing happened.
		return true;
	}

	/**
	 * Returns whether or not there is a text selection on the viewer
	 * 
	 * @return True if there is a text selection
	 */
	public boolean hasSelection() {
		return HasSelection(nativePtr);
	}
	/**
	 * Returns whether or not there is a text selection on the viewer on the given page.
	 * 
	 * @param pageNum the page number 
	 * @return True if there is a text selection on the given page
	 */
	public boolean hasSelectionOnPage(int pageNum) {
		return HasSelectionOnPage(nativePtr, pageNum);
	}

	/**
	 * Hides an annotation. With the annotation layer enabled, the annotation is excluded and the
	 * view is redrawn; otherwise it is hidden natively.
	 * @param annot the annotation to hide
	 */
	public void hideAnnotation(Annot annot){
		// With the annotation layer on, hiding only records the handle in excludedIds and redraws.
		// The native renderer is not told, so the annotation stays in rendered page content.
		if (annotationLayerEnabled)
		{
			excludedIds.add(annot.handle);
			invalidate();
		}
		else
		{
			HideAnnotation(nativePtr, annot.handle);
		}
	}

	/**
	 * Returns whether or not the annotation layer is enabled.
	 * @return True if enabled 
	 */
	public boolean isAnnotationLayerEnabled() {
		return annotationLayerEnabled;
	}

	/**
	 * Returns true if the input page location is the current sliding canvas
	 * @param pagenum the page location to be queried
	 * @return true if the page is on the current sliding canvas
	 */
	public boolean isCurrentSlidingCanvas(int pagenum) {
		// The page is mapped to its facing canvas before the comparison, so both pages of a spread
		// match the saved canvas id.
		return canvasLayout.mSavedCanvasId == adjustPageForFacing(pagenum);
	}

	/**
	 * Returns whether or not a fling is in progress
	 * @return true if the view is flinging
	 */
	public boolean isDuringFling() {
		// A fling counts only when the scroller has a non-zero position and there is a target or
		// pending canvas to slide to. Canvas id 0 means none.
		if(scroller.getCurrX() != 0 || scroller.getCurrY() != 0) {
			if (canvasLayout.mTargetCanvasId != 0 || canvasLayout.mPendingCanvasId != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if all of the pages on the canvas have been rendered. 
	 * 
	 * @return true if all of the pages on the canvas have been rendered. Otherwise, false.
	 */
	public boolean isFinishedRendering()
	{
		boolean result = false;
		// Any native failure is reported as not finished instead of being thrown.
		try {
			result = IsFinishedRendering(nativePtr, false);
		} catch (Exception ex) {
			// ignore, just return false
		}

		return result;
	}


	@Override
	public boolean isHardwareAccelerated() {
		return super.isHardwareAccelerated();
	}

	/**
	 * Returns whether or not zoom is maintained after page navigation.
	 * @return True if zoom is maintained
	 */
	public boolean isMaintainZoomEnabled() {
		return maintainZoom;
	}

	/**
	 * Returns whether or not a stylus down event will zoom the document
	 * @return true if the view will scale when a stylus down event is encountered
	 */
	public boolean isStylusScaleEnabled()
	{
		return stylusScaleEnabled;
	}


	public boolean isThereTextInRect(double x1, double y1, double x2, double y2) {
		try {
			return IsThereTextInRect(nativePtr, x1, y1, x2, y2);	
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns whether undo/redo is enabled for annotations.
	 * @return True if current session supports Undo/Redo of annotations
	 */
	public boolean isUndoRedoEnabled() {
		return undoRedoEnabled;
	}

	/**
	 * Returns true if the native viewer has been created.
	 * @return true if valid
	 */
	public boolean isValid() {
		return nativePtr != 0;
	}

	public boolean isZoomingInAddingAnnotationEnabled() {
		return zoomingInAddingAnnotation;
	}

	/**
	 * Jumps to the specified annotation on a given page.
	 * 
	 * @param annot the annotation to show
	 * @param page the page on which the annotation should show
	 * @return Rect of the annotation
	 */
	public Rect jumpToAnnotOnPage(Annot annot, int page) {
		// After the native jump, the tiling is refreshed first and then the view scrolls to the
		// new page position. Scrolling first would use stale offsets.
		Rect rect = new Rect(ShowAnnotOnPage(nativePtr, annot.handle, page));
		refreshTiling();

		// Set the PDFViewCtrl to the correct view
		scrollTo(computePageX(), computePageY());
		return rect;
	}

	/**
	 * Jumps to the annotation with the given ID using the external annotation manager.
	 * 
	 * @param annotation the ID of the annotation
	 * @return Rect of the found annotation, or null if not found
	 */
	public Rect jumpToAnnotWithID(String annotation) {
		if (externalAnnotManager != null) {
			try{
				long eam = ExternalAnnotManager.JumpToAnnotWithID(externalAnnotManager.handle, annotation);
				// A native result of 0 means the annotation was not found, and it is returned as
				// null. Any exception is also turned into null.
				Rect rect = eam == 0 ? null : new Rect(eam);
				refreshTiling();

				// Set the PDFViewCtrl to the correct view
				scrollTo(computePageX(), computePageY());
				return rect;
			} catch (Exception e) {
				return null;
			}
		} else
			return null;
	}


	/**
	 * This is an overriding function of the double tap listener that is called when the user double taps
	 */
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;

		// With quick scale on, the double tap is only recorded here. The zoom toggle runs from
		// onDoubleTapEvent on ACTION_UP, so the second touch can still turn into a drag-to-zoom.
		if (mScaleDetector.isQuickScaleEnabled()) {
			mLastTouchPoint = new PointF(e.getX(), e.getY());
			return false;
		} else {
			consumed = handleDoubleTap(e);
		}

		if (toolManager != null) {
			toolManager.onDoubleTapEnd(e);
		}
		
		return consumed;

	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		boolean handled = toolManager != null ? toolManager.onDoubleTapEvent(e) : false;
		if (!handled) {
			int action = e.getActionMasked();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				isZoomPending = true;
				break;
			case MotionEvent.ACTION_UP:
				isZoomPending = false;
				boolean quickScaleEnabled = mScaleDetector.isQuickScaleEnabled();
				// This is the place where the deferred double tap from onDoubleTap runs. It
				// happens only when quick scale is on and auto-resize is off.
				if (!autoResizeEnabled && quickScaleEnabled) {
					boolean consumed = false;
					if (quickScaleEnabled) {
						consumed = handleDoubleTap(e);
					}
					if (toolManager != null) {
						toolManager.onDoubleTapEnd(e);
					}
					return consumed;
				}
			}
		}
		return handled;
	}


	/**
	 * This method initializes variables right before a new motion event sequence start. 
	 * It is called regardless of what tool is being used.
	 */
	public boolean onDown(MotionEvent e)
	{
		// Per-gesture state goes back to neutral at the start of every sequence: direction
		// UNKNOWN, scale 1 and no accumulated distance.
		gestureDirection = GestureType.UNKNOWN;
		gestureScale = 1.0f;
		accumulatedDistanceX = 0.f;
		accumulatedDistanceY = 0.f;

		// Stop any existing flings that may still be happening
		flingAborted = false;
		// A touch-down ends any fling that is still running. flingAborted records whether one was
		// cut short, so later gesture handling can tell a stop-tap apart from a fresh touch.
		if (!scroller.isFinished()) {
			flingAborted = true;
			scroller.forceFinished(true);
		}

		// When no canvas slide is in progress, the scroll position is pulled back so that it
		// matches computePageX/computePageY. In maintain-zoom mode the canvas offset is first
		// recomputed from the current canvas id. The offset is subtracted only when the scroll has
		// reached it and the layout is ready, which keeps the result from going negative.
		if (!canvasLayout.mScrolling && canRestoreScroll && mDoc != null) // determines when we need to restore the scroll parameters.
		{
			int newscrollX = getScrollX();
			int newscrollY = getScrollY();

			if (isVerticalMode(pagePresentationMode)) {
				if (maintainZoom) verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
				if (newscrollY >= verticalCanvasOffset && isLayoutReady()) newscrollY -= verticalCanvasOffset;
			} else {
				if (maintainZoom) horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
				if (newscrollX >= horizontalCanvasOffset && isLayoutReady()) newscrollX -= horizontalCanvasOffset;
			}

			final int dX = (newscrollX - computePageX());
			final int dY = (newscrollY - computePageY());

			if(dX != 0 || dY != 0) scrollBy(dX, dY);
		}
		

		downHandled = false;
		updateTouchPage(e.getX(), e.getY());

		if (toolManager != null) {
			toolManager.onDown(e);
		}
		
		// In non-continuous modes, pages sit on separate canvases that slide. This step stops any
		// animation on the active scroller, stores the down position as both the start point and
		// the last point, and resets the layout state for the new drag.
		if (mDoc != null && !isContinuousPagePresentationMode(this.pagePresentationMode)) {
			OverScroller currentScroller = getActiveScroller();
			if (!currentScroller.isFinished()) currentScroller.abortAnimation();
			canvasLayout.mDownX = e.getX();
			canvasLayout.mDownY = e.getY();
			canvasLayout.mLastX = e.getX();
			canvasLayout.mLastY = e.getY();
			canvasLayout.reset();
		}
		// Returning false here would make the gesture detector skip the rest of this gesture's
		// callbacks, so every branch above must still end by returning true.
		return true; // Must return 'true' so that the other 2 methods will be called for this gesture. 
	}
	

	/**
	 * The controller is held through a weak reference so that pending messages do not keep a
	 * destroyed view alive. Messages that arrive after it is collected, or while there is no error
	 * listener, are dropped.
	 */
	public static final class ErrorReportHandler extends Handler
	{
		public final WeakReference ctrlRef;

		public ErrorReportHandler(PDFViewCtrl pdfViewCtrl)
		{
			this.ctrlRef = new WeakReference<>(pdfViewCtrl);
		}

		@Override
		public final void handleMessage(Message msg)
		{
			PDFViewCtrl ctrl = (PDFViewCtrl)ctrlRef.get();
			if (ctrl == null) return;

			if (PDFViewCtrl.getErrorListener(ctrl) == null) return;

			Object obj = msg.obj;
			// Only a Vector payload triggers onError. Its first element must be a String,
			// otherwise the cast throws.
			if (obj instanceof Vector)
			{
				String errCode = (String)((Vector)obj).elementAt(0);
				PDFViewCtrl.getErrorListener(ctrl).onError();
			}
		}
	}

}
