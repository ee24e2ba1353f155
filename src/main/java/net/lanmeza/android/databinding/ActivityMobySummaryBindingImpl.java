/*
 * Implements the summary binding: it maps three views, sets one click listener on the close image
 * and forwards clicks to the bound activity's close method. Slot 0 is the root, 1 the close image
 * and 2 the recycler view. The listener is installed once, on the pass after invalidateAll; later
 * setView calls only mark bit 0x1, which executeBindings does not act on, because the click
 * handler reads mView itself.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.generated.callback.OnClickListener;

public class ActivityMobySummaryBindingImpl extends ActivityMobySummaryBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view has no binding expression, so it gets the fixed slot 2 after the root
        // and close image.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ActivityMobySummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMobySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.closeImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass installs a non-null listener; id
        // 1 comes back as sourceId in _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidate-all, the only bit executeBindings checks.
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
        // 39 matches the id setView passes to notifyPropertyChanged; other ids return false.
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x1 marks a new view, but no view depends on it since the click handler reads
            // mView directly.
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
            // Snapshot and clear happen under one lock so bits set during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity view = mView;
        // Only invalidate-all sets the listener, so normally this happens once after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImg.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity view = mView;
        boolean viewJavaLangObjectNull = false;

        // A click while no activity is bound is ignored instead of throwing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.close();
        }
    }
}
