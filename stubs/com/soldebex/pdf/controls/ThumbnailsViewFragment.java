// Stand-in for the PDF SDK's thumbnails dialog: no page images are drawn here (no renderer); on
// dismissal it reports the view's current page as not newly selected.
package com.soldebex.pdf.controls;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.PDFViewCtrl;

public class ThumbnailsViewFragment extends DialogFragment {
    public interface OnThumbnailsViewDialogDismissListener {
        void onThumbnailsViewDialogDismiss(int pageSelected, boolean hasSelectedPage);
    }

    private PDFViewCtrl ctrl;

    public static ThumbnailsViewFragment newInstance(boolean readOnly) {
        return new ThumbnailsViewFragment();
    }

    public void setPdfViewCtrl(PDFViewCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof OnThumbnailsViewDialogDismissListener && ctrl != null)
            ((OnThumbnailsViewDialogDismissListener) getActivity()).onThumbnailsViewDialogDismiss(ctrl.getCurrentPage(), false);
    }
}
