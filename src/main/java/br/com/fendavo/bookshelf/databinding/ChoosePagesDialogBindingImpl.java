/*
 * Connects the choose-pages dialog layout to its ChoosePagesDialog. The constructor maps three
 * views, creates one click listener with id 1 and invalidates, so the first binding pass attaches
 * that listener to the close button. A tap then runs _internalCallbackOnClick, which asks
 * whichever dialog is set at that moment to close. A tap before setDialog has been called does
 * nothing.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.generated.callback.OnClickListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages.ChoosePagesDialog;

/**
 * Slot 1 is the close button, bound by tag (a tap calls dialog.close()); slot 2 the page list,
 * found by id.
 */
public class ChoosePagesDialogBindingImpl extends ChoosePagesDialogBinding implements OnClickListener.Listener {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views located by id rather than by binding tag go through this table: pages_rv goes to
        // slot 2, and the constructor casts that slot to RecyclerView.
        sViewsWithIds.put(R.id.pages_rv, 2);
    }
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View.OnClickListener mCallbackClose;

    public ChoosePagesDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ChoosePagesDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallbackClose = new OnClickListener(this, 1);
        // Sets dirty bit 0x1 and requests a rebind, and that pass is what attaches the close
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        if (BR.dialog == variableId) {
            setDialog((ChoosePagesDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable ChoosePagesDialog Dialog) {
        // The listener reads mDialog at click time, so nothing needs rebinding.
        this.mDialog = Dialog;
        notifyPropertyChanged(BR.dialog);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means an invalidateAll that runs meanwhile is either
        // seen now or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setOnClickListener(mCallbackClose);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ChoosePagesDialog dialog = mDialog;
        if (dialog != null) {
            dialog.close();
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1. Any
     * nonzero value makes hasPendingBindings report true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
