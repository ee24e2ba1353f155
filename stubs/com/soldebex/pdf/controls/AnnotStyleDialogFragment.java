// Stand-in for the PDF SDK's annotation style dialog: holds the style it was built with and tells
// its dismiss listener when it closes.
package com.soldebex.pdf.controls;

import android.content.DialogInterface;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soldebex.pdf.model.AnnotStyle;

public class AnnotStyleDialogFragment extends DialogFragment {
    public static class Builder {
        private AnnotStyle style;
        private Rect anchor;

        public Builder setAnnotStyle(AnnotStyle style) {
            this.style = style;
            return this;
        }

        public Builder setAnchor(Rect anchor) {
            this.anchor = anchor;
            return this;
        }

        public AnnotStyleDialogFragment build() {
            AnnotStyleDialogFragment f = new AnnotStyleDialogFragment();
            f.style = style;
            f.anchor = anchor;
            return f;
        }
    }

    private AnnotStyle style;
    private Rect anchor;
    private DialogInterface.OnDismissListener dismissListener;

    public AnnotStyle getAnnotStyle() {
        return style;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Opens an empty dialog that has no style controls and ignores the anchor, where the SDK
     * dialog lets the user edit the style.
     */
    public void show(FragmentManager manager) {
        show(manager, "annot_style_dialog");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
