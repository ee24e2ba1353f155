/*
 * Binds the reader layout. The constructor maps the inflated views, and executeBindings later
 * applies only what changed: the toolbar button labels from isLarge, the fragment handed to the
 * included expiration message and, after a full invalidation, the click listeners. Setters and the
 * child binding's change callback set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears those bits at once and tests them against masks. Each listener
 * carries a numeric source id, and the two _internalCallback methods route that id to a
 * PdfReaderFragment method, reading mReaderFragment at click time so a new fragment needs no
 * rewiring.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.generated.callback.OnClickListener;
import br.com.fendavo.bookshelf.generated.callback.OnLongClickListener;

/**
 * Acts as the target of its own callbacks. The listener objects built in the constructor hold this
 * binding and an id, and clicks come back through the _internalCallback methods.
 */
public class SoldebexBindingImpl extends SoldebexBinding implements br.com.fendavo.bookshelf.generated.callback.OnLongClickListener.Listener, br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 48 is the size of the bindings array. Slots 0 to 11 are tagged views that the
        // constructor untags, slot 12 is the include, and slots 13 to 47 are the id-only views
        // listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // The root (slot 0) contains one include, the expiration_reader_message layout, and its
        // binding goes into slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"expiration_reader_message"},
            new int[] {12},
            new int[] {br.com.fendavo.bookshelf.R.layout.expiration_reader_message});
        // Maps each view id to its slot so mapBindings can store views that have an id but no
        // binding expression. The constructor passes these views on without changing them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.pdfviewctrl, 13);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.page_indicator_background, 14);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.txv_page_indicator, 15);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.reader_toolbar, 16);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.reader_toolbar_bg, 17);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.annotation_toolbar, 18);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.categories_group, 19);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.content_indicator_holder, 20);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.toolbar_tools, 21);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.annotations_group, 22);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.toolbar_search, 23);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.reader_search_bg, 24);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.reader_search_view, 25);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.reader_footer, 26);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.reader_controller_thumbnailslider, 27);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.find_text_view, 28);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.searchResultsView, 29);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.error_view, 30);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.error_view_bg, 31);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.imv_error, 32);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.txt_error_sync, 33);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.btn_discard, 34);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.btn_try, 35);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.categories_menu_group, 36);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.categories_menu, 37);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.title_contents, 38);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.categories_lists_scrollview, 39);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.content_lists_holder, 40);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.page_category_header_group, 41);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.page_categories_bg, 42);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.img_page_content, 43);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.page_contents_header, 44);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.rv_page_categories, 45);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.other_categories_header, 46);
        sViewsWithIds.put(br.com.fendavo.bookshelf.R.id.rv_other_categories, 47);
    }
    // listeners
    private final View.OnLongClickListener mCallback47;
    /**
     * The numbers in these names differ from the source ids given in the constructor. For example,
     * mCallback44 is built with id 1, which _internalCallbackOnClick maps to toggleAnnotations.
     */
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback51;
    private final View.OnLongClickListener mCallback49;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;

    public SoldebexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once, filling a 48-entry array from the layout
        // tags, sIncludes and sViewsWithIds. That array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private SoldebexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; expirationMessage is local field 0 in
        // onFieldChange. The array indices must follow SoldebexBinding's constructor parameter
        // order. For example, bindings[18] is the annotation toolbar and bindings[0] is the root
        // ConstraintLayout.
        super(bindingComponent, root, 1
            , (com.soldebex.pdf.controls.AnnotationToolbar) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ScrollView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (android.view.View) bindings[31]
            , (br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBinding) bindings[12]
            , (com.soldebex.pdf.controls.FindTextOverlay) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[42]
            , (androidx.constraintlayout.widget.Group) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[14]
            , (br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.controls.MyPdfCtrl) bindings[13]
            , (com.soldebex.pdf.controls.ThumbnailSlider) bindings[27]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (br.com.fendavo.bookshelf.presentation.components.CustomButton) bindings[6]
            , (br.com.fendavo.bookshelf.presentation.components.CustomButton) bindings[4]
            , (br.com.fendavo.bookshelf.presentation.components.CustomButton) bindings[5]
            , (br.com.fendavo.bookshelf.presentation.components.CustomButton) bindings[3]
            , (br.com.fendavo.bookshelf.presentation.components.CustomButton) bindings[1]
            , (br.com.fendavo.bookshelf.presentation.components.CustomButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.SearchView) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (com.soldebex.pdf.controls.SearchResultsView) bindings[29]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that mapBindings used to find slots 0 to 11, leaving each view's tag
        // free for other use.
        this.btnCloseMoreContents.setTag(null);
        this.btnCloseSearch.setTag(null);
        this.btnMoreContents.setTag(null);
        this.btnShowResult.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.expirationMessage);
        this.modal.setTag(null);
        this.readerImvAnnots.setTag(null);
        this.readerImvFreehand.setTag(null);
        this.readerImvHighlight.setTag(null);
        this.readerImvListAnnotations.setTag(null);
        this.readerImvSearch.setTag(null);
        this.readerImvToggleAnnotations.setTag(null);
        this.readerLayout.setTag(null);
        // Stores this binding on the root view, which lets a later lookup from that view find it.
        setRootTag(root);
        // listeners
        mCallback47 = new OnLongClickListener(this, 4);
        // Source ids: 1 is toggle annotations and 2 is the annotation list. 3 and 4 are the
        // freehand button's click and long click, and 5 and 6 are the highlight button's. 7 is
        // annots, 8 more contents, 9 close search, 10 show result, 11 the modal and 12 close more
        // contents.
        mCallback55 = new OnClickListener(this, 12);
        mCallback50 = new OnClickListener(this, 7);
        mCallback48 = new OnClickListener(this, 5);
        mCallback44 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 8);
        mCallback49 = new OnLongClickListener(this, 6);
        mCallback45 = new OnClickListener(this, 2);
        mCallback52 = new OnClickListener(this, 9);
        mCallback46 = new OnClickListener(this, 3);
        mCallback54 = new OnClickListener(this, 11);
        mCallback53 = new OnClickListener(this, 10);
        // Called last, once the listeners exist, so the first pass that sees flag 0x8 has them to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Flag 0x8 alone makes executeBindings reapply
                // everything, because 0x8 falls inside each mask it tests: 0x8 & 0xa = 0x8 and 0x8
                // & 0xc = 0x8.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so its views refresh in the same pass through
        // executeBindingsOn at the end of executeBindings.
        expirationMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any own flag is set or the included binding has work. The
            // own check uses the same lock the setters write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (expirationMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so generic callers can
        // tell the value was ignored. A null passed for isLarge throws NullPointerException on the
        // unboxing cast.
        boolean variableSet = true;
        if (BR.readerFragment == variableId) {
            setReaderFragment((br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment) variable);
        }
        else if (BR.isLarge == variableId) {
            setIsLarge((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReaderFragment(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment ReaderFragment) {
        // Stores the fragment, then sets flag 0x2. Only mask 0xa in executeBindings catches 0x2
        // (0x2 & 0xa = 0x2), so a new fragment reaches expirationMessage while labels and
        // listeners stay as they are. Click handlers read the field directly and see the change at
        // once.
        this.mReaderFragment = ReaderFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.readerFragment);
        super.requestRebind();
    }
    public void setIsLarge(boolean IsLarge) {
        // Flag 0x4 is caught only by mask 0xc, so changing size recomputes the six button labels
        // without reattaching listeners or touching expirationMessage. For example,
        // setIsLarge(false) gives 0x4 & 0xc = 0x4, and every label becomes the empty string.
        this.mIsLarge = IsLarge;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLarge);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so both observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        expirationMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included expirationMessage, the single observed field declared in
        // the constructor. Any other id returns false, meaning the change is not handled here.
        switch (localFieldId) {
            case 0 :
                return onChangeExpirationMessage((br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpirationMessage(br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBinding ExpirationMessage, int fieldId) {
        // Only a change of the whole child (BR._all) sets flag 0x1 and returns true to ask for a
        // rebind. Other field ids of the child return false.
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
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass uses one consistent pair of
        // values.
        br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment readerFragment = mReaderFragment;
        java.lang.String readerImvSearchAndroidStringSearchTitleReaderImvSearchSoldebexAndroidStringSearchTitle = null;
        java.lang.String readerImvFreehandAndroidStringDrawReaderImvFreehandSoldebexAndroidStringDraw = null;
        java.lang.String readerImvHighlightAndroidStringHighlightTextReaderImvHighlightSoldebexAndroidStringHighlightText = null;
        boolean isLarge = mIsLarge;
        java.lang.String readerImvToggleAnnotationsAndroidStringHideAnnotationsReaderImvToggleAnnotationsSoldebexAndroidStringHideAnnotations = null;
        java.lang.String readerImvAnnotsAndroidStringAnnotsReaderImvAnnotsSoldebexAndroidStringAnnots = null;
        java.lang.String readerImvListAnnotationsAndroidStringAnnotationListReaderImvListAnnotationsSoldebexAndroidStringAnnotationList = null;

        // Mask 0xc catches a change of isLarge (0x4) or a full invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                if (isLarge) {
                        dirtyFlags |= 0xaaa0L;
                }
                else {
                        dirtyFlags |= 0x5550L;
                }


                // read isLarge ? readerImvSearch.getResources().getString(R.string.search_title) : ""
                readerImvSearchAndroidStringSearchTitleReaderImvSearchSoldebexAndroidStringSearchTitle = (isLarge) ? (readerImvSearch.getResources().getString(R.string.search_title)) : ("");
                // read isLarge ? readerImvFreehand.getResources().getString(R.string.draw) : ""
                readerImvFreehandAndroidStringDrawReaderImvFreehandSoldebexAndroidStringDraw = (isLarge) ? (readerImvFreehand.getResources().getString(R.string.draw)) : ("");
                // read isLarge ? readerImvHighlight.getResources().getString(R.string.highlight_text) : ""
                readerImvHighlightAndroidStringHighlightTextReaderImvHighlightSoldebexAndroidStringHighlightText = (isLarge) ? (readerImvHighlight.getResources().getString(R.string.highlight_text)) : ("");
                // read isLarge ? readerImvToggleAnnotations.getResources().getString(R.string.hide_annotations) : ""
                readerImvToggleAnnotationsAndroidStringHideAnnotationsReaderImvToggleAnnotationsSoldebexAndroidStringHideAnnotations = (isLarge) ? (readerImvToggleAnnotations.getResources().getString(R.string.hide_annotations)) : ("");
                // read isLarge ? readerImvAnnots.getResources().getString(R.string.annots) : ""
                readerImvAnnotsAndroidStringAnnotsReaderImvAnnotsSoldebexAndroidStringAnnots = (isLarge) ? (readerImvAnnots.getResources().getString(R.string.annots)) : ("");
                // read isLarge ? readerImvListAnnotations.getResources().getString(R.string.annotation_list) : ""
                readerImvListAnnotationsAndroidStringAnnotationListReaderImvListAnnotationsSoldebexAndroidStringAnnotationList = (isLarge) ? (readerImvListAnnotations.getResources().getString(R.string.annotation_list)) : ("");
        }

        // Only a full invalidation (0x8) attaches listeners. The listener objects are final and
        // never replaced, so the setters skip this block.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnCloseMoreContents.setOnClickListener(mCallback55);
            this.btnCloseSearch.setOnClickListener(mCallback52);
            this.btnMoreContents.setOnClickListener(mCallback51);
            this.btnShowResult.setOnClickListener(mCallback53);
            this.modal.setOnClickListener(mCallback54);
            this.readerImvAnnots.setOnClickListener(mCallback50);
            // The freehand and highlight buttons each get both kinds of listener. A click toggles
            // or enables the tool, and a long click runs its setup method.
            this.readerImvFreehand.setOnClickListener(mCallback46);
            this.readerImvFreehand.setOnLongClickListener(mCallback47);
            this.readerImvHighlight.setOnClickListener(mCallback48);
            this.readerImvHighlight.setOnLongClickListener(mCallback49);
            this.readerImvListAnnotations.setOnClickListener(mCallback45);
            this.readerImvToggleAnnotations.setOnClickListener(mCallback44);
        }
        // Mask 0xa catches a readerFragment change (0x2) or a full invalidation (0x8), and the
        // fragment is then passed on to the included binding.
        if ((dirtyFlags & 0xaL) != 0) {

            this.expirationMessage.setReaderFragment(readerFragment);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so reapplying an unchanged label does no work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerImvAnnots, readerImvAnnotsAndroidStringAnnotsReaderImvAnnotsSoldebexAndroidStringAnnots);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerImvFreehand, readerImvFreehandAndroidStringDrawReaderImvFreehandSoldebexAndroidStringDraw);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerImvHighlight, readerImvHighlightAndroidStringHighlightTextReaderImvHighlightSoldebexAndroidStringHighlightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerImvListAnnotations, readerImvListAnnotationsAndroidStringAnnotationListReaderImvListAnnotationsSoldebexAndroidStringAnnotationList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerImvSearch, readerImvSearchAndroidStringSearchTitleReaderImvSearchSoldebexAndroidStringSearchTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerImvToggleAnnotations, readerImvToggleAnnotationsAndroidStringHideAnnotationsReaderImvToggleAnnotationsSoldebexAndroidStringHideAnnotations);
        }
        // Runs the child's pending bindings on every pass, whatever flags were set here, so the
        // fragment passed above reaches the child's views in this same pass.
        executeBindingsOn(expirationMessage);
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean result = false;
        // respective listener's presence
        boolean nonNull_callback = false;
        // readerFragment
        br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment readerFragment = mReaderFragment;


        // Ids 4 and 6 are the freehand and highlight long clicks. The boolean from the fragment's
        // setup method becomes the long-click result. A null fragment or any other id leaves
        // false, meaning the long click was not consumed.
        switch(sourceId) {
            case 4: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.setupDrawingTool()
                    result = readerFragment.setupDrawingTool();
                }
                break;
            }
            case 6: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.setupHighlightTool()
                    result = readerFragment.setupHighlightTool();
                }
                break;
            }
        }
        return result;
    }
    /**
     * Receives the source id of the OnClickListener that fired; the view argument is not used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // respective listener's presence
        boolean nonNull_callback = false;
        // readerFragment
        br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment readerFragment = mReaderFragment;


        // Each case calls one fragment method for the view that owns that id. A null fragment
        // turns the click into a no-op, and an id without a case is ignored.
        switch(sourceId) {
            // Id 12 is the contents panel's close button and id 11 below is the modal view. Both
            // call closeCategories, so either one dismisses the panel.
            case 12: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.closeCategories()
                    readerFragment.closeCategories();
                }
                break;
            }
            case 7: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.showAnnotToolbar()
                    readerFragment.showAnnotToolbar();
                }
                break;
            }
            case 5: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.enableHighlight()
                    readerFragment.enableHighlight();
                }
                break;
            }
            case 1: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.toggleAnnotations()
                    readerFragment.toggleAnnotations();
                }
                break;
            }
            case 8: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.showCategories()
                    readerFragment.showCategories();
                }
                break;
            }
            case 11: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.closeCategories()
                    readerFragment.closeCategories();
                }
                break;
            }
            case 9: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.exitSearchMode()
                    readerFragment.exitSearchMode();
                }
                break;
            }
            case 10: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.showSearchResults()
                    readerFragment.showSearchResults();
                }
                break;
            }
            case 3: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.toggleDrawingTool()
                    readerFragment.toggleDrawingTool();
                }
                break;
            }
            case 2: {
                // readerFragment
                nonNull_callback = readerFragment != null;
                if (nonNull_callback) {
                    // readerFragment.showAnnotationList()
                    readerFragment.showAnnotationList();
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
        flag 2 (0x4L): isLarge
        flag 3 (0x8L): null
    flag mapping end*/
}
