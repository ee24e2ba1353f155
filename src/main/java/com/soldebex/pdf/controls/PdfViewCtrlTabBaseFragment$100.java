/*
 * Dialog click listener that ignores every click; it keeps no reference to the fragment given to
 * its constructor.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

class PdfViewCtrlTabBaseFragment$100 implements DialogInterface.OnClickListener {
    public PdfViewCtrlTabBaseFragment$100(PdfViewCtrlTabBaseFragment fragment) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        //do nothing
    }
}
