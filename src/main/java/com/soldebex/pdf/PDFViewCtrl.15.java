/*
 * Draws the visible part of a PDF view into a canvas, using cached page bitmaps where they exist
 * and plain filled page rectangles where they don't. drawPageTiles asks for the page rects in the
 * visible region and shifts them by the stored canvas scroll offset. For each page it either maps
 * the visible slice of a cached bitmap into that rect through a reused matrix, or fills the rect
 * and tells the async conversion-progress object whether its page is on screen. getCachedBitmap
 * takes bitmaps from the renderer's cache and passes them to rotateThumbnail, which holds the
 * document read lock while it reads page and crop boxes, then crops and rotates the bitmap. The
 * rest holds small helpers, native bindings, a link value type and a handler that requests
 * rendering through a weak reference.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import com.soldebex.common.PDFNetException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;


/**
 * A ViewGroup that displays a PDF document.
 */
public class PDFViewCtrl extends ViewGroup {

    /////////////////////////////////
    // Private members
    /////////////////////////////////
    static boolean debugLogging = false;
    /**
     * Chooses how rotateThumbnail reports running out of memory: logMessage when set, Log.e
     * otherwise.
     */
    static boolean sDebugMode = false;
    private final ErrorReportHandler ctrlHandler = new ErrorReportHandler(this);
    /**
     * Cleared when rotating a thumbnail runs out of memory, to free bitmap memory.
     */
    private final CacheHandler cacheHandler;
    /**
     * Scroll offsets added to every page rect in drawPageTiles; the vertical one is used in
     * vertical presentation modes, the horizontal one otherwise, and they are re-read only while
     * maintainZoom is set.
     */
    private int horizontalCanvasOffset = 0, verticalCanvasOffset = 0;
    /**
     * Shared paint: filtering is switched on only while a bitmap is drawn, and the same paint
     * fills pages that have no cached bitmap.
     */
    private Paint bitmapPaint;
    /**
     * Outlines each bitmap's destination rect when debugLogging is on.
     */
    private Paint mPaintH;
    private PageCanvasRenderer pageRenderer;
    /**
     * Its cache maps page numbers to ImageCacheEntry objects holding a bitmap plus its page and
     * crop rects.
     */
    private PageRenderer mRenderer;
    /**
     * Scratch objects reused for every page so drawing allocates no matrix; mRectFA is the source
     * slice in bitmap pixels, mRectFB the destination on the canvas.
     */
    private Matrix bitmapMatrix;
    private RectF mRectFA, mRectFB;

    /**
     * Flips the comparison in pickPageNumber.
     */
    private boolean rightToLeftLanguage = false;
    private PointF mLastTouchPoint;
    /**
     * Its lastKnownPages is matched against each drawn page number to report whether that page is
     * visible and where.
     */
    private ConversionProgress asyncRenderer;

