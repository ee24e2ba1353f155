/*
 * Shows a category's name. setCategory stores the value, sets bit 0x1 and requests a rebind, and
 * executeBindings later writes the name into the text view. The icon is exposed for other code to
 * fill and is never touched here.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI;

/**
 * Slot 1 is the category name, bound by tag; slot 2 the icon, found by id and filled by the view
 * holder. Dirty bits: 0x1 category, 0x2 rebind everything.
 */
public class CategoryItemBindingImpl extends CategoryItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_icon, 2);
    }
    /**
     * Kept private; only executeBindings writes to it.
     */
    @NonNull
    private final TextView mboundView1;

    public CategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the tagged name view and the icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // A value of the wrong type throws ClassCastException; any other id returns false.
        if (BR.category == variableId) {
            setCategory((CategoryUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCategory(@Nullable CategoryUI Category) {
        // The value is stored before the bit is set, so the pass that the bit triggers sees it.
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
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
        // Reading mCategory once gives the pass a single value, even if setCategory runs
        // meanwhile.
        CategoryUI category = mCategory;
        // Mask 0x3 covers both the category bit and rebind-all; with a null category, the text is
        // set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, category != null ? category.getName() : null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
