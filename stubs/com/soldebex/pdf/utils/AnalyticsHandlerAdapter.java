// Stand-in for the PDF SDK's analytics hook: exceptions go to the log.
package com.soldebex.pdf.utils;

import android.util.Log;

public class AnalyticsHandlerAdapter {
    private static final AnalyticsHandlerAdapter INSTANCE = new AnalyticsHandlerAdapter();

    public static AnalyticsHandlerAdapter getInstance() {
        return INSTANCE;
    }

    public void sendException(Exception e) {
        Log.e("PDFNet", "exception", e);
    }
}
