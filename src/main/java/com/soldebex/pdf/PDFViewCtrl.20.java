/*
 * Shows rendered document pages in a ViewGroup and moves results from the rendering side back to
 * listener code through Handler subclasses. Each handler holds the view only through a
 * WeakReference and drops its message once the view has been collected. RenderCallback either
 * stores an incoming tile or wraps its arguments in a Vector on a Message aimed at one of these
 * handlers, so listeners run on the handler's looper thread. A tile takes this path: it is copied
 * into a pooled or new Bitmap, stored in the page or render cache under the document lock, then
 * recorded in the canvas rect bookkeeping under the canvas lock. Last, it triggers a rendering
 * message and an invalidate.
 */
package com.soldebex.pdf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import textutil.StringBuilders;

public class PDFViewCtrl extends ViewGroup {
    /**
     * Flag indicating whether or not DEBUG mode is enabled.
     */
    static boolean sDebugMode;

    private static boolean sInitialized;

    private ExternalAnnotManager externalAnnotManager;

    private int WW;
    private int WH;

    private boolean useAsyncRender;

    private PointF canvasOffset = new PointF(0.0F, 0.0F);
    private final Lock canvasLock = new ReentrantLock();

    private int mGridW;
    private int mGridH;
    private int mBgColorA;
    private int mBgColorB;
    private int snapshotCanvasId;
    private boolean isFirstTime;
    private boolean reflowMode;

    private int apiLevel;

    private int completedTiles;
    private int firstVisiblePage;
    private int endPage;

    private RenderCache renderCache;

    private OverScroller animScroller;
    private OverScroller scroller2;

    private PageRenderer mRenderer;

