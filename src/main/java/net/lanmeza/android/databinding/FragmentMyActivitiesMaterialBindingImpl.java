/*
 * Keeps the material screen in step with MyActivitiesMaterialViewModel. Three ObservableBoolean
 * fields (loading, and the status view's showGoToTopButton and showStatusView) drive the
 * visibility of the progress bar, the go-to-top button and the content list. setView and
 * setViewModel set dirty bits, and executeBindings re-reads the model, re-registers each
 * observable in its slot with updateRegistration, and applies the values. When a registered
 * observable changes, onFieldChange maps its slot to a dirty bit and returns true so another pass
 * runs. A click on the go-to-top button calls goToTop on the stored view.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;

public class FragmentMyActivitiesMaterialBindingImpl extends FragmentMyActivitiesMaterialBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are located by id into slots 5 to 8, after the tagged
        // slots 0 to 4.
        sViewsWithIds.put(R.id.warning_layout, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.swipe_refresh, 8);
    }
    // dirty bits: 0x1 viewModel.loading, 0x2 showGoToTopButton, 0x4 showStatusView,
    // 0x8 view, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentMyActivitiesMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 root, 1 inner layout, 2 list, 3 progress bar, 4 button, then the four id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the three slots used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , bindings[5] != null ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[5]) : null
            );
        this.contentListRv.setTag(null);
        this.fabGoToTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone reaches every branch, because each mask tested in executeBindings
                // (0x37, 0x31, 0x36, 0x32, 0x34, 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the id for view and 41 for viewModel, matching the ids the setters pass to
        // notifyPropertyChanged.
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x8 is in no mask that updates a view; the click callback reads mView at click
            // time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view-model mask, so a new model re-reads and re-registers all three
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 loading, 1 showGoToTopButton, 2
        // showStatusView; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMaterialStatusViewShowGoToTopButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMaterialStatusViewShowStatusView((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableBoolean reports, marks the bit;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterialStatusViewShowGoToTopButton(androidx.databinding.ObservableBoolean ViewModelMaterialStatusViewShowGoToTopButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterialStatusViewShowStatusView(androidx.databinding.ObservableBoolean ViewModelMaterialStatusViewShowStatusView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock; changes arriving later set new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMaterialStatusViewShowStatusViewGet = false;
        net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialActivity view = mView;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelMaterialStatusViewShowStatusView = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelMaterialStatusViewShowGoToTopButtonGet = false;
        boolean viewModelMaterialStatusViewShowStatusViewGetViewVisibleIf = false;
        androidx.databinding.ObservableBoolean viewModelMaterialStatusViewShowGoToTopButton = null;
        net.lanmeza.android.presentation.myactivities.materials.material.MaterialStatusView viewModelMaterialStatusView = null;

        // 0x37 covers every bit except 0x8, since the view variable feeds no displayed value.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 means loading changed, a new model was set, or a full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering null empties slot 0, so a previous model's loading field stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // 0x36 means either status flag changed, a new model was set, or a full rebind; the
            // status view is read once for both flags.
            if ((dirtyFlags & 0x36L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materialStatusView
                        viewModelMaterialStatusView = viewModel.getMaterialStatusView();
                    }


                    if ((dirtyFlags & 0x32L) != 0) {

                            if (viewModelMaterialStatusView != null) {
                                // read viewModel.materialStatusView.showGoToTopButton
                                viewModelMaterialStatusViewShowGoToTopButton = viewModelMaterialStatusView.getShowGoToTopButton();
                            }
                            updateRegistration(1, viewModelMaterialStatusViewShowGoToTopButton);


                            if (viewModelMaterialStatusViewShowGoToTopButton != null) {
                                // read viewModel.materialStatusView.showGoToTopButton.get()
                                viewModelMaterialStatusViewShowGoToTopButtonGet = viewModelMaterialStatusViewShowGoToTopButton.get();
                            }
                    }
                    // The list is shown when showStatusView is false, so with no model or status
                    // view the flag reads false and the list is visible.
                    if ((dirtyFlags & 0x34L) != 0) {

                            if (viewModelMaterialStatusView != null) {
                                // read viewModel.materialStatusView.showStatusView
                                viewModelMaterialStatusViewShowStatusView = viewModelMaterialStatusView.getShowStatusView();
                            }
                            updateRegistration(2, viewModelMaterialStatusViewShowStatusView);


                            if (viewModelMaterialStatusViewShowStatusView != null) {
                                // read viewModel.materialStatusView.showStatusView.get()
                                viewModelMaterialStatusViewShowStatusViewGet = viewModelMaterialStatusViewShowStatusView.get();
                            }


                            // read !viewModel.materialStatusView.showStatusView.get()
                            viewModelMaterialStatusViewShowStatusViewGetViewVisibleIf = !viewModelMaterialStatusViewShowStatusViewGet;
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.contentListRv, viewModelMaterialStatusViewShowStatusViewGetViewVisibleIf);
        }
        // The button's visibility follows showGoToTopButton, which is false when the model or
        // status view is missing.
        if ((dirtyFlags & 0x32L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.fabGoToTop, viewModelMaterialStatusViewShowGoToTopButtonGet);
        }
        // Attached only on a full rebind; the listener looks up mView on each click.
        if ((dirtyFlags & 0x20L) != 0) {

            this.fabGoToTop.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The progress bar follows loading and is hidden when no model or loading field is
            // set.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView3, viewModelLoadingGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialActivity view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // A click with no view set does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.goToTop();
        }
    }
}
