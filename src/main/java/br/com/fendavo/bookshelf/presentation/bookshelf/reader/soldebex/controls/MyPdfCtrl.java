/*
 * Extends the PDF view so that a confirmed single tap is first offered to annotations and is
 * otherwise reported to an OnSingleTapListener as a left, middle or right region. Annotation
 * handling applies only after setAnnotationsEnabled(true), and the regions are split by a fixed
 * fraction of the view width.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;

public class MyPdfCtrl extends PDFViewCtrl {

    /**
     * Each side region is one seventh of the view width.
     */
    private static final float TAP_REGION_THRESHOLD = 1 / 7f;

    private OnSingleTapListener listener;

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.listener = listener;
    }

    public interface OnSingleTapListener {
        void onSingleTapConfirmed(RegionSingleTap region);
    }

    public enum RegionSingleTap { Left, Middle, Right }

    private boolean isAnnotationsEnabled;
    public void setAnnotationsEnabled(boolean enabled) {
        isAnnotationsEnabled = enabled;
    }

    public MyPdfCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Adding 0.5 before the cast rounds the non-negative touch coordinates to the nearest
        // pixel.
        int x = (int) (motionEvent.getX() + 0.5);
        int y = (int) (motionEvent.getY() + 0.5);

        if (isAnnotationsEnabled) {
            Annot annotation = getAnnotationAt(x, y);
            if (annotation != null) {
                try {
                    // A valid annotation under the tap gets the default PDFViewCtrl handling. An
                    // exception here is only logged, and the tap falls through to region
                    // detection.
                    if (annotation.isValid())
                        return super.onSingleTapConfirmed(motionEvent);
                } catch (PDFNetException e) {
                    e.printStackTrace();
                }
            }
        }

        RegionSingleTap region = getRegionTap(x, y);

        if (listener != null) {
            listener.onSingleTapConfirmed(region);
            return true;
        }
        // Without a listener, the tap is reported as unhandled and the base class handler is not
        // called.
        return false;
    }

    private RegionSingleTap getRegionTap(int x, int y) {
        float width = getWidth();

        // Example: a width of 700 gives a threshold of 100. An x up to 100 is Left, an x from 600
        // is Right, and 101 to 599 is Middle.
        float regionThreshold = TAP_REGION_THRESHOLD * width;
        if (x <= regionThreshold)
            return RegionSingleTap.Left;

        if (x >= (width - regionThreshold))
            return RegionSingleTap.Right;

        return RegionSingleTap.Middle;
    }
}
