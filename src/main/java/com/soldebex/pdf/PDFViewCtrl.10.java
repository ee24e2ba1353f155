/*
 * Hosts a PDF page view as an Android ViewGroup. The constructor sets every default, routes touch
 * input through a GestureDetector and a ScaleGestureDetector into the view's own gesture methods,
 * and builds the message handlers. It then creates the native view object inside one try block,
 * keeps the returned pointers, and applies the page view mode, presentation mode and
 * rendered-content cache size. Gesture callbacks ignore secondary-button input, and tap callbacks
 * also check the fling animator's mScrolling flag, so a tap during a page slide is consumed
 * instead of passed on. Static accessors that take the instance as an argument let the anonymous
 * listeners and handlers read and change private state.
 */
package com.soldebex.pdf;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.filters.SecondaryFileFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Display a <code>PDFDoc</code> to the user.
 */
public class PDFViewCtrl extends ViewGroup {

    /**
     * Package-private and read only once, in the constructor; if it is false then, the debug
     * paints of that instance stay null for its whole lifetime.
     */
    static boolean sDebugMode;
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    private static boolean sInitialized;
    private static int instanceCount;

    /**
     * Copied into backgroundColor when each instance is constructed, so a later change affects
     * only views created afterwards.
     */
    public static int DEFAULT_BG_COLOR;
    private ExternalAnnotManager externalAnnotManager;

    private final Lock lock = new ReentrantLock();

    private int errorCount;
    private int completedTiles;
    private int conversionSequence;
    private int gridWidth;
    private int availableTiles;

    private Set<Long> excludedIds;
    private int canvasOffsetX;
    private int canvasOffsetY;
    private int displayCutoutTop;
    private int displayCutoutBottom;
    private int displayCutoutLeft;
    private int displayCutoutRight;
    private SparseArray<RectF> pageRectsCopy;

    private double mDensity;
    private final Lock secondaryLock;
    private boolean zoomEnabled;
    private int renderCount;
    private int drawCount;
    private boolean scrollChanged;
    private boolean axisLockEnabled;
    private ScrollDirection scrollDirection;
    private boolean undoRedoEnabled;
    private boolean annotationLayerEnabled;
    private boolean zoomingInAddingAnnotation;
    private int pageCount;

    private android.graphics.Rect firstClipRect;
    private android.graphics.Rect secondClipRect;
    private android.graphics.Rect canvasRect2;
    private android.graphics.Rect clipRect;
    private android.graphics.Rect dirtyRect;
    private android.graphics.Rect previousDirtyRect;
    private android.graphics.Rect backgroundRect;

    private RectF cropMargins;
    private RectF destRectF;
    private RectF docBoundsRect;

    /**
     * The constructor starts each min field at a large positive value and each max field at its
     * negative, so the bounds begin inverted rather than as a zero-sized box at the origin.
     */
    private float boundsMinX;
    private float boundsMaxX;
    private float boundsMinY;
    private float boundsMaxY;

    private UniversalDocumentConversionListener conversionListener;

    /**
     * Both are atomic, so updates made from more than one thread are not lost; the constructor
     * starts the counter at zero and the destroyed flag at false.
     */
    private final AtomicInteger lockedThreadCount;
    private final AtomicBoolean mIsDestroyed;

    private GestureDetector mGestureDetector;

    private ScaleGestureDetector mScaleDetector;

    // handlers
    private final RenderHandler renderHandler;
    private final UpdateHandler updateHandler;
    private final DocumentLoadHandler documentLoadHandler;
    private final RenderingHandler renderingHandler;
    private final LongPressHandler longPressHandler;
    private final RenderRequestHandler renderRequestHandler;
    private final SingleTapHandler singleTapHandler;
    private final CustomEventHandler customEventHandler;
    private final TextSearchHandler textSearchHandler;
    private final DownloadEventHandler downloadEventHandler;
    private final ErrorReportHandler errorReportHandler;
    private final ThumbAsyncHandler thumbAsyncHandler;
    private final ActionCompletedHandler actionCompletedHandler;

    // other control flags
    private boolean controlReadyNotified;

    private SparseArray<double[]> cachedPageRects;
    private int mCacheMaxSize;
    private int mCacheMinSize;
    private boolean fling;
    private boolean flingInProgress;
    private boolean pageChanging;
    private boolean lastPageNumber;
    private boolean isToolScaling;
    private boolean flingAborted;
    private boolean interactionLocked;
    private int pendingRequestCount;
    private boolean scrollPending;
    private boolean flingPending;

