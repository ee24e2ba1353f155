/*
 * Binds the not-distributed dialog layout to a BookDistributionDialog so that insertVoucherBtn
 * calls onAddVoucherClick and cancelBtn calls onCancelClick. The constructor maps the views into a
 * five-slot array and passes them to the parent's fields. It creates one click callback per
 * button, with source ids 1 and 2, and calls invalidateAll so that the first executeBindings
 * attaches both callbacks. setDialog only stores the dialog and sets dirty bit 0x1, because each
 * click reads mDialog at the moment it happens. Dirty bits are swapped out under the instance
 * lock, so changes made during a pass are kept for the next one.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class BookNotDistributedDialogBindingImpl extends BookNotDistributedDialogBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 are found by id. Slot 0 (the root), slot 1 (insertVoucherBtn) and slot 2
        // (cancelBtn) are located by layout tag, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_txt, 3);
        sViewsWithIds.put(R.id.body_txt, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookNotDistributedDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookNotDistributedDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bodyTxt is slot 4,
        // cancelBtn slot 2, headerTxt slot 3 and insertVoucherBtn slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.cancelBtn.setTag(null);
        this.insertVoucherBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback40 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites instead of ORing, so a pending 0x1 bit is dropped; nothing
                // changes, since only 0x2 is acted on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false with nothing changed; a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.dialog == variableId) {
            setDialog((br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution.BookDistributionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution.BookDistributionDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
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
            mDirtyFlags = 0;
        }
        br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution.BookDistributionDialog dialog = mDialog;
        // Listeners are set only on the invalidate-all pass; after setDialog alone the flags are
        // 0x1, and this pass merely clears them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelBtn.setOnClickListener(mCallback40);
            this.insertVoucherBtn.setOnClickListener(mCallback39);
        }
    }
    private final br.com.fendavo.bookshelf.generated.callback.OnClickListener mCallback39;
    private final br.com.fendavo.bookshelf.generated.callback.OnClickListener mCallback40;
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 matches no case, and the click does nothing.
        switch(sourceId) {
            case 1: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution.BookDistributionDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                // A click that arrives before any dialog is set is ignored instead of throwing.
                if (dialogJavaLangObjectNull) {


                    dialog.onAddVoucherClick();
                }
                break;
            }
            case 2: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution.BookDistributionDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onCancelClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
