/*
 * Handles the cancel button of a dialog that holds a checkbox. It writes the inverse of the
 * checkbox state into the preferences returned by PdfViewCtrlSettingsManager.c. It then fills a
 * map with the action "cancel" and the checkbox state.
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.PdfViewCtrlSettingsManager;

import java.util.HashMap;
import java.util.Map;

class PdfViewCtrlTabBaseFragment$101 implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final Activity activity;

    public PdfViewCtrlTabBaseFragment$101(PdfViewCtrlTabBaseFragment fragment, CheckBox checkBox, Activity activity) {
        this.checkBox = checkBox;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        boolean checked = true;
        // The stored key is a show flag, so a ticked checkbox writes false and an unticked one
        // writes true.
        boolean neverShowAgain = !this.checkBox.isChecked();
        SharedPreferences.Editor edit = PdfViewCtrlSettingsManager.c(this.activity).edit();
        edit.putBoolean("pref_show_rage_scrolling_info_new", neverShowAgain);
        // apply() queues the write without blocking the click handler, unlike commit(), which
        // writes synchronously.
        edit.apply();
        AnalyticsHandlerAdapter analyticsHandlerAdapter = AnalyticsHandlerAdapter.b();
        // checked mirrors the checkbox state itself, unlike neverShowAgain, which is its negation.
        if (!this.checkBox.isChecked()) {
            checked = false;
        }
        analyticsHandlerAdapter.getClass();
        Map<String, String> map = new HashMap();
        map.put("action", "cancel");
        // Map values are strings, so the flag goes in as "true" or "false" through String.valueOf.
        map.put("never_show_again", String.valueOf(checked));
    }
}
