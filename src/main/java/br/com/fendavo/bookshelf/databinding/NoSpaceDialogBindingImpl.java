/*
 * Concrete binding for the no-space dialog: it maps six views from the inflated tree, attaches
 * click callbacks to the manage-space and close buttons, and forwards those clicks to the
 * DeviceSpaceManagementDialog held in mView. Two dirty bits track state: setView sets 0x1 and
 * invalidateAll sets 0x2. executeBindings acts only on 0x2, which attaches the listeners, because
 * the callbacks read mView at click time rather than during binding. Each listener carries a
 * source id, 1 or 2, and _internalCallbackOnClick switches on that id.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class NoSpaceDialogBindingImpl extends NoSpaceDialogBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 hold the root and the two buttons, and these three views fill slots 3 to 5,
        // so the array has 6 entries.
        sViewsWithIds.put(R.id.warning_img, 3);
        sViewsWithIds.put(R.id.warning_txt, 4);
        sViewsWithIds.put(R.id.instructions_txt, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public NoSpaceDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoSpaceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes closeBtn and slot 1 becomes manageSpaceBtn, while slots 3 to 5 are the
        // image and the two texts; the local field count is 0 because nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.closeBtn.setTag(null);
        this.manageSpaceBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback2 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit that makes executeBindings attach the click
                // listeners; bit 0x1 is not needed because no binding step reads mView.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view variable is accepted; any other id leaves the state unchanged and returns
        // false.
        if (BR.view == variableId) {
            setView((br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog View) {
        this.mView = View;
        synchronized(this) {
            // Marks the view as changed under the same lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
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
            // Takes a snapshot of the flags and clears them in one locked step, so a change made
            // during binding schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog view = mView;

        // The listeners are set only on a full invalidation, such as the first bind after
        // construction; a later setView sets only 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeBtn.setOnClickListener(mCallback2);
            this.manageSpaceBtn.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view
                br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                // A click that arrives before setView, or after the view has been set to null,
                // does nothing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.openSpaceManagement();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view
                br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                // As in case 1, the close click is dropped when no view is set.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.closeDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
        flag mapping end*/
}
