/*
 * Binds the distribution-warning layout to a BooksFragment so that a tap on tryAgainBtn calls its
 * tryLoadBooks. The constructor maps the views into a five-slot array and passes them to the
 * parent's fields. It then creates one click callback and calls invalidateAll, so the first
 * executeBindings attaches that callback. setView just stores the fragment and sets dirty bit 0x1,
 * because the callback reads mView at click time. Dirty bits are swapped out under the instance
 * lock, so a change made during a pass carries over to the next one.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class BookDistributionWarningBindingImpl extends BookDistributionWarningBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by id. Slot 0 (the root) and slot 1 (tryAgainBtn) are located by
        // their layout tags instead, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_materials_error_txt, 2);
        sViewsWithIds.put(R.id.loading_material_instructions_txt, 3);
        sViewsWithIds.put(R.id.loading_material_error_img, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookDistributionWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookDistributionWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tryAgainBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost,
                // because executeBindings acts only on 0x2.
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
    /**
     * Returns false and changes nothing for any id other than BR.view; a value of the wrong type
     * fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment View) {
        this.mView = View;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment view = mView;
        // Only the invalidate-all bit attaches the listener, so after setView alone (flags 0x1)
        // this pass merely clears the flags.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tryAgainBtn.setOnClickListener(mCallback24);
        }
    }
    private final br.com.fendavo.bookshelf.generated.callback.OnClickListener mCallback24;
    /**
     * sourceId is not checked because the single callback uses id 1; a click before any fragment
     * is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view != null
        boolean viewJavaLangObjectNull = false;
        br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment view = mView;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            view.tryLoadBooks();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
