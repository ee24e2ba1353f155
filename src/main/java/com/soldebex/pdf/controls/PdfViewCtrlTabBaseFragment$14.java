/*
 * Cancel listener that dismisses the fragment's w1 when it is non-null and still showing. It then
 * calls the fragment's l0 with 4 in every case.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

class PdfViewCtrlTabBaseFragment$14 implements DialogInterface.OnCancelListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$14(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The isShowing guard keeps dismiss from running on a w1 that is already closed.
        if (this.fragment.w1 != null && this.fragment.w1.isShowing()) {
            this.fragment.w1.dismiss();
        }
        // This runs even when w1 is null.
        this.fragment.l0(4);
    }
}
