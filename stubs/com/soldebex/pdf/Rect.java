// Stand-in for the PDF SDK's Rect: a rectangle in page coordinates.
package com.soldebex.pdf;

public class Rect {
    public double x1, y1, x2, y2;

    public void set(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
