package com.soldebex.pdf.controls;

import android.app.ProgressDialog;

import com.soldebex.pdf.tools.R;

/**
 * On-subscribe hook. It shows a blocking, indeterminate progress dialog while the save task runs.
 */
class PdfViewCtrlTabBaseFragment$44 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final ProgressDialog val$dialog;

    public PdfViewCtrlTabBaseFragment$44(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog val$dialog) {
        this.fragment = fragment;
        this.val$dialog = val$dialog;
    }

    @Override
    public final void accept(Object disposable) {
        this.val$dialog.setMessage(this.fragment.getString(R.string.save_as_wait));
        // The dialog is not cancelable because the task keeps running even if the dialog is
        // dismissed.
        this.val$dialog.setCancelable(false);
        this.val$dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.val$dialog.setIndeterminate(true);
        this.val$dialog.show();
    }
}
