/*
 * Handles the switch button of the same kind of checkbox dialog. It puts the action "switch" and
 * the checkbox state into a map. It saves the inverse of the checkbox under the show preference.
 * It then flips the page presentation mode of h1 between its continuous and non-continuous form.
 * The preference is written before h1 is checked, so it is saved even when h1 is null and no mode
 * changes.
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.PdfViewCtrlSettingsManager;

import java.util.HashMap;
import java.util.Map;

class PdfViewCtrlTabBaseFragment$102 implements DialogInterface.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final CheckBox checkBox;
    public final Activity activity;

    public PdfViewCtrlTabBaseFragment$102(PdfViewCtrlTabBaseFragment fragment, CheckBox checkBox, Activity activity) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        boolean checked = true;
        boolean neverShowAgain = !this.checkBox.isChecked();
        AnalyticsHandlerAdapter analyticsHandlerAdapter = AnalyticsHandlerAdapter.b();
        if (!this.checkBox.isChecked()) {
            checked = false;
        }
        analyticsHandlerAdapter.getClass();
        Map<String, String> map = new HashMap();
        map.put("action", "switch");
        map.put("never_show_again", String.valueOf(checked));
        SharedPreferences.Editor edit = PdfViewCtrlSettingsManager.c(this.activity).edit();
        // A ticked checkbox stores false and an unticked one stores true, the same as the cancel
        // handler.
        edit.putBoolean("pref_show_rage_scrolling_info_new", neverShowAgain);
        edit.apply();
        if (this.fragment.h1 != null) {
            // The mode is read once and compared against six values, so exactly one updateViewMode
            // call happens at most.
            PDFViewCtrl.PagePresentationMode presentationMode = this.fragment.h1.getPagePresentationMode();
            // Each mode maps to its counterpart: SINGLE becomes SINGLE_CONT and SINGLE_CONT
            // becomes SINGLE, and the same holds for FACING and FACING_COVER. Any other mode is
            // left unchanged.
            if (presentationMode == PDFViewCtrl.PagePresentationMode.SINGLE) {
                this.fragment.updateViewMode(PDFViewCtrl.PagePresentationMode.SINGLE_CONT);
            } else if (presentationMode == PDFViewCtrl.PagePresentationMode.FACING) {
                this.fragment.updateViewMode(PDFViewCtrl.PagePresentationMode.FACING_CONT);
            } else if (presentationMode == PDFViewCtrl.PagePresentationMode.FACING_COVER) {
                this.fragment.updateViewMode(PDFViewCtrl.PagePresentationMode.FACING_COVER_CONT);
            } else if (presentationMode == PDFViewCtrl.PagePresentationMode.SINGLE_CONT) {
                this.fragment.updateViewMode(PDFViewCtrl.PagePresentationMode.SINGLE);
            } else if (presentationMode == PDFViewCtrl.PagePresentationMode.FACING_CONT) {
                this.fragment.updateViewMode(PDFViewCtrl.PagePresentationMode.FACING);
            } else if (presentationMode == PDFViewCtrl.PagePresentationMode.FACING_COVER_CONT) {
                this.fragment.updateViewMode(PDFViewCtrl.PagePresentationMode.FACING_COVER);
            }
        }
    }
}