    /**
     * x and y are the viewport origin that bitmap drawing is clipped to, while dx and dy start the
     * region passed to getPageRects; each record in the result is five doubles: page number, then
     * x1, y1, x2, y2. Nothing is drawn when the result is null.
     */
    private void drawPageTiles(Canvas bmpcanvas, int x, int y, int dx, int dy, boolean useBitmaps) {
        double rects[] = getPageRects(dx, dy, dx + viewWidth, dy + viewHeight);
        if (rects != null) {
            int h_offset = 0;
            int v_offset = 0;
            // Offsets stay zero until layout is ready, so page rects are then drawn unshifted.
            if (isLayoutReady()) {
                if (isVerticalMode(pagePresentationMode)) {   //vertical mode
                    if (maintainZoom) {
                        verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    // scroll y
                    v_offset = verticalCanvasOffset;
                } else {
                    if (maintainZoom) {
                        horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    h_offset = horizontalCanvasOffset;
                }
            }
            int stride = 5;
            boolean asyncPageVisible = false;
            // Integer division drops any trailing partial record.
            for (int m = 0; m < rects.length / stride; m++) {
                int pageNum = (int) rects[stride * m];
                if (useBitmaps) {
                    RectF destCropRect = new RectF();
                    // destCropRect receives the sub-pixel padding that the crop window added on
                    // each side of the bitmap, or zeros.
                    Bitmap bmp = getCachedBitmap(pageNum, destCropRect);
                    if (bmp != null) {
                        float bW = bmp.getWidth();
                        float bH = bmp.getHeight();

                        float rectX = (float) rects[stride * m + 1];
                        float rectY = (float) rects[stride * m + 2];
                        float rectX2 = (float) rects[stride * m + 3];
                        float rectY2 = (float) rects[stride * m + 4];

                        float origDestWidth = rectX2 - rectX;
                        float origDestHeight = rectY2 - rectY;

                        // Save and restore in finally, so this page's clip never carries over to
                        // the next page, even if drawing throws.
                        bmpcanvas.save();
                        try {
                            bmpcanvas.clipRect((rectX + h_offset), (rectY + v_offset), (rectX2 + h_offset), (rectY2 + v_offset), Region.Op.INTERSECT);

                            // The bitmap plus its padding fills the page rect, so the padding is
                            // scaled out past the rect edges and later clipped. Example: bW 99,
                            // left 0.4, right 0.6 gives 100; a 200-wide rect gives scaleX 2 and
                            // destX0 = rectX - 0.8.
                            float fullBmpWidth = bW + destCropRect.left + destCropRect.right;
                            float scaleX = origDestWidth / fullBmpWidth;
                            float destX0 = rectX - destCropRect.left * scaleX;
                            float destX1 = destCropRect.right * scaleX + rectX2;

                            float fullBmpHeight = bH + destCropRect.top + destCropRect.bottom;
                            float scaleY = origDestHeight / fullBmpHeight;
                            float destY0 = rectY - destCropRect.top * scaleY;
                            float destY1 = destCropRect.bottom * scaleY + rectY2;

                            float destWidth = destX1 - destX0;
                            float destHeight = destY1 - destY0;

                            // Intersects the bitmap's destination with the viewport [x, x +
                            // viewWidth] by [y, y + viewHeight].
                            float intersectX0 = Math.max(x, destX0);
                            float intersectY0 = Math.max(y, destY0);
                            float intersectX1 = Math.min(x + viewWidth, destX1);
                            float intersectY1 = Math.min(y + viewHeight, destY1);

                            // Maps the intersection back into bitmap pixels so only the visible
                            // slice is drawn. Example: destX0 0, destWidth 200, bW 100 and
                            // intersection 50..150 give source x 25..75.
                            mRectFA.set((intersectX0 - destX0) / destWidth * bW,
                                    (intersectY0 - destY0) / destHeight * bH,
                                    (intersectX1 - destX0) / destWidth * bW,
                                    (intersectY1 - destY0) / destHeight * bH);
                            // The destination gets the same offsets as the clip rect, so the two
                            // stay aligned.
                            mRectFB.set(intersectX0 + h_offset, intersectY0 + v_offset, intersectX1 + h_offset, intersectY1 + v_offset);
                            // CENTER keeps the aspect ratio; both rects come from the same
                            // proportions, so it normally fills the destination exactly.
                            bitmapMatrix.setRectToRect(mRectFA, mRectFB, Matrix.ScaleToFit.CENTER);

                            bitmapPaint.setFilterBitmap(true);
                            bmpcanvas.drawBitmap(bmp, bitmapMatrix, bitmapPaint);
                            // Turned back off so the shared paint is left unfiltered for the
                            // rectangle fills.
                            bitmapPaint.setFilterBitmap(false);

                            if (debugLogging) {
                                bmpcanvas.drawRect(mRectFB, mPaintH);
                            }
                        } finally {
                            bmpcanvas.restore();
                        }
                        // Skips the fallback fill below once a bitmap has been drawn.
                        continue;
                    }
                }

                // Fallback for pages without a usable bitmap, or when useBitmaps is false: fill
                // the shifted page rect with the shared paint.
                float rectX = (float) rects[stride * m + 1];
                float rectY = (float) rects[stride * m + 2];
                float rectX2 = (float) rects[stride * m + 3];
                float rectY2 = (float) rects[stride * m + 4];

                rectX += h_offset;
                rectX2 += h_offset;
                rectY += v_offset;
                rectY2 += v_offset;

                bmpcanvas.drawRect(rectX, rectY, rectX2, rectY2, bitmapPaint);

                // Reports the shifted rect of the page tracked by asyncRenderer, so its progress
                // display can follow that page.
                if (pageNum == asyncRenderer.lastKnownPages) {
                    asyncPageVisible = true;
                    ConversionProgress.setPageVisible(asyncRenderer, true);
                    ConversionProgress.updatePageRect(asyncRenderer, rectX, rectY, rectX2, rectY2);
                }
            }

            // Marked hidden only after the loop, when none of the drawn pages matched.
            if (!asyncPageVisible) {
                ConversionProgress.setPageVisible(asyncRenderer, false);
            }
        }
    }

    /**
     * Returns cropped, rotated bitmap.
     */
    private Bitmap getCachedBitmap(int pageNum, RectF destCropRect) {
        // Looks up the cache by page number; a miss yields null, and drawPageTiles then falls back
        // to a filled rect.
        ImageCacheEntry entry = (ImageCacheEntry) mRenderer.cache.get(pageNum);

        if (entry != null) {
            return rotateThumbnail(entry.bitmap, pageNum, entry.pageRect, entry.cropRect, destCropRect);
        }
        return null;
    }

    /**
     * Crops the thumbnail to the crop rect and rotates it by the view's page rotation.
     *
     * @return the rotated thumbnail, or the given one if it could not be created; null if none was given
     */
    private Bitmap rotateThumbnail(Bitmap thumbNail, final int pageNum, final Rect thumbPageRect, final Rect thumbCropRect, RectF destCropRect) {
        if (thumbNail == null) {
            return null;
        }

        // Read before locking; values 1, 2 and 3 turn the bitmap by 90, 180 and 270 degrees below,
        // and any other value leaves it unrotated.
        final int defaultRotation = getPageRotation();

        // With all four at zero and full width and height, the whole bitmap is used when no crop
        // applies.
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        int width = thumbNail.getWidth();
        int height = thumbNail.getHeight();

        // Unlocking only when the flag is set means a failed docLockRead is never followed by
        // docUnlockRead.
        boolean isDocLockedRead = false;
        try {
            docLockRead();
            isDocLockedRead = true;
            // The crop is applied only when GetPageBox returns something other than 1 and both
            // rects are present.
            if (GetPageBox(nativePtr) != 1 && thumbPageRect != null && thumbCropRect != null) {
                if (Rect.Height(thumbPageRect.ptr) > 0 && Rect.Width(thumbCropRect.ptr) > 0) {
                    // Each value is the fraction of the page cut off on that side. Example: page x
                    // 0..600 and crop x1 60 give cropLeft 0.1. Top uses Y2 and bottom uses Y1, so
                    // the larger y is treated as the top.
                    double cropLeft = (Rect.GetX1(thumbCropRect.ptr) - Rect.GetX1(thumbPageRect.ptr)) / Rect.Width(thumbPageRect.ptr);
                    double cropRight = (Rect.GetX2(thumbPageRect.ptr) - Rect.GetX2(thumbCropRect.ptr)) / Rect.Width(thumbPageRect.ptr);
                    double cropTop = (Rect.GetY2(thumbPageRect.ptr) - Rect.GetY2(thumbCropRect.ptr)) / Rect.Height(thumbPageRect.ptr);
                    double cropBottom = (Rect.GetY1(thumbCropRect.ptr) - Rect.GetY1(thumbPageRect.ptr)) / Rect.Height(thumbPageRect.ptr);

                    int docRotation = Page.GetRotation(mDoc.pageAt(pageNum).ptr);

                    // Reorders the four fractions by the page's own rotation value: 1 keeps them,
                    // 3 swaps opposite sides, and 2 and the default cycle them in opposite
                    // directions.
                    switch (docRotation) {
                        case 1:
                            break;
                        case 2:
                            double temp = cropBottom;
                            cropBottom = cropRight;
                            cropRight = cropTop;
                            cropTop = cropLeft;
                            cropLeft = temp;
                            break;
                        case 3:
                            temp = cropLeft;
                            cropLeft = cropRight;
                            cropRight = temp;
                            temp = cropBottom;
                            cropBottom = cropTop;
                            cropTop = temp;
                            break;
                        default:
                            temp = cropTop;
                            cropTop = cropRight;
                            cropRight = cropBottom;
                            cropBottom = cropLeft;
                            cropLeft = temp;
                            break;
                    }

                    // Turns fractions into pixel edges of the crop window. Example: width 200,
                    // cropBottom 0.1 and cropTop 0.05 give left 20 and right 190.
                    double outsideLeft = cropBottom * width;
                    double outsideRight = (1 - cropTop) * width;
                    double outsideTop = cropLeft * height;
                    double outsideBottom = (1 - cropRight) * height;

                    // Left and top are truncated and right and bottom rounded up, so the integer
                    // window covers the fractional edges. destCropRect keeps the overshoot, e.g.
                    // outsideLeft 20.4 gives x1 20 and a left padding of 0.4.
                    x1 = (int) outsideLeft;
                    y1 = (int) outsideTop;
                    x2 = (int) Math.ceil(outsideRight);
                    y2 = (int) Math.ceil(outsideBottom);

                    destCropRect.set((float) (outsideLeft - x1), (float) (outsideTop - y1),
                            (float) (x2 - outsideRight), (float) (y2 - outsideBottom));

                    // From here the source window is the crop window rather than the whole bitmap.
                    width = x2 - x1;
                    height = y2 - y1;
                }
            } else {
                // No crop applied, so drawPageTiles gets zero padding.
                destCropRect.set(0, 0, 0, 0);
            }
        } catch (Exception ex) {
            // Any failure while reading the boxes falls back to zero padding; the lock is still
            // released below.
            destCropRect.set(0, 0, 0, 0);
        } finally {
            if (isDocLockedRead) {
                docUnlockRead();
            }
        }

        float thumbDegree = 0;

        // The padding rect is turned the same way as the bitmap, so each side's padding ends up on
        // the side it lands on after rotation; for 90 degrees, left takes the old bottom.
        switch (defaultRotation) {
            case 1:
                thumbDegree = 90;
                float temp = destCropRect.left;
                destCropRect.left = destCropRect.bottom;
                destCropRect.bottom = destCropRect.right;
                destCropRect.right = destCropRect.top;
                destCropRect.top = temp;
                break;
            case 2:
                thumbDegree = 180;
                temp = destCropRect.left;
                destCropRect.left = destCropRect.right;
                destCropRect.right = temp;
                temp = destCropRect.top;
                destCropRect.top = destCropRect.bottom;
                destCropRect.bottom = temp;
                break;
            case 3:
                thumbDegree = 270;
                temp = destCropRect.left;
                destCropRect.left = destCropRect.top;
                destCropRect.top = destCropRect.right;
                destCropRect.right = destCropRect.bottom;
                destCropRect.bottom = temp;
                break;
        }

        try {
            // The crop window is taken from the unrotated bitmap, then rotated with filtering.
            Matrix matrix = new Matrix();
            matrix.postRotate(thumbDegree);
            return Bitmap.createBitmap(thumbNail, x1, y1, width, height, matrix, true);
        } catch (Exception ex) {
            // fall back to the given thumbnail
        } catch (OutOfMemoryError oome) {

            if (sDebugMode) {
                // Out of memory is logged, the cache is cleared to free space, and the unrotated
                // bitmap is returned.
                logMessage(4, "Rotate thumbnail for page " + pageNum + " ran out of memory", getCallerLineNumber(true));
            } else {
                Log.e("PDFNet", "Rotate thumbnail for page " + pageNum + " ran out of memory");
            }
            cacheHandler.clearCache();
        }
        // Reached after either catch; the caller then draws the uncropped, unrotated bitmap with
        // the padding already computed.
        return thumbNail;
    }

    /**
     * Picks a page number from page rects, choosing between the first two pages
     * according to their order and the reading direction.
     */
    private int pickPageNumber(double[] rects) {
        // Fewer than five values gives 0. The first record's page number is read at index 4 and
        // the second's at index 9.
        if (rects != null && rects.length >= 5) {
            int pageNum = (int) rects[4];
            if (rects.length > 5) {
                boolean rightToLeft = this.rightToLeftLanguage;
                // Left to right, the second page is picked when its value at index 8 is larger
                // than the first's at index 3; right to left, when it is smaller. Example:
                // rects[3] 100 and rects[8] 300 in left-to-right order return rects[9].
                if (!rightToLeft && rects[3] < rects[8] || rightToLeft && rects[3] > rects[8]) {
                    return (int) rects[9];
                }
            }
            return pageNum;
        }
        return 0;
    }

    public static void notifyDownloadFinished(PDFViewCtrl ctrl, long downloader) {
        try {
            // Exceptions from the native call are swallowed, so a failed notification never
            // reaches the caller.
            DownloaderFinishedDownload(ctrl.nativePtr, downloader);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; an empty stream gives an empty array. The
     * stream is not closed here.
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
                return out.toByteArray();
            }
            out.write(buffer, 0, read);
        }
    }

    /**
     * Static bridge so other classes can reach superScrollTo on a given control.
     */
    public static void callSuperScrollTo(PDFViewCtrl ctrl, int x, int y) {
        ctrl.superScrollTo(x, y);
    }

    /////////////////////////////////
    // Native methods
    /////////////////////////////////
    private static native boolean CanRedo(long pointer);

    private static native boolean CanUndo(long pointer);

    private static native void CancelAllThumbRequests(long pointer);

    private static native void CancelRenderingAsync(long pointer);

    private static native void ClearThumbCache(long pointer);

    private static native double[] ConvCanvasPtToPagePt(long pointer, double x, double y, int canvasId);

    private static native double[] ConvScreenPtToCanvasPt(long pointer, double x, double y);

    private static native double[] ConvScreenPtToCanvasPt(long pointer, double x, double y, int canvasId);

    private static native double[] ConvScreenPtToPagePt(long pointer, double x, double y, int canvasId);

    /**
     * renderingOnly is passed straight through to the native lock.
     */
    private static native void DocLock(long pointerEnv, boolean renderingOnly);

    private static native void DocLockRead(long pointerEnv);

    private static native boolean DocTryLock(long pointerEnv, int tid);

    private static native void DocUnlock(long pointerEnv);

    private static native void DownloaderFinishedDownload(long pointerEnv, long pointerDownloader);

    private static native boolean DownloaderIsCorrectDoc(long pointerEnv, long pointerDownloader);

    private static native void DownloaderOpened(long pointerEnv, long pointerDownloader);

    private static native void DownloaderUpdateOutline(long pointerEnv, long pointerDownloader);

    private static native boolean DownloaderUpdatePage(long pointerEnv, long pointerDownloader, int pageNum, int pageCount);

    private static native void DownloaderUpdateThumb(long pointerEnv, long pointerDownloader, int pageNum, int timeStamp);

    private static native void EnableFloatingAnnotTiles(long pointer, long annotPtr, int pageNum);

    private static native void EnableUndoRedo(long pointer);

    private static native void ExecuteAction(long pointer, long actionPtr);

    private static native int GetAnnotTypeUnder(long pointer, double x, double y);

    private static native long[] GetAnnotationListAt(long pointer, int x1, int y1, int x2, int y2);

    private static native long[] GetAnnotationsOnPage(long pointer, int pageNumber);

    private static native double GetCanvasHeight(long pointer);

    private static native double GetCanvasWidth(long pointer);

    private static native int GetColorPostProcessMode(long pointer);

    private static native long GetDeviceTransform(long pointer, int pageNum);

    private static native long GetExternalAnnotManager(long pointer, String levelMgr, int pageSide);

    private static native LinkInfo GetLinkAt(long pointer, int x, int y);

    private static native String GetNextRedoInfo(long pointer);

    private static native String GetNextUndoInfo(long pointer);

    private static native long GetOCGContext(long pointer);

    private static native int GetPageBox(long pointer);

    private static native double[] GetPageRectsOnCanvas(long pointer, int canvasId);

    private static native int[] GetPageSpacing(long pointer);

    private static native long GetPostProcessedColor(long pointer, long clrPostProcess);

    private static native double GetRefZoomForPage(long pointer, int pageNum, int skipFlags);

    private static native int GetRotation(long pointer);

    private static native long GetScreenRectForAnnot(long pointer, long annotPtr, int screenPageNum);

    private static native long GetSelection(long pointer, int pageNum);

    private static native int GetSelectionBeginPage(long pointer);

    private static native int GetSelectionEndPage(long pointer);

    private static native void GetThumbAsync(long pointer, long readerUPtr, long thumbWaiting);

    private static native boolean HasSelection(long pointer);

    private static native boolean HasSelectionOnPage(long pointer, int pageNum);

    private static native void HideAnnotation(long pointer, long annotPtr);

    private static native boolean IsFinishedRendering(long pointer, boolean refreshPages);

    private static native boolean IsThereTextInRect(long pointer, double x1, double y1, double x2, double y2);

    private static native void OpenUniversalDocumentNoDoc(long pointer, long docUPtr);

    private static native void PrepareAnnotsForMouse(long pointer, int pageNum, double x, double y);

    private static native void PrepareWords(long pointer, int pageNum);

    private static native String Redo(long pointer);

    private static native void RefreshAndUpdate(long pointer, long jDoc);

    private static native void RevertAllChanges(long pointer);

    private static native void RotateClockwise(long pointer);

    private static native void RotateCounterClockwise(long pointer);

    private static native boolean Select(long pointer, double x1, double y1, double x2, double y2);

    private static native boolean Select(long pointer, double x1, double y1, int pageRot, double x2, double y2, int pageNum);

    private static native void SelectAll(long pointer);

    private static native boolean SelectByRect(long pointer, double x1, double y1, double x2, double y2);

    private static native boolean SelectBySelection(long pointer, long slcPtr);

    private static native boolean SelectByStructWithSmartSnapping(long pointer, double x1, double y1, double x2, double y2);

    private static native boolean SelectByStructWithSnapping(long pointer, double x1, double y1, double x2, double y2, boolean beg_to_end, boolean pre_select);

    private static native String SelectionGetAsHtml(long pointer);

    private static native String SelectionGetAsUnicode(long pointer);

    private static native int SelectionGetPageNum(long pointer);

    private static native double[] SelectionGetQuads(long pointer);

    private static native void SetBackgroundColor(long pointer, byte red, byte green, byte blue, byte alpha);

    private static native void SetCaching(long pointer, boolean caching);

    private static native void SetColorPostProcessColors(long pointer, int backgroundClr, int whiteClr);

    private static native void SetColorPostProcessMapFile(long pointer, long file);

    private static native void SetColorPostProcessMode(long pointer, int mode);

    private static native void SetDefaultPageColor(long pointer, byte red, byte green, byte blue);

    private static native void SetDevicePixelDensity(long pointer, double dpiX, double dpiY);

    private static native void SetFieldHighlightColor(long pointer, long clrPostProcess);

    private static native void SetGamma(long pointer, double exponent);

    private static native void SetHorizontalAlign(long pointer, int scrollPos);

    private static native long SetJavaScriptEventCallback(long pointer, JavaScriptEventProc proc, Object myObject);

    private static native void SetOCGContext(long pointer, long ocgCtx);

    private static native void SetOverprint(long pointer, int op);

    /**
     * Instance native call that builds the native view from a render callback and returns an array
     * of handles.
     */
    private native long[] PDFViewCtrlCreate(RenderCallback renderCallback);

    /**
     * Information object that is returned when tapping on a hyperlink on a PDF Document.
     */
    public static class LinkInfo {

        /**
         * Link bounds in the coordinates given to the Rect constructor in getRect; all zero until
         * set.
         */
        private double mX1;
        private double mX2;
        private double mY1;
        private double mY2;

        /// <summary>
        /// URL string
        /// </summary>
        private String mUrl;

        /**
         * Private, so instances come only from inside this class, such as the native GetLinkAt.
         */
        private LinkInfo() {
            mX1 = 0;
            mX2 = 0;
            mY1 = 0;
            mY2 = 0;
            mUrl = "";
        }

        /**
         * Gets bounding information for the link.
         *
         * @return Link's bounding rect.
         */
        public Rect getRect() {
            Rect r;
            // Returns null instead of throwing when the Rect cannot be built.
            try {
                r = new Rect(mX1, mY1, mX2, mY2);
            } catch (PDFNetException e) {
                r = null;
            }
            return r;
        }

        /**
         * Gets the URL string of a PDF hyperlink.
         *
         * @return URL.
         */
        public String getURL() {
            return mUrl;
        }
    }

    /**
     * Requests rendering and notifies the tool manager when rendering has finished.
     */
    public static final class RenderingHandler2 extends Handler {
        /**
         * Held weakly, so pending messages don't keep the control from being collected.
         */
        public final WeakReference ctrlRef;

        public RenderingHandler2(final PDFViewCtrl pdfViewCtrl) {
            ctrlRef = new WeakReference(pdfViewCtrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Null once the control is collected; the message is then dropped.
            final PDFViewCtrl pdfViewCtrl = (PDFViewCtrl) ctrlRef.get();
            if (pdfViewCtrl != null) {
                // Every message requests rendering; only what == 1 also notifies the tool manager,
                // and only when one is present.
                pdfViewCtrl.requestRendering();

                if (msg.what == 1) { // 1 means request finished
                    if (getToolManager2(pdfViewCtrl) != null) {
                        getToolManager2(pdfViewCtrl).onRenderingFinished();
                    }
                }
            }
        }
    }
}
