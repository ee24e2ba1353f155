// Stand-in for the PDF SDK's AnnotStyleProperty: which style options a type's dialog shows.
package com.soldebex.pdf.model;

public class AnnotStyleProperty {
    public final int annotType;
    public boolean canShowFont = true, canShowPreset = true, canShowIcons = true;

    public AnnotStyleProperty(int annotType) {
        this.annotType = annotType;
    }

    public AnnotStyleProperty setCanShowFont(boolean can) {
        canShowFont = can;
        return this;
    }

    public AnnotStyleProperty setCanShowPreset(boolean can) {
        canShowPreset = can;
        return this;
    }

    public AnnotStyleProperty setCanShowIcons(boolean can) {
        canShowIcons = can;
        return this;
    }
}
