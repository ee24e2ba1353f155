package com.soldebex.pdf.controls;

/**
 * Routes find-next and find-previous from the search overlay, letting the host listener take over
 * the search first.
 */
class PdfViewCtrlTabBaseFragment$22 implements FindTextOverlay.FindTextOverlayListener {
    public final PdfViewCtrlTabBaseFragment a;

    public PdfViewCtrlTabBaseFragment$22(PdfViewCtrlTabBaseFragment fragment) {
        this.a = fragment;
    }

    @Override
    public final void onSearchProgressShow() {
        if (this.a.b2 != null) {
            this.a.b2.onSearchProgressShow();
        }
    }

    @Override
    public final void onSearchProgressHide() {
        if (this.a.b2 != null) {
            this.a.b2.onSearchProgressHide();
        }
    }

    @Override
    public final void a(boolean fromTabSwitch) {
        SearchResultsView.SearchResultStatus overrideResult = SearchResultsView.SearchResultStatus.NOT_HANDLED;
        if (fromTabSwitch && this.a.b2 != null) {
            // The host is asked only on a tab switch. HANDLED means it has done the search, so the
            // local one is skipped.
            overrideResult = this.a.b2.onFullTextSearchFindText(false);
        }
        if (overrideResult != SearchResultsView.SearchResultStatus.HANDLED && this.a.C0 != null) {
            // -1 appears to mean no starting page, so the search continues from the current
            // position.
            this.a.C0.k(-1);
        }
    }

    @Override
    public final void b(boolean fromTabSwitch) {
        SearchResultsView.SearchResultStatus overrideResult = SearchResultsView.SearchResultStatus.NOT_HANDLED;
        if (fromTabSwitch && this.a.b2 != null) {
            overrideResult = this.a.b2.onFullTextSearchFindText(true);
        }
        if (overrideResult != SearchResultsView.SearchResultStatus.HANDLED && this.a.C0 != null) {
            // USE_FINDTEXT_FROM_END starts the backward search at the page count, the last page,
            // for example 12 for a 12-page document.
            if (overrideResult == SearchResultsView.SearchResultStatus.USE_FINDTEXT_FROM_END) {
                this.a.C0.k(this.a.h1.getPageCount());
            } else {
                this.a.C0.k(-1);
            }
        }
    }
}
