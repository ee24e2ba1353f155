// Stand-in for the PDF engine's internal gesture layout helper: marks a layout pending until the
// view's rectangles are handed in.
package com.soldebex.pdf;

public class GestureLayoutHelper {
    public boolean layoutPending;

    public void computeLayout(Object displayRect, Object canvasRect, Object pageRects, Object pageRectsCopy) {
        layoutPending = false;
    }
}
