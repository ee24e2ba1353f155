/*
 * Exception callback that passes every exception it receives to the shared logger and does nothing
 * else.
 */
package com.soldebex.pdf.controls;

import logging.ExceptionLogger;

import com.soldebex.pdf.utils.ExceptionHandlerCallback;

class PdfViewCtrlTabHostBaseFragment$4$1
implements ExceptionHandlerCallback {
    public PdfViewCtrlTabHostBaseFragment$4$1(PdfViewCtrlTabHostBaseFragment$4 outer) {
    }

    @Override
    public final void a(Exception exception) {
        ExceptionLogger.log(exception);
    }
}
