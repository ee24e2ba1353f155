/*
 * Implements the attachment row binding by mapping the layout's views into fields and keeping a
 * bitmask of pending changes. setItem, setHolder and invalidateAll set bits and request a rebind.
 * executeBindings later reads and clears those bits under the same lock, copies the item's name
 * and formatted size into the two TextViews, and wires the row's click listener. Clicks on
 * fileLayout go through mCallback17 to _internalCallbackOnClick, which forwards them to the
 * holder's onFileClick.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;

public class HistoryAttachmentItemBindingImpl extends HistoryAttachmentItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // file_img has an id but no binding expression, so it is mapped through this table to slot
        // 3. Slots 0 to 2 come from the binding tags on fileLayout, fileNameTxt and fileSizeTxt.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.file_img, 3);
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback17;

    public HistoryAttachmentItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 4-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryAttachmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving each view's
        // tag empty.
        this.fileLayout.setTag(null);
        this.fileNameTxt.setTag(null);
        this.fileSizeTxt.setTag(null);
        // Stores this binding on the root view so later bind calls for the same view can find it.
        setRootTag(root);
        // listeners
        mCallback17 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets texts and the listener even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it refreshes both texts and the listener, because
                // executeBindings tests the texts with mask 0x5 and 0x4 & 0x5 = 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a change has been recorded that executeBindings has not yet
        // consumed.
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
        // Ids 25 and 23 match those that setItem and setHolder pass to notifyPropertyChanged. Any
        // other id returns false and leaves the state unchanged.
        if (25 == variableId) {
            setItem((net.lanmeza.android.domain.myactivities.model.history.ContentAttachment) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments.MyActivitiesHistoryAnswerAttachmentsViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable net.lanmeza.android.domain.myactivities.model.history.ContentAttachment Item) {
        // The field is written before the flag and the rebind request, so the next pass reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments.MyActivitiesHistoryAnswerAttachmentsViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so setHolder alone changes no
            // view. The holder matters only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter running during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.domain.myactivities.model.history.ContentAttachment item = mItem;
        net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments.MyActivitiesHistoryAnswerAttachmentsViewHolder holder = mHolder;
        java.lang.String fileNameTxtItemName = null;
        java.lang.String fileSizeTxtJavaLangObjectNullItemGetSizeFileSize = null;
        java.lang.Double itemGetSize = null;

        // After setItem alone the flags are 0x1, so 0x1 & 0x5 = 0x1 runs this block, while the
        // listener block is skipped because 0x1 & 0x4 = 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.name
                    fileNameTxtItemName = item.getName();
                    // read item.size
                    itemGetSize = item.getSize();
                }

                // A null item leaves itemGetSize null, and safeUnbox turns that into 0.0, so
                // getFileSize always receives a number.
                fileSizeTxtJavaLangObjectNullItemGetSizeFileSize = net.lanmeza.android.presentation.myactivities.contents.history.ContentHistoryResources.getFileSize(androidx.databinding.ViewDataBinding.safeUnbox(itemGetSize));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on the invalidateAll bit, because the same callback
            // object serves every later click.
            this.fileLayout.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameTxt, fileNameTxtItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeTxt, fileSizeTxtJavaLangObjectNullItemGetSizeFileSize);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // Reads mHolder at click time. A click before any holder is set is ignored, and sourceId
        // is not consulted because only one callback exists.
        net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments.MyActivitiesHistoryAnswerAttachmentsViewHolder holder = mHolder;

        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {
            holder.onFileClick();
        }
    }
    // dirty flags: 0x1L item, 0x2L holder, 0x4L click listener
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
