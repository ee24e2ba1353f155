/*
 * Concrete binding for the expired-book help layout. It walks the inflated tree once, puts each
 * id-bearing view into a numbered slot and hands those slots to the parent's fields. The layout
 * has no variables or observed fields, so the dirty flag only records whether a first pass is
 * still pending, and executeBindings just clears it.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.fendavo.bookshelf.R;

public class ExpiredBookHelpFragmentBindingImpl extends ExpiredBookHelpFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array
        // needs 8 entries for these 7 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.book_expiration_help_title, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.book_expiration_help_desc1, 4);
        sViewsWithIds.put(R.id.book_expiration_help_subtitle, 5);
        sViewsWithIds.put(R.id.book_expiration_help_desc2, 6);
        sViewsWithIds.put(R.id.btn_add_book, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExpiredBookHelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExpiredBookHelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds. For example, bindings[4] becomes bookExpirationHelpDesc1 and
        // bindings[7] becomes btnAddBook. The count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so that a later
        // bind() on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, and it marks one pass as pending for requestRebind.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to push into views, so resetting the flags is all this does, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
