/*
 * Implements the bottom sheet binding: it maps the layout's views into the inherited fields, keeps
 * a long of dirty flags, and on each bind pass applies the work those flags call for. Construction
 * maps the views, tags the root and marks everything dirty. setView stores the fragment and sets
 * its flag. executeBindings takes and clears the flags under the lock and attaches the click
 * callback when the 0x2 flag is set. Clicks come back through _internalCallbackOnClick.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

public class MyActivitiesBottomSheetHistoryBindingImpl extends MyActivitiesBottomSheetHistoryBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two child views slots 1 and 2 in the array mapBindings fills; slot 0 holds the
        // root, which becomes bottomSheet.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_txt, 1);
        sViewsWithIds.put(R.id.history_img, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public MyActivitiesBottomSheetHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyActivitiesBottomSheetHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.bottomSheet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 flag, so the next executeBindings attaches the click listener
                // even if no view has been set.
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
        // Only variable id 39, the same id setView reports through notifyPropertyChanged, is
        // accepted; any other id returns false and leaves the binding unchanged.
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
        net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment view = mView;
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the 0x2 flag leads here, so the listener is set on the first pass after
            // invalidateAll; setView alone sets 0x1 and leaves the listener as it is.
            this.bottomSheet.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment view = mView;



        // mView is read at click time, so a click before setView, or after it was set to null,
        // does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            view.onHistoryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
