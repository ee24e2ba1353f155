/*
 * Runs as the onSubscribe step of case 1 in PdfViewCtrlTabBaseFragment$47, setting up the shared
 * progress dialog with the save_as_wait message before showing it.
 */
package com.soldebex.pdf.controls;

import android.app.ProgressDialog;

import com.soldebex.pdf.tools.R;

class PdfViewCtrlTabBaseFragment$53 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final ProgressDialog dialog;

    public PdfViewCtrlTabBaseFragment$53(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object disposable) {
        this.dialog.setMessage(this.fragment.getString(R.string.save_as_wait));
        // Non-cancelable, so the Back key does not close it; $51 or $52 dismisses it when the run
        // ends.
        this.dialog.setCancelable(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setIndeterminate(true);
        this.dialog.show();
    }
}
