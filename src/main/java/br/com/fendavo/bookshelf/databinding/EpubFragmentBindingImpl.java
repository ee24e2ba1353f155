/*
 * Concrete binding for the epub reader screen: it finds the views, embeds the expiration-message
 * binding from the included layout, and routes three clicks to the reader fragment. Dirty bits are
 * 0x1 for a change in the included binding, 0x2 for a new readerFragment and 0x4 for a full
 * refresh. executeBindings forwards the fragment to the included binding on 0x2 or 0x4, attaches
 * the three click listeners only on 0x4, and then runs the included binding's own pass. Click
 * handlers read mReaderFragment when the click happens, so a fragment set after the listeners were
 * attached is still used.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment;

public class EpubFragmentBindingImpl extends EpubFragmentBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 23-slot bindings array. setIncludes(0, ...) says the root at slot 0
        // holds one include, expiration_reader_message, whose binding is stored in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"expiration_reader_message"},
            new int[] {4},
            new int[] {br.com.fendavo.bookshelf.R.layout.expiration_reader_message});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1, 2 and 3 are not listed; they hold btnMoreContents, modal and
        // btnCloseMoreContents, the three views that get click listeners and are untagged in the
        // constructor.
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.appbar_title, 7);
        sViewsWithIds.put(R.id.categories_group, 8);
        sViewsWithIds.put(R.id.content_indicator_holder, 9);
        sViewsWithIds.put(R.id.reader_view, 10);
        sViewsWithIds.put(R.id.categories_menu_group, 11);
        sViewsWithIds.put(R.id.categories_menu, 12);
        sViewsWithIds.put(R.id.title_contents, 13);
        sViewsWithIds.put(R.id.categories_lists_scrollview, 14);
        sViewsWithIds.put(R.id.content_lists_holder, 15);
        sViewsWithIds.put(R.id.page_category_header_group, 16);
        sViewsWithIds.put(R.id.page_categories_bg, 17);
        sViewsWithIds.put(R.id.img_page_content, 18);
        sViewsWithIds.put(R.id.page_contents_header, 19);
        sViewsWithIds.put(R.id.rv_page_categories, 20);
        sViewsWithIds.put(R.id.other_categories_header, 21);
        sViewsWithIds.put(R.id.rv_other_categories, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1: attached to btnMoreContents and dispatched to showCategories.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Source id 3: attached to btnCloseMoreContents and dispatched to closeCategories.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Source id 2: attached to modal and also dispatched to closeCategories.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback28;

    public EpubFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length, slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EpubFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the included binding, known locally as field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ScrollView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.webkit.WebView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[13]
            );
        this.btnCloseMoreContents.setTag(null);
        this.btnMoreContents.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.expirationMessage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modal.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback27 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback29 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 3);
        mCallback28 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        // The full refresh also invalidates the included binding, so both bindings start out
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4 alone; both the 0x6 and 0x4 masks in
                // executeBindings match it, so the fragment is forwarded and the listeners are
                // attached.
                mDirtyFlags = 0x4L;
        }
        // Passes the full refresh on to the child binding.
        expirationMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts even when this binding's own bits are clear.
        if (expirationMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only readerFragment is handled; any other id returns false. A value of another type
        // throws ClassCastException at the cast.
        if (BR.readerFragment == variableId) {
            setReaderFragment((br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReaderFragment(@Nullable EpubReaderFragment ReaderFragment) {
        this.mReaderFragment = ReaderFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.readerFragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child binding gets the same lifecycle owner as this one.
        expirationMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the included binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeExpirationMessage((br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpirationMessage(br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBinding ExpirationMessage, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and reports the change as handled;
        // any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step, so a bit set by a setter after this point
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment readerFragment = mReaderFragment;
        // Example: after only setReaderFragment, dirtyFlags is 0x2, 0x2 & 0x6 = 0x2, so the
        // fragment is forwarded, while 0x2 & 0x4 = 0 leaves the listeners as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.expirationMessage.setReaderFragment(readerFragment);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners do not capture the fragment, so they only need attaching on a full
            // refresh.
            this.btnCloseMoreContents.setOnClickListener(mCallback29);
            this.btnMoreContents.setOnClickListener(mCallback27);
            this.modal.setOnClickListener(mCallback28);
        }
        // Runs after the fragment has been forwarded, so the child's pass in this same call sees
        // the new value.
        executeBindingsOn(expirationMessage);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1, 2 and 3 come from the three listeners built in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment readerFragment = mReaderFragment;
                // readerFragment != null
                boolean readerFragmentJavaLangObjectNull = false;



                // With no fragment bound, the click is ignored.
                readerFragmentJavaLangObjectNull = (readerFragment) != (null);
                if (readerFragmentJavaLangObjectNull) {


                    readerFragment.showCategories();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment readerFragment = mReaderFragment;
                // readerFragment != null
                boolean readerFragmentJavaLangObjectNull = false;



                readerFragmentJavaLangObjectNull = (readerFragment) != (null);
                if (readerFragmentJavaLangObjectNull) {


                    readerFragment.closeCategories();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment readerFragment = mReaderFragment;
                // readerFragment != null
                boolean readerFragmentJavaLangObjectNull = false;



                readerFragmentJavaLangObjectNull = (readerFragment) != (null);
                if (readerFragmentJavaLangObjectNull) {


                    readerFragment.closeCategories();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expirationMessage
        flag 1 (0x2L): readerFragment
        flag 2 (0x4L): null
    flag mapping end*/
}
