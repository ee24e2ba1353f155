/*
 * Binds the subject screen layout to a SubjectStatusView and a MyActivitiesSubjectViewModel,
 * keeping four views in step with three observable values: the status view's showList flag, the
 * view model's inProgress flag and its pendingActivities text. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock, then updates just the views whose mask overlaps them. Bit 0x40 marks
 * a full invalidation and is part of every mask, so the first pass after construction writes every
 * view. The view variable is stored but sets no bit and feeds no view.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyActivitiesSubjectBindingImpl extends FragmentMyActivitiesSubjectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are reached by resource id rather than by binding tag, each mapped to its
        // slot in the bindings array: the warning include at 6, the alert image at 7 and the list
        // at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.lanmeza.android.R.id.warning_layout, 6);
        sViewsWithIds.put(net.lanmeza.android.R.id.pending_alert_img, 7);
        sViewsWithIds.put(net.lanmeza.android.R.id.my_activities_subjects_rv, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.widget.ProgressBar mboundView5;

    public FragmentMyActivitiesSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, slots 0 to 8. Slots 6 to 8 are filled through
        // sViewsWithIds and the lower slots from the tagged views of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can listen to, matching slots 0 to 2
        // used by updateRegistration and onFieldChange. The included warning layout is bound only
        // if its view was found; otherwise that field is null.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (bindings[6] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[6]) : null
            );
        // The tags on bound views were only needed to map them, so they are cleared here; the root
        // gets the binding itself through setRootTag.
        this.group.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.myActivitySwipe.setTag(null);
        this.numberPendingActivitiesTxt.setTag(null);
        this.pendingActivitiesTxt.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings can write
        // all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with the single
                // full-invalidate bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by an observable change, means a binding pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged by the setters. An unknown id
        // changes nothing and returns false.
        if (36 == variableId) {
            setStatusView((net.lanmeza.android.presentation.myactivities.contents.subject.SubjectStatusView) variable);
        }
        else if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.SubjectStatusView StatusView) {
        this.mStatusView = StatusView;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x4a only, so a new status view re-reads showList and
            // resets the group's visibility but leaves the other views alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment View) {
        // Only stored: it sets no dirty bit and requests no rebind, since no view in
        // executeBindings reads it.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x20 overlaps masks 0x61 and 0x64 but not 0x4a, so a new view model
            // refreshes the count text and the progress bar but not the group.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the one given to updateRegistration in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPendingActivities((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStatusViewShowList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPendingActivities(androidx.databinding.ObservableField<java.lang.String> ViewModelPendingActivities, int fieldId) {
        // Only a whole-value change (BR._all) of the observed field marks bit 0x1; any other
        // property id is reported as unhandled.
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowList(androidx.databinding.ObservableBoolean StatusViewShowList, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x4a, so a toggled showList resets only the group's
                    // visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInProgress(androidx.databinding.ObservableBoolean ViewModelInProgress, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    // Bit 0x4 is in mask 0x64 and the outer 0x65, so only the progress bar is
                    // updated.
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
            // Taking and clearing the bits together under the lock means a change arriving during
            // this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.presentation.myactivities.contents.subject.SubjectStatusView statusView = mStatusView;
        androidx.databinding.ObservableBoolean statusViewShowList = null;
        net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelInProgress = null;
        java.lang.String viewModelStringPendingActivitiesGetResourcesGetString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPendingActivities = null;
        boolean statusViewShowListJavaLangObjectNull = false;
        java.lang.String viewModelPendingActivitiesJavaLangObjectNullViewModelPendingActivitiesGet = null;

        // Mask 0x4a is full invalidate 0x40, statusView 0x8 and showList 0x2.
        if ((dirtyFlags & 0x4aL) != 0) {
                // read statusView.showList
                statusViewShowList = statusView != null ? statusView.getShowList() : null;
            // Registering slot 1 makes a later change to this ObservableBoolean come back through
            // onFieldChange; with no status view there is nothing to observe.
            updateRegistration(1, statusViewShowList);


                if (statusViewShowList != null) {
                    // read statusView.showList.get()
                    statusViewShowListJavaLangObjectNull = statusViewShowList.get();
                }
        }
        // 0x65 is the union of the two inner masks, so viewModel is read only when one of its
        // derived values is dirty.
        if ((dirtyFlags & 0x65L) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.pendingActivities
                        viewModelPendingActivities = viewModel != null ? viewModel.getPendingActivities() : null;
                    updateRegistration(0, viewModelPendingActivities);


                        // The count string is still formatted when the view model or its value is
                        // null, with null as the format argument.
                        if (viewModelPendingActivities != null) {
                            // read viewModel.pendingActivities.get()
                            viewModelPendingActivitiesJavaLangObjectNullViewModelPendingActivitiesGet = viewModelPendingActivities.get();
                        }


                        // format R.string.number_pending_activities with viewModel.pendingActivities.get()
                        viewModelStringPendingActivitiesGetResourcesGetString = numberPendingActivitiesTxt.getResources().getString(net.lanmeza.android.R.string.number_pending_activities, viewModelPendingActivitiesJavaLangObjectNullViewModelPendingActivitiesGet);
                }
                // Mask 0x64 is full invalidate 0x40, viewModel 0x20 and inProgress 0x4.
                if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel.inProgress
                        viewModelInProgress = viewModel != null ? viewModel.getInProgress() : null;
                    updateRegistration(2, viewModelInProgress);

                }
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The flag keeps its false default when statusView or showList is null, so the group
            // then gets false.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.group, statusViewShowListJavaLangObjectNull?true:false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A missing view model or inProgress field counts as false.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView5, (viewModelInProgress!= null ? viewModelInProgress.get() : false));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberPendingActivitiesTxt, viewModelStringPendingActivitiesGetResourcesGetString);
        }
        // This label depends on no variable, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingActivitiesTxt, this.pendingActivitiesTxt.getResources().getString(net.lanmeza.android.R.string.pending_activities));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pendingActivities
        flag 1 (0x2L): statusView.showList
        flag 2 (0x4L): viewModel.inProgress
        flag 3 (0x8L): statusView
        flag 4 (0x10L): view
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
