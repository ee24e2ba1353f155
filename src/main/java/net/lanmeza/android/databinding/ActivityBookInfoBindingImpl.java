/*
 * Keeps the book-information views in step with the current MobyBookInfoUI. The constructor finds
 * every view in one pass with mapBindings, clears the tags the layout uses to mark bound views,
 * and calls invalidateAll so the first frame is filled. setBook and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, and when either bit is set it reads every book property and writes it into its view.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

public class ActivityBookInfoBindingImpl extends ActivityBookInfoBinding {

    /**
     * The layout includes no other layouts, so there is nothing to map for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expression to fixed slots 10 to 14 of the
        // bindings array; slots 0 to 9 hold the root and the views the bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 10);
        sViewsWithIds.put(R.id.end_guideline, 11);
        sViewsWithIds.put(R.id.close_img, 12);
        sViewsWithIds.put(R.id.customTextViewH1, 13);
        sViewsWithIds.put(R.id.separator, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityBookInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns 15 views indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBookInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, for example slot 8 to
        // bookAuthorship and slot 12 to closeImg, and the argument order must match the superclass
        // constructor.
        super(bindingComponent, root, 0
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[8]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (net.lanmeza.android.presentation.components.text.header.CustomTextViewH4) bindings[2]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[7]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[5]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[4]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (net.lanmeza.android.presentation.components.text.header.CustomTextViewH1) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT5) bindings[9]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            );
        // Clears the tags that marked these views for binding so that the view tags are free
        // again.
        this.bookAuthorship.setTag(null);
        this.bookCollectionTxt.setTag(null);
        this.bookCoverImg.setTag(null);
        this.bookNameTxt.setTag(null);
        this.bookSegmentTxt.setTag(null);
        this.bookSubjectTxt.setTag(null);
        this.bookTypeTxt.setTag(null);
        this.bookYearGradeTxt.setTag(null);
        this.etagTxt.setTag(null);
        // Slot 0 is the ScrollView root; the superclass has no field for it, so it is kept here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Marks everything dirty so the views are filled even if setBook is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones value; 0x2 alone is
                // enough because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only id this binding accepts, and it is the same id that setBook reports
        // through notifyPropertyChanged. Any other id leaves the binding unchanged and returns
        // false.
        if (6 == variableId) {
            setBook((net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI Book) {
        this.mBook = Book;
        synchronized(this) {
            // ORs in bit 0x1 so an invalidate-all bit that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the book changed, then schedules
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookCoverPath = null;
        java.lang.String bookReaderEtag = null;
        android.text.Spanned bookAuthors = null;
        // Reads the field once so every view in this pass uses the same book.
        net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI book = mBook;
        java.lang.String bookCollection = null;
        android.text.Spanned bookYearGrade = null;
        android.text.Spanned bookBookType = null;
        java.lang.String bookTitle = null;
        android.text.Spanned bookSegment = null;
        android.text.Spanned bookSubject = null;

        // The mask 0x3 covers both the book bit and the invalidate-all bit; if neither is set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null book every local stays null, so each text view is set to null and
                // loadCover receives a null path.
                if (book != null) {
                    // read book.coverPath
                    bookCoverPath = book.getCoverPath();
                    // read book.getSegment(getRoot().getContext())
                    bookSegment = book.getSegment(getRoot().getContext());
                    // read book.getYearGrade(getRoot().getContext())
                    bookYearGrade = book.getYearGrade(getRoot().getContext());
                    // read book.getBookType(getRoot().getContext())
                    bookBookType = book.getBookType(getRoot().getContext());
                    // read book.getSubject(getRoot().getContext())
                    bookSubject = book.getSubject(getRoot().getContext());
                    // read book.getReaderEtag()
                    bookReaderEtag = book.getReaderEtag();
                    // read book.getAuthors(getRoot().getContext())
                    bookAuthors = book.getAuthors(getRoot().getContext());
                    // read book.getCollection()
                    bookCollection = book.getCollection();
                    // read book.getTitle()
                    bookTitle = book.getTitle();
                }
        }
        // Same mask as above; all values are collected before any view is changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookAuthorship, bookAuthors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookCollectionTxt, bookCollection);
            // The cover goes through the static MobyBookInfoUI.loadCover with the path string,
            // which may be null, rather than through a text setter.
            net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI.loadCover(this.bookCoverImg, bookCoverPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookNameTxt, bookTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookSegmentTxt, bookSegment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookSubjectTxt, bookSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookTypeTxt, bookBookType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookYearGradeTxt, bookYearGrade);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etagTxt, bookReaderEtag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Book
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
