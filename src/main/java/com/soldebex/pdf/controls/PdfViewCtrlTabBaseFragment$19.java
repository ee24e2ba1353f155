/*
 * Forwards annotation toolbar requests from the tool manager to the fragment's b2. Each call does
 * nothing, or returns -1, when b2 is null.
 */
package com.soldebex.pdf.controls;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.tools.ToolManager;

class PdfViewCtrlTabBaseFragment$19 implements ToolManager.AnnotationToolbarListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$19(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void openAnnotationToolbar(ToolManager.ToolMode mode) {
        if (this.fragment.b2 != null) {
            this.fragment.b2.onOpenAnnotationToolbar(mode);
        }
    }

    @Override
    public final void openEditToolbar(ToolManager.ToolMode mode) {
        if (this.fragment.b2 != null) {
            this.fragment.b2.onOpenEditToolbar(mode);
        }
    }

    @Override
    public final int toolbarHeight() {
        if (this.fragment.b2 != null) {
            return this.fragment.b2.getToolbarHeight();
        }
        // -1 is returned when there is no b2 to ask.
        return -1;
    }

    /**
     * Always returns -1 without consulting b2.
     */
    @Override
    public final int annotationToolbarHeight() {
        return -1;
    }

    @Override
    public final void inkEditSelected(Annot annotation, int page) {
        if (this.fragment.b2 != null) {
            this.fragment.b2.onInkEditSelected(annotation, page);
        }
    }
}
