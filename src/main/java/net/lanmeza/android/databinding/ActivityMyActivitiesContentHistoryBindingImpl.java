/*
 * Binds the content-history layout to its view model. The constructor maps the views into a
 * bindings array and invalidates all. Setters and observable changes then set bits in mDirtyFlags
 * and request a rebind. executeBindings takes those bits under the lock and, when the view model
 * or its loading flag changed, passes loading.get() to setVisible on the progress bar. The view
 * and statusView variables are only stored.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;

public class ActivityMyActivitiesContentHistoryBindingImpl extends ActivityMyActivitiesContentHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are located by id and placed at these indexes of the
        // bindings array. Indexes 0 and 1, the root and the progress bar, are found through their
        // binding tags instead.
        sViewsWithIds.put(R.id.warning_layout, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.tries_rv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityMyActivitiesContentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesContentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, viewModel.loading. The included warning layout gets its own
        // binding only if its view was found; otherwise that field is null.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (bindings[2] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It falls inside the 0x15 mask of
                // executeBindings, so the next pass re-reads loading.
                mDirtyFlags = 0x10L;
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
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryViewModel) variable);
        }
        else if (36 == variableId) {
            setStatusView((net.lanmeza.android.presentation.myactivities.contents.history.HistoryStatusView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryActivity View) {
        // Only stored: there is no dirty bit or rebind, because executeBindings never reads it.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model as replaced. The next pass re-reads its loading flag and
            // moves the listener registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.history.HistoryStatusView StatusView) {
        // Like setView, this is stored without triggering a rebind.
        this.mStatusView = StatusView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // ObservableBoolean reports its changes with field id 0; any other id is ignored and
        // causes no rebind.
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
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        // 0x15 combines loading changed (0x1), viewModel replaced (0x4) and invalidateAll (0x10);
        // the shown setters never set 0x2 or 0x8. For example, setViewModel gives 0x4 & 0x15 =
        // 0x4, so loading is re-read.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Rebinds local field 0 to the current ObservableBoolean and drops the listener on
                // any previous one. With a null view model this clears the registration.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // A missing view model or loading field yields false here.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView1, viewModelLoadingGet);
        }
    }
    // dirty flags: 0x1L viewModel.loading, 0x2L view, 0x4L viewModel, 0x8L statusView, 0x10L invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
