/*
 * Configures the shared progress dialog with the save_as_wait message as an indeterminate,
 * non-cancelable spinner and then shows it.
 */
package com.soldebex.pdf.controls;

import android.app.ProgressDialog;

import com.soldebex.pdf.tools.R;

class PdfViewCtrlTabBaseFragment$44 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final ProgressDialog dialog;

    public PdfViewCtrlTabBaseFragment$44(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object disposable) {
        this.dialog.setMessage(this.fragment.getString(R.string.save_as_wait));
        // Keeps the Back key from dismissing the dialog, so it stays up until code dismisses it.
        this.dialog.setCancelable(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setIndeterminate(true);
        this.dialog.show();
    }
}
