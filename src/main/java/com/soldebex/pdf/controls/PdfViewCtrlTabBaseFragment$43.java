/*
 * Error path of the save-to-copy flow: it casts the delivered value to Throwable, dismisses the
 * progress dialog, shows the save_to_copy_failed toast and reports the error to analytics under
 * the tag "saveSpecialFile".
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.app.ProgressDialog;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.CommonToast;

class PdfViewCtrlTabBaseFragment$43 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final ProgressDialog dialog;
    public final Activity activity;

    public PdfViewCtrlTabBaseFragment$43(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog dialog, final Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // A value that is not a Throwable makes this cast throw ClassCastException before the
        // dialog is dismissed.
        Throwable e = (Throwable) o;
        this.dialog.dismiss();

        String logTag = "saveSpecialFile";
        String message = this.fragment.getString(R.string.save_to_copy_failed);
        CommonToast.g(this.activity, message);
        AnalyticsHandlerAdapter.b().g(new Exception(e), logTag);
    }
}
