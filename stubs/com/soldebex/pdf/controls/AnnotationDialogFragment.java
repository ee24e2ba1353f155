// Stand-in for the PDF SDK's annotation list dialog: shows an empty list (no annotation engine).
package com.soldebex.pdf.controls;

import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;

public class AnnotationDialogFragment extends DialogFragment {
    public interface AnnotationDialogListener {
        void onAnnotationClicked(Annot annot, int pageNum);

        void onExportAnnotations(PDFDoc doc);
    }

    PDFViewCtrl ctrl;
    AnnotationDialogListener listener;

    public static AnnotationDialogFragment newInstance() {
        return new AnnotationDialogFragment();
    }

    public void setPdfViewCtrl(PDFViewCtrl ctrl) {
        this.ctrl = ctrl;
    }

    /**
     * The listener is never called here; the SDK calls it on annotation taps.
     */
    public void setAnnotationDialogListener(AnnotationDialogListener listener) {
        this.listener = listener;
    }
}
