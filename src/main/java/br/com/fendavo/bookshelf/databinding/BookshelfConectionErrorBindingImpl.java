/*
 * Shows a connection-error message with an optional hint. Each setter stores its value, sets its
 * dirty bit under the lock and requests a rebind; executeBindings later copies only the changed
 * values into the views. The constructor resolves six slots from the root and calls invalidateAll,
 * so the first pass fills every view.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

/**
 * Slots 1 to 3 are bound by tag: the title, the description and the keep-offline hint, shown only
 * when showHint is true. Slots 4 and 5 are found by id. Dirty bits: 0x1 showHint, 0x2
 * errorMessage, 0x4 errorTitle, 0x8 rebind everything.
 */
public class BookshelfConectionErrorBindingImpl extends BookshelfConectionErrorBinding {

    /**
     * Maps the two views found by id to their slots so that mapBindings can place them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_error, 4);
        sViewsWithIds.put(R.id.btn_try_again, 5);
    }

    public BookshelfConectionErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BookshelfConectionErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the layout observes no fields, so onFieldChange has
        // nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.keepOfflineHintView.setTag(null);
        this.txvError.setTag(null);
        this.txvErrorDescription.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single rebind bit 0x8, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // For a known id, a value of the wrong type throws ClassCastException; an unknown id
        // returns false, so the caller knows this layout lacks that variable.
        if (BR.showHint == variableId) {
            setShowHint((Boolean) variable);
        } else if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        } else if (BR.errorTitle == variableId) {
            setErrorTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShowHint(@Nullable Boolean ShowHint) {
        this.mShowHint = ShowHint;
        dirty(0x1L, BR.showHint);
    }
    @Override
    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        dirty(0x2L, BR.errorMessage);
    }
    @Override
    public void setErrorTitle(@Nullable String ErrorTitle) {
        this.mErrorTitle = ErrorTitle;
        dirty(0x4L, BR.errorTitle);
    }

    /**
     * The bit is set under the lock, while the notification and the rebind request happen outside
     * it.
     */
    private void dirty(long flag, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags in one locked step means a setter called during this pass
        // sets a fresh bit and triggers another pass, so its change is not lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setShowHint the flags are 0x1, so 0x1 & 0x9 updates the visibility,
        // while 0x1 & 0xa and 0x1 & 0xc skip both texts.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null showHint counts as false.
            this.keepOfflineHintView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mShowHint) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.txvErrorDescription, mErrorMessage);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.txvError, mErrorTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
