package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the soft keyboard whenever the name field gets focus.
 */
class PdfViewCtrlTabBaseFragment$50 implements View.OnFocusChangeListener {
    public final AlertDialog val$dialog;

    public PdfViewCtrlTabBaseFragment$50(final PdfViewCtrlTabBaseFragment fragment, final AlertDialog val$dialog) {
        this.val$dialog = val$dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The window can be null before the dialog is attached, so the mode is skipped then.
            if (this.val$dialog.getWindow() != null) {
                this.val$dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }
}
