/*
 * Click listener that logs four values read from Z0's handle when the static Z2 flag is set and Z0
 * exists. The values are the conversion status, progress label, converted page count and cancelled
 * state. It then forwards the tap to b2 when b2 is present.
 */
package com.soldebex.pdf.controls;

import logging.ExceptionLogger;

import android.util.Log;
import android.view.View;

import com.soldebex.pdf.DocumentConversion;

class PdfViewCtrlTabBaseFragment$17 implements View.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$17(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.Z0 != null) {
            // Any exception from the conversion queries goes to ExceptionLogger.m, so a logging
            // problem never stops the tap from reaching b2.
            try {
                if (PdfViewCtrlTabBaseFragment.Z2) {
                    // All four queries read the same Z0.a handle, and the cancelled flag is
                    // printed as YES or NO.
                    Log.i("UNIVERSAL", String.format("Conversion status is %d and label is %s, number of converted pages is %d, has been cancelled? %s", new Object[]{Integer.valueOf(DocumentConversion.GetConversionStatus(this.fragment.Z0.a)), DocumentConversion.GetProgressLabel(this.fragment.Z0.a), Integer.valueOf(DocumentConversion.GetNumConvertedPages(this.fragment.Z0.a)), DocumentConversion.IsCancelled(this.fragment.Z0.a) ? "YES" : "NO"}));
                }
            } catch (Exception e) {
                ExceptionLogger.m(e);
            }
        }
        if (this.fragment.b2 != null) {
            this.fragment.b2.onTabSingleTapConfirmed();
        }
    }
}
