/*
 * Fills a material list card from a MaterialInfo and routes card clicks to the view holder. The
 * constructor maps three tagged views, creates one click callback and invalidates all. setItem and
 * setHolder mark dirty bits and request a rebind. executeBindings writes the title and formatted
 * start date and, on a full invalidation, attaches the callback, which reads mHolder only when the
 * card is clicked.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyActivitiesMaterialItemBindingImpl extends ActivityMyActivitiesMaterialItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: all three views carry binding expressions and are found by
        // tag.
        sViewsWithIds = null;
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMyActivitiesMaterialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesMaterialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, so the local field count is 0. Slot 1 is the title and
        // slot 2 the start date, which differs from the argument order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.materialLayout.setTag(null);
        this.startDateTxt.setTag(null);
        this.titleTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback1 exists, because the first pass attaches that callback to the
        // card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, so the next pass sets both the click listener
                // and the texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((net.lanmeza.android.domain.myactivities.model.material.MaterialInfo) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.materials.material.adapter.MyActivitiesMaterialViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable net.lanmeza.android.domain.myactivities.model.material.MaterialInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.materials.material.adapter.MyActivitiesMaterialViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x2 sits outside both masks in executeBindings, so a new holder changes no view; it
            // is read only when the card is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so concurrent setters mark the
            // following pass.
            mDirtyFlags = 0;
        }
        net.lanmeza.android.domain.myactivities.model.material.MaterialInfo item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemStartDateFormatted = null;

        // Mask 0x5 means the item changed (0x1) or everything was invalidated (0x4). A null item
        // leaves both strings null, so null is passed to both setText calls.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.getStartDateFormatted()
                    itemStartDateFormatted = item.getStartDateFormatted();
                }
        }
        // Only a full invalidation attaches the listener. After construction the flags are 0x4, so
        // the listener is set in the first pass and kept.
        if ((dirtyFlags & 0x4L) != 0) {
            this.materialLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, itemStartDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, itemTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because this layout has a single callback, and without a holder the
        // click does nothing.
        net.lanmeza.android.presentation.myactivities.materials.material.adapter.MyActivitiesMaterialViewHolder holder = mHolder;
        if ((holder) != (null)) {
            holder.onClick();
        }
    }
    // dirty flags: 0x1L item, 0x2L holder, 0x4L click listener
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
