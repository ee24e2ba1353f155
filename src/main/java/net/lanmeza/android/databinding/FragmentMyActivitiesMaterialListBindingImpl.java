/*
 * Binds a fragment layout holding a status-filter bar, a material list, a progress bar and a
 * go-to-top button to a fragment object and its view model, and turns the two clicks back into
 * fragment calls. Setters and observable callbacks set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the view-model
 * values whose bits are set, and pushes them to the views. Observables are registered in six
 * numbered slots that match the cases of onFieldChange, so each change reaches exactly one flag.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;
import net.lanmeza.android.generated.callback.OnClickListener;

public class FragmentMyActivitiesMaterialListBindingImpl extends FragmentMyActivitiesMaterialListBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expression to fixed indices in the bindings array;
        // the constructor reads those same indices 7, 8 and 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_layout, 7);
        sViewsWithIds.put(R.id.arrow_down, 8);
        sViewsWithIds.put(R.id.swipe_refresh, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Root container at index 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * Progress bar whose visibility follows the view model's loading flag.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    /**
     * The two click listeners are created once and reused; each carries its own source id so
     * _internalCallbackOnClick can tell them apart.
     */
    private final android.view.View.OnClickListener mCallback28;

    /**
     * Asks for a bindings array of 10 slots, one per index 0 to 9 used below, before handing off
     * to the private constructor.
     */
    public FragmentMyActivitiesMaterialListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesMaterialListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the count of observable slots, matching cases 0 to 5 in
        // onFieldChange. The warning layout at index 7 is bound only when that view exists;
        // otherwise the field gets null.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , bindings[7] != null ? WarningLayoutBinding.bind((android.view.View) bindings[7]) : null
            );
        // Tags on bound views are cleared once the views have been found.
        this.fabGoToTop.setTag(null);
        this.filterText.setTag(null);
        this.materialListRv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.statusFilterLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 2);
        // Source id 1 goes to the status filter bar and 2 to the go-to-top button, as wired at the
        // end of executeBindings.
        mCallback28 = new OnClickListener(this, 1);
        // Marks the whole layout dirty so the first executeBindings sets every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: only the 0x100 bit is set, and every mask tested in
                // executeBindings includes it, so every branch runs once.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is still waiting for executeBindings to consume it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller knows the variable was not taken; for
        // example, id 41 stores the view model and returns true.
        boolean variableSet = true;
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears in no mask in executeBindings, so changing the fragment alters no view; the
     * click handlers read mView at click time instead.
     */
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every view-model mask, so a new view model makes every view-model-driven
     * property be re-read and re-registered.
     */
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number is the one passed to updateRegistration for that observable, so a
        // change in slot 3, for example, marks only bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedStatusFilterName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMaterialListStatusViewShowStatusView((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelMaterialListStatusViewShowStatusError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMaterialListStatusViewShowGoToButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMaterialListStatusViewShowGroupFilter((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedStatusFilterName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedStatusFilterName, int fieldId) {
        // Only a whole-object notification marks the flag; any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterialListStatusViewShowStatusView(androidx.databinding.ObservableBoolean ViewModelMaterialListStatusViewShowStatusView, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterialListStatusViewShowStatusError(androidx.databinding.ObservableBoolean ViewModelMaterialListStatusViewShowStatusError, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterialListStatusViewShowGoToButton(androidx.databinding.ObservableBoolean ViewModelMaterialListStatusViewShowGoToButton, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterialListStatusViewShowGroupFilter(androidx.databinding.ObservableBoolean ViewModelMaterialListStatusViewShowGroupFilter, int fieldId) {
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
        // The flags are copied and reset inside the lock so changes arriving during this pass set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedStatusFilterNameGet = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelMaterialListStatusViewShowStatusViewMaterialListStatusViewBooleanFalse = false;
        boolean viewModelMaterialListStatusViewShowGroupFilterMaterialListStatusViewBooleanTrue = false;
        boolean viewModelMaterialListStatusViewShowGoToButtonGet = false;
        net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment view = mView;
        net.lanmeza.android.presentation.myactivities.materials.lists.MaterialListStatusView viewModelMaterialListStatusView = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedStatusFilterName = null;
        net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListViewModel viewModel = mViewModel;
        boolean viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusViewBooleanFalse = false;
        boolean viewModelMaterialListStatusViewShowStatusViewMaterialListStatusView = false;
        boolean viewModelMaterialListStatusViewShowGroupFilterMaterialListStatusView = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableBoolean viewModelMaterialListStatusViewShowGroupFilter = null;
        boolean viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusView = false;
        androidx.databinding.ObservableBoolean viewModelMaterialListStatusViewShowGoToButton = null;
        androidx.databinding.ObservableBoolean viewModelMaterialListStatusViewShowStatusError = null;
        androidx.databinding.ObservableBoolean viewModelMaterialListStatusViewShowStatusView = null;

        // 0x1bf covers bits 0 to 5, the view model and the full-rebind bit, but not the fragment
        // bit; if only the fragment changed, nothing is read.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 is the filter name, the view model or a full rebind; with a null view model or
            // null field, the text stays null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedStatusFilterName
                        viewModelSelectedStatusFilterName = viewModel.getSelectedStatusFilterName();
                    }
                    // Registering in slot 0 makes later changes to this field come back through
                    // onFieldChange case 0.
                    updateRegistration(0, viewModelSelectedStatusFilterName);


                    if (viewModelSelectedStatusFilterName != null) {
                        // read viewModel.selectedStatusFilterName.get()
                        viewModelSelectedStatusFilterNameGet = viewModelSelectedStatusFilterName.get();
                    }
            }
            // 0x182 covers loading, the view model or a full rebind; a missing observable leaves
            // loading false, hiding the progress bar.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // The status view object is fetched only when one of its four flags, the view model or
            // a full rebind is set.
            if ((dirtyFlags & 0x1bcL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.materialListStatusView
                        viewModelMaterialListStatusView = viewModel.getMaterialListStatusView();
                    }


                // 0x184 covers showStatusView; the list is shown when that value is false, so a
                // null observable also leaves the list visible.
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModelMaterialListStatusView != null) {
                            // read viewModel.materialListStatusView.showStatusView
                            viewModelMaterialListStatusViewShowStatusView = viewModelMaterialListStatusView.getShowStatusView();
                        }
                        updateRegistration(2, viewModelMaterialListStatusViewShowStatusView);


                        if (viewModelMaterialListStatusViewShowStatusView != null) {
                            // read viewModel.materialListStatusView.showStatusView.get()
                            viewModelMaterialListStatusViewShowStatusViewMaterialListStatusView = viewModelMaterialListStatusViewShowStatusView.get();
                        }
                    // read !viewModel.materialListStatusView.showStatusView.get()
                    viewModelMaterialListStatusViewShowStatusViewMaterialListStatusViewBooleanFalse = !viewModelMaterialListStatusViewShowStatusViewMaterialListStatusView;
                }
                // 0x1a8 groups showStatusError and showGroupFilter, since both feed the filter
                // bar's visibility.
                if ((dirtyFlags & 0x1a8L) != 0) {

                        if (viewModelMaterialListStatusView != null) {
                            // read viewModel.materialListStatusView.showStatusError
                            viewModelMaterialListStatusViewShowStatusError = viewModelMaterialListStatusView.getShowStatusError();
                        }
                        updateRegistration(3, viewModelMaterialListStatusViewShowStatusError);


                        if (viewModelMaterialListStatusViewShowStatusError != null) {
                            // read viewModel.materialListStatusView.showStatusError.get()
                            viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusView = viewModelMaterialListStatusViewShowStatusError.get();
                        }
                    // read !viewModel.materialListStatusView.showStatusError.get()
                    viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusViewBooleanFalse = !viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusView;
                    // Picks the branch for the filter bar: bit 0x400 when there is no error, so
                    // the group filter must be read, and 0x200 when there is one, so it is
                    // skipped.
                    if ((dirtyFlags & 0x1a8L) != 0) {
                        if(viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusViewBooleanFalse) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModelMaterialListStatusView != null) {
                            // read viewModel.materialListStatusView.showGoToButton
                            viewModelMaterialListStatusViewShowGoToButton = viewModelMaterialListStatusView.getShowGoToButton();
                        }
                        updateRegistration(4, viewModelMaterialListStatusViewShowGoToButton);


                        if (viewModelMaterialListStatusViewShowGoToButton != null) {
                            // read viewModel.materialListStatusView.showGoToButton.get()
                            viewModelMaterialListStatusViewShowGoToButtonGet = viewModelMaterialListStatusViewShowGoToButton.get();
                        }
                }


                // showGroupFilter is read and registered only on the no-error branch; with an
                // error it is not observed, and its changes are not seen until showStatusError
                // clears.
                if ((dirtyFlags & 0x400L) != 0) {

                        if (viewModelMaterialListStatusView != null) {
                            // read viewModel.materialListStatusView.showGroupFilter
                            viewModelMaterialListStatusViewShowGroupFilter = viewModelMaterialListStatusView.getShowGroupFilter();
                        }
                        updateRegistration(5, viewModelMaterialListStatusViewShowGroupFilter);


                        if (viewModelMaterialListStatusViewShowGroupFilter != null) {
                            // read viewModel.materialListStatusView.showGroupFilter.get()
                            viewModelMaterialListStatusViewShowGroupFilterMaterialListStatusView = viewModelMaterialListStatusViewShowGroupFilter.get();
                        }
                }

                // Example: showStatusError true gives false here whatever showGroupFilter holds,
                // hiding the filter bar; with no error and showGroupFilter true, the bar is shown.
                if ((dirtyFlags & 0x1a8L) != 0) {

                        // read !viewModel.materialListStatusView.showStatusError.get() ? viewModel.materialListStatusView.showGroupFilter.get() : false
                        viewModelMaterialListStatusViewShowGroupFilterMaterialListStatusViewBooleanTrue = viewModelMaterialListStatusViewShowStatusErrorMaterialListStatusViewBooleanFalse ? viewModelMaterialListStatusViewShowGroupFilterMaterialListStatusView : false;
                }
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.fabGoToTop, viewModelMaterialListStatusViewShowGoToButtonGet);
        }
        // Listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.fabGoToTop.setOnClickListener(mCallback29);
            this.statusFilterLayout.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Text is set from the value read above, which may be null when no view model or field
            // is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelSelectedStatusFilterNameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.materialListRv, viewModelMaterialListStatusViewShowStatusViewMaterialListStatusViewBooleanFalse);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView5, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x1a8L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.statusFilterLayout, viewModelMaterialListStatusViewShowGroupFilterMaterialListStatusViewBooleanTrue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases copy mView to a local first so a concurrent setView cannot null it between
        // the check and the call; with no fragment set, the click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // view.goToTop()
                net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.goToTop();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // view.statusFilterClick()
                net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment view = mView;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedStatusFilterName
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.materialListStatusView.showStatusView
        flag 3 (0x8L): viewModel.materialListStatusView.showStatusError
        flag 4 (0x10L): viewModel.materialListStatusView.showGoToButton
        flag 5 (0x20L): viewModel.materialListStatusView.showGroupFilter
        flag 6 (0x40L): view
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): !viewModel.materialListStatusView.showStatusError.get() ? viewModel.materialListStatusView.showGroupFilter.get() : false
        flag 10 (0x400L): !viewModel.materialListStatusView.showStatusError.get() ? viewModel.materialListStatusView.showGroupFilter.get() : false
    flag mapping end*/
}
