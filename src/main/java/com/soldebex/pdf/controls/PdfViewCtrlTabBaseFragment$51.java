/*
 * Handles a successful save-as-copy result: it dismisses the progress dialog, passes the copied
 * path to A0 or C0 when allowed, then calls AnalyticsParam.u(1).
 */
package com.soldebex.pdf.controls;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Pair;

import com.soldebex.pdf.config.ViewerConfig;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.AnalyticsParam;

import java.io.File;

class PdfViewCtrlTabBaseFragment$51 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final ProgressDialog dialog;

    public PdfViewCtrlTabBaseFragment$51(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        Pair<Boolean, String> fileTypeAndPath = (Pair<Boolean, String>) o;
        this.dialog.dismiss();
        ViewerConfig viewerConfig = this.fragment.Q0;
        // The result is passed on when Q0 is null or Q0.W0 is true; otherwise only the dialog and
        // analytics steps run.
        if (viewerConfig == null || viewerConfig.W0) {
            // first tells how to read second: Pair(true, "/sdcard/a.pdf") reaches A0 as a File,
            // while Pair(false, s) reaches C0 as Uri.parse(s).
            if (fileTypeAndPath.first) {
                this.fragment.A0(new File(fileTypeAndPath.second));
            } else {
                this.fragment.C0(Uri.parse(fileTypeAndPath.second));
            }
        }

        AnalyticsHandlerAdapter.b();
        AnalyticsParam.u(1);
    }
}
