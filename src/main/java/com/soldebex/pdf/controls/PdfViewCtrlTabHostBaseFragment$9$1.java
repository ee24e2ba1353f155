/*
 * Dialog button listener that only closes the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

class PdfViewCtrlTabHostBaseFragment$9$1
implements DialogInterface.OnClickListener {
    public PdfViewCtrlTabHostBaseFragment$9$1(PdfViewCtrlTabHostBaseFragment$9 outer) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
