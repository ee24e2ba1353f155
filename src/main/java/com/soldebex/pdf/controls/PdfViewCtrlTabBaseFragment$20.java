/*
 * Handles the IME Go action of the password field y0. It first tries the typed text on j1's handle
 * with PDFDoc.InitStdSecurityHandler. On success it stores the text in L0, calls U, hides the
 * keyboard and calls b on each listener in e2. Failing that, when N0 is 5 it stores the text and
 * calls G0 with I0. Otherwise it asks the e2 listeners through a, and if none accepts, it clears
 * the field and shows an invalid-password toast.
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.CommonToast;

import java.util.Iterator;

class PdfViewCtrlTabBaseFragment$20 implements TextView.OnEditorActionListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$20(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Activity theActivity = this.fragment.getActivity();
        // Actions other than IME_ACTION_GO return false so the default handling runs.
        if (theActivity == null || actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        boolean passwordAccepted;
        try {
            // It starts false, so when e2 is null the text counts as rejected.
            passwordAccepted = false;
            if (this.fragment.j1 != null) {
                if (PDFDoc.InitStdSecurityHandler(this.fragment.j1.a, this.fragment.y0.getText().toString())) {
                    PdfViewCtrlTabBaseFragment pdfViewCtrlTabBaseFragment = this.fragment;
                    pdfViewCtrlTabBaseFragment.L0 = pdfViewCtrlTabBaseFragment.y0.getText().toString();
                    // L0 is assigned before U runs, so U sees the accepted text.
                    this.fragment.U();
                    InputMethodManager imm = (InputMethodManager) theActivity.getSystemService("input_method");
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(this.fragment.y0.getWindowToken(), 0);
                    }
                    if (this.fragment.e2 != null) {
                        Iterator it = this.fragment.e2.iterator();
                        while (it.hasNext()) {
                            ((PdfViewCtrlTabBaseFragment.PasswordProtectedListener) it.next()).b();
                        }
                    }
                    // Returning true consumes the action so the editor does not also handle it.
                    return true;
                }
            }
            // Reached when j1 is null or the security handler refused the text.
            if (this.fragment.N0 == 5) {
                this.fragment.L0 = this.fragment.y0.getText().toString();
                // The N0 of 5 path skips the listener check and the invalid-password toast
                // altogether.
                this.fragment.G0(this.fragment.I0);
                InputMethodManager imm2 = (InputMethodManager) theActivity.getSystemService("input_method");
                if (imm2 != null) {
                    imm2.hideSoftInputFromWindow(this.fragment.y0.getWindowToken(), 0);
                }
                return true;
            }
            if (this.fragment.e2 != null) {
                Iterator it2 = this.fragment.e2.iterator();
                while (it2.hasNext()) {
                    PdfViewCtrlTabBaseFragment.PasswordProtectedListener listener = (PdfViewCtrlTabBaseFragment.PasswordProtectedListener) it2.next();
                    // once a listener has accepted the password, the rest are not asked
                    if (passwordAccepted || listener.a()) {
                        passwordAccepted = true;
                    } else {
                        passwordAccepted = false;
                    }
                }
            }
            // A rejected text is cleared so the user types it again from an empty field.
            if (!passwordAccepted) {
                this.fragment.y0.setText("");
                CommonToast.e(theActivity, R.string.password_not_valid_message, 0);
                return true;
            }
        } catch (Exception ex) {
            // Any exception calls l0 with 1 and is passed to AnalyticsHandlerAdapter.g under the
            // tag checkPdfDoc, and the action is still consumed.
            this.fragment.l0(1);
            AnalyticsHandlerAdapter.b().getClass();
            AnalyticsHandlerAdapter.g(ex, "checkPdfDoc");
        }
        // Reached after an exception, or when an e2 listener accepted the text, since that case
        // does nothing more.
        return true;
    }
}