    // zoom limits
    private double baseZoom3;

    // page presentation modes
    private PageViewMode pageViewMode;

    /**
     * Fixed array of two tile slots; the constructor allocates it with both entries null.
     */
    private com.soldebex.pdf.PageCanvasRenderer.CanvasTile[] canvasTiles;

    // customize background color
    private int clientBackgroundColor;
    private int defaultClientBackgroundColor;

    // painting
    private Paint bitmapPaint;
    private Paint multiplyPaint;
    private boolean isLongPressEnabled;
    private boolean stylusScaleEnabled;
    private int backgroundColor;
    private Paint backgroundPaint;
    /**
     * The debug paints from here down are created only when sDebugMode is set, so any drawing code
     * that uses them needs the same check or it meets null.
     */
    private Paint debugOrangePaint;
    private Paint debugRedStrokePaint;
    private Paint debugTealPaint;
    private Paint debugPeachPaint;
    private Paint debugRedPaint;
    private Paint debugBluePaint;
    private Paint debugTextPaint;
    private Paint debugGreenPaint;
    private Paint debugSpringGreenPaint;
    private Paint debugLimePaint;
    private Paint debugLightGreenPaint;

    private com.soldebex.pdf.PageCanvasRenderer pageRenderer;

    private com.soldebex.pdf.PageRenderer mRenderer;

    private OverScroller scroller;
    private OverScroller animScroller;
    private OverScroller scroller2;
    private Matrix bitmapMatrix;
    private Matrix tempMatrix;
    private android.graphics.Rect srcRect;
    private android.graphics.Rect dstRect;
    private RectF srcRectF;
    private RectF dstRectF;
    private boolean drawEnabled;
    private boolean tapHandled;
    private boolean builtInPageSlidingEnabled;
    private int builtInPageSlidingAnimationDuration;
    private int builtInPageSlidingThreshSpeed;

    private PageLayoutState canvasLayout;

    private int shortAnimationDuration;
    private com.soldebex.pdf.PageLayoutHelper pageLayoutHelper;

    private Object customEventData;
    private ConversionProgress conversionProgress;

    /**
     * The constructor starts mPageChangeState at END, so a new view reports no page change in
     * progress.
     */
    public enum PageChangeState {
        BEGIN(-1),
        ONGOING(0),
        END(1),
        SILENT(0);

        PageChangeState(int i) {}
    }