    /**
     * On each message, notifies load listeners only when listeners exist and the document is
     * loaded, clearing the converting flag first.
     */
    public static final class DocumentLoadHandler extends
            Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl c) {
            super();
            ctrlRef = new WeakReference<>(c);
        }

        @Override
        public final void handleMessage(final Message _msg) {
            // A cleared reference means the view is gone, so the message is dropped.
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            if (PDFViewCtrl.getDocLoadListeners(ctrl) != null && PDFViewCtrl.isDocLoaded(ctrl)) {

                PDFViewCtrl.clearConvertingFlag(ctrl, false);
                // The listener list must really be a CopyOnWriteArrayList or this cast throws;
                // iteration then runs over a snapshot, so a listener may add or remove listeners
                // inside its callback.
                for (DocumentLoadListener ll : (CopyOnWriteArrayList<DocumentLoadListener>) PDFViewCtrl.getDocLoadListeners(ctrl)) {
                    ll.onDocumentLoaded();
                }
            }

            // Runs whether or not the document is loaded.
            PDFViewCtrl.getDocumentDownloader(ctrl).showProgressIndicator();
        }
    }

    /**
     * Requests rendering and tells the tool manager when rendering has finished.
     */
    public static final class RenderingHandler2 extends
            Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderingHandler2(PDFViewCtrl c) {
            super();
            ctrlRef = new WeakReference<>(c);
        }

        @Override
        public final void handleMessage(final Message msg) {
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            ctrl.requestRendering();
            // Only code 1, which DeluxeCreateTileProc sends after a regular tile lands, also tells
            // the tool manager; any other code only requests rendering.
            if (msg.what == 1 && PDFViewCtrl.getToolManager2(ctrl) != null) {
                PDFViewCtrl.getToolManager2(ctrl).onRenderingFinished();
            }
        }
    }

    /**
     * Passes completed actions to the action completed listener.
     */
    public static final class ActionCompletedHandler extends
            Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl c) {
            super();
            ctrlRef = new WeakReference<>(c);
        }

        @Override
        public final void handleMessage(final Message _msg) {
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            if (PDFViewCtrl.getActionListener(ctrl) != null) {
                Object obj = _msg.obj;
                // Expects the layout DoActionCompletedCallback builds, a Vector whose first
                // element is an Action; any other payload is ignored, and an empty Vector would
                // make elementAt(0) throw.
                if (obj instanceof Vector<?>) {
                    Vector<?> msg = (Vector<?>) obj;
                    Action action = (Action) msg.elementAt(0);
                    PDFViewCtrl.getActionListener(ctrl).onActionCompleted(action);
                }
            }
        }
    }

    /**
     * Handler for passing reported errors to the error report listener.
     */
    public static final class ErrorReportHandler extends
            Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl c) {
            super();
            ctrlRef = new WeakReference<>(c);
        }

        @Override
        public final void handleMessage(final Message _msg) {
            PDFViewCtrl ctrl = this.ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            if (PDFViewCtrl.getErrorListener(ctrl) != null) {
                Object obj = _msg.obj;
                // Expects the single-string Vector that ErrorReportProcCallback posts; other
                // payloads are ignored.
                if (obj instanceof Vector<?>) {
                    Vector<?> msg = (Vector<?>) obj;
                    final String err = (String) msg.elementAt(0);
                    PDFViewCtrl.getErrorListener(ctrl).onError();
                }
            }
        }
    }

    /**
     * Entry points for the renderer; every method except the two tile ones and
     * GetAvailableTileBytes only packs its arguments into a Message for a handler.
     */
    public class RenderCallback {
        /**
         * data_is_jpg == 3 marks a thumbnail, which goes to the render cache with its page
         * rectangles; anything else is a tile added to the page cache at cache_index. The pixel
         * array is row-major with width bmpX and must hold at least bmpX * bmpY ints.
         */
        private void DeluxeCreateTileProc(PDFViewCtrl ctrl, int[] bitmap, int bmpX, int bmpY, int canvasIndex, int pageNumber, long docHash,
                                          long buffer_size, int id, int tile_num, int rotation_index, int cache_index, int data_is_png, int data_is_jpg, int sequence) {
            // Under memory pressure the tile is dropped with a log line and nothing is cached.
            boolean isOutOfMemory = isOutOfMemory(PDFViewCtrl.this);
            if (isOutOfMemory) {
                if (sDebugMode) {
                    logMessage(4, String.format("Ignore Tile %d due to out of memory", id), getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", String.format("Ignore Tile %d due to out of memory", id));
                }
                return;
            }
            // During a fling, regular tiles for pages inside the getPageX..getPageY range are
            // skipped. For example, with that range 3 to 5, a tile for page 4 is dropped, but one
            // for page 6 or any thumbnail is kept.
            if (isFlingActive(PDFViewCtrl.this) && data_is_jpg != 3 && pageNumber >= getPageX(PDFViewCtrl.this) && pageNumber <= getPageY(PDFViewCtrl.this)) {
                return;
            }

            // An empty or null buffer means allocation failed upstream, so a refresh is requested
            // and the tile is abandoned.
            if (bitmap == null || bitmap.length == 0) {
                if (sDebugMode) {
                    logMessage(4, "Null buffer, will invoke purge memory", getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", "not enough memory to allocate the bitmap");
                }
                getUpdateHandler(PDFViewCtrl.this).refresh();
                return;
            }

            // A pooled bitmap of exactly bmpX by bmpY is reused when available; setPixels with
            // stride bmpX overwrites all of it. Only if the pool is empty is a new ARGB_8888
            // bitmap made, and an OutOfMemoryError there drops the tile after requesting a
            // refresh.
            android.graphics.Bitmap tile = ImageCache.SharedBitmapCache.pool.obtain(bmpX, bmpY);
            if (tile == null) {
                try {
                    tile = android.graphics.Bitmap.createBitmap(bitmap, bmpX, bmpY, android.graphics.Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError oom) {
                    if (sDebugMode) {
                        logMessage(4, io.flutter.view.f.h(id, "Can't create bitmap due to out of memory:"), getCallerLineNumber(false));
                    } else {
                        Log.e("PDFNet", "Can't create bitmap due to out of memory:" + id);
                    }
                    getUpdateHandler(PDFViewCtrl.this).refresh();
                    return;
                }
            } else {
                tile.setPixels(bitmap, 0, bmpX, 0, 0, bmpX, bmpY);
            }
            Rect pageCropRegion = null;
            Rect pageBox = null;

            // Thumbnails need their page bounds and page box, read while holding the document read
            // lock.
            if (data_is_jpg == 3) {
                // This thumbnail must be rendered.
                boolean errored = false;

                try {
                    pageCropRegion = new Rect();
                    pageBox = new Rect();
                    docLockRead();
                    // Set only after docLockRead returns, so the finally block unlocks only a lock
                    // that was taken. Any exception is swallowed, leaving the rectangles as the
                    // empty ones made above or as far as they got.
                    errored = true;
                    Page sPage = getDoc().getPage(pageNumber);
                    pageCropRegion = sPage.getBounds();
                    pageBox = sPage.getBox(getPageBox());
                } catch (Exception e) {
                } finally {
                    if (errored) {
                        docUnlockRead();
                    }
                }
            }

            // The document lock guards page cache and render cache writes and is released in the
            // finally below.
            getDocLock(PDFViewCtrl.this).lock();
            if (debugLogging) {
                Log.i("TILES", String.format("Got tile: page %d - id %d - sequence %d", pageNumber, id, sequence));
            }
            // The first tile after the sequence is reset seeds lastSequence one below its own
            // number. For example, a first tile with sequence 10 sets lastSequence to 9.
            if (!getPageCache(PDFViewCtrl.this).sequenceStarted) {
                getPageCache(PDFViewCtrl.this).sequenceStarted = true;
                getPageCache(PDFViewCtrl.this).lastSequence = sequence - 1;
            }

            try {
                if (data_is_jpg != 3) {
                    // The canvas tile slot for cache_index is created on demand before the tile is
                    // added to it.
                    if (getPageCache(PDFViewCtrl.this).canvasTiles.get(cache_index) == null) {
                        getPageCache(PDFViewCtrl.this).createTile(cache_index);
                    }
                    getPageCache(PDFViewCtrl.this).addTile(id, pageNumber, docHash, buffer_size, tile_num, rotation_index, bmpX, bmpY, tile, null, sequence, 0, false, -1);
                } else {
                    getRenderCache(PDFViewCtrl.this).setThumbnail(pageNumber, tile, pageCropRegion, pageBox);
                    if (debugLogging) {
                        Log.d(getLogTag(), "received thumbnails for page: " + pageNumber);
                    }
                }

            } catch (java.lang.OutOfMemoryError oom) {
                if (sDebugMode) {
                    logMessage(4, "Will invoke purge memory when batch of tiles is done", getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", "Will invoke purge memory when batch of tiles is done");
                }
                getUpdateHandler(PDFViewCtrl.this).refresh();
            } catch (Exception e) {
                if (debugLogging) e.printStackTrace();
            } finally {
                getDocLock(PDFViewCtrl.this).unlock();
            }

            // Thumbnails only invalidate. Regular tiles update canvas bookkeeping only when
            // data_is_png is 0; otherwise nothing is posted.
            if (data_is_jpg == 3) {
                postInvalidate();
            } else if (data_is_png == 0) {
                getCanvasLock(PDFViewCtrl.this).lock();
                try {

                    setHasPendingUpdate(PDFViewCtrl.this, true);
                    android.graphics.Rect r = getCanvasRects(PDFViewCtrl.this).get(pageNumber);
                    if (r != null) {
                        // With no renderer or an idle one, the page's rect goes back to the pool
                        // and leaves the map, and the id set is cleared once the map is empty. A
                        // busy renderer instead gets the page number queued in the id set.
                        if (getRenderer(PDFViewCtrl.this) == null || getRenderer(PDFViewCtrl.this).idle) {
                            CacheHolder.BitmapPool.pool.recycle(r);
                            getCanvasRects(PDFViewCtrl.this).remove(pageNumber);
                            if (getCanvasRects(PDFViewCtrl.this).size() == 0) {
                                getCanvasIds(PDFViewCtrl.this).clear();
                            }
                        } else {
                            getCanvasIds(PDFViewCtrl.this).add(pageNumber);
                        }
                    }
                } finally {
                    getCanvasLock(PDFViewCtrl.this).unlock();
                }

                // Only plain tiles (data_is_jpg 0) send code 1, which also notifies the tool
                // manager.
                if (data_is_jpg == 0) {
                    getRenderingHandler(PDFViewCtrl.this).sendEmptyMessage(1);
                }
                postInvalidate();
            }

            // Debugging info on memory size:
            if (sDebugMode || debugLogging) {
                // Byte counts are divided by 1048576 (2^20) to give whole megabytes. For example,
                // 536870912 bytes of available memory logs as 512MB.
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager =
                        (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.getMemoryInfo(mi);
                    if (sDebugMode) {
                        logMessage(1, StringBuilders.appendAndToString(new StringBuilder("available memory size: ")
                                .append(mi.availMem / 1048576L).append("MB, native heap allocated size: "),
                                Debug.getNativeHeapAllocatedSize() / 1048576L, "MB"), getCallerLineNumber(false));
                    }
                }
                if (debugLogging) {
                    Log.v("MemorySize", "available memory size: " + mi.availMem / 1048576L + "MB");
                    Log.v("MemorySize", "native heap allocated size: " + Debug.getNativeHeapAllocatedSize() / 1048576 + "MB");
                }
            }
        }

        private long GetAvailableTileBytes() {
            return getNativeDocPtr(PDFViewCtrl.this);
        }

        /**
         * Forwards to removeTileProc with a final argument of 0.
         */
        private void RemoveTileProc(int cache_index, long docHash, int text_tile, int buffer_size) {
            removeTileProc(cache_index, docHash, text_tile, buffer_size, 0);
        }

        /**
         * Yields first so other threads can run, then wraps the error number in an Action as
         * element 0, where ActionCompletedHandler reads it.
         */
        private void DoActionCompletedCallback(PDFViewCtrl ctrl, long _error_number) {
            java.lang.Thread.yield();
            Action errorNumber = new Action(_error_number, null);
            Message msg = new Message();
            msg.setTarget(getActionCompletedHandler(PDFViewCtrl.this));
            Vector<Action> err = new Vector<>();
            err.add(errorNumber);
            msg.obj = err;
            msg.sendToTarget();
        }

        /**
         * Posts the string as the only Vector element, matching what ErrorReportHandler reads.
         */
        private void ErrorReportProcCallback(final String _error_string) {
            java.lang.Thread.yield();
            Message msg = new Message();
            msg.setTarget(getErrorReportHandler(PDFViewCtrl.this));
            Vector<String> err = new Vector<>();
            err.add(_error_string);
            msg.obj = err;
            msg.sendToTarget();
        }

        /**
         * Vector order is the Boolean result, then a Selection wrapping the handle; the find-text
         * handler must read it in that order.
         */
        private void FindTextProcCallback(boolean result, long value) {
            java.lang.Thread.yield();
            Message msg = new Message();
            msg.setTarget(getFindTextHandler(PDFViewCtrl.this));
            Vector<Object> err = new Vector<>();
            err.add(result);
            err.add(new Selection(value, PDFViewCtrl.this));
            msg.obj = err;
            msg.sendToTarget();
        }

        /**
         * Vector order is status, sequence, done, total, checksum, then the grid count read from
         * the view at posting time.
         */
        private void PartDownloadedProcCallback(int status, final long sequence, int done,
                                                int total, final String document_checksum,
                                                final PDFViewCtrl ctrl) {
            java.lang.Thread.yield();
            Message msg = new Message();
            msg.setTarget(getPartDownloadedHandler(PDFViewCtrl.this));
            Vector<Object> err = new Vector<>();
            err.add(status);
            err.add(sequence);
            err.add(done);
            err.add(total);
            err.add(document_checksum);
            err.add(getGridCount(PDFViewCtrl.this));
            msg.obj = err;
            msg.sendToTarget();
        }

        /**
         * When isValid is false, the message is built but never sent, so invalid thumbnails
         * produce no callback.
         */
        private void ThumbAsyncHandlerProc(int pageNumber, boolean isValid, int[] data, int width, int height) {
            java.lang.Thread.yield();
            Message msg = new Message();
            msg.setTarget(getThumbAsyncHandler(PDFViewCtrl.this));
            if (isValid) {
                Vector<Object> thumbAsyncInvokeParams = new Vector<>();
                thumbAsyncInvokeParams.add(pageNumber);
                thumbAsyncInvokeParams.add(data);
                thumbAsyncInvokeParams.add(width);
                thumbAsyncInvokeParams.add(height);
                msg.obj = thumbAsyncInvokeParams;
                msg.sendToTarget();
            }
        }

        /**
         * Removing before re-sending keeps at most one pending progressive message, delayed by
         * getGestureCount milliseconds from this call. A listener hears code 0 only when cancelled
         * is true.
         */
        private void RenderBegin(PDFViewCtrl ctrl, boolean cancelled) {
            getProgressiveHandler(PDFViewCtrl.this).removeMessages(0);
            getProgressiveHandler(PDFViewCtrl.this).sendEmptyMessageDelayed(0, getGestureCount(PDFViewCtrl.this));
            if (cancelled) {
                if (getRenderingListener(PDFViewCtrl.this) != null) {
                    getRenderingStateHandler(PDFViewCtrl.this).sendEmptyMessage(0);
                }
            }
        }

        /**
         * Cancels any pending progressive message, and sends state code 1 only when cancelled is
         * true and a rendering listener exists.
         */
        private void RenderEnd(boolean cancelled) {
            getProgressiveHandler(PDFViewCtrl.this).removeMessages(0);
            if (cancelled) {
                if (getRenderingListener(PDFViewCtrl.this) != null) {
                    getRenderingStateHandler(PDFViewCtrl.this).sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Holds the native handle of a selection found by a text search.
     */
    public class Selection {
        public final long handle;

        /**
         * Only the handle is kept; parent and flag are not stored.
         */
        public Selection(long handle, Object parent, byte flag) {
            this(handle, parent);
        }

        private Selection(long handle, Object parent) {
            this.handle = handle;
        }
    }
}
