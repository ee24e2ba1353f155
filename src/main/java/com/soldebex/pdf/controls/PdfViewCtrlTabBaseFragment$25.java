package com.soldebex.pdf.controls;

import android.view.View;

class PdfViewCtrlTabBaseFragment$25 implements View.OnClickListener {
    public final PdfViewCtrlTabBaseFragment a;

    public PdfViewCtrlTabBaseFragment$25(PdfViewCtrlTabBaseFragment fragment) {
        this.a = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Delegates the click straight to r0().
        this.a.r0();
    }
}
