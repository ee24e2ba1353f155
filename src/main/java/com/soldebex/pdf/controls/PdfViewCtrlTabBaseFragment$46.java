/*
 * Click handler that only cancels the dialog it belongs to; the fragment passed to the constructor
 * is not kept.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

class PdfViewCtrlTabBaseFragment$46 implements DialogInterface.OnClickListener {
    public PdfViewCtrlTabBaseFragment$46(final PdfViewCtrlTabBaseFragment fragment) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
