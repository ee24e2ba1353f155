/*
 * A view group for a PDFDoc whose nested types bridge background work to the control. Several
 * Handler subclasses hold the control only through a WeakReference, so each forwards a message to
 * it only while it is still reachable. RenderCallback removes page tiles or thumbnails from the
 * caches while holding the document lock, and drops stale removals by sequence number. The
 * remaining types are listener interfaces, integer-coded enums with lookup tables, and small value
 * holders for HTTP request options and link geometry.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import com.soldebex.common.PDFNetException;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A view group that displays a {@link PDFDoc}.
 */
@SuppressWarnings({ "unused", "RedundantIfStatement", "ConstantConditions" })
public class PDFViewCtrl extends ViewGroup
{
    private RenderCache renderCache;
    private PageLayoutHelper layoutHelper;
    private boolean fling;
    private ExternalAnnotManager externalAnnotManager;

    private int mCacheMinSize;
    // The handler keeps only a weak reference to this control, so messages still queued on it do
    // not keep the view reachable.
    private final ErrorReportHandler ctrlHandler = new ErrorReportHandler(this);
    private boolean rendering;
    private boolean renderRequested;

    // Any message, whatever its what code, becomes a requestRendering call on the control.
    public static final
    class RenderRequestHandler extends Handler
    {
        public final WeakReference ctrlRef;
        public RenderRequestHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            // The reference is cleared once the control has been garbage collected, and the
            // message is then dropped.
            PDFViewCtrl ctrl = (PDFViewCtrl)ctrlRef.get();
            if (ctrl != null)
            {
                ctrl.requestRendering();
            }
        }
    }

    // Every message requests rendering, and what == 1 also tells the tool manager, if there is
    // one, that rendering finished.
    public static final
    class RenderingHandler2 extends Handler
    {
        public final WeakReference ctrlRef;
        public RenderingHandler2(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)ctrlRef.get();
            if (ctrl != null)
            {
                ctrl.requestRendering();
                if (msg.what == 1)
                {
                    if (PDFViewCtrl.getToolManager2(ctrl) != null)
                    {
                        PDFViewCtrl.getToolManager2(ctrl).onRenderingFinished();
                    }
                }
            }
        }
    }

    public static final class ErrorReportHandler extends Handler
    {
        public final WeakReference ctrlRef;
        public ErrorReportHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl instance = (PDFViewCtrl)ctrlRef.get();
            if (instance != null)
            {
                // The listener is called only when msg.obj is a Vector and an error listener is
                // set; other payloads are ignored.
                if (getErrorListener(instance) != null && msg.obj instanceof Vector)
                {
                    Vector errorList = (Vector)msg.obj;
                    // The vector must hold at least one element, because elementAt(0) throws on an
                    // empty one, and the cast needs a String in that slot.
                    String errorString = (String)errorList.elementAt(0);

                    getErrorListener(instance).onError();
                }
            }
        }
    }

    public static final
    class ActionCompletedHandler extends Handler
    {
        public final WeakReference ctrlRef;
        public ActionCompletedHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl instance = (PDFViewCtrl)ctrlRef.get();
            if (instance != null)
            {
                // Only the first Action in the vector reaches the listener; any later elements are
                // not passed on.
                if (getActionListener(instance) != null && msg.obj instanceof Vector)
                {
                    Vector edits = (Vector)msg.obj;
                    Action firstEdit = (Action)edits.elementAt(0);

                    getActionListener(instance).onActionCompleted(firstEdit);
                }
            }
        }
    }

    // An inner, non-static class, so it reaches the owning control through PDFViewCtrl.this for
    // its lock and caches.
    public
    class RenderCallback
    {
        /**
         * Takes the document lock first, then picks a removal by the signs of pageNum, page_cp and
         * tile_cp. The lock is released in the finally block, or directly at the stale-sequence
         * return that comes before the try.
         */
        private void removeTileProc(int pageNum, long page_cp, int tile_cp, int sequence, int renderingModeHint)
        {
            getDocLock(PDFViewCtrl.this).lock();

            // Mode 0 only records the sequence. Mode 1 rejects removals older than the last one,
            // and the subtraction keeps working across int overflow: with last = Integer.MAX_VALUE
            // and sequence = Integer.MIN_VALUE the difference wraps to 1, so the request counts as
            // newer.
            if (renderingModeHint == 0) {
                getPageCache(PDFViewCtrl.this).hasPageSequence = true;
                getPageCache(PDFViewCtrl.this).pageSequence = sequence;
            } else if (renderingModeHint == 1) {
                PageCanvasRenderer pageCache = getPageCache(PDFViewCtrl.this);
                if (sequence - pageCache.lastRemoveSequence < 0) {
                    // outdated request
                    getDocLock(PDFViewCtrl.this).unlock();
                    return;
                }
                pageCache.lastRemoveSequence = sequence;
            }

            try {
                // Page tiles are removed when tile_cp <= 0 or page_cp > 0. Otherwise, with tile_cp
                // > 0 and page_cp <= 0, tile_cp is taken as a thumbnail id.
                if (tile_cp <= 0 || page_cp > 0L) {
                    // A return inside the try still runs the finally block, so the lock is
                    // released.
                    if (getPageCache(PDFViewCtrl.this).shouldIgnoreRemoval(renderingModeHint)) {
                        return;
                    }

                    // With pageNum == 0 and page_cp < 0, none of the four branches match and
                    // nothing is removed.
                    if (pageNum < 0 && page_cp < 0L) {
                        if (debugLogging) {
                            Log.i("TILES", String.format("Removing all tiles - sequence %d, doc %s", sequence, PDFDoc.GetFileName(PDFViewCtrl.this.mDoc.mp_doc)));
                        }

                        // In mode 1 the sequence is stored again after the clear, so later
                        // removals with older numbers are dropped at the check above.
                        getPageCache(PDFViewCtrl.this).removeAllTiles(renderingModeHint);
                        if (renderingModeHint == 1) {
                            getPageCache(PDFViewCtrl.this).lastRemoveSequence = sequence;
                        }
                    } else if (pageNum < 0 && page_cp >= 0L && tile_cp > 0) {
                        // In this branch a single tile is removed only in mode 1; other modes
                        // leave the cache unchanged.
                        if (renderingModeHint == 1) {
                            getPageCache(PDFViewCtrl.this).removeTile(tile_cp, page_cp, sequence, renderingModeHint);
                        }
                    } else if (pageNum > 0 && page_cp < 0L) {
                        // For example, a 10-value array removes the pages at pageRects[0] and
                        // pageRects[5].
                        double[] pageRects = getPageRects(PDFViewCtrl.this, pageNum);
                        int length = pageRects.length;
                        // each entry spans five values, the first being the page number
                        for (int index = 0; index < length; index += 5) {
                            if (debugLogging) {
                                Log.i("TILES", String.format("Removing page %d - sequence %d, doc %s", (int) pageRects[index], sequence, PDFDoc.GetFileName(PDFViewCtrl.this.mDoc.mp_doc)));
                            }

                            getPageCache(PDFViewCtrl.this).removePage((int) pageRects[index], renderingModeHint);
                        }
                    } else if (pageNum >= 0 && page_cp >= 0L) {
                        getPageCache(PDFViewCtrl.this).removeTile(tile_cp, page_cp, sequence, renderingModeHint);

                        if (debugLogging) {
                            // For the debug line only, the tile count is summed over every page's
                            // tile list in the cache.
                            SparseArray pages = getPageCache(PDFViewCtrl.this).pageTiles;
                            int size = pages.size();
                            int tileCount = 0;
                            for (int index = 0; index < size; index++) {
                                tileCount += ((PageCanvasRenderer.PageTiles) pages.get(pages.keyAt(index))).tiles.size();
                            }
                            Log.i("TILES", String.format("Removing page %d - id %d, sequence %d, tile count %d, doc %s",
                                    tile_cp, page_cp, sequence, tileCount, PDFDoc.GetFileName(PDFViewCtrl.this.mDoc.mp_doc)));
                        }
                    }
                } else {
                    SparseArray thumbnails = getRenderCache(PDFViewCtrl.this).thumbnails;
                    ImageCache.Entry entry = (ImageCache.Entry) thumbnails.get(tile_cp);
                    if (entry != null) {
                        // The thumbnail bitmap goes back to the shared pool before its key is
                        // dropped, so the pooled image can be reused.
                        ImageCache.Pool.INSTANCE.recycle(entry.image);
                    }

                    // SparseArray.remove does nothing for a missing key, so an unknown thumbnail
                    // id is harmless.
                    thumbnails.remove(tile_cp);
                    if (debugLogging) {
                        Log.i("TILES", String.format("Removing thumb - id %d, thumb count %d, doc %s", tile_cp, getRenderCache(PDFViewCtrl.this).thumbnails.size(), PDFDoc.GetFileName(PDFViewCtrl.this.mDoc.mp_doc)));
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, and the finally block still releases the
                // document lock.
                Log.e("TILES", "Error in remove tile proc!!!! " + e.toString());
            } finally {
                getDocLock(PDFViewCtrl.this).unlock();
            }
        }

        @SuppressWarnings("unused")
        private void CreateTileProc(PDFViewCtrl ctrl, int[] buf, int page_num, int sx, int sy, int width, int height, long page_cp, boolean mustDraw, boolean requeue, int sequence, boolean isThumb, int renderingModeHint, int tid, int row, int col, int numRows, int numCols)
        {
        }

        private void OnRequestRenderInWorkerThreadCallback()
        {
        }
    }

    private boolean doubleTapPending;

    // The fully qualified class name, used as the log tag.
    private static final String logTag = PDFViewCtrl.class.getName();

    static boolean sDebugMode;
    private static boolean sInitialized;

    /**
     * DocumentLoadHandler handler for informing listeners of document load events
     */
    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference ctrlRef;
        public DocumentLoadHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl instance = (PDFViewCtrl)ctrlRef.get();
            if (instance != null)
            {
                if (getDocLoadListeners(instance) != null)
                {
                    if (isDocLoaded(instance))
                    {
                        clearConvertingFlag(instance, false);
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener can add
                        // or remove listeners during its callback without a
                        // ConcurrentModificationException.
                        for (DocumentLoadListener element : (CopyOnWriteArrayList<DocumentLoadListener>) getDocLoadListeners(instance))
                        {
                            element.onDocumentLoaded();
                        }
                    }
                }

                getDocumentDownloader(instance).handleDocumentLoaded();
            }
        }
    }

    public static
    class HTTPRequestOptions
    {
        public final ObjSet objSet;
        public final Obj options;

        /**
         * If ObjSet creation fails, both fields stay null. If only createDict fails, objSet is set
         * and options is null, so callers should check options.
         */
        public HTTPRequestOptions()
        {
            ObjSet set = null;
            Obj dict = null;
            try
            {
                set = new ObjSet();
                dict = set.createDict();
            }
            catch (PDFNetException err)
            {
                System.err.println("Error Occurred when creating HTTPRequestOptions.");
            }
            objSet = set;
            options = dict;
        }
    }

    public interface DocumentDownloadListener {
        void onDownloadEvent(PDFViewCtrl.DownloadState fstate, int page_num, int i, int file_size, String cur_downloaded_size);
    }

    public static
    enum ScrollDirection
    {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN;

        private ScrollDirection()
        {
        }
    }

    public static
    enum AnnotationManagerMode
    {
        ADMIN_UNDO_OTHERS(1),
        ADMIN_UNDO_OWN(2);
        /**
         * Maps annotModeId to its constant; for example get(2) returns ADMIN_UNDO_OWN, and an
         * unknown id returns null.
         */
        public static final SparseArray annotationManagerModeById = new SparseArray<>(2);
        public final int annotModeId;

        private AnnotationManagerMode(int annotModeId)
        {
            this.annotModeId = annotModeId;
        }

        /**
         * The constants and then the map field are initialized before this block runs, so values()
         * and the map are both ready here.
         */
        static
        {
            AnnotationManagerMode[] modes = values();
            for (AnnotationManagerMode mode : modes)
            {
                annotationManagerModeById.put(mode.annotModeId, mode);
            }
        }
    }

    public class Selection {
        public final long handle;

        /**
         * Only the handle is stored; this constructor delegates to the private one.
         */
        public Selection(long handle, Object owner, byte ignored)
        {
            this(handle, owner);
        }

        private Selection(long handle, Object owner)
        {
            this.handle = handle;
        }
    }

    public static
    enum PriorEventMode
    {
        SCROLLING(1),
        PINCH(2),
        FLING(3),
        DOUBLE_TAP(4),
        PAGE_SLIDING(5),
        OTHER(0);
        private PriorEventMode(int i)
        {
        }
    }

    /**
     * This interface is used to handle sliding interaction.
     */
    public interface PageSlidingListener {
        void onScrollOffsetChanged(int foffset, int val);
    }

    public interface OnPageLayoutChangeListener {
        void onPageLayoutChanged();
    }

    public static
    enum OverPrintMode
    {
        OFF(0),
        ON(1),
        PDFX(2);
        /**
         * The numeric code for this overprint setting.
         */
        public final int value;

        private OverPrintMode(int v)
        {
            this.value = v;
        }
    }

    public static
    enum TextSelectionMode
    {
        STRUCTURAL(0),
        RECTANGULAR(1);
        /**
         * The numeric code for this selection mode.
         */
        public final int value;

        private TextSelectionMode(int v)
        {
            this.value = v;
        }
    }

    public static
    enum TextSearchResult
    {
        NOT_FOUND(0),
        FOUND(1),
        CANCELED(-1),
        INVALID_INPUT(2);

        private TextSearchResult(int v) {
        }
    }

    public static
    enum DownloadState
    {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6);
        /**
         * Reverse lookup from numeric code to state; for example valueMap.get(4) is FINISHED, and
         * codes outside 0 to 6 give null.
         */
        public static final SparseArray valueMap = new SparseArray<>(7);
        public final int value;
        private DownloadState(int val)
        {
            this.value = val;
        }

        static
        {
            DownloadState[] states = values();
            for (PDFViewCtrl.DownloadState t : states)
            {
                valueMap.put(t.value, t);
            }
        }
    }

    public interface LockRunnable
    {
        void run();
    }

    public static
    class LinkInfo
    {
        private double mX1;
        private double mX2;
        private double mY1;
        private double mY2;
        private String mUrl;

        /**
         * Starts with all four coordinates at zero and an empty URL.
         */
        private LinkInfo()
        {
            this.mX1 = 0D;
            this.mX2 = 0D;
            this.mY1 = 0D;
            this.mY2 = 0D;
            this.mUrl = "";
        }

        /**
         * @return the rect of the link, or null if it cannot be created.
         */
        public Rect getRect()
        {
            try
            {
                // The corners are passed as (x1, y1, x2, y2); if Rect's constructor throws
                // PDFNetException, null is returned instead.
                Rect rect = new Rect(this.mX1, this.mY1, this.mX2, this.mY2);

                return rect;
            }
            catch (PDFNetException e)
            {
                return null;
            }
        }

        /**
         * @return the URL that the link refers to.
         */
        public String getURL()
        {
            return this.mUrl;
        }
    }

}
