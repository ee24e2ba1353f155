/*
 * Part of an Android PDF viewing control. Most setters here either store a flag or pass a value to
 * native code through nativePtr, often followed by update(true) or a layout refresh so the view
 * redraws. Page turning in non-continuous modes either calls gotoNextPage/gotoPreviousPage or
 * scrolls canvasLayout, depending on whether the canvas is larger than the view. updatePageLayout
 * ties layout, the cached page boxes and the relative zoom limits together, then notifies layout
 * listeners. Undo and snapshot calls go to the external annotation manager when one is set, and to
 * the native layer otherwise.
 */
package com.soldebex.pdf;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A ViewGroup that hosts the rendered pages; most state lives natively and is reached through
 * nativePtr.
 */
public class PDFViewCtrl extends ViewGroup {

	/**
	 * Defines constants that specify the default page view modes.
	 */
	public enum PageViewMode {

		/**
		 * The page fits within the view.
		 */
		FIT_PAGE(0),

		/**
		 * The page's width matches the view width.
		 */
		FIT_WIDTH(1),

		/**
		 * The page's height matches the view height.
		 */
		FIT_HEIGHT(2),

		/**
		 * Zoom mode.
		 */
		ZOOM(3),

		/**
		 * The page mode is not defined.
		 */
		NOT_DEFINED(-1);

		/**
		 * Numeric code for the mode, also used as the key in byValue.
		 */
		public final int value;

		/**
		 * Lookup table from code to constant, filled once by the static block; the raw SparseArray
		 * type is why FromValue needs a cast.
		 */
		public static final SparseArray byValue = new SparseArray<>(5);

		static {
			// Every constant is registered, including NOT_DEFINED under -1.
			for (PageViewMode type : PageViewMode.values()) {
				byValue.put(type.value, type);
			}
		}
		PageViewMode(int value)
		{
			this.value = value;
		}
		/**
		 * A known code returns its constant, so FromValue(1) gives FIT_WIDTH; an unknown code such
		 * as 7 returns null, because SparseArray.get yields null for missing keys.
		 */
		public static PageViewMode FromValue(int value)
		{
			return (PageViewMode) byValue.get(value);
		}
	}

	/**
	 * Defines constants that specify page presentation modes.
	 */
	public enum PagePresentationMode
	{
		/**
		 * Single page display.
		 */
		SINGLE(1),
		/**
		 * Single page display with continuous scrolling.
		 */
		SINGLE_CONT(2),
		/**
		 * Facing pages.
		 */
		FACING(3),
		/**
		 * Facing pages with continuous scrolling.
		 */
		FACING_CONT(4),
		/**
		 * Facing pages with a cover page.
		 */
		FACING_COVER(5),
		/**
		 * Facing pages with a cover page and continuous scrolling.
		 */
		FACING_COVER_CONT(6),
		/**
		 * Single page display with vertical scrolling.
		 */
		SINGLE_VERT(7),
		/**
		 * Facing pages with vertical scrolling.
		 */
		FACING_VERT(8),
		/**
		 * Facing pages with a cover page and vertical scrolling.
		 */
		FACING_COVER_VERT(9);

		public final int value;
		/**
		 * The same kind of table for presentation modes, with codes 1 to 9.
		 */
		public static final SparseArray byValue = new SparseArray<>(9);
		static {
			for (final PagePresentationMode type : values()) {
				byValue.put(type.value, type);
			}
		}
		PagePresentationMode(int value)
		{
			this.value = value;
		}
	}
	private com.soldebex.pdf.PageRenderer pageRenderer;
	private boolean stylusScaleEnabled;
	private boolean quickScaleEnabled;

	/**
	 * Copy-on-write lets updatePageLayout iterate the listeners while others add or remove them.
	 */
	private CopyOnWriteArrayList<OnPageLayoutChangeListener> layoutChangeListeners;

	private CanvasLayout canvasLayout;

	private OverScroller scroller;

	/**
	 * Compared with canvasWidth and canvasHeight in turnPageInNonContinuousMode to tell whether
	 * the whole canvas fits in the view.
	 */
	private int viewWidth, viewHeight;
	private int canvasWidth, canvasHeight;

	private int layoutState;

	private boolean quickScaled;
	private ExternalAnnotManager externalAnnotManager;
	private final ControlHandler ctrlHandler;

	/**
	 * Holds the pages_are_adjacent value last passed to setPageSpacing.
	 */
	private int mGridW;

	/**
	 * Hold the horizontal and vertical spacing last passed to setPageSpacing.
	 */
	private int conversionSequence, errorCount;

