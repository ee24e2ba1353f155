/*
 * Error consumer that wraps each incoming throwable in a new Exception and passes it to the static
 * AnalyticsHandlerAdapter.f. The fragment given to the constructor is not kept.
 */
package com.soldebex.pdf.controls;

import callbacks.CropPickerHost;

import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;

class PdfViewCtrlTabBaseFragment$16 implements CropPickerHost {
    public PdfViewCtrlTabBaseFragment$16(PdfViewCtrlTabBaseFragment fragment) {
    }

    @Override
    public final void accept(Object throwable) {
        AnalyticsHandlerAdapter analyticsHandlerAdapter = AnalyticsHandlerAdapter.b();
        // The argument is cast to Throwable, so any other object type throws ClassCastException
        // here.
        Exception analyticsException = new Exception((Throwable) throwable);
        analyticsHandlerAdapter.getClass();
        AnalyticsHandlerAdapter.f(analyticsException);
    }
}
