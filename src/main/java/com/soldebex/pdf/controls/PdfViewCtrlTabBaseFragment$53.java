package com.soldebex.pdf.controls;

import android.app.ProgressDialog;

import com.soldebex.pdf.tools.R;

/**
 * On-subscribe hook for origin 1. It shows a spinner dialog that the user cannot cancel until a
 * result callback dismisses it.
 */
class PdfViewCtrlTabBaseFragment$53 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final ProgressDialog val$dialog;

    public PdfViewCtrlTabBaseFragment$53(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog val$dialog) {
        this.fragment = fragment;
        this.val$dialog = val$dialog;
    }

    @Override
    public final void accept(Object disposable) {
        this.val$dialog.setMessage(this.fragment.getString(R.string.save_as_wait));
        this.val$dialog.setCancelable(false);
        this.val$dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.val$dialog.setIndeterminate(true);
        this.val$dialog.show();
    }
}
