/*
 * Error consumer for the case 1 save-as-copy run in PdfViewCtrlTabBaseFragment$47. It casts the
 * value to Throwable, dismisses the progress dialog, shows save_to_copy_failed and reports the
 * error under the tag "handleSaveAsCopy".
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.app.ProgressDialog;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.CommonToast;

class PdfViewCtrlTabBaseFragment$52 implements c9.b_2 {
    public final ProgressDialog dialog;
    public final Activity activity;

    /**
     * The fragment argument is accepted but not stored; only the dialog and the activity are kept.
     */
    public PdfViewCtrlTabBaseFragment$52(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog dialog, final Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        this.dialog.dismiss();

        String logTag = "handleSaveAsCopy";
        CommonToast.d(this.activity, R.string.save_to_copy_failed);
        AnalyticsHandlerAdapter.b().g(new Exception(e), logTag);
    }
}
