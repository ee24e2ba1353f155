/*
 * Dialog click handler that sets the fragment's `documentState` to 5 unless it is 9, then
 * dismisses the dialog.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

class PdfViewCtrlTabBaseFragment$39 implements DialogInterface.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;
    
    public PdfViewCtrlTabBaseFragment$39(final PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final PdfViewCtrlTabBaseFragment fragment = this.fragment;
        // State 9 is left as it is; every other value, including 5, ends up as 5.
        if (fragment.documentState != 9) {
            fragment.documentState = 5;
        }
        dialogInterface.dismiss();
    }
}
