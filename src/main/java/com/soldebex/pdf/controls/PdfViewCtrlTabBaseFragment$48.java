/*
 * Sets the positive button's enabled state when the dialog is shown, from whether the text field
 * has any characters.
 */
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.soldebex.pdf.widget.FixedKeyboardEditText;

class PdfViewCtrlTabBaseFragment$48 implements DialogInterface.OnShowListener {
    public final FixedKeyboardEditText text;

    public PdfViewCtrlTabBaseFragment$48(final PdfViewCtrlTabBaseFragment fragment, final FixedKeyboardEditText text) {
        this.text = text;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast assumes the listener is attached to an AlertDialog; any other dialog type
        // throws ClassCastException here.
        Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(this.text.length() > 0);
    }
}
