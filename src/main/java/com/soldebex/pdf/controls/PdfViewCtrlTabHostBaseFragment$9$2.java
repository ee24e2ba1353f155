/*
 * Dialog button listener that closes the current dialog and opens the crop selection picker in its
 * place, tied to the enclosing tab host fragment reached through the outer listener.
 */
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

class PdfViewCtrlTabHostBaseFragment$9$2
implements DialogInterface.OnClickListener {
    public final PdfViewCtrlTabHostBaseFragment$9 this$1;

    public PdfViewCtrlTabHostBaseFragment$9$2(PdfViewCtrlTabHostBaseFragment$9 outer) {
        this.this$1 = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        UserCropSelectionDialogFragment userCropSelectionDialogFragment = new UserCropSelectionDialogFragment();
        // register the tab host fragment with the picker
        userCropSelectionDialogFragment.J0 = this.this$1.this$0;
        FragmentManager fragmentManager = this.this$1.this$0.getFragmentManager();
        // Without a fragment manager the picker is never shown, but the toolbar hide timer is
        // still stopped below.
        if (fragmentManager != null) {
            userCropSelectionDialogFragment.show(fragmentManager, "user_crop_mode_picker");
        }
        this.this$1.this$0.stopHideToolbarsTimer();
    }
}