    /**
     * The instance the constructor creates acts only on the states with ordinals 0 and 2 and
     * ignores the int argument.
     */
    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState conversionState, int i);
    }

    /**
     *  Zoom limiting modes.
     */
    public enum ZoomLimitMode {
        ABSOLUTE(1),

        RELATIVE(2),

        NONE(3);

        ZoomLimitMode(int i) {}
    }

    /**
     * Constructor with a default style and <code>AttributeSet</code>.
     *
     * @param context The context in which the PDFViewCtrl is created in
     * @param attrs Set of attributes
     * @param defStyle The default style to apply to this view
     */
    public PDFViewCtrl(Context context, AttributeSet attrs, int defStyle) {

        // Must be the first statement; everything after it runs on a view whose base class is
        // already set up, which the later setBackgroundColor and focus calls depend on.
        super(context, attrs, defStyle);

        // Declared here but used only as the counter of the rect-pool fill loop at the end of the
        // constructor.
        int poolIndex = 0;
        errorCount = 0;
        completedTiles = 0;
        conversionSequence = 3;
        gridWidth = 3;
        availableTiles = 0;
        canvasRects = new SparseArray<>();
        excludedIds = new HashSet<>();
        viewWidth = 0;
        viewHeight = 0;
        canvasWidth = 0;
        canvasHeight = 0;
        canvasOffsetX = 0;
        canvasOffsetY = 0;
        horizontalCanvasOffset = 0;
        verticalCanvasOffset = 0;
        displayCutoutTop = 0;
        displayCutoutBottom = 0;
        displayCutoutLeft = 0;
        displayCutoutRight = 0;
        displayRect = new RectF();
        canvasRect = new RectF();
        pageRects = new SparseArray<>();
        pageRectsCopy = new SparseArray<>();
        mDensity = 1.0;
        secondaryLock = new ReentrantLock();
        zoomEnabled = true;
        relayoutPending = false;
        renderCount = 0;
        drawCount = 0;
        scrollChanged = false;
        axisLockEnabled = false;
        scrollDirection = ScrollDirection.UNKNOWN;
        maintainZoom = false;
        canvasXOffsets = new SparseIntArray();
        cachedScrollYOffsets = new SparseIntArray();
        undoRedoEnabled = false;
        annotationLayerEnabled = false;
        zoomingInAddingAnnotation = true;
        pageCount = 0;
        firstClipRect = new android.graphics.Rect();
        secondClipRect = new android.graphics.Rect();
        canvasRect2 = new android.graphics.Rect();
        clipRect = new android.graphics.Rect();
        dirtyRect = new android.graphics.Rect();
        previousDirtyRect = new android.graphics.Rect();
        backgroundRect = new android.graphics.Rect();
        cropMargins = new RectF();
        destRectF = new RectF();
        docBoundsRect = new RectF();
        boundsMinX = 1.7014117E38F;
        boundsMaxX = -1.7014117E38F;
        boundsMinY = 1.7014117E38F;
        boundsMaxY = -1.7014117E38F;

        // For ordinals 0 and 2 the listener closes mDocumentConversionFilter, nulls it, and passes
        // the listener from getConversionListener to removeUniversalDocumentConversionListener.
        // The null check means a repeated event skips the close. All other states fall out of the
        // switch and do nothing.
        conversionListener = new UniversalDocumentConversionListener() {
            @Override
            public final void onConversionEvent(ConversionState conversionState, int errorCode) {
                switch (conversionState.ordinal()) {
                case 0:
                case 2:
                    if (mDocumentConversionFilter != null) {
                        mDocumentConversionFilter.close();
                        mDocumentConversionFilter = null;
                    }
                    removeUniversalDocumentConversionListener(PDFViewCtrl.getConversionListener(PDFViewCtrl.this));
                    return;
                }
            }
        };

        lockedThreadCount = new AtomicInteger(0);
        mIsDestroyed = new AtomicBoolean(false);
        layoutDirty = false;

        // Every callback first drops events whose button state is exactly 2, which MotionEvent
        // defines as BUTTON_SECONDARY, so a secondary-button press alone neither scrolls, flings
        // nor taps through this detector.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public final boolean onDoubleTap(MotionEvent event) {
                if (('\002' == event.getButtonState())) {
                    return false;
                }
                // While the fling animator reports mScrolling, a double tap is consumed by
                // returning true, so the view's own onDoubleTap is not called in the middle of a
                // slide.
                if (PDFViewCtrl.getFlingAnimator(PDFViewCtrl.this).mScrolling) {
                    return true;
                }
                return PDFViewCtrl.this.onDoubleTap(event);
            }

            @Override
            public final boolean onDoubleTapEvent(MotionEvent event) {
                if (('\002' == event.getButtonState())) {
                    return false;
                }
                if (PDFViewCtrl.getFlingAnimator(PDFViewCtrl.this).mScrolling) {
                    return true;
                }
                return PDFViewCtrl.this.onDoubleTapEvent(event);
            }

            @Override
            public final boolean onDown(MotionEvent event) {
                if (('\002' == event.getButtonState())) {
                    return false;
                }
                return PDFViewCtrl.this.onDown(event);
            }

            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent event, float vx, float vy) {
                if (('\002' == event.getButtonState())) {
                    return false;
                }
                // Sets the flag that onScroll sets to true back to false and calls markPending
                // with true before the view handles the fling, so a drag that ends in a fling
                // leaves the first flag false and the second true.
                PDFViewCtrl.setPendingFlag(PDFViewCtrl.this, false);
                PDFViewCtrl.markPending(PDFViewCtrl.this, true);
                return PDFViewCtrl.this.onFling(e1, event, vx, vy);
            }

            @Override
            public final void onLongPress(MotionEvent event) {
                if (('\002' == event.getButtonState())) {
                    return;
                }
                PDFViewCtrl.this.onLongPress(event);
            }

            @Override
            public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (('\002' == e2.getButtonState())) {
                    return false;
                }
                // e1 may be null, and getDevice returns null for an unknown device id; in both
                // cases, and for a device with no mouse source bit, the flag is set to true, so
                // only scrolls from a known mouse device leave it unchanged.
                InputDevice inputDevice = null;
                if (e1 != null) {
                    inputDevice = InputDevice.getDevice(e1.getDeviceId());
                }
                if (inputDevice == null || (inputDevice.getSources() & InputDevice.SOURCE_MOUSE) == 0) {
                    PDFViewCtrl.setPendingFlag(PDFViewCtrl.this, true);
                }
                return PDFViewCtrl.this.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public final void onShowPress(MotionEvent event) {
                if (('\002' == event.getButtonState())) {
                    return;
                }
                PDFViewCtrl.this.onShowPress(event);
            }

            @Override
            public final boolean onSingleTapConfirmed(MotionEvent event) {
                if (('\002' == event.getButtonState())) {
                    return false;
                }
                // Consumed while the fling animator scrolls, like the double-tap callbacks.
                if (PDFViewCtrl.getFlingAnimator(PDFViewCtrl.this).mScrolling) {
                    return true;
                }
                // tapHandled works as a one-shot suppressor: when it is set, this confirmation
                // returns false and clears the flag, so only the next single tap reaches
                // onSingleTapConfirmed.
                if (!PDFViewCtrl.isTapHandled(PDFViewCtrl.this)) {
                    return PDFViewCtrl.this.onSingleTapConfirmed(event);
                }
                PDFViewCtrl.setTapHandled(PDFViewCtrl.this, false);
                return false;
            }

            @Override
            public final boolean onSingleTapUp(MotionEvent event) {
                // Unlike the other callbacks, a secondary-button event returns true here and is
                // consumed, and so is a tap while the fling animator scrolls.
                if ((('\002' == event.getButtonState()) || (PDFViewCtrl.getFlingAnimator(PDFViewCtrl.this).mScrolling))) {
                    return true;
                }
                return PDFViewCtrl.this.onSingleTapUp(event);
            }
        }, null, true);

        // Flags are updated before the view's own scale methods run, so onScaleEnd in the view
        // already sees scaling set to false and the gesture marked finished.
        mScaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                    @Override
                    public final boolean onScale(ScaleGestureDetector detector) {
                        // Each scale step marks the gesture as not finished; onScaleEnd reverses
                        // this.
                        PDFViewCtrl.setScaleFinished(PDFViewCtrl.this, false);
                        return PDFViewCtrl.this.onScale(detector);
                    }

                    @Override
                    public final boolean onScaleBegin(ScaleGestureDetector detector) {
                        // These four calls set started, zoom-changed and scaling to true and
                        // isToolScaling to false before onScaleBegin of the view decides whether
                        // the gesture is accepted.
                        PDFViewCtrl.markScaleStarted(PDFViewCtrl.this, true);
                        PDFViewCtrl.markZoomChanged(PDFViewCtrl.this, true);
                        PDFViewCtrl.resetScalingActive(PDFViewCtrl.this, false);
                        PDFViewCtrl.setScaling(PDFViewCtrl.this, true);
                        return PDFViewCtrl.this.onScaleBegin(detector);
                    }

                    @Override
                    public final void onScaleEnd(ScaleGestureDetector detector) {
                        PDFViewCtrl.setScaleFinished(PDFViewCtrl.this, true);
                        PDFViewCtrl.setScaling(PDFViewCtrl.this, false);
                        PDFViewCtrl.this.onScaleEnd(detector);
                    }
                });

        // Each handler is final and receives this view, so all of them must be assigned in this
        // constructor.
        renderHandler = new RenderHandler(this);
        renderingHandler2 = new RenderingHandler2(this);
        updateHandler = new UpdateHandler(this);
        documentLoadHandler = new DocumentLoadHandler(this);
        pageChangeHandler = new PageChangeHandler(this);
        renderingHandler = new RenderingHandler(this);
        longPressHandler = new LongPressHandler(this);
        renderRequestHandler = new RenderRequestHandler(this);
        singleTapHandler = new SingleTapHandler(this);
        customEventHandler = new CustomEventHandler(this);
        textSearchHandler = new TextSearchHandler(this);
        downloadEventHandler = new DownloadEventHandler(this);
        errorReportHandler = new ErrorReportHandler(this);
        thumbAsyncHandler = new ThumbAsyncHandler(this);
        actionCompletedHandler = new ActionCompletedHandler(this);
        textSearchHandler2 = new TextSearchHandler2(this);

        controlReadyNotified = false;
        canRestoreScroll = true;
        continuousMode = false;
        forceRedraw = false;
        isScrolling = false;
        isDoubleTapZooming = false;
        cachedPageRects = new SparseArray<>();
        progressiveRendering = true;
        mCacheMaxSize = 2000;
        mCacheMinSize = 750;
        fling = false;
        flingInProgress = false;
        pageChanging = false;
        lastPageNumber = false;
        layoutPending = false;
        isToolScaling = false;
        flingAborted = false;
        interactionLocked = false;
        pendingRequestCount = 0;
        mTextSearchListener = null;
        mListenerDepth = 0;
        scrollPending = false;
        flingPending = false;
        mPageChangeListeners = null;
        // Both page indices start at 1 before any document is set.
        lastPageIndex = 1;
        currentPageIndex = 1;
        mPageChangeState = PageChangeState.END;
        downloadListeners = null;
        mRenderingListener = null;
        mProgressListener = null;
        docSet = false;
        mErrorListener = null;
        baseZoom3 = 0.0;
        heightZoomRatio = 500000.0;
        zoomLimitMode = ZoomLimitMode.NONE;
        fitZoom = 1.0;
        mMaxZoom = 1.0;
        continuousFitZoom = 1.0;
        continuousMaxZoom = 1.0;
        pageViewMode = PageViewMode.FIT_PAGE;
        lastPageViewMode = PageViewMode.NOT_DEFINED;
        pagePresentationMode = PagePresentationMode.SINGLE;
        // The pending-canvas list starts with room for ten ids and grows past that as needed.
        canvasTiles = new com.soldebex.pdf.PageCanvasRenderer.CanvasTile[2];
        pendingCanvasIds = new ArrayList<>(10);
        // Opaque white; bitmapPaint takes this color just below, before any document is shown.
        clientBackgroundColor = Color.argb(255, 255, 255, 255);
        defaultClientBackgroundColor = Color.argb(255, 255, 255, 255);

        bitmapPaint = new Paint();
        bitmapPaint.setColor(clientBackgroundColor);
        Paint.Style fillStyle = Paint.Style.FILL;
        bitmapPaint.setStyle(fillStyle);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(false);
        // Copies bitmapPaint, keeping its FILL style, antialiasing and disabled bitmap filtering,
        // and adds MULTIPLY blending, so colors drawn with it are multiplied with what is already
        // on the canvas.
        multiplyPaint = new Paint(bitmapPaint);
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        isLongPressEnabled = true;
        stylusScaleEnabled = true;
        // The static default is applied both to the view background and to backgroundPaint, so
        // both start with the same color.
        backgroundColor = DEFAULT_BG_COLOR;
        setBackgroundColor(backgroundColor);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(fillStyle);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setFilterBitmap(false);

        if (sDebugMode) {
            debugOrangePaint = new Paint();
            debugOrangePaint.setColor(Color.argb(50, 240, 177, 114));
            debugOrangePaint.setStyle(fillStyle);
            debugOrangePaint.setAntiAlias(true);
            debugOrangePaint.setFilterBitmap(false);
            debugRedStrokePaint = new Paint();
            debugRedStrokePaint.setColor(Color.argb(50, 255, 0, 0));
            Paint.Style strokeStyle = Paint.Style.STROKE;
            debugRedStrokePaint.setStyle(strokeStyle);
            debugRedStrokePaint.setAntiAlias(true);
            debugRedStrokePaint.setFilterBitmap(false);
            // Teal copies the orange paint and peach copies teal, so both inherit the FILL style,
            // antialiasing and filter settings and change only the color.
            debugTealPaint = new Paint(debugOrangePaint);
            debugTealPaint.setColor(Color.argb(50, 10, 186, 181));
            debugPeachPaint = new Paint(debugTealPaint);
            debugPeachPaint.setColor(Color.argb(50, 255, 198, 123));
            debugRedPaint = new Paint();
            debugRedPaint.setColor(Color.argb(50, 255, 0, 0));
            debugRedPaint.setStyle(fillStyle);
            debugRedPaint.setAntiAlias(true);
            debugRedPaint.setFilterBitmap(false);
            debugBluePaint = new Paint();
            debugBluePaint.setColor(Color.argb(50, 0, 0, 255));
            debugBluePaint.setStyle(fillStyle);
            debugBluePaint.setAntiAlias(true);
            debugBluePaint.setFilterBitmap(false);
            debugTextPaint = new Paint();
            debugTextPaint.setColor(-16777216);
            debugTextPaint.setStrokeJoin(Paint.Join.ROUND);
            debugTextPaint.setStrokeCap(Paint.Cap.ROUND);
            debugTextPaint.setStyle(strokeStyle);
            debugTextPaint.setTextAlign(Paint.Align.LEFT);
            debugTextPaint.setTextSize(30.0F);
            debugGreenPaint = new Paint();
            debugGreenPaint.setColor(Color.argb(100, 0, 255, 0));
            debugGreenPaint.setStyle(fillStyle);
            debugGreenPaint.setAntiAlias(true);
            debugGreenPaint.setFilterBitmap(false);
            debugSpringGreenPaint = new Paint();
            debugSpringGreenPaint.setColor(Color.argb(100, 0, 255, 100));
            debugSpringGreenPaint.setStyle(fillStyle);
            debugSpringGreenPaint.setAntiAlias(true);
            debugSpringGreenPaint.setFilterBitmap(false);
            debugLimePaint = new Paint();
            debugLimePaint.setColor(Color.argb(100, 100, 255, 0));
            debugLimePaint.setStyle(fillStyle);
            debugLimePaint.setAntiAlias(true);
            debugLimePaint.setFilterBitmap(false);
            debugLightGreenPaint = new Paint();
            debugLightGreenPaint.setColor(Color.argb(100, 100, 255, 100));
            debugLightGreenPaint.setStyle(fillStyle);
            debugLightGreenPaint.setAntiAlias(true);
            debugLightGreenPaint.setFilterBitmap(false);
        }

        mDoc = null;
        pageRenderer = new com.soldebex.pdf.PageCanvasRenderer();
        mRenderer = new com.soldebex.pdf.PageRenderer();
        scroller = new OverScroller(context);
        animScroller = new OverScroller(context);
        scroller2 = new OverScroller(context);
        bitmapMatrix = new Matrix();
        tempMatrix = new Matrix();
        srcRect = new android.graphics.Rect();
        dstRect = new android.graphics.Rect();
        srcRectF = new RectF();
        dstRectF = new RectF();

        // Turns off long-press detection in GestureDetector, so its onLongPress callback above is
        // not triggered while this setting stays off.
        mGestureDetector.setIsLongpressEnabled(false);

        drawEnabled = true;
        tapHandled = false;

        setFocusable(true);
        setFocusableInTouchMode(true);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setWillNotDraw(false);

        builtInPageSlidingState = true;
        builtInPageSlidingEnabled = true;

        // The system long animation time becomes the built-in page-sliding duration; the same
        // duration and the threshold speed of 1000 are passed to PageLayoutState, so the field
        // values and the animator agree.
        int mediumAnimTime = context.getResources().getInteger(android.R.integer.config_longAnimTime);
        builtInPageSlidingAnimationDuration = mediumAnimTime;
        builtInPageSlidingThreshSpeed = 1000;
        canvasLayout = new PageLayoutState(mediumAnimTime, 1000);

        // The system short animation time is kept in a field and also passed to PageLayoutHelper.
        int shortAnimTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        shortAnimationDuration = shortAnimTime;
        pageLayoutHelper = new com.soldebex.pdf.PageLayoutHelper(shortAnimTime);

        customEventData = null;

        loadState = 0;
        loadSerial = 0;
        rightToLeftLanguage = false;

        conversionProgress = new ConversionProgress(this);

        try {

            // The native call returns two values: index 0 is stored in nativePtr and used as
            // viewPtr for the JavaScript callback setup, and index 1 is stored in mDocHandleCopy.
            long[] ptrs = PDFViewCtrlCreate(new RenderCallback());
            long viewPtr = nativePtr = ptrs[0];
            mDocHandleCopy = ptrs[1];

            mCallbackPtr = SetJavaScriptEventCallback(viewPtr,
                    new com.soldebex.pdf.JavaScriptCallback(context),
                    null);

            setImageSmoothing(false);
            setCaching(false);

            // set default overprint mode
            setOverprint(OverPrintMode.PDFX);

            setPageViewMode(pageViewMode);
            setPageRefViewMode(pageViewMode);
            // The requested mode is saved, the field is set to the mode getPagePresentationMode
            // reports, and only then is the setter called with the saved mode, so the setter sees
            // the reported mode as the current one.
            PagePresentationMode pageMode = pagePresentationMode;
            pagePresentationMode = getPagePresentationMode();
            setPagePresentationMode(pageMode);

            // maxMemory divided by 1048576 is long division, so the heap limit in mebibytes is
            // truncated before it becomes a double, and a quarter of it is passed on. For a 512
            // MiB limit: 536870912 / 1048576 = 512, times 0.25 passes 128.
            double memory = Runtime.getRuntime().maxMemory() / 1048576L;
            setRenderedContentCacheSize((long) (memory * 0.25));
        } catch (Exception e) {
            // Any failure in the native setup or the mode and cache calls aborts construction with
            // an unchecked exception that wraps the cause.
            throw new RuntimeException(e);
        }

        if (sInitialized && getCallerLineNumber(true) == getCallerLineNumber(true)) {
            instanceCount = 3;
        }

        // pre-fill the shared rect pool with up to 64 entries
        com.soldebex.pdf.CacheHolder cacheHolder = com.soldebex.pdf.CacheHolder.Holder.INSTANCE;
        // Adds at most 64 rects and never fills past 4096. With 4060 pooled, 4096 - 4060 = 36
        // rects are added; with 4096 or more, the count is zero or negative and the loop does not
        // run.
        int batchSize = 4096 - cacheHolder.size;
        if (64 <= batchSize) {
            batchSize = 64;
        }
        for (; poolIndex < batchSize; poolIndex++) {
            cacheHolder.add(new android.graphics.Rect());
        }
    }

    /**
     * Static, so a page number can be looked up from an id without an instance.
     */
    public static int getPageNumberForId(long id) {
        return SelectionGetPageNum(id);
    }

    public static boolean hasPendingDownload(PDFViewCtrl pdfViewCtrl, long j) {
        return pdfViewCtrl.isDocHandleValid(j);
    }

    /**
     * Lets the anonymous gesture listeners reach canvasLayout, whose mScrolling flag they read
     * before handling taps.
     */
    public static PageLayoutState getFlingAnimator(PDFViewCtrl pdfViewCtrl) {
        return pdfViewCtrl.canvasLayout;
    }

    /**
     * Returns flingInProgress from the given instance without changing it.
     */
    public static boolean isPageMoving(PDFViewCtrl pdfViewCtrl) {
        return pdfViewCtrl.flingInProgress;
    }

    public static boolean hasFlag(PDFViewCtrl pdfViewCtrl, int i) {
        return isFlagSet(i);
    }

    /**
     * Returns the live list itself, not a copy, so changes made through the result affect the
     * view.
     */
    public static CopyOnWriteArrayList getDownloadListeners(PDFViewCtrl pdfViewCtrl) {
        return pdfViewCtrl.conversionListeners;
    }

    public static boolean resetScalingActive(PDFViewCtrl pdfViewCtrl, boolean z) {
        return pdfViewCtrl.isToolScaling = false;
    }

    /**
     * Returns the offset just assigned, so a caller can store and use it in one expression.
     */
    public static int setHorizontalCanvasOffset(PDFViewCtrl pdfViewCtrl, int offset) {
        return pdfViewCtrl.horizontalCanvasOffset = offset;
    }

    public static UniversalDocumentProgressIndicatorListener getProgressListener(PDFViewCtrl pdfViewCtrl) {
        return pdfViewCtrl.mProgressListener;
    }

    public static boolean clearScrollPending(PDFViewCtrl pdfViewCtrl, boolean z) {
        return pdfViewCtrl.scrollPending = false;
    }

    public static boolean clearFlingPending(PDFViewCtrl pdfViewCtrl, boolean z) {
        return pdfViewCtrl.flingPending = false;
    }

    public static boolean clearPendingRefresh(PDFViewCtrl pdfViewCtrl, boolean z) {
        return pdfViewCtrl.docLoaded = false;
    }

    /**
     * In a continuous presentation mode this is always false. Otherwise, a canvas exactly the size
     * of the view in both dimensions returns true, for example a 1080 by 1920 canvas in a 1080 by
     * 1920 view. Any other size returns the fling animator's mScrolling flag.
     */
    private boolean isAtScrollEnd() {
        if (isContinuousPagePresentationMode(pagePresentationMode)) {
            return false;
        }
        if (viewWidth == canvasWidth && viewHeight == canvasHeight) {
            return true;
        } else {
            return canvasLayout.mScrolling;
        }
    }
}
