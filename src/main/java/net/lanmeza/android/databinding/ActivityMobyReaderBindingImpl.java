/*
 * Implements the reader binding by mapping twelve views of the layout into an array and
 * recomputing visibilities from the status view's three ObservableBooleans plus the title text.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears those bits under the lock, then updates only the views
 * whose inputs changed. Bits 0x1, 0x2 and 0x4 mean the error, loading or showTitle observable
 * changed, 0x8 a new status view, 0x10 a new title and 0x20 invalidate-all. The constructor calls
 * invalidateAll so the first pass applies every view.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

public class ActivityMobyReaderBindingImpl extends ActivityMobyReaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression get fixed slots 5 to 11; slots 0 to 4 hold the root,
        // errorLayout, the Group, progress and titleTxt, which mapBindings locates by their
        // binding tags.
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.webview, 8);
        sViewsWithIds.put(R.id.navigation_view, 9);
        sViewsWithIds.put(R.id.back_btn, 10);
        sViewsWithIds.put(R.id.forward_btn, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView2;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMobyReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 12 views indexed as described
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMobyReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for error, 1 for loading and 2 for showTitle, matching the ids
        // passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.Button) bindings[10]
            , (net.lanmeza.android.presentation.components.banner.CustomViewBanner) bindings[7]
            , (net.lanmeza.android.presentation.components.error.CustomViewError) bindings[1]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (net.lanmeza.android.presentation.components.text.header.CustomTextViewH4) bindings[4]
            , (net.lanmeza.android.presentation.components.toolbar.CustomToolbar) bindings[6]
            , (net.lanmeza.android.presentation.base.ui.ObservableWebView) bindings[8]
            );
        // Clears the tag mapBindings used to find the view, so the tag is free once mapping is
        // done.
        this.errorLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.progress.setTag(null);
        this.titleTxt.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit, which every mask tested
                // in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means a rebind is still owed, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 37 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this layout lacks that variable.
        if (36 == variableId) {
            setStatusView((net.lanmeza.android.presentation.bookshelf.moby.reader.MobyReaderStatusView) variable);
        }
        else if (37 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.bookshelf.moby.reader.MobyReaderStatusView StatusView) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0x8 reads
        // the new status view.
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so it tells which of the three
        // observables changed; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusViewError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatusViewLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatusViewShowTitle((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusViewError(androidx.databinding.ObservableBoolean StatusViewError, int fieldId) {
        // ObservableBoolean reports fieldId 0 when its value is set; only that marks the error bit
        // and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewLoading(androidx.databinding.ObservableBoolean StatusViewLoading, int fieldId) {
        // Same rule as for error, marking the loading bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowTitle(androidx.databinding.ObservableBoolean StatusViewShowTitle, int fieldId) {
        // Same rule, marking the showTitle bit 0x4.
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
        // Snapshot and clear happen together under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields once so the whole pass works from one consistent pair of values.
        net.lanmeza.android.presentation.bookshelf.moby.reader.MobyReaderStatusView statusView = mStatusView;
        java.lang.String title = mTitle;
        androidx.databinding.ObservableBoolean statusViewError = null;
        androidx.databinding.ObservableBoolean statusViewLoading = null;
        androidx.databinding.ObservableBoolean statusViewShowTitle = null;
        // A null status view or null observable leaves these at false, so error and loading count
        // as off and the title as not shown.
        boolean statusViewErrorGet = false;
        boolean statusViewLoadingGet = false;
        boolean statusViewShowTitleGet = false;
        boolean notStatusViewLoading = false;
        boolean notStatusViewError = false;
        boolean notStatusViewLoadingAndNotStatusViewError = false;
        boolean titleShown = false;
        int statusViewErrorViewVISIBLEViewGONE = 0;
        int statusViewLoadingViewVISIBLEViewGONE = 0;
        int mboundView2Visibility = 0;
        int titleTxtVisibility = 0;

        // 0x2f covers every input of the status-driven views: the three observables, a new status
        // view and invalidate-all, but not the title text bit.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is error changed, new status view or invalidate-all; only then is error read
            // and slot 0 re-registered to the current status view's observable.
            if ((dirtyFlags & 0x29L) != 0) {
                    // read statusView.error
                    statusViewError = (statusView != null) ? statusView.getError() : null;
                    updateRegistration(0, statusViewError);
                    statusViewErrorGet = (statusViewError != null) ? statusViewError.get() : false;

                if((dirtyFlags & 0x29L) != 0) {
                    if(statusViewErrorGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read statusView.error ? View.VISIBLE : View.GONE
                    statusViewErrorViewVISIBLEViewGONE = ((statusViewErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // read statusView.loading
                statusViewLoading = (statusView != null) ? statusView.getLoading() : null;
                // Loading is read whenever any status input changed, because it feeds both the
                // progress bar and the combined condition below.
                updateRegistration(1, statusViewLoading);
                statusViewLoadingGet = (statusViewLoading != null) ? statusViewLoading.get() : false;

            // 0x2a is loading changed, new status view or invalidate-all.
            if((dirtyFlags & 0x2aL) != 0) {
                if(statusViewLoadingGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x2aL) != 0) {
                    // read statusView.loading ? View.VISIBLE : View.GONE
                    statusViewLoadingViewVISIBLEViewGONE = ((statusViewLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read !statusView.loading
                notStatusViewLoading = !statusViewLoadingGet;

            // When loading is false, bit 0x8000 asks for error to be read below even if it was
            // skipped above; e.g. only loading changed to false, the 0x29 test failed, yet the
            // combined condition still needs the current error value.
            if((dirtyFlags & 0x2fL) != 0) {
                if(notStatusViewLoading) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Reads error only when loading is false; when loading is true the combined condition is
        // false without it.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read statusView.error
                statusViewError = (statusView != null) ? statusView.getError() : null;
                updateRegistration(0, statusViewError);
                statusViewErrorGet = (statusViewError != null) ? statusViewError.get() : false;

            if((dirtyFlags & 0x29L) != 0) {
                if(statusViewErrorGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read !statusView.error
            notStatusViewError = !statusViewErrorGet;
        }
        // Group and title show only when neither loading nor error is set.
        if ((dirtyFlags & 0x2fL) != 0) {

                // read !statusView.loading && !statusView.error
                notStatusViewLoadingAndNotStatusViewError = notStatusViewLoading && notStatusViewError;

            if ((dirtyFlags & 0x2bL) != 0) {
                if(notStatusViewLoadingAndNotStatusViewError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Bit 0x20000 marks that showTitle is needed, which happens only when loading and
            // error are both off.
            if ((dirtyFlags & 0x2fL) != 0) {
                if(notStatusViewLoadingAndNotStatusViewError) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // 0x2b is error or loading changed, new status view or invalidate-all, the inputs of
            // the Group's visibility.
            if ((dirtyFlags & 0x2bL) != 0) {
                    mboundView2Visibility = ((notStatusViewLoadingAndNotStatusViewError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // showTitle is read and slot 2 re-registered only in the not-loading, not-error case, so
        // otherwise the title stays hidden without consulting it.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read statusView.showTitle
                statusViewShowTitle = (statusView != null) ? statusView.getShowTitle() : null;
                updateRegistration(2, statusViewShowTitle);
                statusViewShowTitleGet = (statusViewShowTitle != null) ? statusViewShowTitle.get() : false;
        }
        if ((dirtyFlags & 0x2fL) != 0) {

                // read !statusView.loading && !statusView.error && statusView.showTitle
                titleShown = notStatusViewLoadingAndNotStatusViewError ? statusViewShowTitleGet : false;

            if ((dirtyFlags & 0x2fL) != 0) {
                if(titleShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                titleTxtVisibility = ((titleShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The error layout follows error alone: VISIBLE when true, GONE otherwise.
        if ((dirtyFlags & 0x29L) != 0) {
            this.errorLayout.setVisibility(statusViewErrorViewVISIBLEViewGONE);
        }
        // The Group is shown only in the neither-loading-nor-error state.
        if ((dirtyFlags & 0x2bL) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        // The progress bar follows loading alone.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.progress.setVisibility(statusViewLoadingViewVISIBLEViewGONE);
        }
        // 0x30 is a new title or invalidate-all; status changes do not reset the text.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, title);
        }
        // 0x2f includes the showTitle bit, so a showTitle change alone still updates the title's
        // visibility.
        if ((dirtyFlags & 0x2fL) != 0) {
            this.titleTxt.setVisibility(titleTxtVisibility);
        }
    }
}
