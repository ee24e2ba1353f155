/*
 * Binds the my-activities home layout to its view model and drives only the search layout's
 * visibility. The constructor maps eight view slots and invalidates all. A new view model, or a
 * change of viewModel.homeStatusView.searchModeVisible, sets a dirty bit and requests a rebind.
 * executeBindings then walks that chain and passes the value to setVisible on searchLayout. The
 * view variable is only stored.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;

public class ActivityMyActivitiesMainBindingImpl extends ActivityMyActivitiesMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views have no expressions and sit at indexes 2 to 7. Index 0 (the root) and
        // index 1 (searchLayout) are tagged views.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.list_search_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.pager, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyActivitiesMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only searchModeVisible is observed, hence one local field. The arguments follow the base
        // class's field order, not index order: the search view is slot 5, the progress bar slot 6
        // and the pager slot 7.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // searchLayout carries a binding expression, so its tag is cleared like the root's.
        this.searchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is part of the 0xb mask checked in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeViewModel) variable);
        }
        else if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced, so the next pass walks the chain again from
            // the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeActivity View) {
        // Stored without a dirty bit or rebind, because executeBindings never reads it.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeStatusViewSearchModeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHomeStatusViewSearchModeVisible(androidx.databinding.ObservableBoolean ViewModelHomeStatusViewSearchModeVisible, int fieldId) {
        // Only field id 0, the whole-value change an ObservableBoolean reports, marks 0x1.
        if (fieldId == 0) {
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
            // The bits are taken and zeroed under the lock, so changes made during this pass mark
            // the next one.
            mDirtyFlags = 0;
        }
        net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeViewModel viewModel = mViewModel;
        net.lanmeza.android.presentation.myactivities.home.HomeStatusView viewModelHomeStatusView = null;
        androidx.databinding.ObservableBoolean viewModelHomeStatusViewSearchModeVisible = null;
        boolean viewModelHomeStatusViewSearchModeVisibleGet = false;

        // 0xb = 0x1 | 0x2 | 0x8: the observed flag changed, the view model was replaced, or
        // everything was invalidated. For example, right after construction the flags are 0x8, and
        // 0x8 & 0xb = 0x8, so the chain is read.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.homeStatusView
                    viewModelHomeStatusView = viewModel.getHomeStatusView();
                }

                // homeStatusView itself is not observed. Swapping it inside the view model changes
                // nothing on screen until one of the mask bits triggers another pass.
                if (viewModelHomeStatusView != null) {
                    // read viewModel.homeStatusView.searchModeVisible
                    viewModelHomeStatusViewSearchModeVisible = viewModelHomeStatusView.getSearchModeVisible();
                }
                // Moves the observer for local field 0 to the current searchModeVisible, or
                // removes it when any link of the chain is null.
                updateRegistration(0, viewModelHomeStatusViewSearchModeVisible);

                if (viewModelHomeStatusViewSearchModeVisible != null) {
                    // read viewModel.homeStatusView.searchModeVisible.get()
                    viewModelHomeStatusViewSearchModeVisibleGet = viewModelHomeStatusViewSearchModeVisible.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // Any null link in the chain passes false.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.searchLayout, viewModelHomeStatusViewSearchModeVisibleGet);
        }
    }
    // dirty flags: 0x1L viewModel.homeStatusView.searchModeVisible, 0x2L viewModel, 0x4L view, 0x8L invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
