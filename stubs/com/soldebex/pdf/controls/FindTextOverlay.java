// Stand-in for the PDF SDK's find-text overlay: keeps the view and the query submitted.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.soldebex.pdf.PDFViewCtrl;

public class FindTextOverlay extends FrameLayout {
    private PDFViewCtrl ctrl;
    private String query;

    public FindTextOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfViewCtrl(PDFViewCtrl ctrl) {
        this.ctrl = ctrl;
    }

    public void queryTextSubmit(String text) {
        query = text;
    }

    public void exitSearchMode() {
        query = null;
    }
}
