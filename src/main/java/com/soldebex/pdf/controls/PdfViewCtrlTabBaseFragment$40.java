/*
 * Dialog click handler that calls `R()` on the optional dialog fragment, then, if the fragment
 * still has an activity, either asks the tab listener to jump to the SD card folder or starts a
 * save into the export folder. The SD card branch is chosen when the local file lies on the SD
 * card.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.u_2;

import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.Utils;

import java.io.File;

class PdfViewCtrlTabBaseFragment$40 implements DialogInterface.OnClickListener {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final u_2 dialogFragment;
    
    public PdfViewCtrlTabBaseFragment$40(final PdfViewCtrlTabBaseFragment fragment, final u_2 dialogFragment) {
        this.fragment = fragment;
        this.dialogFragment = dialogFragment;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final u_2 dialogFragment = this.dialogFragment;
        if (dialogFragment != null) {
            dialogFragment.R();
        }
        final PdfViewCtrlTabBaseFragment fragment = this.fragment;
        final FragmentActivity activity = fragment.getActivity();
        // Without an activity the handler returns before `dismiss`, so `dialogInterface` is left
        // open.
        if (activity == null) {
            return;
        }
        final File localFile = fragment.localFile;
        final boolean onSdCard;
        // A null local file counts as not on the SD card, so it goes to the export-folder save.
        if (localFile != null) {
            onSdCard = Utils.isSdCardFile(activity, localFile);
        }
        else {
            onSdCard = false;
        }
        if (onSdCard) {
            final PdfViewCtrlTabBaseFragment.TabListener tabListener = fragment.tabListener;
            // With no tab listener the SD card branch does nothing beyond the dismiss.
            if (tabListener != null) {
                tabListener.onTabJumpToSdCardFolder();
            }
            AnalyticsHandlerAdapter.getInstance();
        }
        else {
            // A content-URI export directory and a plain export directory each get their own
            // wrapper, and both carry `doesSaveDocNeedNewTab` so the save knows whether to work on
            // a copy.
            if (fragment.isExportDirectoryContentUri()) {
                fragment.saveToFolder(fragment.new SaveFolderWrapper(fragment.getExportUriDirectory(), fragment.doesSaveDocNeedNewTab()));
            }
            else {
                fragment.saveToFolder(fragment.new SaveFolderWrapper(fragment.getExportDirectory(), fragment.doesSaveDocNeedNewTab()));
            }
            AnalyticsHandlerAdapter.getInstance();
        }
        dialogInterface.dismiss();
    }
}