	private boolean zoomingInAddingAnnotation;
	private boolean annotationLayerEnabled;
	private boolean zoomEnabled;
	/**
	 * Annotation ids hidden from drawing while the annotation layer is enabled; showAnnotation
	 * removes an id to show that annotation again.
	 */
	private Set <Long> excludedIds;

	static boolean sDebugMode;


	/**
	 * An interface for tracking full-text search.
	 */
	public interface TextSearchListener {
		public void onSearchStarted();
		public void onSearchResult(TextSearchResult result);
	}

	/**
	 * A listener that will be triggered each time the page layout changes.
	 */
	public interface OnPageLayoutChangeListener {
		public void onPageLayoutChanged();
	}

    public void setPageSpacing(int pages_are_adjacent, int horiz_spacing, int vert_spacing, int default_background_color) {
		// Once docSet is true the call is ignored, so spacing has to be set before a document is
		// attached.
		if (docSet) return;
		mGridW = pages_are_adjacent;
		conversionSequence = horiz_spacing;
		errorCount = vert_spacing;
        SetPageSpacing(nativePtr, pages_are_adjacent, horiz_spacing, vert_spacing, default_background_color);
    }

    public void setPageSpacingDP(int pages_are_adjacent, int horiz_spacing, int vert_spacing, int default_background_color) {
        // Each argument is converted from dp to pixels and rounded to the nearest integer by
        // adding 0.5 before the int cast, so 10.6 px becomes 11 and 10.4 px becomes 10.
        int page_are_adjacent = (int) (dpToPx((float) pages_are_adjacent) + 0.5f);
        int page_horiz_spacing = (int) (dpToPx((float) horiz_spacing) + 0.5f);
        int page_vert_spacing = (int) (dpToPx((float) vert_spacing) + 0.5f);
        int page_default_back_ground_color = (int) (dpToPx((float) default_background_color) + 0.5f);
        setPageSpacing(page_are_adjacent, page_horiz_spacing, page_vert_spacing, page_default_back_ground_color);
    }


    public void setPageTransparencyGrid(boolean draw_page_transparency_grid) {
        // Unlike the neighbouring setters, this does not call update, so the change shows on the
        // next redraw.
        SetPageTransparencyGrid(nativePtr, draw_page_transparency_grid);
    }

    public void setPathHinting(boolean enable) {
        SetPathHinting(nativePtr, enable);
        // update(true) redraws so the new native setting is visible at once.
        update(true);
    }

    public void setPreferredViewMode(PageViewMode mode) {
		// Only stored here; updatePageLayout applies it through setPageViewMode when maintainZoom
		// is set.
		preferredViewMode = mode;
	}

    public void setProgressiveRendering(boolean render_progressively) {
        progressiveRendering = render_progressively;
    }

    public void setQuickScaleEnabled(boolean enable) {
        quickScaleEnabled = enable;
    }

    public void setRelativeZoomLimits(PageViewMode refViewMode, double minRelativeZoom, double maxRelativeZoom) {
        // Only the three fit modes can serve as a reference; any other mode is logged and the
        // current limits stay unchanged.
        if (refViewMode != PageViewMode.FIT_PAGE && refViewMode != PageViewMode.FIT_WIDTH && refViewMode != PageViewMode.FIT_HEIGHT) {
            Log.e("PDFNet", "ref_view_mode must be one of PageViewMode.FIT_PAGE, PageViewMode.FIT_WIDTH, or PageViewMode.FIT_HEIGHT");
            return;
        }
        lastPageViewMode = refViewMode;
        zoomLimitMode = ZoomLimitMode.RELATIVE;
        // The clamps keep the reference zoom (ratio 1) inside the range:
        // setRelativeZoomLimits(FIT_WIDTH, 2.0, 0.5) stores 1.0 for both, locking the zoom to the
        // fit.
        if (maxRelativeZoom < 1.0d) {
            maxRelativeZoom = 1.0d;
        }
        if (minRelativeZoom > 1.0d) {
            minRelativeZoom = 1.0d;
        }
        // The ratios are kept as multipliers; updatePageLayout multiplies them by the recomputed
        // base zooms below to get absolute bounds.
        minZoomRatio = minRelativeZoom;
        heightZoomRatio = maxRelativeZoom;
        fitZoom = computeScaleFactor();
        mMaxZoom = clampToMinZoom(fitZoom);
        continuousFitZoom = getCurrentRefZoom();
        continuousMaxZoom = clampToMinZoom(continuousFitZoom);
    }

