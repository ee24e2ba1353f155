/*
 * Binds a screen of content lists to seven variables and routes five button clicks to an actions
 * object. The seven variables are a category, a selected count, selection, search, subject and
 * send flags, and the actions object. Each setter stores its value, ORs one bit into mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those
 * bits, then recomputes only the texts and visibilities whose bit, or the invalidate-all bit 0x80,
 * is set, and pushes them into the views. Views are captured once in the constructor from the
 * 32-slot array filled by mapBindings, and click listeners are attached only when the
 * invalidate-all bit is set.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

/**
 * Implements the click Listener so that all five button listeners funnel into
 * _internalCallbackOnClick, which reads the current actions object when a click arrives.
 */
public class ContentListFragmentBindingImpl extends ContentListFragmentBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 14 to 31; these views are found by id and handed to the
     * superclass, but executeBindings never writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_background, 14);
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

    /**
     * Each of the five listeners is created once in the constructor and never replaced; the number
     * passed to it picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback18;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 32-slot array, indices 0 to 31, which the
     * private constructor casts into typed views.
     */
    public ContentListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order in the superclass call must match the superclass parameter order; a view put in a
     * slot of another type fails its cast with ClassCastException.
     */
    private ContentListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.Button) bindings[12]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[24]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.view.View) bindings[28]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on each view in slots 0 to 13, which are the views this class writes to
        // or listens on, once they have been captured.
        this.btnBack.setTag(null);
        this.btnCancel.setTag(null);
        this.btnSearch.setTag(null);
        this.btnSend.setTag(null);
        this.btnToggleSelection.setTag(null);
        this.contentSelectedCount.setTag(null);
        this.contentTitle.setTag(null);
        this.legendaBackground.setTag(null);
        // Only this class keeps a reference to the root ConstraintLayout at slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherContentsHeader.setTag(null);
        this.searchView.setTag(null);
        this.selectionViews.setTag(null);
        this.subjectSpinner.setTag(null);
        this.txvError.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback19 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 4);
        mCallback16 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback17 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        mCallback20 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 5);
        mCallback18 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 3);
        // Sets the invalidate-all bit so the first executeBindings fills every view and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing into them. Every section mask in
     * executeBindings includes 0x80, so that one bit makes the next pass recompute everything.
     * Bits 0x1 to 0x40 each belong to one setter, in the order category, selectedCount,
     * selectionEnabled, searchEnabled, actions, hasSubjects, canSendContents.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; mDirtyFlags starts at -1L, so a new binding reports pending work
     * even before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id to the matching setter and returns false for any other
     * id. The boolean variables are unboxed, so they must arrive as a non-null Boolean, and an
     * object of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.category == variableId) {
            setCategory((br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI) variable);
        }
        else if (BR.selectedCount == variableId) {
            setSelectedCount((java.lang.Integer) variable);
        }
        else if (BR.selectionEnabled == variableId) {
            setSelectionEnabled((boolean) variable);
        }
        else if (BR.searchEnabled == variableId) {
            setSearchEnabled((boolean) variable);
        }
        else if (BR.actions == variableId) {
            setActions((br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions) variable);
        }
        else if (BR.hasSubjects == variableId) {
            setHasSubjects((boolean) variable);
        }
        else if (BR.canSendContents == variableId) {
            setCanSendContents((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify
     * property observers, then request a rebind, so the bit is already set when the next
     * executeBindings takes the flags.
     */
    public void setCategory(@Nullable br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    /**
     * selectedCount may be null; it is passed unchanged as the format argument of oed_count.
     */
    public void setSelectedCount(@Nullable java.lang.Integer SelectedCount) {
        this.mSelectedCount = SelectedCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedCount);
        super.requestRebind();
    }
    public void setSelectionEnabled(boolean SelectionEnabled) {
        this.mSelectionEnabled = SelectionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectionEnabled);
        super.requestRebind();
    }
    public void setSearchEnabled(boolean SearchEnabled) {
        this.mSearchEnabled = SearchEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchEnabled);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in none of the masks executeBindings tests. A new actions object takes
     * effect because the click handler reads mActions when each click arrives.
     */
    public void setActions(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }
    /**
     * hasSubjects affects only the subject spinner, and only while search is enabled.
     */
    public void setHasSubjects(boolean HasSubjects) {
        this.mHasSubjects = HasSubjects;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.hasSubjects);
        super.requestRebind();
    }
    /**
     * canSendContents shares mask 0xc4 with selectionEnabled because the toggle-selection button
     * depends on both.
     */
    public void setCanSendContents(boolean CanSendContents) {
        this.mCanSendContents = CanSendContents;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.canSendContents);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a view refresh only ever starts from one of the setters
     * or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, then works from the copy; a setter that runs
     * afterwards sets a new bit that the next pass picks up. Each mask is a variable's bit plus
     * 0x80; for example, 0x84 fires for a selectionEnabled change or a full invalidation. Bits
     * from 0x100 upward are ORed into the local copy only to record which branch a condition took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the rest of the pass on one set of values even if a setter changes a
        // field meanwhile.
        br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI category = mCategory;
        java.lang.Integer selectedCount = mSelectedCount;
        boolean selectionEnabled = mSelectionEnabled;
        boolean searchEnabled = mSearchEnabled;
        boolean hasSubjects = mHasSubjects;
        boolean canSendContents = mCanSendContents;
        java.lang.String categoryNameString = null;
        boolean categoryIsOed = false;
        java.lang.String otherContentsCategoryNameJavaLangStringOtherContentsHeaderAndroidStringOther_contents = null;
        java.lang.String stringOedPluralsContentSelectedCountAndroidStringOed_countSelectedCount = null;
        java.lang.String stringNoContentFoundCategoryNameStringTxvErrorAndroidStringNo_content_found = null;
        int IntDefaultVisibilityOedGroupCategoryIsOedVISIBLEGONE = 0;
        int contentSelectedCountSelectionEnabledVISIBLEINVISIBLE = 0;
        int contentTitleSelectionEnabledINVISIBLEVISIBLE = 0;
        int selectionViewsSelectionEnabledVISIBLEGONE = 0;
        boolean selectionEnabledNot = false;
        int searchEnabledColorYellowColorWhite = 0;
        int searchEnabledVISIBLEGONE = 0;
        boolean searchEnabledHasSubjects = false;
        int searchEnabledHasSubjectsVISIBLEGONE = 0;
        boolean canSendContentsSelectionEnabledNot = false;
        int canSendContentsSelectionEnabledNotVISIBLEGONE = 0;

        // With a null category the name stays null and isOed stays false, so the legenda
        // background is GONE and both header and error strings are formatted with a null name.
        if ((dirtyFlags & 0x81L) != 0) {

                if (category != null) {
                    // read category.name
                    categoryNameString = category.getName();
                    // read category.oed
                    categoryIsOed = category.isOed();
                }
            if((dirtyFlags & 0x81L) != 0) {
                if(categoryIsOed) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read otherContentsHeader.getResources().getString(R.string.other_contents, category.name)
                otherContentsCategoryNameJavaLangStringOtherContentsHeaderAndroidStringOther_contents = otherContentsHeader.getResources().getString(R.string.other_contents, categoryNameString);
                // read txvError.getResources().getString(R.string.no_content_found, category.name)
                stringNoContentFoundCategoryNameStringTxvErrorAndroidStringNo_content_found = txvError.getResources().getString(R.string.no_content_found, categoryNameString);
            // read !category.oed ? View.GONE : View.VISIBLE
            IntDefaultVisibilityOedGroupCategoryIsOedVISIBLEGONE = ((!categoryIsOed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Formats oed_count with the boxed count; for example, selectedCount 3 passes 3 as the
        // argument, and a null count is passed as null.
        if ((dirtyFlags & 0x82L) != 0) {

                // read contentSelectedCount.getResources().getString(R.string.oed_count, selectedCount)
                stringOedPluralsContentSelectedCountAndroidStringOed_countSelectedCount = contentSelectedCount.getResources().getString(R.string.oed_count, selectedCount);
        }
        // True shows the count and selectionViews and hides the title with INVISIBLE. False shows
        // the title, hides the count with INVISIBLE and removes selectionViews with GONE.
        // INVISIBLE keeps a view's space in the layout, unlike GONE.
        if ((dirtyFlags & 0x84L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(selectionEnabled) {
                        dirtyFlags |= 0x2280000L;
                }
                else {
                        dirtyFlags |= 0x1140000L;
                }
            }


                // read selectionEnabled ? View.VISIBLE : View.INVISIBLE
                contentSelectedCountSelectionEnabledVISIBLEINVISIBLE = ((selectionEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read selectionEnabled ? View.INVISIBLE : View.VISIBLE
                contentTitleSelectionEnabledINVISIBLEVISIBLE = ((selectionEnabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read selectionEnabled ? View.VISIBLE : View.GONE
                selectionViewsSelectionEnabledVISIBLEGONE = ((selectionEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa8 also includes hasSubjects because the spinner depends on it, but the icon tint
        // and search view visibility are computed under the narrower 0x88, so a hasSubjects change
        // alone leaves them untouched.
        if ((dirtyFlags & 0xa8L) != 0) {
            if((dirtyFlags & 0xa8L) != 0) {
                if(searchEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(searchEnabled) {
                        dirtyFlags |= 0x8002000L;
                }
                else {
                        dirtyFlags |= 0x4001000L;
                }
            }

            // Search on tints the search button yellow and shows the search view; search off gives
            // white and GONE.
            if((dirtyFlags & 0x88L) != 0) {
                // read searchEnabled ? View.VISIBLE : View.GONE
                searchEnabledVISIBLEGONE = ((searchEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchEnabled ? @color/yellow : @color/white
                searchEnabledColorYellowColorWhite = ((searchEnabled) ? (getColorFromResource(btnSearch, R.color.yellow)) : (getColorFromResource(btnSearch, R.color.white)));
            }
        }
        // Only records which way canSendContents went: bit 0x8000 is set when it is true and
        // 0x4000 when it is false.
        if ((dirtyFlags & 0xc4L) != 0) {
            if((dirtyFlags & 0xc4L) != 0) {
                if(canSendContents) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

        }
        // the toggle-selection visibility only needs !selectionEnabled when contents can be sent
        if ((dirtyFlags & 0x8000L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(selectionEnabled) {
                        dirtyFlags |= 0x2280000L;
                }
                else {
                        dirtyFlags |= 0x1140000L;
                }
            }

                // read !selectionEnabled
                selectionEnabledNot = !selectionEnabled;
        }
        // Spinner example: searchEnabled true with hasSubjects false yields false and so GONE;
        // with search off the spinner is GONE whatever hasSubjects is.
        if ((dirtyFlags & 0xa8L) != 0) {

                // read searchEnabled ? hasSubjects : false
                searchEnabledHasSubjects = ((searchEnabled) ? (hasSubjects) : (false));
            if((dirtyFlags & 0xa8L) != 0) {
                if(searchEnabledHasSubjects) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read (searchEnabled ? hasSubjects : false) ? View.VISIBLE : View.GONE
                searchEnabledHasSubjectsVISIBLEGONE = ((searchEnabledHasSubjects) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Toggle-selection example: canSendContents true with selectionEnabled false yields
        // VISIBLE, while selection on or sending off yields GONE. When canSendContents is false,
        // selectionEnabledNot keeps its default false, but the ternary ignores it in that case.
        if ((dirtyFlags & 0xc4L) != 0) {

                // read canSendContents ? !selectionEnabled : false
                canSendContentsSelectionEnabledNot = ((canSendContents) ? (selectionEnabledNot) : (false));
            if((dirtyFlags & 0xc4L) != 0) {
                if(canSendContentsSelectionEnabledNot) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read (canSendContents ? !selectionEnabled : false) ? View.VISIBLE : View.GONE
                canSendContentsSelectionEnabledNotVISIBLEGONE = ((canSendContentsSelectionEnabledNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only when the invalidate-all bit is set; the listener objects
        // never change, so later partial passes skip this step.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnBack.setOnClickListener(mCallback16);
            this.btnCancel.setOnClickListener(mCallback19);
            this.btnSearch.setOnClickListener(mCallback18);
            this.btnSend.setOnClickListener(mCallback20);
            this.btnToggleSelection.setOnClickListener(mCallback17);
        }
        // ImageView.setImageTintList exists only from API 21, so on older devices the search icon
        // keeps its own colour.
        if ((dirtyFlags & 0x88L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.btnSearch.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(searchEnabledColorYellowColorWhite));
            }

            this.searchView.setVisibility(searchEnabledVISIBLEGONE);
        }
        // Applies the visibility built from both canSendContents and selectionEnabled, so a change
        // to either one re-runs this step.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.btnToggleSelection.setVisibility(canSendContentsSelectionEnabledNotVISIBLEGONE);
        }
        // The selected-count text is refreshed only when the count changed or on a full
        // invalidation; a selection toggle alone leaves it as it was.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentSelectedCount, stringOedPluralsContentSelectedCountAndroidStringOed_countSelectedCount);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.contentSelectedCount.setVisibility(contentSelectedCountSelectionEnabledVISIBLEINVISIBLE);
            this.contentTitle.setVisibility(contentTitleSelectionEnabledINVISIBLEVISIBLE);
            this.selectionViews.setVisibility(selectionViewsSelectionEnabledVISIBLEGONE);
        }
        // The title shows the raw category name, and the legenda background, other-contents header
        // and error text are all refreshed together from the same category read.
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitle, categoryNameString);
            this.legendaBackground.setVisibility(IntDefaultVisibilityOedGroupCategoryIsOedVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherContentsHeader, otherContentsCategoryNameJavaLangStringOtherContentsHeaderAndroidStringOther_contents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvError, stringNoContentFoundCategoryNameStringTxvErrorAndroidStringNo_content_found);
        }
        // The spinner is written under 0xa8 because its visibility depends on both searchEnabled
        // and hasSubjects.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.subjectSpinner.setVisibility(searchEnabledHasSubjectsVISIBLEGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // listeners
        final br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions actions = mActions;
        // actions != null
        boolean actionsJavaLangObjectNull = (actions) != (null);
        // selectionEnabled
        boolean selectionEnabled = false;

        // When mActions is null, every case does nothing, so clicks before setActions are dropped.
        // Case numbers match the listener numbers given in the constructor.
        switch(sourceId) {
            // Back button: reads the latest mSelectionEnabled, which may be newer than what the
            // views show. In selection mode it leaves selection through toggleSelection; otherwise
            // it calls close.
            case 1: {
                selectionEnabled = mSelectionEnabled;

                if(selectionEnabled) {
                    if(actionsJavaLangObjectNull) {
                        actions.toggleSelection();
                    }
                }
                else {
                    if(actionsJavaLangObjectNull) {
                        actions.close();
                    }
                }
                break;
            }
            // Cancel, number 4, and the toggle button, number 2, both end up in toggleSelection.
            case 4: {
                if(actionsJavaLangObjectNull) {
                    actions.toggleSelection();
                }
                break;
            }
            // Search button: toggleSearch is expected to feed back through setSearchEnabled, which
            // then updates the tint, search view and spinner.
            case 3: {
                if(actionsJavaLangObjectNull) {
                    actions.toggleSearch();
                }
                break;
            }
            case 2: {
                if(actionsJavaLangObjectNull) {
                    actions.toggleSelection();
                }
                break;
            }
            // Send button: it is only visible when canSendContents is true and selection is off,
            // yet the handler itself checks neither flag.
            case 5: {
                if(actionsJavaLangObjectNull) {
                    actions.sendSelectedContent();
                }
                break;
            }
        }
    }
}
