/*
 * Concrete binding for the material-list row. Each setter stores its value, sets a bit in
 * mDirtyFlags under the object lock, notifies observers and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover. A click on the card
 * goes through mCallback1 to _internalCallbackOnClick, which calls the holder's onClick.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyActivitiesMaterialListItemBindingImpl extends ActivityMyActivitiesMaterialListItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills three slots, matching the casts below: slot 0 is the card root, slot 1 the
     * name text and slot 2 the info text.
     */
    public ActivityMyActivitiesMaterialListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesMaterialListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.materialListInfoTxt.setTag(null);
        this.materialListLayout.setTag(null);
        this.materialListNameTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR: 0x4 also matches the 0x5 text
                // mask, so one full pass covers any pending 0x1.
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
        // Ids other than 26 and 23 return false, which tells the caller that this layout has no
        // such variable.
        if (26 == variableId) {
            setMaterialList((net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MyActivitiesMaterialListViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterialList(@Nullable net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList MaterialList) {
        this.mMaterialList = MaterialList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MyActivitiesMaterialListViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, which matches the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList materialList = mMaterialList;
        java.lang.String materialListTitle = null;
        java.lang.String materialListInfoText = null;
        int materialListContentsCount = 0;

        // Example: after setMaterialList alone the flags are 0x1. Since 0x1 & 0x5 is nonzero, both
        // texts are updated; since 0x1 & 0x4 is 0, the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                if (materialList != null) {
                    // read materialList.title
                    materialListTitle = materialList.getTitle();
                    // read materialList.contentsCount
                    materialListContentsCount = materialList.getContentsCount();
                }
                // This runs even with a null list, so the title stays null and the info text is
                // formatted with count 0.
                materialListInfoText = materialListInfoTxt.getResources().getString(net.lanmeza.android.R.string.content_number, java.lang.Integer.valueOf(materialListContentsCount));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.materialListLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialListInfoTxt, materialListInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialListNameTxt, materialListTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MyActivitiesMaterialListViewHolder holder = mHolder;
        // The source id is ignored because only callback 1 exists; with no holder set, the click
        // does nothing.
        if ((holder) != (null)) {
            holder.onClick();
        }
    }
    // dirty flags: 0x1L materialList, 0x2L holder, 0x4L click listener
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