    public void setRequiredFieldBorderColor(ColorPt color) {
        SetRequiredFieldBorderColor(nativePtr, color.nativePtr);
        update(true);
    }

    public void setRightToLeftLanguage(boolean rtl) {
        // Acts only on a real change, which avoids a needless relayout and redraw.
        if (rtl != rightToLeftLanguage) {
            rightToLeftLanguage = rtl;
            SetRightToLeftLanguage(nativePtr, rightToLeftLanguage);
            updatePageLayout();
            update(true);
        }
    }

    public void setSignatureHighlightColor(ColorPt color) {
        SetSignatureHighlightColor(nativePtr, color.nativePtr);
        update(true);
    }

    /**
	 * Sets the snapping mode.
	 *
	 * @param mode the snapping mode.
	 */
    public void setSnappingMode(int mode) {
        SetSnappingMode(nativePtr, mode);
	}

    public void setStylusScaleEnabled(boolean enable) {
        stylusScaleEnabled = enable;
    }

    /**
	 * Sets the {@link TextSearchListener}.
	 * @param textSearchListener the listener to set.
	 */
	@Deprecated
	public void setTextSearchListener(TextSearchListener textSearchListener) {
		mTextSearchListener = textSearchListener;
	}

    public void setThinLineAdjustment(boolean left_right, boolean top_bottom) {
        SetThinLineAdjustment(nativePtr, left_right, top_bottom);
        update(true);
    }

	/**
	 * Sets the listener for the progress indicators of a universal document.
	 *
	 * @param listener the listener to set
	 */
	public void setUniversalDocumentProgressIndicatorListener(UniversalDocumentProgressIndicatorListener listener) {
		mProgressListener = listener;
	}

    public void setVScrollPos(int y_pos) {
        setScrollY(y_pos);
    }

    public void setVerticalAlign(int align) {
        SetVerticalAlign(nativePtr, align);
    }

	/**
	 * Sets whether zooming is enabled.
	 *
	 * @param enable true to enable zooming; false otherwise.
	 */
	public void setZoomEnabled(boolean enable) {
		zoomEnabled = enable;
	}


	/**
	 * Sets whether zooming in while adding an annotation is enabled.
	 */
	public void setZoomingInAddingAnnotationEnabled(boolean enable) {
		zoomingInAddingAnnotation = enable;
	}

    public void showAnnotation(Annot annot) {
		// With the annotation layer on, hiding is done through the Java id set, so removing the id
		// and invalidating is enough; otherwise native code decides what is drawn.
		if (annotationLayerEnabled) {
			excludedIds.remove(annot.nativePtr);
			invalidate();
		} else {
			ShowAnnotation(nativePtr, annot.nativePtr);
		}

    }

    public boolean showRect(int page, Rect rect) {
        // The page is made current before the native call, and the Java scroll position is then
        // synced to the page position that native code computed.
        setCurrentPage(page);
        boolean result = ShowRect(nativePtr, page, rect.nativePtr);
        refreshTiling();
        scrollTo(computePageX(), computePageY());
        return result;
    }

    public boolean smartZoom(int x, int y) {
        // Rendering is stopped before the native zoom. If native code asks to scroll, the method
        // refreshes tiling and scrolls; otherwise, or on an exception, it restarts rendering and
        // returns the native answer (false if the native call itself threw).
        cancelRendering();
        boolean scrolling_requested = false;
        try {
            scrolling_requested = SmartZoom(nativePtr, x, y);
            if (scrolling_requested) {
                refreshTiling();
                scrollTo(computePageX(), computePageY());
                return true;
            }
            requestRendering();
            return scrolling_requested;
        } catch (Exception e) {
            requestRendering();
            return scrolling_requested;
        }
    }

    public PointF snapToNearestInDoc(double x, double y) {
        double[] pts = SnapToNearestInDoc(nativePtr, x, y);
        // Native code returns x at index 0 and y at index 1, narrowed here to float.
        return new PointF((float) pts[0], (float) pts[1]);
    }

    public String takeUndoSnapshot(String parent_path) {
		// An external manager's snapshot returns its string; the native snapshot path returns
		// null.
		if (externalAnnotManager != null) {
			return ExternalAnnotManager.TakeSnapshot(externalAnnotManager.nativePtr, parent_path);
		}
		TakeSnapshot(nativePtr, parent_path);
		return null;
    }

