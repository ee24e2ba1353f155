/*
 * Keeps the dialog's positive button enabled only while the watched text is non-empty; only
 * onTextChanged acts, and the other two callbacks are empty.
 */
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class PdfViewCtrlTabBaseFragment$49 implements TextWatcher {
    public final AlertDialog dialog;

    public PdfViewCtrlTabBaseFragment$49(final PdfViewCtrlTabBaseFragment fragment, final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Button positiveButton = this.dialog.getButton(Dialog.BUTTON_POSITIVE);
        // Any character counts, including spaces alone; no trimming is done here.
        positiveButton.setEnabled(s.length() > 0);
    }
}
