/*
 * Binds five variables (the contents activity, a content list, a status view holder, a performance
 * summary and a view model) to the views of the "my activities" contents screen. Each setter and
 * each observable change callback ORs a bit into the shared mDirtyFlags long under a lock on this,
 * then asks for a rebind. executeBindings takes and clears those bits, recomputes only the values
 * whose inputs changed, and writes text, visibility and click listeners into the views. Clicks
 * come back through _internalCallbackOnClick, which forwards them to whichever activity was last
 * passed to setView.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;

/**
 * Implements the callback Listener so the three click listeners built in the constructor can route
 * each click, tagged with its source id, back into _internalCallbackOnClick.
 */
public class ActivityMyActivitiesContentsBindingSw600dpImpl extends ActivityMyActivitiesContentsBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * Stays null, so no included layout is resolved through an include table; the warning layout
     * is wrapped directly from its own slot in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 24 to 37 hold views found by id alone,
     * while slots 0 to 23 hold the views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 24 may be empty when the inflated layout has no warning_layout view, so the
        // constructor checks it for null before wrapping it.
        sViewsWithIds.put(R.id.warning_layout, 24);
        sViewsWithIds.put(R.id.app_bar_layout, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.barrier, 27);
        sViewsWithIds.put(R.id.arrow_down, 28);
        sViewsWithIds.put(R.id.textView2, 29);
        sViewsWithIds.put(R.id.textView3, 30);
        sViewsWithIds.put(R.id.reviewed_txt, 31);
        sViewsWithIds.put(R.id.available_txt, 32);
        sViewsWithIds.put(R.id.performance_separator, 33);
        sViewsWithIds.put(R.id.start_date_label_txt, 34);
        sViewsWithIds.put(R.id.end_date_label_txt, 35);
        sViewsWithIds.put(R.id.alert_img, 36);
        sViewsWithIds.put(R.id.swipe_refresh, 37);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Group toggled by the content list's start-date flag; it is a bound view with no base-class
     * field, so it is kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView12;
    /**
     * Group toggled by the content list's end-date flag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView13;
    /**
     * Group whose visibility combines the view model's pendencies flag with the absence of a
     * status error.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    /**
     * Progress indicator that follows viewModel.loading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView21;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Built with source id 3 and attached to fabGoToTop, so its clicks end up in goToTop.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Built with source id 2 and attached to retryButton, so its clicks end up in
     * retryGetPerformance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view into a 38-slot array, indices 0 to 37, which matches the
     * highest slot, 37, used in sViewsWithIds.
     */
    public ActivityMyActivitiesContentsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to the base class is the number of observable slots this binding can listen
     * to, matching cases 0 to 9 in onFieldChange; each array slot is cast to the type the base
     * constructor expects for that view.
     */
    private ActivityMyActivitiesContentsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[36]
            , (com.google.android.material.appbar.AppBarLayout) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT4) bindings[32]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (net.lanmeza.android.presentation.components.text.header.CustomTextViewH5) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT4) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[37]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (bindings[24] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[24]) : null
            );
        // mapBindings found these views through their layout tags; clearing the tags stops those
        // markers from staying on the views once the fields hold them.
        this.container.setTag(null);
        this.contentListRv.setTag(null);
        this.endDateTxt.setTag(null);
        this.fabGoToTop.setTag(null);
        this.filterText.setTag(null);
        this.infoDateLayout.setTag(null);
        this.infoImg.setTag(null);
        // Slot 0 is the root layout itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.Group) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.Group) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.Group) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.ProgressBar) bindings[21];
        this.mboundView21.setTag(null);
        this.pendingActivitiesAlertTxt.setTag(null);
        this.performanceDoneTxt.setTag(null);
        this.performanceHeaderTxt.setTag(null);
        this.performanceInfoLayout.setTag(null);
        this.performanceLayout.setTag(null);
        this.performanceTotalTxt.setTag(null);
        this.retryButton.setTag(null);
        this.retryLayout.setTag(null);
        this.startDateTxt.setTag(null);
        this.statusFilterLayout.setTag(null);
        this.timeTxt.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // Source ids are what _internalCallbackOnClick switches on: 1 is the status filter click,
        // 3 is go-to-top and 2 is the performance retry.
        mCallback4 = new net.lanmeza.android.generated.callback.OnClickListener(this, 3);
        mCallback3 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8000, and it replaces the all-ones value the field starts with. Every mask
     * tested in executeBindings that is built from stored bits (0x1 to 0x8000) includes 0x8000, so
     * this one bit reaches each block that reads a variable or observable.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment any setter or observable change sets a bit until
     * executeBindings takes and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches on the variable id to the matching typed setter. An unknown id returns false and
     * changes nothing. A value of the wrong type for a known id fails on the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity) variable);
        }
        else if (11 == variableId) {
            setContentList((net.lanmeza.android.domain.myactivities.model.contentlist.ContentList) variable);
        }
        else if (36 == variableId) {
            setStatusView((net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView) variable);
        }
        else if (27 == variableId) {
            setPerformance((net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity and sets bit 0x400. No mask in executeBindings tests 0x400, because the
     * activity is read only when a click arrives, in _internalCallbackOnClick.
     */
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Sets bit 0x800. For example, if only this bit is pending, 0x800 & 0x9802 and 0x800 & 0x8800
     * are both non-zero, so the next pass rereads the dates and the time limit, rebuilds the time
     * text and recomputes the date and time visibilities.
     */
    public void setContentList(@Nullable net.lanmeza.android.domain.myactivities.model.contentlist.ContentList ContentList) {
        this.mContentList = ContentList;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1000, which appears in every mask that reads the status view's observables. A new
     * holder is therefore reread completely, and its observables take over the listener slots 1,
     * 2, 5, 6 and 8.
     */
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView StatusView) {
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2000; together with 0x8000 this forms mask 0xa000, which drives only the two
     * performance texts.
     */
    public void setPerformance(@Nullable net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance Performance) {
        this.mPerformance = Performance;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4000, which rereads the filter name, both counts, the pendencies flag and
     * loading, and moves listener slots 0, 3, 4, 7 and 9 to the new model's observables.
     */
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId changes. Slot n sets bit 1 << n; for
     * example, slot 3 (totalContentsNumber) sets 0x8, which matches 0xc208 and rebuilds the
     * pending-contents text. A true return tells the base class that a rebind is needed, and an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedStatusFilterName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStatusViewShowStatusError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatusViewShowStatusView((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTotalContentsNumber((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelShowPendenciesInfo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeStatusViewShowGoToTopButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeStatusViewShowPeformanceError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeStatusViewShowTimeLimitWarningScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelPendentsContentsNumber((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the notification these observable wrappers send when their whole value is
     * set, marks the filter name dirty; any other property id is ignored and returns false.
     */
    private boolean onChangeViewModelSelectedStatusFilterName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedStatusFilterName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds several places: the status-error visibilities and, through !showError, the
     * date, time-limit and pendencies visibilities.
     */
    private boolean onChangeStatusViewShowStatusError(androidx.databinding.ObservableBoolean StatusViewShowStatusError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 decides the visibility of the content list.
     */
    private boolean onChangeStatusViewShowStatusView(androidx.databinding.ObservableBoolean StatusViewShowStatusView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 shares a block with 0x200, because the pending-contents string is formatted from
     * both counts.
     */
    private boolean onChangeViewModelTotalContentsNumber(androidx.databinding.ObservableInt ViewModelTotalContentsNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 is in mask 0xd012, together with the status bits, because this flag is combined
     * with the error state.
     */
    private boolean onChangeViewModelShowPendenciesInfo(androidx.databinding.ObservableBoolean ViewModelShowPendenciesInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the go-to-top button's visibility.
     */
    private boolean onChangeStatusViewShowGoToTopButton(androidx.databinding.ObservableBoolean StatusViewShowGoToTopButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 switches between the performance info and the retry layout.
     */
    private boolean onChangeStatusViewShowPeformanceError(androidx.databinding.ObservableBoolean StatusViewShowPeformanceError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the progress bar.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 drives only the visibility of the warning container.
     */
    private boolean onChangeStatusViewShowTimeLimitWarningScreen(androidx.databinding.ObservableBoolean StatusViewShowTimeLimitWarningScreen, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 triggers the same rebuild of the pending-contents text as bit 0x8.
     */
    private boolean onChangeViewModelPendentsContentsNumber(androidx.databinding.ObservableInt ViewModelPendentsContentsNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases: it first computes values into locals, adding branch bits above 0x8000 to
     * record which side of each condition was taken, and then applies them to the views under the
     * same masks.
     */
    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a variable or observable is null: texts stay null, booleans
        // false, and the int visibilities stay 0, which equals View.VISIBLE.
        java.lang.String timeLimitString = null;
        java.lang.String stringFromContentListGetEndDateFormatted = null;
        java.lang.String stringFromContentListGetStartDateFormatted = null;
        boolean contentListShowStartDateLayout = false;
        boolean contentListShowEndDateLayout = false;
        boolean contentListShowTimeLimit = false;
        boolean contentListShowDateLayout = false;
        androidx.databinding.ObservableBoolean statusViewShowStatusError = null;
        boolean showError = false;
        boolean notShowError = false;
        int statusViewShowStatusErrorViewGONEViewVISIBLE = 0;
        boolean statusViewShowStatusViewNotGet = false;
        boolean statusViewShowGoToTopButtonGet = false;
        int statusViewShowPeformanceErrorViewVISIBLEViewGONE = 0;
        int statusViewShowPeformanceErrorViewGONEViewVISIBLE = 0;
        boolean statusViewShowTimeLimitWarningScreenGet = false;
        java.lang.String performanceGetPerformanceOverAnswered = null;
        java.lang.String performanceGetPerformanceOverTotal = null;
        java.lang.String viewModelSelectedStatusFilterNameGet = null;
        java.lang.String viewModelPendentsContentsNumberGetStringMyActivities_pendent_contentsViewModelPendentsContentsNumberGetViewModelTotalContentsNumberGet = null;
        boolean viewModelShowPendenciesInfoGet = false;
        boolean viewModelLoadingGet = false;
        int infoDateLayoutVisibility = 0;
        int timeTxtVisibility = 0;
        int pendenciesInfoVisibility = 0;
        // Copies the fields into locals so that a whole pass works on one consistent set of
        // references even if a setter runs at the same time.
        net.lanmeza.android.domain.myactivities.model.contentlist.ContentList contentList = mContentList;
        net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView statusView = mStatusView;
        net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance performance = mPerformance;
        net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel viewModel = mViewModel;

        // Mask 0x9802 covers full invalidation, the status view, the content list and
        // showStatusError, since the date and time visibilities depend on both the content list
        // and the error state.
        if ((dirtyFlags & 0x9802L) != 0) {
            if ((dirtyFlags & 0x8800L) != 0) {
                // Stays null when contentList is null.
                java.lang.Long contentListTimeLimit = null;
                if (contentList != null) {
                    // read contentList.timeLimit
                    contentListTimeLimit = contentList.getTimeLimit();
                    // read contentList.startDateFormatted
                    stringFromContentListGetStartDateFormatted = contentList.getStartDateFormatted();
                    // read contentList.showStartDateLayout
                    contentListShowStartDateLayout = contentList.showStartDateLayout();
                    // read contentList.endDateFormatted
                    stringFromContentListGetEndDateFormatted = contentList.getEndDateFormatted();
                    // read contentList.showEndDateLayout
                    contentListShowEndDateLayout = contentList.showEndDateLayout();
                }
                // safeUnbox turns a null Long into 0, so a missing content list still formats a
                // time text from 0.
                long contentListTimeLimitUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(contentListTimeLimit);
                // Uses the root view's context to build a styled span from the limit; the result
                // is then passed as a format argument.
                android.text.Spanned timeText = net.lanmeza.android.presentation.myactivities.ContentResource.getTimeText(getRoot().getContext(), contentListTimeLimitUnboxed);
                timeLimitString = timeTxt.getResources().getString(R.string.my_activities_answer_time, timeText);
            }
            // Read outside the 0x8800 block because the visibilities also need them when only the
            // error state changes. For example, with only 0x2 pending, the dates are not reread
            // but these two flags are.
            if (contentList != null) {
                // read contentList.showTimeLimit
                contentListShowTimeLimit = contentList.showTimeLimit();
                // read contentList.showDateLayout
                contentListShowDateLayout = contentList.showDateLayout();
            }
            // Records the chosen branch. Only the true-side bits 0x8000000 here and 0x80000 below
            // are part of mask 0x208080000, which decides whether showError must be read for the
            // ternaries.
            if ((dirtyFlags & 0x9802L) != 0) {
                if (contentListShowTimeLimit) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x9802L) != 0) {
                if (contentListShowDateLayout) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // Mask 0x9166 joins full invalidation, the status view and status observables 0x2, 0x4,
        // 0x20, 0x40 and 0x100; each inner block then narrows to a single observable.
        if ((dirtyFlags & 0x9166L) != 0) {
            if ((dirtyFlags & 0x9002L) != 0) {
                if (statusView != null) {
                    // read statusView.showStatusError
                    statusViewShowStatusError = statusView.getShowStatusError();
                }
                // Listens to this observable in slot 1; when statusView is null, null is
                // registered and slot 1 no longer listens to anything.
                updateRegistration(1, statusViewShowStatusError);
                if (statusViewShowStatusError != null) {
                    // read statusView.showStatusError.get()
                    showError = statusViewShowStatusError.get();
                }
                if ((dirtyFlags & 0x9002L) != 0) {
                    if (showError) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // read showError ? View.GONE : View.VISIBLE
                statusViewShowStatusErrorViewGONEViewVISIBLE = ((showError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x9004L) != 0) {
                androidx.databinding.ObservableBoolean statusViewShowStatusView = null;
                if (statusView != null) {
                    // read statusView.showStatusView
                    statusViewShowStatusView = statusView.getShowStatusView();
                }
                updateRegistration(2, statusViewShowStatusView);
                // read !statusView.showStatusView.get()
                statusViewShowStatusViewNotGet = !((statusViewShowStatusView != null) ? statusViewShowStatusView.get() : false);
            }
            if ((dirtyFlags & 0x9020L) != 0) {
                androidx.databinding.ObservableBoolean statusViewShowGoToTopButton = null;
                if (statusView != null) {
                    // read statusView.showGoToTopButton
                    statusViewShowGoToTopButton = statusView.getShowGoToTopButton();
                }
                updateRegistration(5, statusViewShowGoToTopButton);
                if (statusViewShowGoToTopButton != null) {
                    // read statusView.showGoToTopButton.get()
                    statusViewShowGoToTopButtonGet = statusViewShowGoToTopButton.get();
                }
            }
            // One boolean drives two opposite visibilities: an error shows retryLayout and hides
            // performanceInfoLayout, and no error does the reverse.
            if ((dirtyFlags & 0x9040L) != 0) {
                androidx.databinding.ObservableBoolean statusViewShowPeformanceError = null;
                boolean statusViewShowPeformanceErrorGet = false;
                if (statusView != null) {
                    // read statusView.showPeformanceError
                    statusViewShowPeformanceError = statusView.getShowPeformanceError();
                }
                updateRegistration(6, statusViewShowPeformanceError);
                if (statusViewShowPeformanceError != null) {
                    // read statusView.showPeformanceError.get()
                    statusViewShowPeformanceErrorGet = statusViewShowPeformanceError.get();
                }
                if ((dirtyFlags & 0x9040L) != 0) {
                    if (statusViewShowPeformanceErrorGet) {
                            dirtyFlags |= 0x80020000L;
                    }
                    else {
                            dirtyFlags |= 0x40010000L;
                    }
                }
                // read statusView.showPeformanceError.get() ? View.VISIBLE : View.GONE
                statusViewShowPeformanceErrorViewVISIBLEViewGONE = ((statusViewShowPeformanceErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read statusView.showPeformanceError.get() ? View.GONE : View.VISIBLE
                statusViewShowPeformanceErrorViewGONEViewVISIBLE = ((statusViewShowPeformanceErrorGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Feeds the container's visibility; with no holder, the value stays false.
            if ((dirtyFlags & 0x9100L) != 0) {
                androidx.databinding.ObservableBoolean statusViewShowTimeLimitWarningScreen = null;
                if (statusView != null) {
                    // read statusView.showTimeLimitWarningScreen
                    statusViewShowTimeLimitWarningScreen = statusView.getShowTimeLimitWarningScreen();
                }
                updateRegistration(8, statusViewShowTimeLimitWarningScreen);
                if (statusViewShowTimeLimitWarningScreen != null) {
                    // read statusView.showTimeLimitWarningScreen.get()
                    statusViewShowTimeLimitWarningScreenGet = statusViewShowTimeLimitWarningScreen.get();
                }
            }
        }

        // With a null performance, both strings stay null and are still written to the two text
        // views.
        if ((dirtyFlags & 0xa000L) != 0) {
                if (performance != null) {
                    // read performance.performanceOverAnswered
                    performanceGetPerformanceOverAnswered = performance.getPerformanceOverAnswered();
                    // read performance.performanceOverTotal
                    performanceGetPerformanceOverTotal = performance.getPerformanceOverTotal();
                }
        }

        // Mask 0xd29b joins full invalidation, the view model, the status view and the observables
        // in slots 0, 1, 3, 4, 7 and 9.
        if ((dirtyFlags & 0xd29bL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSelectedStatusFilterName = null;
                if (viewModel != null) {
                    // read viewModel.selectedStatusFilterName
                    viewModelSelectedStatusFilterName = viewModel.getSelectedStatusFilterName();
                }
                // Slot 0 ties the filter name's changes back to bit 0x1.
                updateRegistration(0, viewModelSelectedStatusFilterName);
                if (viewModelSelectedStatusFilterName != null) {
                    // read viewModel.selectedStatusFilterName.get()
                    viewModelSelectedStatusFilterNameGet = viewModelSelectedStatusFilterName.get();
                }
            }
            // Both counts are read and registered together because one string uses both.
            if ((dirtyFlags & 0xc208L) != 0) {
                androidx.databinding.ObservableInt viewModelTotalContentsNumber = null;
                androidx.databinding.ObservableInt viewModelPendentsContentsNumber = null;
                if (viewModel != null) {
                    // read viewModel.totalContentsNumber
                    viewModelTotalContentsNumber = viewModel.getTotalContentsNumber();
                    // read viewModel.pendentsContentsNumber
                    viewModelPendentsContentsNumber = viewModel.getPendentsContentsNumber();
                }
                updateRegistration(3, viewModelTotalContentsNumber);
                updateRegistration(9, viewModelPendentsContentsNumber);
                // A null observable counts as 0. For example, pendents 3 and total 10 are passed
                // as getString(my_activities_pendent_contents, 3, 10).
                int viewModelTotalContentsNumberGet = (viewModelTotalContentsNumber != null) ? viewModelTotalContentsNumber.get() : 0;
                int viewModelPendentsContentsNumberGet = (viewModelPendentsContentsNumber != null) ? viewModelPendentsContentsNumber.get() : 0;
                viewModelPendentsContentsNumberGetStringMyActivities_pendent_contentsViewModelPendentsContentsNumberGetViewModelTotalContentsNumberGet = pendingActivitiesAlertTxt.getResources().getString(R.string.my_activities_pendent_contents, viewModelPendentsContentsNumberGet, viewModelTotalContentsNumberGet);
            }
            // Mask 0xd012 includes 0x1000 and 0x2 because the pendencies visibility is later
            // combined with !showError.
            if ((dirtyFlags & 0xd012L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShowPendenciesInfo = null;
                if (viewModel != null) {
                    // read viewModel.showPendenciesInfo
                    viewModelShowPendenciesInfo = viewModel.getShowPendenciesInfo();
                }
                updateRegistration(4, viewModelShowPendenciesInfo);
                if (viewModelShowPendenciesInfo != null) {
                    // read viewModel.showPendenciesInfo.get()
                    viewModelShowPendenciesInfoGet = viewModelShowPendenciesInfo.get();
                }
                if ((dirtyFlags & 0xd012L) != 0) {
                    // The true-side bit 0x200000000 is part of mask 0x208080000, so a shown
                    // pendencies flag forces showError to be read below.
                    if (viewModelShowPendenciesInfoGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            // Drives only the progress bar, through mboundView21.
            if ((dirtyFlags & 0xc080L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;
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
        }

        // status error is only needed when one of the dependent conditions holds
        if ((dirtyFlags & 0x208080000L) != 0) {
            // This can run when the status view bits were not dirty. For example, with only 0x4000
            // pending and showPendenciesInfo true, bit 0x200000000 was just set and the error flag
            // is read here for the first time in this pass.
            if (statusView != null) {
                // read statusView.showStatusError
                statusViewShowStatusError = statusView.getShowStatusError();
            }
            // Registers under the same slot 1 as the earlier read, so the error observable keeps
            // one listener rather than two.
            updateRegistration(1, statusViewShowStatusError);
            if (statusViewShowStatusError != null) {
                // read statusView.showStatusError.get()
                showError = statusViewShowStatusError.get();
            }
            // Branch bits are recorded again only when status bits are pending, in the same way as
            // the earlier read.
            if ((dirtyFlags & 0x9002L) != 0) {
                if (showError) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            // read !showError
            notShowError = !showError;
        }
        // When a layout flag is false, notShowError is never computed and the ternary yields false
        // anyway, which is why showError is read only for true flags.
        if ((dirtyFlags & 0x9802L) != 0) {
            // read contentList.showDateLayout ? !showError : false
            boolean contentListShowDateLayoutAndNoError = ((contentListShowDateLayout) ? (notShowError) : (false));
            // read contentList.showTimeLimit ? !showError : false
            boolean contentListShowTimeLimitAndNoError = ((contentListShowTimeLimit) ? (notShowError) : (false));
            // The recorded branch bits 0x800000/0x400000 and 0x200000/0x100000 are not tested
            // again later in this pass.
            if ((dirtyFlags & 0x9802L) != 0) {
                if (contentListShowDateLayoutAndNoError) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x9802L) != 0) {
                if (contentListShowTimeLimitAndNoError) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // INVISIBLE rather than GONE keeps the views' space in the layout. For example,
            // showDateLayout true and showError false give VISIBLE, while a raised error gives
            // INVISIBLE.
            infoDateLayoutVisibility = ((contentListShowDateLayoutAndNoError) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            timeTxtVisibility = ((contentListShowTimeLimitAndNoError) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The pendencies group shows only when the view model flag is true and no status error is
        // raised; otherwise it is INVISIBLE.
        if ((dirtyFlags & 0xd012L) != 0) {
            // read viewModel.showPendenciesInfo.get() ? !showError : false
            boolean showPendenciesInfoAndNoError = ((viewModelShowPendenciesInfoGet) ? (notShowError) : (false));
            if ((dirtyFlags & 0xd012L) != 0) {
                if (showPendenciesInfoAndNoError) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            pendenciesInfoVisibility = ((showPendenciesInfoAndNoError) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // The apply phase writes each view only when its mask matches, using values computed
        // above, so views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x9100L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.container, statusViewShowTimeLimitWarningScreenGet);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.contentListRv, statusViewShowStatusViewNotGet);
        }
        // Both date Groups and all three texts depend only on the content list, so they update
        // together under 0x8800.
        if ((dirtyFlags & 0x8800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateTxt, stringFromContentListGetEndDateFormatted);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView12, contentListShowStartDateLayout);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView13, contentListShowEndDateLayout);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, stringFromContentListGetStartDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTxt, timeLimitString);
        }
        // Listeners are attached only on full invalidation because the callback objects never
        // change; later partial passes skip this.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.fabGoToTop.setOnClickListener(mCallback4);
            this.retryButton.setOnClickListener(mCallback3);
            this.statusFilterLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9020L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.fabGoToTop, statusViewShowGoToTopButtonGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelSelectedStatusFilterNameGet);
        }
        // Shares mask 0x9802 with the computation, so a status-error change alone still refreshes
        // these visibilities.
        if ((dirtyFlags & 0x9802L) != 0) {
            this.infoDateLayout.setVisibility(infoDateLayoutVisibility);
            this.timeTxt.setVisibility(timeTxtVisibility);
        }
        // All three views share one value, hidden with GONE whenever showStatusError is true.
        if ((dirtyFlags & 0x9002L) != 0) {
            this.infoImg.setVisibility(statusViewShowStatusErrorViewGONEViewVISIBLE);
            this.performanceHeaderTxt.setVisibility(statusViewShowStatusErrorViewGONEViewVISIBLE);
            this.performanceLayout.setVisibility(statusViewShowStatusErrorViewGONEViewVISIBLE);
        }
        // Uses setVisibility directly, so the hidden state is INVISIBLE, unlike the views driven
        // through setVisible.
        if ((dirtyFlags & 0xd012L) != 0) {
            this.mboundView18.setVisibility(pendenciesInfoVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView21, viewModelLoadingGet);
        }
        // The formatted count string was built from the view's own resources during the compute
        // phase.
        if ((dirtyFlags & 0xc208L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingActivitiesAlertTxt, viewModelPendentsContentsNumberGetStringMyActivities_pendent_contentsViewModelPendentsContentsNumberGetViewModelTotalContentsNumberGet);
        }
        // Runs for a new performance object or a full invalidation.
        if ((dirtyFlags & 0xa000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.performanceDoneTxt, performanceGetPerformanceOverAnswered);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.performanceTotalTxt, performanceGetPerformanceOverTotal);
        }
        // The two values are always opposite, so exactly one of the two layouts is VISIBLE after
        // this runs.
        if ((dirtyFlags & 0x9040L) != 0) {
            this.performanceInfoLayout.setVisibility(statusViewShowPeformanceErrorViewGONEViewVISIBLE);
            this.retryLayout.setVisibility(statusViewShowPeformanceErrorViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the callback's constructor: 1 is statusFilterLayout, 3 is
        // fabGoToTop, 2 is retryButton; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                // mView is copied to a local first, so a setView running at the same time cannot
                // change it between the null check and the call; a click with no activity set is
                // dropped.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.statusFilterClick();
                }
                break;
            }
            // Reached from fabGoToTop's listener.
            case 3: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    // Calls the same activity reference that was checked for null just above.
                    view.goToTop();
                }
                break;
            }
            // Reached from retryButton, which sits in retryLayout; that layout is visible only
            // while showPeformanceError is true.
            case 2: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    // Like the other cases, it does nothing if setView was never called or was
                    // given null.
                    view.retryGetPerformance();
                }
                break;
            }
        }
    }
}