    public boolean turnPageInNonContinuousMode(int currentPageNumber, boolean pagesIncrease)
	{
		// Continuous modes return false at once, so the caller handles scrolling there.
		if (!isContinuousPagePresentationMode(pagePresentationMode))
		{
			if (isVerticalMode(pagePresentationMode))
			{
				// When the canvas height equals the view height the whole page is visible, so the
				// method just moves one page, staying within 1 to getPageCount().
				if (viewHeight == canvasHeight)
				{
					if (pagesIncrease)
					{
						if (currentPageNumber < getPageCount())
						{
							gotoNextPage();
							return true;
						}
					}
					else
					{
						if (currentPageNumber > 1)
						{
							gotoPreviousPage();
							return true;
						}
					}
					return false;
				}
				else
				{
					if (currentPageNumber > 0)
					{
						// With maintainZoom the offset is refreshed so that scrollY is measured
						// from the top of the current canvas.
						if (maintainZoom)
							verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
						int scrollY = getScrollY() - verticalCanvasOffset;
						if (pagesIncrease)
						{
							// With 1 px of slack, the page turns only at the bottom edge. For
							// example, scroll 1500, offset 1000, view 600 and canvas 1100 give 600
							// + 500 = 1100 ≥ 1099, so the page turns.
							if (getHeight() + scrollY >= canvasHeight - 1.0f)
							{
								if (currentPageNumber < getPageCount())
								{
									// The layout is reset before the next page is taken relative
									// to the current canvas id and scrolled to offset 0.
									canvasLayout.reset();
									int pageToScroll = canvasLayout.getNextPage(getCurCanvasId());
									canvasLayout.scrollToPage(pageToScroll, 0);
									return true;
								}
							}
							else
							{
								return false;
							}
						}
						else
						{
							if (scrollY <= 1.0f)
							{
								if (currentPageNumber > 1)
								{
									canvasLayout.reset();
									canvasLayout.reset();
									int pageToScroll = canvasLayout.getPreviousPage(getCurCanvasId());
									canvasLayout.scrollToPage(pageToScroll, 0);
									return true;
								}
							}
							else
							{
								return false;
							}
						}

					}
					else
					{
						return false;
					}
				}
			}
			else
			{
				// Horizontal modes mirror the vertical logic using widths; rightToLeftLanguage
				// swaps which neighbour is reached at each edge.
				if (pagesIncrease)
				{
					if (viewWidth == canvasWidth)
					{
						if (currentPageNumber < getPageCount())
						{
							gotoNextPage();
							return true;
						}
						return false;
					}
					else
					{
						if (currentPageNumber > 0)
						{
							if (maintainZoom)
								horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
							int scrollX = getScrollX() - horizontalCanvasOffset;
							// Same edge test on x. For example, scroll 2400, offset 2000, width
							// 500 and canvas 900 give 500 + 400 = 900 ≥ 899.
							if (getWidth() + scrollX >= canvasWidth - 1.0f)
							{
								if (currentPageNumber < getPageCount())
								{
									if (!rightToLeftLanguage)
									{
										canvasLayout.reset();
										int pageToScroll = canvasLayout.getNextPage(getCurCanvasId());
										canvasLayout.scrollToPage(pageToScroll, 0);
									}
									else
									{
										canvasLayout.reset();
										int pageToScroll = canvasLayout.getPreviousPage(getCurCanvasId());
										canvasLayout.scrollToPage(pageToScroll, 0);
									}
									return true;
								}
							}
							else
							{
								return false;
							}
						}
						else
						{
							return false;
						}
					}
				}
				else
				{
					if (viewWidth == canvasWidth)
					{
						if (currentPageNumber > 1)
						{
							gotoPreviousPage();
							return true;
						}
						return false;
					}
					else
					{
						if (currentPageNumber > 0)
						{
							if (maintainZoom)
								horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
							int scrollX = getScrollX() - horizontalCanvasOffset;
							if (scrollX <= 1.0f)
							{
								if (currentPageNumber > 1)
								{
									canvasLayout.reset();
									if (!rightToLeftLanguage)
									{
										canvasLayout.reset();
										int pageToScroll = canvasLayout.getPreviousPage(getCurCanvasId());
										canvasLayout.scrollToPage(pageToScroll, 0);
									}
									else
									{
										canvasLayout.reset();
										int pageToScroll = canvasLayout.getNextPage(getCurCanvasId());
										canvasLayout.scrollToPage(pageToScroll, 0);
									}
								}
							}
							else
							{
								return false;
							}
						}
						else
						{
							return false;
						}
					}
				}
			}
			// Paths that reach an edge without an earlier return end here and report true.
			return true;
		}
		return false;
	}

