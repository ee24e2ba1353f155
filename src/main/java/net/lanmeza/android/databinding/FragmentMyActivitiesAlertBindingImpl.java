/*
 * Binds an inflated layout to three variables: a fragment that receives clicks, a status object
 * whose two booleans control whether a list and a group are visible, and a view model. The view
 * model supplies four count strings, four filter-selection booleans, a loading flag and a subject
 * name. Setters and observable change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads just the affected values,
 * re-registers their listeners and writes text, colors, backgrounds and visibility. Click
 * listeners are attached only on a full invalidation, and they look up the fragment when the click
 * happens.
 */
package net.lanmeza.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.lanmeza.android.R;
import net.lanmeza.android.generated.callback.OnClickListener;
import net.lanmeza.android.presentation.base.ExtensionsKt;
import net.lanmeza.android.presentation.myactivities.contents.alert.AlertStatusView;
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment;
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel;

public class FragmentMyActivitiesAlertBindingImpl extends FragmentMyActivitiesAlertBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null and no slot is filled by an include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the array built by
     * mapBindings. Slots 20 and 21 are later wrapped as WarningLayoutBinding, and slot 22 is cast
     * to an ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three ids take the slots after the tagged views 0 to 19, so the array size of 23
        // passed to mapBindings covers indices 0 to 22.
        sViewsWithIds.put(R.id.filter_empty_layout, 20);
        sViewsWithIds.put(R.id.warning_layout, 21);
        sViewsWithIds.put(R.id.arrow_down, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Progress bar in slot 19; executeBindings passes viewModel.loading to setVisible for it.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Listener with source id 4, attached to activitiesExpiredLayout and routed to
     * expiredFilterClick. mCallback23 above uses id 3 for activitiesReviewedLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Listener with source id 5, attached to subjectFilterLayout and routed to openSubjectFilter.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Listener with source id 1, attached to activityExpiresSoonLayout and routed to
     * expiresSoonFilterClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Listener with source id 2, attached to activitiesPendingLayout and routed to
     * notAnsweredFilterClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Takes an already-inflated root and has mapBindings collect its views into a 23-slot array,
     * using the views' tags and sViewsWithIds. The private constructor then receives that array.
     */
    public FragmentMyActivitiesAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable slots the base class keeps for updateRegistration,
        // matching localFieldId 0 to 11 in onFieldChange. The remaining arguments are positional,
        // so their order must match the superclass constructor. Slots 20 and 21 become
        // WarningLayoutBinding instances only when those views exist in the layout.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , null
            , (android.widget.TextView) bindings[6]
            , null
            , (android.widget.TextView) bindings[9]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (bindings[20] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[20]) : null
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (bindings[21] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[21]) : null
            );
        // Each bound view's tag was used by mapBindings to find it; clearing it here leaves the
        // tag empty once binding is set up.
        this.activitiesExpiredLayout.setTag(null);
        this.activitiesExpiredStatusTxt.setTag(null);
        this.activitiesExpiresSoonStatusTxt.setTag(null);
        this.activitiesNotReviewedStatusTxt.setTag(null);
        this.activitiesPendingLayout.setTag(null);
        this.activitiesReviewedLayout.setTag(null);
        this.activitiesReviewedStatusTxt.setTag(null);
        this.activityExpiresSoonLayout.setTag(null);
        this.filterText.setTag(null);
        this.group.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (android.widget.ProgressBar) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.myActivitiesAlertRv.setTag(null);
        this.myActivitySwipe.setTag(null);
        this.numberOfExpiredTxt.setTag(null);
        this.numberOfExpiresSoonTxt.setTag(null);
        this.numberOfNotReviewedTxt.setTag(null);
        this.numberOfReviewedTxt.setTag(null);
        this.subjectFilterLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 3);
        // Each listener carries its own source id, 1 to 5, and forwards clicks to
        // _internalCallbackOnClick, which switches on that id.
        mCallback24 = new OnClickListener(this, 4);
        mCallback25 = new OnClickListener(this, 5);
        mCallback21 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 2);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view gets its
        // initial values even before any variable is set.
        invalidateAll();
    }

    /**
     * Assigns the single bit 0x8000 (flag 15) instead of OR-ing it in, which drops any pending
     * bits. Every mask tested in executeBindings includes 0x8000, so all blocks still run.
     * Example: a pending 0x0004 becomes 0x8000, and the 0xc004 block for reviewedNumber runs
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings zeroes the field at its
     * start, so this returns false once a pass has taken the bits, unless new changes arrive
     * meanwhile.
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
     * Dispatches by generated variable id: 39 goes to setView, 36 to setStatusView and 41 to
     * setViewModel. Any other id returns false, telling the caller this layout has no such
     * variable. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment) variable);
        }
        else if (36 == variableId) {
            setStatusView((net.lanmeza.android.presentation.myactivities.contents.alert.AlertStatusView) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1000, notifies observers of property 39 and schedules a
     * rebind. The click handlers read mView only when a click arrives, so a new fragment takes
     * effect at the next click.
     */
    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2000, which is part of both statusView masks, 0xa040 and 0xa100. The next pass
     * therefore re-reads showList and showFilter from the new object and moves the slot 6 and slot
     * 8 registrations to it. 0xcebf excludes 0x2000, so the view-model values are not recomputed.
     */
    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.AlertStatusView StatusView) {
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4000, which every view-model mask starting with 0xc0 includes. All ten view-model
     * values are re-read and re-registered in slots 0 to 5, 7 and 9 to 11. 0xa140 excludes 0x4000,
     * so statusView values stay as they were.
     */
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration changes; localFieldId is the
     * slot number used at registration. Each slot maps to dirty bit 1 << localFieldId. Example:
     * slot 7 (loading) sets 0x80, and slot 11 (selectedSubjectName) sets 0x800. An unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpiredNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelExpiresSoonNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReviewedNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNotAnsweredFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelNotReviewedNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelExpiredSoonFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeStatusViewShowList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeStatusViewShowFilter((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelReviewedFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelExpiredFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelSelectedSubjectName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole observable changed, which is how ObservableField and
     * ObservableBoolean report a set. Returning true makes the framework request a rebind, while
     * other field ids are ignored. The same pattern repeats in each handler below with its own
     * bit.
     */
    private boolean onChangeViewModelExpiredNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelExpiredNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiresSoonNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelExpiresSoonNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewedNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelReviewedNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the not-answered filter block, mask 0xc008, which recomputes the pending
     * layout's background and two text colors.
     */
    private boolean onChangeViewModelNotAnsweredFilterSelected(androidx.databinding.ObservableBoolean ViewModelNotAnsweredFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotReviewedNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNotReviewedNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiredSoonFilterSelected(androidx.databinding.ObservableBoolean ViewModelExpiredSoonFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 lies only in mask 0xa040, so a change to showList re-reads just that boolean and
     * the list's visibility.
     */
    private boolean onChangeStatusViewShowList(androidx.databinding.ObservableBoolean StatusViewShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 lies only in mask 0xc080, so toggling loading updates only the progress bar.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 lies only in mask 0xa100, which drives the group's visibility.
     */
    private boolean onChangeStatusViewShowFilter(androidx.databinding.ObservableBoolean StatusViewShowFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewedFilterSelected(androidx.databinding.ObservableBoolean ViewModelReviewedFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiredFilterSelected(androidx.databinding.ObservableBoolean ViewModelExpiredFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 lies only in mask 0xc800, which rewrites filterText.
     */
    private boolean onChangeViewModelSelectedSubjectName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedSubjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases. It takes and clears the dirty bits, then computes values and
     * refreshes registrations for the bits that are set, then writes to views. Each write block
     * uses the same mask as the compute block that filled its values, so a view never receives the
     * default left by a skipped computation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a change that lands while views are
        // being written sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the three variables into locals keeps this pass working on one consistent set,
        // even if a setter replaces a field meanwhile.
        MyActivitiesAlertFragment view = mView;
        AlertStatusView statusView = mStatusView;
        MyActivitiesAlertViewModel viewModel = mViewModel;
        // Defaults used when a variable or its observable is null: false for booleans and null for
        // strings. A false filter boolean yields the unselected look.
        boolean statusViewShowListGet = false;
        boolean statusViewShowFilterGet = false;
        java.lang.String viewModelExpiredNumberGet = null;
        java.lang.String viewModelExpiresSoonNumberGet = null;
        java.lang.String viewModelReviewedNumberGet = null;
        java.lang.String viewModelNotReviewedNumberGet = null;
        java.lang.String viewModelSelectedSubjectNameGet = null;
        boolean viewModelLoadingGet = false;
        Drawable activitiesPendingLayoutBackground = null;
        int numberOfNotReviewedTxtTextColor = 0;
        int activitiesNotReviewedStatusTxtTextColor = 0;
        Drawable activityExpiresSoonLayoutBackground = null;
        int numberOfExpiresSoonTxtTextColor = 0;
        int activitiesExpiresSoonStatusTxtTextColor = 0;
        Drawable activitiesReviewedLayoutBackground = null;
        int numberOfReviewedTxtTextColor = 0;
        int activitiesReviewedStatusTxtTextColor = 0;
        Drawable activitiesExpiredLayoutBackground = null;
        int numberOfExpiredTxtTextColor = 0;
        int activitiesExpiredStatusTxtTextColor = 0;

        // 0xa140 is 0x8000, 0x2000, 0x100 and 0x40 combined, meaning full invalidation, a new
        // statusView, or a change to one of its two booleans.
        if ((dirtyFlags & 0xa140L) != 0) {
            if ((dirtyFlags & 0xa040L) != 0) {
                ObservableBoolean statusViewShowList = null;
                if (statusView != null) {
                    // read statusView.showList
                    statusViewShowList = statusView.getShowList();
                }
                // Passing null removes the listener in slot 6. Passing a new observable replaces
                // the previous registration, so an old statusView no longer triggers this binding.
                updateRegistration(6, statusViewShowList);
                if (statusViewShowList != null) {
                    // read statusView.showList.get()
                    statusViewShowListGet = statusViewShowList.get();
                }
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                ObservableBoolean statusViewShowFilter = null;
                if (statusView != null) {
                    // read statusView.showFilter
                    statusViewShowFilter = statusView.getShowFilter();
                }
                updateRegistration(8, statusViewShowFilter);
                if (statusViewShowFilter != null) {
                    // read statusView.showFilter.get()
                    statusViewShowFilterGet = statusViewShowFilter.get();
                }
            }
        }
        // 0xcebf combines bit 15, the viewModel bit 14 and the ten view-model observable bits 0 to
        // 5, 7, 9, 10 and 11. It leaves out statusView bits 6 and 8, so a statusView-only change
        // skips this whole section.
        if ((dirtyFlags & 0xcebfL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField<java.lang.String> viewModelExpiredNumber = null;
                if (viewModel != null) {
                    // read viewModel.expiredNumber
                    viewModelExpiredNumber = viewModel.getExpiredNumber();
                }
                updateRegistration(0, viewModelExpiredNumber);
                if (viewModelExpiredNumber != null) {
                    // read viewModel.expiredNumber.get()
                    viewModelExpiredNumberGet = viewModelExpiredNumber.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableField<java.lang.String> viewModelExpiresSoonNumber = null;
                if (viewModel != null) {
                    // read viewModel.expiresSoonNumber
                    viewModelExpiresSoonNumber = viewModel.getExpiresSoonNumber();
                }
                updateRegistration(1, viewModelExpiresSoonNumber);
                if (viewModelExpiresSoonNumber != null) {
                    // read viewModel.expiresSoonNumber.get()
                    viewModelExpiresSoonNumberGet = viewModelExpiresSoonNumber.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableField<java.lang.String> viewModelReviewedNumber = null;
                if (viewModel != null) {
                    // read viewModel.reviewedNumber
                    viewModelReviewedNumber = viewModel.getReviewedNumber();
                }
                updateRegistration(2, viewModelReviewedNumber);
                if (viewModelReviewedNumber != null) {
                    // read viewModel.reviewedNumber.get()
                    viewModelReviewedNumberGet = viewModelReviewedNumber.get();
                }
            }
            // The selected state picks a green ripple background and white number and label text.
            // Unselected picks a white ripple, bold-color numbers and green labels. A null
            // viewModel or observable leaves the value false and yields the unselected look.
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableBoolean viewModelNotAnsweredFilterSelected = null;
                boolean viewModelNotAnsweredFilterSelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.notAnsweredFilterSelected
                    viewModelNotAnsweredFilterSelected = viewModel.getNotAnsweredFilterSelected();
                }
                updateRegistration(3, viewModelNotAnsweredFilterSelected);
                if (viewModelNotAnsweredFilterSelected != null) {
                    // read viewModel.notAnsweredFilterSelected.get()
                    viewModelNotAnsweredFilterSelectedGet = viewModelNotAnsweredFilterSelected.get();
                }
                if (viewModelNotAnsweredFilterSelectedGet) {
                    dirtyFlags |= 549791465472L;
                } else {
                    dirtyFlags |= 274895732736L;
                }
                // read viewModel.notAnsweredFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                activitiesPendingLayoutBackground = ((viewModelNotAnsweredFilterSelectedGet) ? (AppCompatResources.getDrawable(activitiesPendingLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activitiesPendingLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                // read viewModel.notAnsweredFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                numberOfNotReviewedTxtTextColor = ((viewModelNotAnsweredFilterSelectedGet) ? (getColorFromResource(numberOfNotReviewedTxt, R.color.color_white)) : (getColorFromResource(numberOfNotReviewedTxt, R.color.my_activities_bold_text)));
                // read viewModel.notAnsweredFilterSelected.get() ? @color/color_white : @color/my_activities_green
                activitiesNotReviewedStatusTxtTextColor = ((viewModelNotAnsweredFilterSelectedGet) ? (getColorFromResource(activitiesNotReviewedStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesNotReviewedStatusTxt, R.color.my_activities_green)));
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<java.lang.String> viewModelNotReviewedNumber = null;
                if (viewModel != null) {
                    // read viewModel.notReviewedNumber
                    viewModelNotReviewedNumber = viewModel.getNotReviewedNumber();
                }
                updateRegistration(4, viewModelNotReviewedNumber);
                if (viewModelNotReviewedNumber != null) {
                    // read viewModel.notReviewedNumber.get()
                    viewModelNotReviewedNumberGet = viewModelNotReviewedNumber.get();
                }
            }
            // Same green-or-white choice as above, for the expires-soon layout and its two text
            // views, driven by bit 0x20.
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableBoolean viewModelExpiredSoonFilterSelected = null;
                boolean viewModelExpiredSoonFilterSelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.expiredSoonFilterSelected
                    viewModelExpiredSoonFilterSelected = viewModel.getExpiredSoonFilterSelected();
                }
                updateRegistration(5, viewModelExpiredSoonFilterSelected);
                if (viewModelExpiredSoonFilterSelected != null) {
                    // read viewModel.expiredSoonFilterSelected.get()
                    viewModelExpiredSoonFilterSelectedGet = viewModelExpiredSoonFilterSelected.get();
                }
                if (viewModelExpiredSoonFilterSelectedGet) {
                    dirtyFlags |= 2281832448L;
                } else {
                    dirtyFlags |= 1140916224L;
                }
                // read viewModel.expiredSoonFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                activityExpiresSoonLayoutBackground = ((viewModelExpiredSoonFilterSelectedGet) ? (AppCompatResources.getDrawable(activityExpiresSoonLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activityExpiresSoonLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                // read viewModel.expiredSoonFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                numberOfExpiresSoonTxtTextColor = ((viewModelExpiredSoonFilterSelectedGet) ? (getColorFromResource(numberOfExpiresSoonTxt, R.color.color_white)) : (getColorFromResource(numberOfExpiresSoonTxt, R.color.my_activities_bold_text)));
                // read viewModel.expiredSoonFilterSelected.get() ? @color/color_white : @color/my_activities_green
                activitiesExpiresSoonStatusTxtTextColor = ((viewModelExpiredSoonFilterSelectedGet) ? (getColorFromResource(activitiesExpiresSoonStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesExpiresSoonStatusTxt, R.color.my_activities_green)));
            }
            // loading is read only here; with no view model it stays false before being passed to
            // setVisible for the progress bar.
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(7, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            // Same selected or unselected styling, applied to the reviewed layout, its status
            // label and its count.
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableBoolean viewModelReviewedFilterSelected = null;
                boolean viewModelReviewedFilterSelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.reviewedFilterSelected
                    viewModelReviewedFilterSelected = viewModel.getReviewedFilterSelected();
                }
                updateRegistration(9, viewModelReviewedFilterSelected);
                if (viewModelReviewedFilterSelected != null) {
                    // read viewModel.reviewedFilterSelected.get()
                    viewModelReviewedFilterSelectedGet = viewModelReviewedFilterSelected.get();
                }
                if (viewModelReviewedFilterSelectedGet) {
                    dirtyFlags |= 146565758976L;
                } else {
                    dirtyFlags |= 73282879488L;
                }
                // read viewModel.reviewedFilterSelected.get() ? @color/color_white : @color/my_activities_green
                activitiesReviewedStatusTxtTextColor = ((viewModelReviewedFilterSelectedGet) ? (getColorFromResource(activitiesReviewedStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesReviewedStatusTxt, R.color.my_activities_green)));
                // read viewModel.reviewedFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                activitiesReviewedLayoutBackground = ((viewModelReviewedFilterSelectedGet) ? (AppCompatResources.getDrawable(activitiesReviewedLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activitiesReviewedLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                // read viewModel.reviewedFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                numberOfReviewedTxtTextColor = ((viewModelReviewedFilterSelectedGet) ? (getColorFromResource(numberOfReviewedTxt, R.color.color_white)) : (getColorFromResource(numberOfReviewedTxt, R.color.my_activities_bold_text)));
            }
            // Same styling again for the expired layout, driven by slot 10 and bit 0x400.
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableBoolean viewModelExpiredFilterSelected = null;
                boolean viewModelExpiredFilterSelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.expiredFilterSelected
                    viewModelExpiredFilterSelected = viewModel.getExpiredFilterSelected();
                }
                updateRegistration(10, viewModelExpiredFilterSelected);
                if (viewModelExpiredFilterSelected != null) {
                    // read viewModel.expiredFilterSelected.get()
                    viewModelExpiredFilterSelectedGet = viewModelExpiredFilterSelected.get();
                }
                if (viewModelExpiredFilterSelectedGet) {
                    dirtyFlags |= 34368651264L;
                } else {
                    dirtyFlags |= 17184325632L;
                }
                // read viewModel.expiredFilterSelected.get() ? @color/color_white : @color/my_activities_green
                activitiesExpiredStatusTxtTextColor = ((viewModelExpiredFilterSelectedGet) ? (getColorFromResource(activitiesExpiredStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesExpiredStatusTxt, R.color.my_activities_green)));
                // read viewModel.expiredFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                numberOfExpiredTxtTextColor = ((viewModelExpiredFilterSelectedGet) ? (getColorFromResource(numberOfExpiredTxt, R.color.color_white)) : (getColorFromResource(numberOfExpiredTxt, R.color.my_activities_bold_text)));
                // read viewModel.expiredFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                activitiesExpiredLayoutBackground = ((viewModelExpiredFilterSelectedGet) ? (AppCompatResources.getDrawable(activitiesExpiredLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activitiesExpiredLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
            }
            // A null viewModel or subject-name field leaves the string null, and that null is what
            // filterText receives below.
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableField<java.lang.String> viewModelSelectedSubjectName = null;
                if (viewModel != null) {
                    // read viewModel.selectedSubjectName
                    viewModelSelectedSubjectName = viewModel.getSelectedSubjectName();
                }
                updateRegistration(11, viewModelSelectedSubjectName);
                if (viewModelSelectedSubjectName != null) {
                    // read viewModel.selectedSubjectName.get()
                    viewModelSelectedSubjectNameGet = viewModelSelectedSubjectName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc400L) != 0) {
            // Runs only when mask 0xc400 is set, the same mask that computed these three values,
            // so the expired layout never gets the zero color or null drawable defaults.
            ViewBindingAdapter.setBackground(this.activitiesExpiredLayout, activitiesExpiredLayoutBackground);
            this.activitiesExpiredStatusTxt.setTextColor(activitiesExpiredStatusTxtTextColor);
            this.numberOfExpiredTxt.setTextColor(numberOfExpiredTxtTextColor);
        }
        // Listeners are attached only on a full invalidation (bit 15). Because they resolve mView
        // at click time, a later setView needs no reattachment.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.activitiesExpiredLayout.setOnClickListener(mCallback24);
            this.activitiesPendingLayout.setOnClickListener(mCallback22);
            this.activitiesReviewedLayout.setOnClickListener(mCallback23);
            this.activityExpiresSoonLayout.setOnClickListener(mCallback21);
            this.subjectFilterLayout.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // Applies the expires-soon styling computed under the same mask 0xc020.
            this.activitiesExpiresSoonStatusTxt.setTextColor(activitiesExpiresSoonStatusTxtTextColor);
            ViewBindingAdapter.setBackground(this.activityExpiresSoonLayout, activityExpiresSoonLayoutBackground);
            this.numberOfExpiresSoonTxt.setTextColor(numberOfExpiresSoonTxtTextColor);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            // Applies the not-answered styling to the pending layout and its texts, computed under
            // mask 0xc008.
            this.activitiesNotReviewedStatusTxt.setTextColor(activitiesNotReviewedStatusTxtTextColor);
            ViewBindingAdapter.setBackground(this.activitiesPendingLayout, activitiesPendingLayoutBackground);
            this.numberOfNotReviewedTxt.setTextColor(numberOfNotReviewedTxtTextColor);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // Applies the reviewed styling computed under mask 0xc200.
            ViewBindingAdapter.setBackground(this.activitiesReviewedLayout, activitiesReviewedLayoutBackground);
            this.activitiesReviewedStatusTxt.setTextColor(activitiesReviewedStatusTxtTextColor);
            this.numberOfReviewedTxt.setTextColor(numberOfReviewedTxtTextColor);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
            // so repeated passes do not reset it needlessly.
            TextViewBindingAdapter.setText(this.filterText, viewModelSelectedSubjectNameGet);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            // The group's visibility follows statusView.showFilter, and is false when no
            // statusView is set.
            ExtensionsKt.setVisible(this.group, statusViewShowFilterGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // The progress bar's visibility follows viewModel.loading.
            ExtensionsKt.setVisible(this.mboundView19, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            // The RecyclerView's visibility follows statusView.showList, and is false when no
            // statusView is set.
            ExtensionsKt.setVisible(this.myActivitiesAlertRv, statusViewShowListGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // Each count string goes to its own number text view, only when that string's bit, the
            // viewModel bit or the full-rebind bit is set.
            TextViewBindingAdapter.setText(this.numberOfExpiredTxt, viewModelExpiredNumberGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            TextViewBindingAdapter.setText(this.numberOfExpiresSoonTxt, viewModelExpiresSoonNumberGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.numberOfNotReviewedTxt, viewModelNotReviewedNumberGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.numberOfReviewedTxt, viewModelReviewedNumberGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 expires soon, 2 pending, 3 reviewed, 4 expired,
        // 5 subject filter. Each case reads mView once into a local so the null check and the call
        // use the same object.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                // If no fragment has been set, the click is silently ignored rather than throwing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.expiresSoonFilterClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    // Reached from activitiesPendingLayout, listener id 2.
                    view.notAnsweredFilterClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.reviewedFilterClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.expiredFilterClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    // Reached from subjectFilterLayout, listener id 5, the only click here that
                    // does not toggle one of the four status filters.
                    view.openSubjectFilter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expiredNumber
        flag 1 (0x2L): viewModel.expiresSoonNumber
        flag 2 (0x4L): viewModel.reviewedNumber
        flag 3 (0x8L): viewModel.notAnsweredFilterSelected
        flag 4 (0x10L): viewModel.notReviewedNumber
        flag 5 (0x20L): viewModel.expiredSoonFilterSelected
        flag 6 (0x40L): statusView.showList
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): statusView.showFilter
        flag 9 (0x200L): viewModel.reviewedFilterSelected
        flag 10 (0x400L): viewModel.expiredFilterSelected
        flag 11 (0x800L): viewModel.selectedSubjectName
        flag 12 (0x1000L): view
        flag 13 (0x2000L): statusView
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
