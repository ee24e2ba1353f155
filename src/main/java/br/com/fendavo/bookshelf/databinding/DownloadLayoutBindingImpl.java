/*
 * Binds the download dialog layout's views and one book-title string. The static table tells
 * mapBindings which slot of the bindings array each id-bearing view goes into, and the private
 * constructor hands those slots to the superclass's view fields. setBookTitle stores the title,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later copies the title into
 * txvBookTitle when bit 0x1 or the full-refresh bit 0x2 is set. Dirty flags are only read or
 * written under the object's lock, so a setter and a rebind pass never lose each other's bits.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class DownloadLayoutBindingImpl extends DownloadLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id. Slots 0 (root layout) and 1 (title text) are not listed here; the constructor still
        // reads both from the array.
        sViewsWithIds.put(R.id.book_title_bg, 2);
        sViewsWithIds.put(R.id.txv_dialog_title, 3);
        sViewsWithIds.put(R.id.btn_know_more, 4);
        sViewsWithIds.put(R.id.separator_moby, 5);
        sViewsWithIds.put(R.id.ckb_moby, 6);
        sViewsWithIds.put(R.id.moby_size, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.ckb_epub, 9);
        sViewsWithIds.put(R.id.epub_size, 10);
        sViewsWithIds.put(R.id.separator_epub, 11);
        sViewsWithIds.put(R.id.ckb_pdf, 12);
        sViewsWithIds.put(R.id.pdf_size, 13);
        sViewsWithIds.put(R.id.separator_pdf, 14);
        sViewsWithIds.put(R.id.ckb_oed, 15);
        sViewsWithIds.put(R.id.oed_size, 16);
        sViewsWithIds.put(R.id.separator_oed, 17);
        sViewsWithIds.put(R.id.btn_download, 18);
        sViewsWithIds.put(R.id.btn_cancel, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 20 is the array length, covering slots 0 to 19 as listed above.
     */
    public DownloadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DownloadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; this layout watches none, which is why
        // onFieldChange has no cases. Arguments are positional and must follow the superclass
        // constructor's order; each cast reads the slot from the table, e.g. bindings[19] is
        // btn_cancel and bindings[18] is btn_download.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txvBookTitle.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes the initial (null) title into the
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x2 alone, which the
                // 0x3 mask in executeBindings still treats as "update the title".
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only bookTitle is handled; any other id returns false. A non-String value for bookTitle
        // throws ClassCastException at the cast.
        if (BR.bookTitle == variableId) {
            setBookTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookTitle(@Nullable String BookTitle) {
        // The field is written before the bit is set; executeBindings reads mBookTitle after
        // clearing the flags, so a title set during a pass keeps its bit for the next pass.
        this.mBookTitle = BookTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a bit set by a setter after this point
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bookTitle = mBookTitle;
        // Example: after only setBookTitle, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the text
        // updates; after invalidateAll it is 0x2, which also matches; with 0 the view is left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvBookTitle, bookTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
