/*
 * Saves a document through the given `SaveFolderWrapper`, passing the result of `saveDoc` to
 * `emitter.a` or an exception to `emitter.b`. When `doesSaveDocNeedNewTab` is true, it saves a
 * copy from the wrapper instead of the fragment's `pdfDoc`.
 */
package com.soldebex.pdf.controls;

import Y8.p_2;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;

import k9.c_2;

class PdfViewCtrlTabBaseFragment$41 implements p_2 {
    public final PdfViewCtrlTabBaseFragment.SaveFolderWrapper saveFolderWrapper;
    public final PdfViewCtrlTabBaseFragment fragment;
    
    public PdfViewCtrlTabBaseFragment$41(final PdfViewCtrlTabBaseFragment fragment, final PdfViewCtrlTabBaseFragment.SaveFolderWrapper saveFolderWrapper) {
        this.fragment = fragment;
        this.saveFolderWrapper = saveFolderWrapper;
    }
    
    @Override
    public void a(final c_2 emitter) {
        // The flag is read once and used both to pick the document and as the second argument to
        // `saveDoc`, so both decisions agree.
        final boolean doSaveDocNeedNewTab = this.fragment.doesSaveDocNeedNewTab();
        PDFDoc doc = this.fragment.pdfDoc;
        if (doSaveDocNeedNewTab) {
            doc = this.saveFolderWrapper.getDocCopy();
            // A null copy runs `handleCopyFailure` and ends with an `IllegalStateException` on
            // `emitter.b`; `saveDoc` is not called.
            if (doc == null) {
                this.saveFolderWrapper.handleCopyFailure();
                emitter.b(new IllegalStateException("Could not get a copy of the doc. PDFDoc is null."));
                return;
            }
        }
        try {
            emitter.a(this.saveFolderWrapper.saveDoc(doc, doSaveDocNeedNewTab));
        }
        catch (final Exception ex) {
            // Any exception from `saveDoc` is sent to analytics and then passed on through
            // `emitter.b`, so `emitter.a` is not called.
            AnalyticsHandlerAdapter.getInstance().sendException(ex);
            emitter.b(ex);
        }
    }
}
