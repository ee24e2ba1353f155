/*
 * Binds the bookshelf screen by resolving fifteen slots, two of them included-layout bindings.
 * Invalidation, pending checks, the lifecycle owner and rebinding are all forwarded to those
 * includes. The layout has no variables of its own, so each pass only clears its flags and runs
 * the two includes.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

/**
 * The root (slot 0) includes book_distribution_warning in slot 1 and progress_dialog in slot 2, in
 * that order; slots 3 to 14 are found by id. The includes are local fields 0 and 1; the layout has
 * no variables of its own. Dirty bits: 0x1 and 0x2 the includes, 0x4 rebind everything.
 */
public class BookshelfFragmentBindingImpl extends BookshelfFragmentBinding {

    /**
     * Sized for all fifteen slots, of which the includes fill two.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Parallel arrays give each include's name, its slot and its layout id; index 0 means both
        // sit under the root slot.
        sIncludes.setIncludes(0,
            new String[] {"book_distribution_warning", "progress_dialog"},
            new int[] {1, 2},
            new int[] {R.layout.book_distribution_warning, R.layout.progress_dialog});
        sViewsWithIds.put(R.id.bookshelf_layout, 3);
        sViewsWithIds.put(R.id.swipe_container, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.icon_error, 6);
        sViewsWithIds.put(R.id.txv_error, 7);
        sViewsWithIds.put(R.id.progress_loading_books, 8);
        sViewsWithIds.put(R.id.bottom_sheet, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
        sViewsWithIds.put(R.id.btn_know_more_type, 11);
        sViewsWithIds.put(R.id.btn_open_digital_book, 12);
        sViewsWithIds.put(R.id.btn_open_epub, 13);
        sViewsWithIds.put(R.id.btn_open_pdf, 14);
    }

    public BookshelfFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses sIncludes to create the bindings of the two includes for slots 1 and 2,
        // and sViewsWithIds to place the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BookshelfFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2, one for each include.
        super(bindingComponent, root, 2
            , (BookDistributionWarningBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (ProgressDialogBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Registers each include as a contained binding, linking it to this binding as its parent.
        setContainedBinding(this.bookDistributionLayout);
        setContainedBinding(this.loadBooksLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating here also invalidates both includes, so one call refreshes the whole
        // screen.
        bookDistributionLayout.invalidateAll();
        loadBooksLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding has dirty bits or either include still has work to
        // do.
        return bookDistributionLayout.hasPendingBindings() || loadBooksLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable belongs to this layout, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes as well as to this binding.
        super.setLifecycleOwner(lifecycleOwner);
        bookDistributionLayout.setLifecycleOwner(lifecycleOwner);
        loadBooksLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-binding change of an include (BR._all) marks it dirty.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Example: local field 1 reporting BR._all sets bit 0x2, and local field 0 sets 0x1.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since every pass runs both includes whatever
        // bits were set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bookDistributionLayout);
        executeBindingsOn(loadBooksLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
