/*
 * Gives the password field y0 key handling for Enter that matches the Go action. The text is tried
 * on j1's handle; on success it is stored in L0, U is called, the keyboard is hidden and each e2
 * listener gets b. On failure the field is cleared and a toast is shown. Unlike the editor action,
 * this listener has no N0 branch and never asks the listeners to accept the text.
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.CommonToast;

import java.util.Iterator;

class PdfViewCtrlTabBaseFragment$21 implements View.OnKeyListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$21(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Activity theActivity = this.fragment.getActivity();
        // Other keys return false so they reach the field normally.
        if (theActivity == null || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Enter events other than the down event, such as the key-up, are consumed without work,
        // so a press checks the text only on its down event.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        boolean passwordAccepted;
        try {
            // A null j1 counts as a rejected password.
            if (this.fragment.j1 == null || !PDFDoc.InitStdSecurityHandler(this.fragment.j1.a, this.fragment.y0.getText().toString())) {
                passwordAccepted = false;
            } else {
                PdfViewCtrlTabBaseFragment pdfViewCtrlTabBaseFragment = this.fragment;
                pdfViewCtrlTabBaseFragment.L0 = pdfViewCtrlTabBaseFragment.y0.getText().toString();
                this.fragment.U();
                InputMethodManager imm = (InputMethodManager) theActivity.getSystemService("input_method");
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.fragment.y0.getWindowToken(), 0);
                }
                passwordAccepted = true;
                if (this.fragment.e2 != null) {
                    Iterator it = this.fragment.e2.iterator();
                    while (it.hasNext()) {
                        ((PdfViewCtrlTabBaseFragment.PasswordProtectedListener) it.next()).b();
                    }
                }
            }
            if (!passwordAccepted) {
                this.fragment.y0.setText("");
                CommonToast.e(theActivity, R.string.password_not_valid_message, 0);
            }
            return true;
        } catch (Exception ex) {
            // On an exception, l0 gets 1 and the error goes to AnalyticsHandlerAdapter.g tagged
            // checkPdfDoc.
            this.fragment.l0(1);
            AnalyticsHandlerAdapter.b().getClass();
            AnalyticsHandlerAdapter.g(ex, "checkPdfDoc");
        }
        return true;
    }
}
