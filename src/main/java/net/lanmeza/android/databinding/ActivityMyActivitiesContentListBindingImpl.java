/*
 * Concrete binding for the content list screen: mapBindings walks the root into a 14-slot array,
 * taking tagged views for slots 0–7 and id-listed views for slots 8–13, and the constructor hands
 * those to the parent fields. Six observables from the status view and view model are watched
 * through registration slots 0–5. Setters and observable changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears the bits, re-reads only the groups
 * whose bits are set, re-registers their observers and applies visibility or text. Clicks on the
 * filter layout and the go-to-top button come back through _internalCallbackOnClick to the
 * activity.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

public class ActivityMyActivitiesContentListBindingImpl extends ActivityMyActivitiesContentListBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings does no include handling; the warning layout is instead reached by id
     * and wrapped with WarningLayoutBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 8–13 for views that are referenced but have no expression
        // applied to them; slots 0–7 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_layout, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.content_list_search_view, 11);
        sViewsWithIds.put(R.id.arrow_down, 12);
        sViewsWithIds.put(R.id.swipe_refresh, 13);
    }
    /**
     * Kept private because these views have no id and so get no public field in the parent class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    /**
     * Built once in the constructor and attached during the first full-rebind pass; each carries a
     * source id that _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;

    /**
     * 14 is the array size, covering slots 0 through 13 used below.
     */
    public ActivityMyActivitiesContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable registration slots, matching cases 0–5 in onFieldChange.
        // The warning layout binding is created only when slot 8 was found, otherwise the parent
        // field holds null.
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
        // Clears the tags mapBindings read to locate these views, now that each view is held in a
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
        // Records this binding on the root view's tag so a later lookup of the binding from the
        // root returns this object.
        setRootTag(root);
        // listeners
        mCallback33 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        mCallback34 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        // Forces the first pass to apply every binding, including listener attachment, which runs
        // only under the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; every mask tested in executeBindings includes 0x200,
                // so this single bit makes all branches run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when any bit is set; the nested warning layout binding's own pending state is
            // not consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
     * Setting 0x40 re-reads all four status-view groups, because masks 0x241, 0x248, 0x250 and
     * 0x260 each contain bit 0x40 while the view-model masks 0x306, 0x302 and 0x304 do not.
     */
    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListStatusView StatusView) {
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings contains 0x80, so this triggers no view update; the activity is
     * read from mView only when a click arrives.
     */
    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x100 lies in masks 0x306, 0x302 and 0x304, so only the filter text and progress bar are
     * recomputed.
     */
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. A true return makes the base class
     * schedule a rebind, and false means the change is ignored.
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
     * fieldId 0 is the whole-value change reported when the observable is set. Bit 0x1 falls only
     * in masks 0x279 and 0x241, so just the status filter layout's visibility is recomputed.
     */
    private boolean onChangeStatusViewShowStatusError(androidx.databinding.ObservableBoolean StatusViewShowStatusError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedStatusFilterName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedStatusFilterName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowGoToButton(androidx.databinding.ObservableBoolean StatusViewShowGoToButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewSearchModeVisible(androidx.databinding.ObservableBoolean StatusViewSearchModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowStatusView(androidx.databinding.ObservableBoolean StatusViewShowStatusView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are snapshotted and cleared under the lock, so a change arriving while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent set of variables for the whole pass even if a setter
        // runs meanwhile.
        net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListStatusView statusView = mStatusView;
        net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity view = mView;
        net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedStatusFilterNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedStatusFilterName = null;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean statusViewShowStatusError = null;
        boolean statusViewSearchModeVisibleGet = false;
        boolean statusViewShowStatusViewGet = false;
        androidx.databinding.ObservableBoolean statusViewShowGoToButton = null;
        boolean statusViewShowStatusErrorGet = false;
        androidx.databinding.ObservableBoolean statusViewSearchModeVisible = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableBoolean statusViewShowStatusView = null;
        boolean statusViewShowGoToButtonGet = false;

        // 0x279 is the union of the four status-view group masks, letting the pass skip every
        // status-view read at once.
        if ((dirtyFlags & 0x279L) != 0) {


            if ((dirtyFlags & 0x241L) != 0) {

                    if (statusView != null) {
                        // read statusView.showStatusError
                        statusViewShowStatusError = statusView.getShowStatusError();
                    }
                    // Replaces whatever observable was registered in slot 0. When statusView is
                    // null this passes null, so the old observable stops driving rebinds.
                    updateRegistration(0, statusViewShowStatusError);


                    if (statusViewShowStatusError != null) {
                        // read statusView.showStatusError.get()
                        statusViewShowStatusErrorGet = statusViewShowStatusError.get();
                    }


                    // read !statusView.showStatusError.get()
                    statusViewShowStatusErrorGet = !statusViewShowStatusErrorGet;
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (statusView != null) {
                        // read statusView.showGoToButton
                        statusViewShowGoToButton = statusView.getShowGoToButton();
                    }
                    // Slot 3 matches case 3 in onFieldChange, which sets bit 0x8 on change.
                    updateRegistration(3, statusViewShowGoToButton);


                    if (statusViewShowGoToButton != null) {
                        // read statusView.showGoToButton.get()
                        statusViewShowGoToButtonGet = statusViewShowGoToButton.get();
                    }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (statusView != null) {
                        // read statusView.searchModeVisible
                        statusViewSearchModeVisible = statusView.getSearchModeVisible();
                    }
                    updateRegistration(4, statusViewSearchModeVisible);


                    if (statusViewSearchModeVisible != null) {
                        // read statusView.searchModeVisible.get()
                        statusViewSearchModeVisibleGet = statusViewSearchModeVisible.get();
                    }
            }
            // Also negated: the list is visible while showStatusView is false, and visible by
            // default when statusView is null.
            if ((dirtyFlags & 0x260L) != 0) {

                    if (statusView != null) {
                        // read statusView.showStatusView
                        statusViewShowStatusView = statusView.getShowStatusView();
                    }
                    updateRegistration(5, statusViewShowStatusView);


                    if (statusViewShowStatusView != null) {
                        // read statusView.showStatusView.get()
                        statusViewShowStatusViewGet = statusViewShowStatusView.get();
                    }


                    // read !statusView.showStatusView.get()
                    statusViewShowStatusViewGet = !statusViewShowStatusViewGet;
            }
        }
        // 0x306 is the union of the two view-model group masks.
        if ((dirtyFlags & 0x306L) != 0) {


            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedStatusFilterName
                        viewModelSelectedStatusFilterName = viewModel.getSelectedStatusFilterName();
                    }
                    // With a null view model, slot 1 is unregistered and the filter text is later
                    // set to null.
                    updateRegistration(1, viewModelSelectedStatusFilterName);


                    if (viewModelSelectedStatusFilterName != null) {
                        // read viewModel.selectedStatusFilterName.get()
                        viewModelSelectedStatusFilterNameGet = viewModelSelectedStatusFilterName.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(2, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        // Each apply step repeats the mask of the branch that computed its value, so a view is
        // touched only when its input may have changed.
        if ((dirtyFlags & 0x260L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.contentListRv, statusViewShowStatusViewGet);
        }
        // The listener objects never change, so attaching them once on a full rebind is enough.
        if ((dirtyFlags & 0x200L) != 0) {

            this.fabGoToTop.setOnClickListener(mCallback34);
            this.statusFilterLayout.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.fabGoToTop, statusViewShowGoToButtonGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelSelectedStatusFilterNameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The progress bar's visibility follows viewModel.loading directly, without negation.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView6, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.searchLayout, statusViewSearchModeVisibleGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.statusFilterLayout, statusViewShowStatusErrorGet);
        }
    }
    // sourceId 1: status filter layout, sourceId 2: go-to-top button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.statusFilterClick();
                }
                break;
            }
            case 2: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.goToTop();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusView.showStatusError
        flag 1 (0x2L): viewModel.selectedStatusFilterName
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): statusView.showGoToButton
        flag 4 (0x10L): statusView.searchModeVisible
        flag 5 (0x20L): statusView.showStatusView
        flag 6 (0x40L): statusView
        flag 7 (0x80L): view
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): full rebind
    flag mapping end*/
}