    public String undo() {
		// Undo goes to the external annotation manager when one is set and returns its result
		// string.
		if (externalAnnotManager != null)
		{
			return ExternalAnnotManager.Undo(externalAnnotManager.nativePtr);
		}
		else
		{
			return Undo(nativePtr);
		}
    }

    /**
	 * Updates the OCG context.
	 */
    @Deprecated
    public void updateOCGContext() {
        UpdateOCGContext(nativePtr);
    }

	/**
	 * Updates the page layout of the pages within the view control.
	 */
	public void updatePageLayout() {
		// Native layout is rebuilt first; layoutPending and requestLayout then make Android
		// measure again with the new layout.
		UpdatePageLayout(nativePtr);
		refreshTiling();
        layoutPending = true;
        requestLayout();

		// docLock guards the page cache; keys are copied first so the loops work on a fixed list
		// of pages.
		docLock.lock();
		try {
			SparseArray<ImageCache.CachedBitmap> pageCache = mRenderer.pageCache;

			// Copy the keys before touching the cached entries.
			int size = pageCache.size();
			int[] keys = new int[size];
			for (int i = 0; i < size; i++) {
				keys[i] = pageCache.keyAt(i);
			}
			for (int i = 0; i < size; i++) {
				// Every cached box is cleared; boxes are refilled below only when getPageBox() is
				// not 1.
				mRenderer.pageCache.get(keys[i]).box = null;
			}

			int pageBox = getPageBox();
			if (pageBox != 1) {
				docLockRead();
				try {
					PDFDoc doc = getDoc();
					for (int key : keys) {
						// Only keys from 1 to getPageCount() are looked up, so other entries keep
						// a null box; the document is read under its read lock.
						if (key > 0 && key <= getPageCount()) {
							ImageCache.CachedBitmap cached = mRenderer.pageCache.get(key);
							Page page = doc.getPage(key);
							if (page != null)
								cached.box = page.getBox(pageBox);
						}
					}
				} catch (PDFNetException e) {
					e.printStackTrace();
				} finally {
					docUnlockRead();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			docLock.unlock();
		}

		// Limits are recomputed only when a document is set and relative zoom limits are active.
		if (mDoc != null && zoomLimitMode == ZoomLimitMode.RELATIVE)
		{
			// The rendering state is recorded before cancelling, so rendering is restarted only if
			// it had been in progress.
			boolean rendering = isFinishedRendering();
			double oldZoom = getZoom();
			cancelRendering();

			fitZoom = computeScaleFactor();
			mMaxZoom = clampToMinZoom(fitZoom);
			continuousFitZoom = getCurrentRefZoom();
			continuousMaxZoom = clampToMinZoom(continuousFitZoom);

			if (maintainZoom)
			{
				setPageViewMode(preferredViewMode);
			}

			// Bounds are ratio times base. For example, minZoomRatio 0.5 with fitZoom 2.0 gives
			// min 1.0, so an old zoom of 0.8 is raised to 1.0.
			double min, max;
			if (maintainZoom)
			{
				min = minZoomRatio * continuousFitZoom;
				max = heightZoomRatio * continuousMaxZoom;
			}
			else
			{
				min = minZoomRatio * fitZoom;
				max = heightZoomRatio * mMaxZoom;
			}

			if (oldZoom < min)
			{
				setZoom(min);
			}

			if (oldZoom > max)
			{
				setZoom(max);
			}

			if (!rendering)
			{
				requestRendering();
			}
		}

		// A local copy means the null check and the loop use the same list.
		CopyOnWriteArrayList<OnPageLayoutChangeListener> listeners = layoutChangeListeners;
		if (listeners != null) {
			for (OnPageLayoutChangeListener listener : listeners) {
				listener.onPageLayoutChanged();
			}
		}
	}

    /**
     * Polls every 20 ms until rendering is finished or timeout ms of uptime have passed;
     * interruptions are ignored and the loop continues. With timeout 0 the loop still sleeps once
     * unless rendering is already done.
     */
    public void waitForRendering(int timeout) {
        long time = SystemClock.uptimeMillis();
        while (true) {
            if (isFinishedRendering(true)) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
            if (SystemClock.uptimeMillis() - time >= ((long) timeout)) {
                return;
            }
        }
    }

    public boolean wereAnnotsForMousePrepared(int pageno) {
        // A native exception is turned into false, so false covers both not prepared and a failed
        // query.
        try {
            return WereAnnotsForMousePrepared(nativePtr, pageno);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean wereWordsPrepared(int pageno) {
        // Same rule as wereAnnotsForMousePrepared: an exception is logged and reported as false.
        try {
            return WereWordsPrepared(nativePtr, pageno);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
