/*
 * Relays find-text overlay events to the fragment. Progress show and hide go to b2, while a and b
 * start a search on C0 unless b2 reports it handled one. b2 is consulted only when fromTabSwitch
 * is true; otherwise C0.k gets -1 whenever C0 exists.
 */
package com.soldebex.pdf.controls;

class PdfViewCtrlTabBaseFragment$22 implements FindTextOverlay.FindTextOverlayListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$22(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchProgressShow() {
        if (this.fragment.b2 != null) {
            this.fragment.b2.onSearchProgressShow();
        }
    }

    @Override
    public final void onSearchProgressHide() {
        if (this.fragment.b2 != null) {
            this.fragment.b2.onSearchProgressHide();
        }
    }

    @Override
    public final void a(boolean fromTabSwitch) {
        SearchResultsView.SearchResultStatus overrideResult = SearchResultsView.SearchResultStatus.NOT_HANDLED;
        if (fromTabSwitch && this.fragment.b2 != null) {
            overrideResult = this.fragment.b2.onFullTextSearchFindText(false);
        }
        // HANDLED means b2 did the search, so C0 is skipped.
        if (overrideResult != SearchResultsView.SearchResultStatus.HANDLED && this.fragment.C0 != null) {
            this.fragment.C0.k(-1);
        }
    }

    @Override
    public final void b(boolean fromTabSwitch) {
        SearchResultsView.SearchResultStatus overrideResult = SearchResultsView.SearchResultStatus.NOT_HANDLED;
        if (fromTabSwitch && this.fragment.b2 != null) {
            overrideResult = this.fragment.b2.onFullTextSearchFindText(true);
        }
        if (overrideResult != SearchResultsView.SearchResultStatus.HANDLED && this.fragment.C0 != null) {
            // USE_FINDTEXT_FROM_END starts from h1.getPageCount(), for example 12 for a 12-page
            // document, and h1 must then be non-null. Every other status passes -1.
            if (overrideResult == SearchResultsView.SearchResultStatus.USE_FINDTEXT_FROM_END) {
                this.fragment.C0.k(this.fragment.h1.getPageCount());
            } else {
                this.fragment.C0.k(-1);
            }
        }
    }
}
