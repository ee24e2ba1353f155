/*
 * Handles the outcome of a save-as run: it dismisses the progress dialog, then either hands the
 * saved target to C0 or A0 when doesSaveDocNeedNewTab() is true, or rewrites the fragment's own
 * fields in place to point at that target. The wrapper's fields c, d and a decide each choice. The
 * previous I0 value is kept so that both the old and the new value reach the listener and the tabs
 * manager.
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.CommonToast;
import com.soldebex.pdf.utils.PdfViewCtrlTabsManager;
import com.soldebex.pdf.utils.Utils;

class PdfViewCtrlTabBaseFragment$42 implements c9.b_2 {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final PdfViewCtrlTabBaseFragment.SaveFolderWrapper wrapper;
    public final ProgressDialog dialog;
    public final Activity activity;

    public PdfViewCtrlTabBaseFragment$42(final PdfViewCtrlTabBaseFragment fragment, final ProgressDialog dialog, final PdfViewCtrlTabBaseFragment.SaveFolderWrapper wrapper, final Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public final void accept(Object saveAsReturn) {
        this.dialog.dismiss();
        // Targets are tried in the order c, then d, then a; A0 gets a whenever c and d are both
        // null, even if a is null too.
        if (this.fragment.doesSaveDocNeedNewTab()) {
            if (this.wrapper.c != null) {
                this.fragment.C0(this.wrapper.c.b);
            } else if (this.wrapper.d != null) {
                this.fragment.C0(this.wrapper.d);
            } else {
                this.fragment.A0(this.wrapper.a);
            }
        } else {
            CommonToast.d(this.activity, R.string.document_saved_toast_message);
            this.fragment.s1 = 1;
            this.fragment.i1.setReadOnly(false);
            String oldTabTag = this.fragment.I0;
            this.fragment.I0 = this.wrapper.c();
            // Stays null when none of c, d and a is set; with d set but no context it becomes an
            // empty string instead.
            String fileName = null;
            if (this.wrapper.c != null) {
                fileName = this.wrapper.c.h();
            } else if (this.wrapper.d != null) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    fileName = Utils.b0(context, this.wrapper.d);
                } else {
                    fileName = "";
                }
            } else if (this.wrapper.a != null) {
                fileName = this.wrapper.a.getName();
            }
            this.fragment.J0 = fileName;
            // tab source type: external file, uri or plain file
            int sourceType = 2;
            // Example: c set gives 6; c null with d set gives 13; both null keeps 2, which covers
            // the a case and the case with no target.
            if (this.wrapper.c != null) {
                sourceType = 6;
            } else if (this.wrapper.d != null) {
                sourceType = 13;
            }
            this.fragment.N0 = sourceType;
            // The name check in PdfViewCtrlTabBaseFragment$47 reads K0 as the extension to append.
            this.fragment.K0 = "pdf";
            if (this.wrapper.a != null) {
                this.fragment.z1 = this.wrapper.a;
            } else {
                this.fragment.A1 = this.wrapper.c != null ? this.wrapper.c.b : this.wrapper.d;
            }

            this.fragment.d1 = false;
            // notify other parts of the system that the file was saved as a copy
            if (this.fragment.b2 != null) {
                this.fragment.b2.onTabIdentityChanged(oldTabTag, this.fragment.I0, fileName, this.fragment.K0, sourceType);
            }
            PdfViewCtrlTabsManager.e().j(this.activity, oldTabTag);
            PdfViewCtrlTabsManager.e().a(this.activity, this.fragment.I0);

            this.fragment.S0();


            // Here a is tested first, so E0 is called whenever a is set, whatever c and d hold; z0
            // also covers the case where all three are null.
            if (this.wrapper.a != null) {
                this.fragment.E0(this.wrapper.c());
            } else if (this.wrapper.c != null || this.wrapper.d == null) {
                this.fragment.z0(this.wrapper.c());
            } else {
                this.fragment.y0(this.wrapper.c());
            }
        }
    }
}
