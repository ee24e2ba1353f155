/*
 * Handles a scrolling PDF view group's callback traffic, defining the listener interfaces and
 * option enums it exposes and the Handlers that carry events back to its listeners. Each Handler
 * keeps only a weak reference to the controller and forwards a message's payload to the matching
 * listener or tool manager. RenderCallback.AnnotBitmapProc receives annotation drawing and
 * maintenance operations, chosen by an operation code. Every operation carries a sequence number
 * in arg4. The maintenance operations check that number against the page cache's lastSequence and
 * then change the cache while the document lock is held. The drawing operations build a bitmap or
 * vector CurvePainter, store it as a tile, and then notify the tool manager.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class PDFViewCtrl extends ViewGroup {
    private static boolean sInitialized;
    /**
     * When set, the out-of-memory paths in RenderCallback log through logMessage with a caller
     * line number; otherwise they log with Log.e under the PDFNet tag.
     */
    static boolean sDebugMode;
    private com.soldebex.pdf.ViewRenderer mRenderer;
    private int firstVisiblePage;
    private int endPage;

    private int availableTileCount;
    private OverScroller scroller2;

    private boolean flingAborted;

    private com.soldebex.pdf.ViewGestureDetector gestureDetector;

    private int mBgColorA;
    private Paint mPaintC;
    private ExternalAnnotManager externalAnnotManager;

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int value);
    }

    public enum ConversionState {
        FINISHED(0),
        PROGRESS(1),
        FAILED(2);

        ConversionState(int value) {
        }
    }

    public interface TextSearchListener {
        void onSearchStarted();

        void onSearchResult(TextSearchResult result);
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
         * Filled by the static block with one entry per constant, so NOT_DEFINED sits under key
         * -1.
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
         * Looks the value up in byValue, so fromValue(1) gives FIT_WIDTH and an unlisted value
         * such as 7 gives null.
         */
        public static PageViewMode fromValue(int value) {
            return (PageViewMode) byValue.get(value);
        }
    }

    /**
     * Holds the controller only through a WeakReference, so a queued message does not keep the
     * view reachable; once it is collected, messages are ignored.
     */
    public static final class ActionCompletedHandler extends Handler {
        public final WeakReference ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getActionListener(ctrl) != null) {
                Object obj = message.obj;
                // The sender must wrap the Action as the first element of a Vector; other payloads
                // are ignored, and an empty Vector makes elementAt(0) throw.
                if (obj instanceof Vector) {
                    Action action = (Action) ((Vector) obj).elementAt(0);
                    PDFViewCtrl.getActionListener(ctrl).onActionCompleted(action);
                }

            }
        }
    }

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorListener(ctrl) != null) {
                Object obj = message.obj;
                if (obj instanceof Vector) {
                    String error = (String) ((Vector) obj).elementAt(0);
                    PDFViewCtrl.getErrorListener(ctrl).onError();
                }

            }
        }
    }

    /**
     * Every message asks the controller to render again; only what == 1 also tells the tool
     * manager that rendering finished, so the renders-complete path in RenderCallback, which sends
     * 0, triggers rendering alone.
     */
    public static final class RenderingHandler2 extends Handler {
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
                if (message.what == 1 && PDFViewCtrl.getToolManager2(ctrl) != null) {
                    PDFViewCtrl.getToolManager2(ctrl).onRenderingFinished();
                }
            }
        }
    }

    /**
     * The tile-type constants name the kinds of tile; addTile below always receives the literal 1,
     * the same value as TILE_TYPE_PROGRESSIVE_RENDER.
     */
    public class RenderCallback {
        private static final int TILE_TYPE_FINAL_RENDER = 0;
        private static final int TILE_TYPE_PROGRESSIVE_RENDER = 1;
        private static final int TILE_TYPE_OFFSCREEN_RENDER = 2;
        private static final int TILE_TYPE_LOW_RES_PREVIEW = 3;
        /**
         * Codes 1 to 4 carry drawing data (odd codes use normal blending, even ones multiply
         * blending; 1 and 2 are bitmaps, 3 and 4 vector commands), while codes from 128 up change
         * the cache without drawing.
         */
        private static final int ANNOT_OPERATION_NORMAL_ANNOT_BITMAP = 1;
        private static final int ANNOT_OPERATION_MULT_BLEND_ANNOT_BITMAP = 2;
        private static final int ANNOT_OPERATION_NORMAL_ANNOT_VECTOR = 3;
        private static final int ANNOT_OPERATION_MULT_BLEND_ANNOT_VECTOR = 4;
        private static final int ANNOT_OPERATION_RESIZE_ANNOT_BITMAP = 128;
        private static final int ANNOT_OPERATION_REMOVE_ANNOT_BITMAP = 129;
        private static final int ANNOT_OPERATION_CLEAR_ALL_ANNOT_BITMAPS = 130;
        private static final int ANNOT_OPERATION_ANNOT_RENDERS_COMPLETE = 131;
        private static final int ANNOT_OPERATION_REINDEX_ANNOT_BITMAP = 132;

        /**
         * Dispatches on operation, with meanings of the arguments that vary by branch: arg4 is
         * always the sequence; for bitmaps arg1 and arg2 are the offset; for vectors they are the
         * extent added to xPos and yPos; for reindexing, width carries the new annotation index.
         */
        @SuppressWarnings("unused")
        private void AnnotBitmapProc(PDFViewCtrl ctrl, final int operation, int[] CMD_BUFF, final int width, final int height,
                             final int buffLen, final int pageNum, final int annot_index,
                             final long keylo, long xPos, long yPos,
                             int arg1, int arg2, int arg3, int arg4) {

            if (PDFViewCtrl.debugLogging) {
                Log.d("annotlayer", "operation: " + operation);
                Log.d("annotlayer", String.format("w: %d, h: %d, pg: %d", width, height, pageNum));
                Log.d("annotlayer", String.format("annot_index %d, key %d, x: %d, y: %d, xOff: %d, yOff: %d", annot_index, keylo, xPos, yPos, arg1, arg2));
            }

            if (operation == ANNOT_OPERATION_RESIZE_ANNOT_BITMAP) {
                final int sequence = arg4;

                // The subtraction below, compared with zero, tolerates int wraparound: with
                // lastSequence at Integer.MAX_VALUE and sequence at Integer.MIN_VALUE the
                // difference is 1, so the update is still accepted. Equal sequences also pass.
                com.soldebex.pdf.PageCache pageCanvasRenderer = PDFViewCtrl.getPageCache(PDFViewCtrl.this);
                // Updates older than the last handled sequence are dropped.
                if((sequence - pageCanvasRenderer.lastSequence) >= 0){
                    pageCanvasRenderer.lastSequence = sequence;
                }else{
                    return;
                }

                // Cache changes happen only under the document lock, and the finally block
                // releases it even when resizeAnnotBitmap throws; exceptions are swallowed and
                // printed only with debugLogging.
                PDFViewCtrl.getDocLock(PDFViewCtrl.this).lock();
                try {
                    PDFViewCtrl.getPageCache(PDFViewCtrl.this).resizeAnnotBitmap(keylo, pageNum, arg1, arg2, (int) xPos, (int) yPos, width, height);
                } catch (Exception e) {
                    if (PDFViewCtrl.debugLogging) {
                        e.printStackTrace();
                    }
                } finally {
                    PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
                }

            } else if (operation == ANNOT_OPERATION_REINDEX_ANNOT_BITMAP) {
                final int sequence = arg4;

                com.soldebex.pdf.PageCache pageCanvasRenderer = PDFViewCtrl.getPageCache(PDFViewCtrl.this);
                if ((sequence - pageCanvasRenderer.lastSequence) >= 0) {
                  pageCanvasRenderer.lastSequence = sequence;
                } else {
                  return;
                }

                PDFViewCtrl.getDocLock(PDFViewCtrl.this).lock();
                try {
                  com.soldebex.pdf.PageCache pageCache = PDFViewCtrl.getPageCache(PDFViewCtrl.this);
                  // A negative page or key leaves nothing to reindex, though lastSequence has
                  // already advanced.
                  if (pageNum >= 0 && keylo >= 0L) {
                    com.soldebex.pdf.AnnotTile tile = pageCache.getTile(pageNum, keylo, 1);
                    if (tile != null) {
                      // width is reused here as the tile's new annotation index.
                      tile.annotIndex = width;
                      // The tile is stored again as its own key in the type-1 tile map of that
                      // page, the same type getTile searched.
                      pageCache.getPageTiles(pageNum, 1).tiles.put(tile, tile);
                    }
                  }
                } catch (Exception e) {
                  if (PDFViewCtrl.debugLogging) {
                    e.printStackTrace();
                  }
                } finally {
                  PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
                }

            } else if (operation == ANNOT_OPERATION_REMOVE_ANNOT_BITMAP) {
                long removeCacheIndex = keylo;
                int index = pageNum;
                final int sequence = arg4;

                // Removes one tile, identified by its key and page, after the sequence check
                // inside removeTileProc.
                removeTileProc(-1, removeCacheIndex, index, sequence, ANNOT_OPERATION_NORMAL_ANNOT_BITMAP);

            } else if (operation == ANNOT_OPERATION_CLEAR_ALL_ANNOT_BITMAPS) {

                // Clear-all passes -1 for both key and page where single removal passes real ones,
                // with the same sequence and operation arguments.
                removeTileProc(-1, -1L, -1, arg4, ANNOT_OPERATION_NORMAL_ANNOT_BITMAP);

            } else if (operation == ANNOT_OPERATION_ANNOT_RENDERS_COMPLETE) {
                // Sending what 0 makes RenderingHandler2 request rendering without calling
                // onRenderingFinished; postInvalidate schedules a redraw and may be called from a
                // thread other than the UI thread.
                PDFViewCtrl.getRenderingHandler(PDFViewCtrl.this).sendEmptyMessage(0);
                PDFViewCtrl.this.postInvalidate();

            } else if (PDFViewCtrl.isOutOfMemory(PDFViewCtrl.this)) {
                if (PDFViewCtrl.sDebugMode) {
                    PDFViewCtrl.logMessage(4, String.format("Ignore annotation %d due to out of memory", annot_index), PDFViewCtrl.getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", String.format("Ignore annotation %d due to out of memory", annot_index));
                }

            } else if (!PDFViewCtrl.isFlingActive(PDFViewCtrl.this) || pageNum < PDFViewCtrl.getPageX(PDFViewCtrl.this) || pageNum > PDFViewCtrl.getPageY(PDFViewCtrl.this)) {

                // A null or empty buffer falls to the else branch, which is handled like a failed
                // allocation.
                if (CMD_BUFF != null && CMD_BUFF.length != 0) {
                    int tileType = 1;
                    int sequence = arg4;

                    CurvePainter painter = null;
                    Bitmap bm = null;
                    if (operation == ANNOT_OPERATION_NORMAL_ANNOT_BITMAP || operation == ANNOT_OPERATION_MULT_BLEND_ANNOT_BITMAP) {
                        // A cached bitmap of the same size is reused and filled through setPixels
                        // with stride width; otherwise a new one is made. Either way CMD_BUFF must
                        // hold at least width*height ints, e.g. 5000 for 100 by 50.
                        bm = ImageCache.SharedBitmapCache.INSTANCE.obtain(width, height);
                        if (bm == null) {
                            try {
                                bm = Bitmap.createBitmap(CMD_BUFF, width, height, Bitmap.Config.ARGB_8888);
                            } catch (OutOfMemoryError e) {
                                if (PDFViewCtrl.sDebugMode) {
                                    PDFViewCtrl.logMessage(4, io.flutter.view.f.h(annot_index, "Can't create bitmap due to out of memory:"), PDFViewCtrl.getCallerLineNumber(false));
                                } else {
                                    Log.e("PDFNet", "Can't create bitmap due to out of memory:" + annot_index);
                                }

                                // If the bitmap cannot be made, a refresh is requested and no tile
                                // is added.
                                PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).refresh();
                                return;
                            }
                        } else {
                            bm.setPixels(CMD_BUFF, 0, width, 0, 0, width, height);
                        }

                        painter = new CurvePainter(bm);
                        // Adds 0.5 before truncating, which rounds non-negative values; for
                        // example, arg1 10 and width 100 give left 10 and right 110.
                        painter.bounds = new android.graphics.Rect((int) (0.5D + (double) arg1), (int) (0.5D + (double) arg2), (int) (0.5D + (double) arg1 + (double) width), (int) (0.5D + (double) arg2 + (double) height));

                    } else if (operation == ANNOT_OPERATION_NORMAL_ANNOT_VECTOR || operation == ANNOT_OPERATION_MULT_BLEND_ANNOT_VECTOR) {
                        painter = new CurvePainter(CMD_BUFF);
                        // For multiply-blend vector tiles, both the fill and stroke paints get a
                        // MULTIPLY transfer mode, so strokes blend with the page the same way
                        // fills do.
                        painter.multiplyBlend = operation == ANNOT_OPERATION_MULT_BLEND_ANNOT_VECTOR;
                        if (painter.multiplyBlend) {
                            painter.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            painter.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                        }

                        // Here arg1 and arg2 are the width and height from the xPos, yPos corner;
                        // for example, 20, 30, 40, 60 give Rect(20, 30, 60, 90).
                        painter.bounds = new android.graphics.Rect((int) xPos, (int) yPos, (int) (xPos + (long) arg1), (int) (yPos + (long) arg2));
                    }

                    // The lock is taken before the try so the finally block unlocks only a lock
                    // that is held.
                    PDFViewCtrl.getDocLock(PDFViewCtrl.this).lock();
                    if (PDFViewCtrl.debugLogging) {
                        Log.i("annotlayer", String.format("Got tile: page %d - index %d - sequence %d", pageNum, annot_index, sequence));
                    }

                    try {
                        Log.d("annotlayer", "addTile core w: " + width + " h:" + height);
                        // For vector operations bm is still null and the painter carries the
                        // commands; the blend flag is true for codes 2 and 4.
                        PDFViewCtrl.getPageCache(PDFViewCtrl.this).addTile(keylo, pageNum, arg1, arg2, (int) xPos, (int) yPos, width, height, bm, painter, sequence, tileType, operation == ANNOT_OPERATION_MULT_BLEND_ANNOT_BITMAP || operation == ANNOT_OPERATION_MULT_BLEND_ANNOT_VECTOR, annot_index);
                    } catch (Exception e) {
                        if (PDFViewCtrl.debugLogging) {
                            e.printStackTrace();
                        }
                    } catch (OutOfMemoryError e) {
                        if (PDFViewCtrl.sDebugMode) {
                            PDFViewCtrl.logMessage(4, "Will invoke purge memory when batch of tiles is done", PDFViewCtrl.getCallerLineNumber(false));
                        } else {
                            Log.e("PDFNet", "Will invoke purge memory when batch of tiles is done");
                        }

                        PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).refresh();
                    } finally {
                        PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
                    }

                    // The tool manager is told after the lock is released and gets a snapshot of
                    // the painter rather than the painter itself.
                    if (PDFViewCtrl.getToolManager2(PDFViewCtrl.this) != null) {
                        PDFViewCtrl.getToolManager2(PDFViewCtrl.this).onAnnotPainterUpdated(pageNum, keylo, CurvePainter.snapshot(painter));
                    }

                } else {
                    if (PDFViewCtrl.sDebugMode) {
                        PDFViewCtrl.logMessage(4, "Null buffer, will invoke purge memory", PDFViewCtrl.getCallerLineNumber(false));
                    } else {
                        Log.e("PDFNet", "not enough memory to allocate the bitmap");
                    }

                    PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).refresh();
                }
            }
        }
    }
}
