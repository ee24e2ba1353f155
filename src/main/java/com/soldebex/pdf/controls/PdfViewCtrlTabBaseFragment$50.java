/*
 * Asks for the soft keyboard to stay visible on the dialog's window when the watched view gains
 * focus; losing focus changes nothing.
 */
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class PdfViewCtrlTabBaseFragment$50 implements View.OnFocusChangeListener {
    public final AlertDialog dialog;

    public PdfViewCtrlTabBaseFragment$50(final PdfViewCtrlTabBaseFragment fragment, final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // getWindow() can return null, in which case the request is skipped.
            if (this.dialog.getWindow() != null) {
                this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }
}
