/*
 * Binds one page row. setItem marks bit 0x1 and requests a rebind, and executeBindings writes the
 * page text and, on a full rebind, attaches the row's click listener. A tap is forwarded to
 * whichever view holder is stored when the tap happens.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.generated.callback.OnClickListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.PhotoCameraResources;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages.ChoosePageViewHolder;

/**
 * The root (slot 0) takes the row tap for viewHolder; slot 1 shows the page text of item, as
 * PhotoCameraResources.getPageText gives it. Dirty bits: 0x1 item, 0x2 viewHolder, 0x4 rebind
 * everything.
 */
public class ChoosePageItemBindingImpl extends ChoosePageItemBinding implements OnClickListener.Listener {

    /**
     * The root is kept so that the click listener can be attached to it.
     */
    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Created once in the constructor with source id 1, and reused for every bind.
     */
    @NonNull
    private final View.OnClickListener mCallbackRow;

    public ChoosePageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both tagged: the root and the page text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ChoosePageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallbackRow = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.item == variableId) {
            setItem((Book) variable);
        } else if (BR.viewHolder == variableId) {
            setViewHolder((ChoosePageViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable Book Item) {
        // Stored before the bit is set, so the rebind it requests reads the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewHolder(@Nullable ChoosePageViewHolder ViewHolder) {
        // The click listener reads mViewHolder when tapped, so nothing needs rebinding.
        this.mViewHolder = ViewHolder;
        notifyPropertyChanged(BR.viewHolder);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Book item = mItem;
        // Mask 0x5 covers the item bit and rebind-all, but a null item leaves the old text in
        // place: setItem(null) sets 0x1, yet the text view keeps its previous page text.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, PhotoCameraResources.getPageText(getRoot().getContext(), item));
        }
        // The listener is attached only on a full rebind (0x4); after the first pass it stays on
        // the root.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallbackRow);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ChoosePageViewHolder viewHolder = mViewHolder;
        // With no view holder set, the tap does nothing.
        if (viewHolder != null) {
            viewHolder.onClick();
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
