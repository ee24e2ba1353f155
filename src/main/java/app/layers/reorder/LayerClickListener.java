/*
 * Handles a tap on a layer row in one of two ways, chosen by kind: kind 0 passes the tap to an
 * outline dialog, and any other value toggles the row's checkbox and notifies a layer dialog. The
 * position is fixed when the listener is built and is checked again against the adapter's current
 * list on each click, so the listener does nothing once that position falls outside the list.
 */
package app.layers.reorder;

import M2.r0_2;

import android.view.View;
import android.widget.CheckBox;

import com.soldebex.pdf.controls.OutlineDialogFragment;
import com.soldebex.pdf.dialog.pdflayer.PdfLayer;
import com.soldebex.pdf.dialog.pdflayer.PdfLayerDialogFragment;

public final class LayerClickListener implements View.OnClickListener {
    public final int position;
    public final LayerItem layer;
    public final r0_2 viewHolder;
    public final LayerAdapter owner;
    public final int kind;

    public LayerClickListener(LayerAdapter owner, int position, LayerItem layer, r0_2 viewHolder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.layer = layer;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // owner must be an OutlineAdapter when kind is 0 and a LayerListAdapter for any other
        // kind, or the cast below throws ClassCastException.
        switch (this.kind) {
            case 0: {
                OutlineAdapter adapter = (OutlineAdapter) owner;
                if (position < adapter.layers.size() && position >= 0) {
                    OutlineDialogFragment dialog = adapter.dialog;
                    if (dialog != null) dialog.i0(this.layer, this.viewHolder);
                }
            } break;
            default: {
                LayerListAdapter adapter = (LayerListAdapter) owner;
                if (position < adapter.layers.size() && position >= 0) {
                    PdfLayerDialogFragment dialog = adapter.dialog;
                    if (dialog != null) {
                        LayerViewHolder holder = (LayerViewHolder) viewHolder;
                        LayerItem item = this.layer;
                        PdfLayer layer = ((LayerWrapper) item.wrapper).layer;
                        // Nothing happens when the layer's d flag is set, its c is null or the
                        // checkbox is disabled; otherwise the checkbox is flipped before dialog.X
                        // is called.
                        if (!layer.d && layer.c != null) {
                            CheckBox checkBox = holder.checkBox;
                            if (checkBox.isEnabled()) {
                                checkBox.toggle();
                                dialog.X(item, viewHolder);
                            }
                        }
                    }
                }
            } break;
        }
    }
}
