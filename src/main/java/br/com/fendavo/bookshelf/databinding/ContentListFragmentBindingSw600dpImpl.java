/*
 * Binds this content-list layout's views to seven variables and writes their values into those
 * views. Each setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock. It recomputes only the texts and
 * visibilities whose masks match those flags and applies them. invalidateAll sets bit 0x80, which
 * every mask includes, so the next pass is a full one and also attaches the four click listeners.
 * Clicks come back through _internalCallbackOnClick by source id and go to whatever ListActions is
 * set at click time.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

/**
 * It implements the callback Listener interface so the four button listeners can report clicks
 * back to this object by source id.
 */
public class ContentListFragmentBindingSw600dpImpl extends ContentListFragmentBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only needs the id table below.
        sIncludes = null;
        // Maps each listed view id to a fixed slot in the bindings array, slots 12 to 31. Slots 0
        // to 11 hold the root and the views that take bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_background, 12);
        sViewsWithIds.put(R.id.content_icon, 13);
        sViewsWithIds.put(R.id.search_view, 14);
        sViewsWithIds.put(R.id.img_devices_pc, 15);
        sViewsWithIds.put(R.id.text_legenda_devices_pc, 16);
        sViewsWithIds.put(R.id.img_devices_all, 17);
        sViewsWithIds.put(R.id.text_legenda_all, 18);
        sViewsWithIds.put(R.id.error_group, 19);
        sViewsWithIds.put(R.id.icon_error, 20);
        sViewsWithIds.put(R.id.content_lists_scrollview, 21);
        sViewsWithIds.put(R.id.content_lists_holder, 22);
        sViewsWithIds.put(R.id.page_contents_group, 23);
        sViewsWithIds.put(R.id.page_contents_header_background, 24);
        sViewsWithIds.put(R.id.img_page_content, 25);
        sViewsWithIds.put(R.id.page_contents_header, 26);
        sViewsWithIds.put(R.id.rv_page_contents, 27);
        sViewsWithIds.put(R.id.separator1, 28);
        sViewsWithIds.put(R.id.rv_other_contents, 29);
        sViewsWithIds.put(R.id.selection_footer, 30);
        sViewsWithIds.put(R.id.progress, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;

    public ContentListFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 32 slots, one for each index 0 to 31 used below, and lets it fill
        // them from the root's view tree before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes them to the superclass in its fixed parameter
     * order. A view of another type in a slot throws ClassCastException here.
     */
    private ContentListFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[4]
            , null
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[24]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.appcompat.widget.SearchView) bindings[14]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.view.View) bindings[28]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the twelve views that take bound values, the root included, after
        // mapBindings has read them.
        this.btnCancel.setTag(null);
        this.btnClose.setTag(null);
        this.btnSend.setTag(null);
        this.btnToggleSelection.setTag(null);
        this.contentSelectedCount.setTag(null);
        this.contentTitle.setTag(null);
        this.legendaBackground.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherContentsHeader.setTag(null);
        this.selectionViews.setTag(null);
        this.subjectSpinner.setTag(null);
        this.txvError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 4);
        // Source ids 1 to 4 match the cases in _internalCallbackOnClick: 1 and 3 toggle selection,
        // 2 closes and 4 sends the selected content. The field names run 12 to 15 and do not equal
        // these ids; mCallback15, for example, carries id 4.
        mCallback12 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback13 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        mCallback14 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass. No text, visibility or listener reaches the views before
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask that executeBindings tests, so the next pass recomputes
                // every view value and reattaches the listeners. Plain assignment replaces any
                // bits already pending.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means values are still waiting to be written. This includes the
            // all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown BR ids return false. The cast is unchecked, so a value of the wrong type throws
        // ClassCastException. A null Boolean passed to one of the boolean setters throws
        // NullPointerException on unboxing.
        boolean variableSet = true;
        if (BR.category == variableId) {
            setCategory((br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI) variable);
        }
        else if (BR.selectedCount == variableId) {
            setSelectedCount((java.lang.Integer) variable);
        }
        else if (BR.selectionEnabled == variableId) {
            setSelectionEnabled((java.lang.Boolean) variable);
        }
        else if (BR.searchEnabled == variableId) {
            setSearchEnabled((java.lang.Boolean) variable);
        }
        else if (BR.actions == variableId) {
            setActions((br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions) variable);
        }
        else if (BR.hasSubjects == variableId) {
            setHasSubjects((java.lang.Boolean) variable);
        }
        else if (BR.canSendContents == variableId) {
            setCanSendContents((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 drives the title text, the two strings formatted with the category name, and
            // the legendaBackground visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        // The new value reaches the views only when the scheduled executeBindings pass runs.
        super.requestRebind();
    }
    @Override
    public void setSelectedCount(@Nullable java.lang.Integer SelectedCount) {
        this.mSelectedCount = SelectedCount;
        synchronized(this) {
            // Bit 0x2 drives only the selected-count text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedCount);
        super.requestRebind();
    }
    @Override
    public void setSelectionEnabled(boolean SelectionEnabled) {
        this.mSelectionEnabled = SelectionEnabled;
        synchronized(this) {
            // Bit 0x4 drives the count, title and selection-view visibilities, and also the
            // visibility of the toggle button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectionEnabled);
        super.requestRebind();
    }
    @Override
    public void setSearchEnabled(boolean SearchEnabled) {
        // This setter only stores the value. It sets no dirty bit, sends no notification and
        // requests no rebind, and executeBindings never reads mSearchEnabled.
        this.mSearchEnabled = SearchEnabled;
    }
    @Override
    public void setActions(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // No mask in executeBindings tests 0x10 on its own, so changing actions updates no
            // view. The click callbacks read mActions at the moment of the click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }
    @Override
    public void setHasSubjects(boolean HasSubjects) {
        this.mHasSubjects = HasSubjects;
        synchronized(this) {
            // Bit 0x20 drives only the subjectSpinner visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.hasSubjects);
        super.requestRebind();
    }
    @Override
    public void setCanSendContents(boolean CanSendContents) {
        this.mCanSendContents = CanSendContents;
        synchronized(this) {
            // Bit 0x40 drives only the toggle button visibility, which is combined with
            // selectionEnabled.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.canSendContents);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the same lock the setters use. A setter that
            // runs during this pass therefore sets fresh bits for a later pass, and its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one snapshot of
        // values.
        br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI category = mCategory;
        java.lang.Integer selectedCount = mSelectedCount;
        boolean selectionEnabled = mSelectionEnabled;
        br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions actions = mActions;
        java.lang.String contentSelectedCountResourcesGetStringRStringOedCountSelectedCount = null;
        java.lang.String categoryName = null;
        java.lang.String otherContentsHeaderResourcesGetStringRStringOtherContentsCategoryName = null;
        java.lang.String txvErrorResourcesGetStringRStringNoContentFoundCategoryName = null;
        boolean hasSubjects = mHasSubjects;
        boolean canSendContents = mCanSendContents;
        int categoryOedViewVISIBLEViewGONE = 0;
        boolean categoryOed = false;
        int subjectSpinnerAndroidVisibilityGONEAndroidVisibilityVISIBLE = 0;
        int selectionEnabledViewVISIBLEViewINVISIBLE = 0;
        int selectionEnabledViewINVISIBLEViewVISIBLE = 0;
        int selectionViewsAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        boolean selectionEnabledNot = false;
        boolean canSendContentsSelectionEnabledNotBooleanFalse = false;
        int canSendContentsSelectionEnabledNotBooleanFalseViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x81L) != 0) {



                // With a null category, the name stays null and categoryOed stays false. The title
                // text becomes null and the legenda background is GONE.
                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                    // read category.isOed()
                    categoryOed = category.isOed();
                }
            if((dirtyFlags & 0x81L) != 0) {
                if(categoryOed) {
                        // These high bits only record which branch was taken. Of all such bits set
                        // in this method, only 0x800 is tested later.
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // read @{@string/other_contents(category.name)}
            otherContentsHeaderResourcesGetStringRStringOtherContentsCategoryName = this.otherContentsHeader.getResources().getString(R.string.other_contents, ((categoryName)));
            // read @{@string/no_content_found(category.name)}
            txvErrorResourcesGetStringRStringNoContentFoundCategoryName = this.txvError.getResources().getString(R.string.no_content_found, ((categoryName)));
            // read categoryOed ? View.VISIBLE : View.GONE
            categoryOedViewVISIBLEViewGONE = ((categoryOed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // selectedCount is passed as the format argument of the oed_count string.
        if ((dirtyFlags & 0x82L) != 0) {
            // read @{@string/oed_count(selectedCount)}
            contentSelectedCountResourcesGetStringRStringOedCountSelectedCount = this.contentSelectedCount.getResources().getString(R.string.oed_count, ((selectedCount)));
        }
        // Example: selectionEnabled true shows the count and the selection views and makes the
        // title INVISIBLE. False does the reverse, removing the selection views with GONE but
        // hiding the count only with INVISIBLE.
        if ((dirtyFlags & 0x84L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(selectionEnabled) {
                        dirtyFlags |= 0x228000L;
                }
                else {
                        dirtyFlags |= 0x114000L;
                }
            }
            // read selectionEnabled ? View.VISIBLE : View.INVISIBLE
            selectionEnabledViewVISIBLEViewINVISIBLE = ((selectionEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read selectionEnabled ? View.INVISIBLE : View.VISIBLE
            selectionEnabledViewINVISIBLEViewVISIBLE = ((selectionEnabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read selectionEnabled ? View.VISIBLE : View.GONE
            selectionViewsAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((selectionEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            {
                // hasSubjects false removes the subject spinner with GONE, and true shows it.
                if((dirtyFlags & 0xa0L) != 0) {
                    if(hasSubjects) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read hasSubjects ? View.VISIBLE : View.GONE
                subjectSpinnerAndroidVisibilityGONEAndroidVisibilityVISIBLE = ((hasSubjects) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            {
                // The 0x800 bit set here, meaning canSendContents is true, is what allows
                // !selectionEnabled to be computed in the next block.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(canSendContents) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // !selectionEnabled is only evaluated while contents can be sent
        if ((dirtyFlags & 0x800L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                if(selectionEnabled) {
                        dirtyFlags |= 0x228000L;
                }
                else {
                        dirtyFlags |= 0x114000L;
                }
            }
            // read !selectionEnabled
            selectionEnabledNot = !selectionEnabled;
        }
        // Example: canSendContents true with selectionEnabled false gives true, so the toggle
        // button is VISIBLE. canSendContents false, or selectionEnabled true, gives false and
        // GONE. 0x4 is in this mask because the result depends on selectionEnabled.
        if ((dirtyFlags & 0xc4L) != 0) {
            // read canSendContents ? !selectionEnabled : false
            canSendContentsSelectionEnabledNotBooleanFalse = ((canSendContents) ? (selectionEnabledNot) : (false));
            if((dirtyFlags & 0xc4L) != 0) {
                if(canSendContentsSelectionEnabledNotBooleanFalse) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read (canSendContents ? !selectionEnabled : false) ? View.VISIBLE : View.GONE
            canSendContentsSelectionEnabledNotBooleanFalseViewVISIBLEViewGONE = ((canSendContentsSelectionEnabledNotBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitle, categoryName);
            this.legendaBackground.setVisibility(categoryOedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherContentsHeader, otherContentsHeaderResourcesGetStringRStringOtherContentsCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvError, txvErrorResourcesGetStringRStringNoContentFoundCategoryName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.subjectSpinner.setVisibility(subjectSpinnerAndroidVisibilityGONEAndroidVisibilityVISIBLE);
        }
        // Listeners are attached only on a full pass. btnToggleSelection and btnCancel both end in
        // toggleSelection, through ids 1 and 3.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnCancel.setOnClickListener(mCallback14);
            this.btnClose.setOnClickListener(mCallback13);
            this.btnSend.setOnClickListener(mCallback15);
            this.btnToggleSelection.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The toggle button's visibility comes from the canSendContents and !selectionEnabled
            // result computed above.
            this.btnToggleSelection.setVisibility(canSendContentsSelectionEnabledNotBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentSelectedCount, contentSelectedCountResourcesGetStringRStringOedCountSelectedCount);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.contentSelectedCount.setVisibility(selectionEnabledViewVISIBLEViewINVISIBLE);
            this.contentTitle.setVisibility(selectionEnabledViewINVISIBLEViewVISIBLE);
            this.selectionViews.setVisibility(selectionViewsAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // actions
                br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions actions = mActions;


                // actions != null
                boolean actionsJavaLangObjectNull = false;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.toggleSelection();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // actions
                br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions actions = mActions;


                // actions != null
                boolean actionsJavaLangObjectNull = false;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.close();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // actions
                br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions actions = mActions;


                // actions != null
                boolean actionsJavaLangObjectNull = false;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.toggleSelection();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // actions
                br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions actions = mActions;


                // actions != null
                boolean actionsJavaLangObjectNull = false;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.sendSelectedContent();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field is watched and
        // there is never a change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
