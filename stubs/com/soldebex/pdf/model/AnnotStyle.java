// Stand-in for the PDF SDK's AnnotStyle: an annotation type with its colour.
package com.soldebex.pdf.model;

public class AnnotStyle {
    private final int annotType;
    private int color;

    public AnnotStyle(int annotType, int color) {
        this.annotType = annotType;
        this.color = color;
    }

    public int getAnnotType() {
        return annotType;
    }

    public int getColor() {
        return color;
    }

    public void setStrokeColor(int color) {
        this.color = color;
    }
}
