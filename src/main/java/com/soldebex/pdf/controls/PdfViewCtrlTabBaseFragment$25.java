/*
 * Click listener that calls the fragment's r0 on every click, ignoring which view was clicked.
 */
package com.soldebex.pdf.controls;

import android.view.View;

class PdfViewCtrlTabBaseFragment$25 implements View.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$25(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.r0();
    }
}
