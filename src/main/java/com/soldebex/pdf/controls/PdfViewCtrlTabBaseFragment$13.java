/*
 * Dialog button listener that calls cancel() on the fragment's w1. w1 is dereferenced without a
 * null check, so it must be set whenever this listener can fire.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

class PdfViewCtrlTabBaseFragment$13 implements DialogInterface.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$13(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.fragment.w1.cancel();
    }
}
