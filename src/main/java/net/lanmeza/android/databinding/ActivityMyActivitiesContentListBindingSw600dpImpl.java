/*
 * Binds the wide-screen content-list layout to three variables: a status view, an activity and a
 * view model. Each setter and each observable callback ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock, and updates only the
 * widgets whose bits are set. Six observable fields from the status view and the view model sit in
 * listener slots 0 to 5, and onFieldChange maps each slot back to its dirty bit. Two click
 * listeners pass taps on the go-to-top button and on the status filter area to the activity held
 * in mView.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

/**
 * Implements the click Listener interface so the two OnClickListener objects built in the
 * constructor can call back into _internalCallbackOnClick with their own source id.
 */
public class ActivityMyActivitiesContentListBindingSw600dpImpl extends ActivityMyActivitiesContentListBinding  implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * With no included-layout table, the warning layout is found by its id like any other view,
     * and the constructor wraps it in its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by resource id and stored at indexes 8 to 13
        // of the bindings array; indexes 0 to 7 are filled from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_layout, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.content_list_search_view, 11);
        sViewsWithIds.put(R.id.arrow_down, 12);
        sViewsWithIds.put(R.id.swipe_refresh, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Progress bar at index 6; its visibility follows viewModel.loading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Built with source id 1 and attached to statusFilterLayout; a click calls
     * view.statusFilterClick().
     */
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the root view once and fills a 14-slot array, indexes 0 to 13, which the
     * private constructor casts into typed fields.
     */
    public ActivityMyActivitiesContentListBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesContentListBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable listener slots and matches cases 0 to 5 in
        // onFieldChange. The casts must follow the superclass constructor's parameter order. Index
        // 8 becomes a nested WarningLayoutBinding only when that view exists; otherwise null is
        // passed.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (bindings[8] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[8]) : null
            );
        // Clears the tags that let mapBindings find these views, now that each one is held in a
        // field.
        this.contentListRv.setTag(null);
        this.fabGoToTop.setTag(null);
        this.filterText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.searchLayout.setTag(null);
        this.statusFilterLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        mCallback10 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x200 and schedules the first pass. Every mask in executeBindings includes
        // 0x200, so every branch runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x200 alone already selects every branch and
                // other pending bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the initial -1 before the constructor
            // narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller can tell this layout has no such variable. An
        // object of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (36 == variableId) {
            setStatusView((net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListStatusView) variable);
        }
        else if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears in masks 0x279, 0x241, 0x248, 0x250 and 0x260. A new status view therefore
     * re-reads all four of its observables and moves their listener registrations to the new
     * objects.
     */
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListStatusView StatusView) {
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x80 appears in no mask of executeBindings. mView is read only when a click arrives, so
     * a new activity takes effect on the next tap without any view update.
     */
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x100 appears in 0x306, 0x302 and 0x304, so a new view model re-reads both loading and
     * selectedStatusFilterName.
     */
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passes to updateRegistration, so the
     * numbers here and there must stay in step. Returning true marks the binding dirty; an unknown
     * slot returns false and nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusViewShowStatusError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedStatusFilterName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStatusViewShowGoToButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStatusViewSearchModeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeStatusViewShowStatusView((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1; any other field id is ignored and returns
     * false. Bit 0x1 reruns the statusFilterLayout visibility branch.
     */
    private boolean onChangeStatusViewShowStatusError(androidx.databinding.ObservableBoolean StatusViewShowStatusError, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the filterText branch under mask 0x302.
     */
    private boolean onChangeViewModelSelectedStatusFilterName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedStatusFilterName, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the progress bar branch under mask 0x304.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the fabGoToTop visibility branch under mask 0x248.
     */
    private boolean onChangeStatusViewShowGoToButton(androidx.databinding.ObservableBoolean StatusViewShowGoToButton, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the searchLayout visibility branch under mask 0x250.
     */
    private boolean onChangeStatusViewSearchModeVisible(androidx.databinding.ObservableBoolean StatusViewSearchModeVisible, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the contentListRv visibility branch under mask 0x260.
     */
    private boolean onChangeStatusViewShowStatusView(androidx.databinding.ObservableBoolean StatusViewShowStatusView, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach a view only through the branch with the same mask, so a skipped
        // branch never writes its default.
        boolean androidxDatabindingViewDataBindingSafeUnboxStatusViewShowStatusError0 = false;
        net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListStatusView statusView = mStatusView;
        androidx.databinding.ObservableBoolean StatusViewShowStatusError = null;
        net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedStatusFilterName = null;
        androidx.databinding.ObservableBoolean ViewModelLoading = null;
        java.lang.String viewModelSelectedStatusFilterNameGet = null;
        androidx.databinding.ObservableBoolean StatusViewShowGoToButton = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStatusViewShowGoToButton = false;
        androidx.databinding.ObservableBoolean StatusViewSearchModeVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStatusViewSearchModeVisible = false;
        androidx.databinding.ObservableBoolean StatusViewShowStatusView = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStatusViewShowStatusView = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4 = false;


        // 0x279 combines every bit that touches a status view observable (0x1, 0x8, 0x10, 0x20),
        // the variable bit 0x40 and the full-invalidation bit 0x200.
        if ((dirtyFlags & 0x279L) != 0) {


                // updateRegistration points slot 0 at the current observable, or drops it when
                // that is null, so the previous status view's field stops causing rebinds. The
                // value is inverted: showStatusError true gives false, and the filter area is
                // hidden. A null statusView leaves the observable null, which gives true and shows
                // the area.
                if ((dirtyFlags & 0x241L) != 0) {
                        if (statusView != null) {
                            // read statusView.showStatusError
                            StatusViewShowStatusError = statusView.getShowStatusError();
                        }
                        updateRegistration(0, StatusViewShowStatusError);
                        // read !statusView.showStatusError.get()
                        androidxDatabindingViewDataBindingSafeUnboxStatusViewShowStatusError0 = !((StatusViewShowStatusError != null) && StatusViewShowStatusError.get());
                }
                // No inversion here: showGoToButton true gives true and shows the button. A
                // missing status view or observable gives false.
                if ((dirtyFlags & 0x248L) != 0) {
                        if (statusView != null) {
                            // read statusView.showGoToButton
                            StatusViewShowGoToButton = statusView.getShowGoToButton();
                        }
                        updateRegistration(3, StatusViewShowGoToButton);
                        // read statusView.showGoToButton.get()
                        androidxDatabindingViewDataBindingSafeUnboxStatusViewShowGoToButton = (StatusViewShowGoToButton != null) && StatusViewShowGoToButton.get();
                }
                // searchModeVisible controls searchLayout directly; a missing source gives false.
                if ((dirtyFlags & 0x250L) != 0) {
                        if (statusView != null) {
                            // read statusView.searchModeVisible
                            StatusViewSearchModeVisible = statusView.getSearchModeVisible();
                        }
                        updateRegistration(4, StatusViewSearchModeVisible);
                        // read statusView.searchModeVisible.get()
                        androidxDatabindingViewDataBindingSafeUnboxStatusViewSearchModeVisible = (StatusViewSearchModeVisible != null) && StatusViewSearchModeVisible.get();
                }
                // Inverted like showStatusError. The list is visible while showStatusView is false
                // or absent, and hidden when it is true.
                if ((dirtyFlags & 0x260L) != 0) {
                        if (statusView != null) {
                            // read statusView.showStatusView
                            StatusViewShowStatusView = statusView.getShowStatusView();
                        }
                        updateRegistration(5, StatusViewShowStatusView);
                        // read !statusView.showStatusView.get()
                        androidxDatabindingViewDataBindingSafeUnboxStatusViewShowStatusView = !((StatusViewShowStatusView != null) && StatusViewShowStatusView.get());
                }
        }
        // 0x306 combines the two view model observable bits 0x2 and 0x4, the variable bit 0x100
        // and 0x200.
        if ((dirtyFlags & 0x306L) != 0) {


                // Slot 1 follows the current selectedStatusFilterName. When either the view model
                // or the field is missing, the text stays null.
                if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedStatusFilterName
                            ViewModelSelectedStatusFilterName = viewModel.getSelectedStatusFilterName();
                        }
                        updateRegistration(1, ViewModelSelectedStatusFilterName);

                        if (ViewModelSelectedStatusFilterName != null) {
                            // read viewModel.selectedStatusFilterName.get()
                            viewModelSelectedStatusFilterNameGet = ViewModelSelectedStatusFilterName.get();
                        }
                }
                // Slot 2 follows viewModel.loading; a missing view model or field gives false for
                // the progress bar.
                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            ViewModelLoading = viewModel.getLoading();
                        }
                        updateRegistration(2, ViewModelLoading);
                        // read viewModel.loading.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4 = (ViewModelLoading != null) && ViewModelLoading.get();
                }
        }
        // Each write tests the same mask as the branch that computed its value, so only freshly
        // computed values reach the views.
        if ((dirtyFlags & 0x260L) != 0) {
                net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.contentListRv, androidxDatabindingViewDataBindingSafeUnboxStatusViewShowStatusView);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.fabGoToTop, androidxDatabindingViewDataBindingSafeUnboxStatusViewShowGoToButton);
        }
        // Listeners are attached only when bit 0x200 is set, meaning after construction or an
        // explicit invalidateAll. A new activity needs no re-attach because the callback reads
        // mView when clicked.
        if ((dirtyFlags & 0x200L) != 0) {
            this.fabGoToTop.setOnClickListener(mCallback11);
            this.statusFilterLayout.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelSelectedStatusFilterNameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.searchLayout, androidxDatabindingViewDataBindingSafeUnboxStatusViewSearchModeVisible);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.statusFilterLayout, androidxDatabindingViewDataBindingSafeUnboxStatusViewShowStatusError0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor: 2 for
        // fabGoToTop, 1 for statusFilterLayout.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                // Checks a local copy of mView, so a concurrent setView cannot null it between the
                // test and the call. With no activity set, the tap does nothing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.goToTop();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.statusFilterClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x200. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
}
