/*
 * Go-to-page dialog callback that moves the fragment to the chosen page through
 * setCurrentPageHelper(page, true). When L1 is set and J1 exists, it also sets J1 to that page.
 */
package com.soldebex.pdf.controls;

import logging.ExceptionLogger;

import com.soldebex.pdf.utils.DialogGoToPage;

class PdfViewCtrlTabBaseFragment$23$1 implements DialogGoToPage.DialogGoToPageListener {
    public final PdfViewCtrlTabBaseFragment$23 clickListener;

    public PdfViewCtrlTabBaseFragment$23$1(PdfViewCtrlTabBaseFragment$23 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onPageSet(int page) {
        this.clickListener.fragment.setCurrentPageHelper(page, true);
        if (this.clickListener.fragment.L1 && this.clickListener.fragment.J1 != null) {
            // A failure in J1.setCurrentPage is only logged through ExceptionLogger.m, after the
            // fragment's page has already changed.
            try {
                this.clickListener.fragment.J1.setCurrentPage(page);
            } catch (Exception e) {
                ExceptionLogger.m(e);
            }
        }
    }
}
