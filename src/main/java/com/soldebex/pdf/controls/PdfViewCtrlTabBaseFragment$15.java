/*
 * Consumes rich-text events and drives an RCContainer from them. By the ordinal of the event's a,
 * it shows the container at the fragment's e1, dismisses it, or sets one toolbar button's selected
 * state.
 */
package com.soldebex.pdf.controls;

import android.view.View;

import callbacks.CropPickerHost;

import com.soldebex.pdf.viewmodel.RichTextEvent;
import com.soldebex.pdf.widget.richtext.RCContainer;
import com.soldebex.pdf.widget.richtext.RCToolbar;

class PdfViewCtrlTabBaseFragment$15 implements CropPickerHost {
    public final PdfViewCtrlTabBaseFragment fragment;
    public final RCContainer container;

    public PdfViewCtrlTabBaseFragment$15(PdfViewCtrlTabBaseFragment fragment, RCContainer container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void accept(Object rtEvent) {
        RichTextEvent event = (RichTextEvent) rtEvent;
        // The switch depends on the declaration order of the enum behind event.a. Reordering its
        // constants changes which branch runs, and ordinals above 2 are ignored.
        switch (event.a.ordinal()) {
            case 0:
                // The x and y offsets are both 0, so only the gravity value decides the placement
                // relative to e1.
                this.container.showAtLocation(this.fragment.e1, 8388691, 0, 0);
                return;
            case 1:
                this.container.dismiss();
                return;
            case 2:
                // mark the toolbar button of the event's style as selected or not
                RCToolbar toolbar = this.container.a;
                if (event.c != null) {
                    // d is looked up by the event's c. An unknown key gives null and leaves every
                    // button as it is, and a null c skips the lookup entirely.
                    View button = (View) toolbar.d.get(event.c);
                    if (button != null) {
                        button.setSelected(event.d);
                    }
                }
                return;
            default:
                return;
        }
    }
}
