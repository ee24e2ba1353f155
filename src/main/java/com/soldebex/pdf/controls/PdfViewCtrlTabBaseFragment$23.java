/*
 * Click listener that opens a DialogGoToPage on h1. Its callback is a
 * PdfViewCtrlTabBaseFragment$23$1 that reaches the fragment through this listener's fragment
 * field.
 */
package com.soldebex.pdf.controls;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.DialogGoToPage;

class PdfViewCtrlTabBaseFragment$23 implements View.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$23(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        // Nothing opens when getActivity() returns null, as it does while the fragment is
        // detached.
        if (activity != null) {
            new DialogGoToPage(activity, this.fragment.h1, new PdfViewCtrlTabBaseFragment$23$1(this)).b(R.string.dialog_gotopage_title, R.string.ok, null);
        }
    }
}
