/*
 * Binds a layout whose one named view is located by id, not by binding tag. The static table maps
 * R.id.txv_km_epub_obs to slot 1, mapBindings fills a two-slot array, and the constructor hands
 * that slot's view to the base class. No variables exist, so binding passes only clear the dirty
 * flags.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.fendavo.bookshelf.R;

/**
 * Slot 0 is the root and slot 1 the text the fragment fills, found by id.
 */
public class KnowMoreBookVersionsBindingImpl extends KnowMoreBookVersionsBinding {

    /**
     * Static and shared by all instances. It is filled once in the static block and only read
     * afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txv_km_epub_obs, 1);
    }

    public KnowMoreBookVersionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private KnowMoreBookVersionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // This layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing is the only work here, and it ends the pending state that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
