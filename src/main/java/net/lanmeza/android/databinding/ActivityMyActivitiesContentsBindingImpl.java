/*
 * Keeps one screen's views in step with five bound variables (a screen object, a content list, a
 * status holder, performance data and a view model) and with ten observable fields reached through
 * the status holder and the view model. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, recomputes only the values whose bits are set, and writes them to the views. Bit 0x8000,
 * set by invalidateAll, is part of every mask, so it forces a full pass. The four click listeners
 * all route through _internalCallbackOnClick to methods on the bound screen object.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.BR;
import net.lanmeza.android.R;

/**
 * Implements the callback listener interface so that all four click listeners share one dispatch
 * method, which tells them apart by the source id each was built with.
 */
public class ActivityMyActivitiesContentsBindingImpl extends ActivityMyActivitiesContentsBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because no layout is bound through the include table; the warning layout at slot 24 is
     * bound by calling WarningLayoutBinding.bind on its view in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 24 to 36 of the bindings array. These views get typed fields
     * but no bound values; the views this class writes to sit in slots 0 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each value must be a slot below 37, the array size passed to mapBindings, and must match
        // the index the constructor casts from; a mismatch gives a wrong view or a
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_layout, 24);
        sViewsWithIds.put(R.id.app_bar_layout, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.arrow_down, 27);
        sViewsWithIds.put(R.id.textView2, 28);
        sViewsWithIds.put(R.id.textView3, 29);
        sViewsWithIds.put(R.id.reviewed_txt, 30);
        sViewsWithIds.put(R.id.available_txt, 31);
        sViewsWithIds.put(R.id.performance_separator, 32);
        sViewsWithIds.put(R.id.start_date_label_txt, 33);
        sViewsWithIds.put(R.id.end_date_label_txt, 34);
        sViewsWithIds.put(R.id.alert_img, 35);
        sViewsWithIds.put(R.id.swipe_refresh, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 12 and 13 are groups whose visibility follows the content list's start-date and
     * end-date flags in the 0x8800 pass.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView13;
    /**
     * Slot 18 is a group shown only when pendencies info is on and no status error is flagged.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView18;
    /**
     * Slot 19, like slot 0, is only cleared of its tag and never written afterwards.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    /**
     * Slot 21 is a progress bar whose visibility follows viewModel.loading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView21;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each callback is built once in the constructor with a source id: mCallback36 is 1 (status
     * filter), mCallback37 is 2 (info image), mCallback38 is 3 (retry) and mCallback39 is 4 (go to
     * top). They are attached to views only during the full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings walks the root view and fills a 37-slot array, indexes 0 to 36. Slot 36 is the
     * highest one used, by swipe_refresh.
     */
    public ActivityMyActivitiesContentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the mapped views to the base class. It then clears their tags, builds the listeners
     * and schedules the first full pass.
     */
    private ActivityMyActivitiesContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local ids, 0 to 9, that onFieldChange and
        // updateRegistration use. Each cast must match the view type the layout declares at that
        // slot.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[35]
            , (com.google.android.material.appbar.AppBarLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT4) bindings[31]
            , null
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (net.lanmeza.android.presentation.components.text.header.CustomTextViewH5) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT4) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (bindings[24] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[24]) : null
            );
        // mapBindings used these tags to find the bound views; clearing them leaves each view's
        // tag free once binding is set up.
        this.container.setTag(null);
        this.contentListRv.setTag(null);
        this.endDateTxt.setTag(null);
        this.fabGoToTop.setTag(null);
        this.filterText.setTag(null);
        this.infoDateLayout.setTag(null);
        this.infoImg.setTag(null);
        // Views without a base-class field are kept in this class's own mboundView fields, read
        // from the same slot numbers.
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
        // setRootTag links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback39 = new net.lanmeza.android.generated.callback.OnClickListener(this, 4);
        mCallback36 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        mCallback37 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        mCallback38 = new net.lanmeza.android.generated.callback.OnClickListener(this, 3);
        // This must run after the callbacks exist, because the first pass attaches them to views
        // under bit 0x8000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the field's initial all-ones value becomes just 0x8000.
        // Every mask in executeBindings contains that bit, so every branch runs and every
        // observable is registered again.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter or by an observable callback, means
            // executeBindings has work to do. This binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false so the caller
        // knows this layout has no such variable. A value of the wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity) variable);
        }
        else if (BR.contentList == variableId) {
            setContentList((net.lanmeza.android.domain.myactivities.model.contentlist.ContentList) variable);
        }
        else if (BR.statusView == variableId) {
            setStatusView((net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView) variable);
        }
        else if (BR.performance == variableId) {
            setPerformance((net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity View) {
        // No mask in executeBindings contains bit 0x400, so changing the screen object never
        // refreshes a view. The click dispatch reads mView at click time instead.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that the variable changed, apart from the view
        // refresh that requestRebind schedules.
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Override
    public void setContentList(@Nullable net.lanmeza.android.domain.myactivities.model.contentlist.ContentList ContentList) {
        // Bit 0x800 falls in masks 0x9802 and 0x8800, so a new content list refreshes the date
        // texts, the time text and the date and time visibility.
        this.mContentList = ContentList;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.contentList);
        super.requestRebind();
    }
    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView StatusView) {
        // Bit 0x1000 falls in every status-holder mask (0x9002, 0x9004, 0x9020, 0x9040, 0x9100)
        // and in 0x9802 and 0xd012. A new holder therefore re-reads all five of its observables
        // and moves the listeners onto them.
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.statusView);
        super.requestRebind();
    }
    @Override
    public void setPerformance(@Nullable net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance Performance) {
        // Bit 0x2000 falls only in mask 0xa000, so a new performance object updates just the two
        // performance texts.
        this.mPerformance = Performance;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.performance);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel ViewModel) {
        // Bit 0x4000 falls in the view-model masks 0xc001, 0xc208, 0xd012 and 0xc080. These
        // re-read the filter name, the counts, the pendencies flag and loading, and re-register
        // their listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable, so case n and
        // updateRegistration(n, ...) must name the same field. Ids without a case return false and
        // trigger no rebind.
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
    private boolean onChangeViewModelSelectedStatusFilterName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedStatusFilterName, int fieldId) {
        // Only changes reported with BR._all count; observable primitive and field holders report
        // a set with that id. Returning true tells the base class the binding is dirty and must
        // rebind. Bit 0x1 is in mask 0xc001, which refreshes filterText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowStatusError(androidx.databinding.ObservableBoolean StatusViewShowStatusError, int fieldId) {
        // Bit 0x2 feeds several masks: 0x9002 (info image and performance header visibility),
        // 0x9802 (date and time visibility) and 0xd012 (pendencies group).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowStatusView(androidx.databinding.ObservableBoolean StatusViewShowStatusView, int fieldId) {
        // Bit 0x4 is in mask 0x9004, which sets the recycler's visibility from the inverted flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalContentsNumber(androidx.databinding.ObservableInt ViewModelTotalContentsNumber, int fieldId) {
        // Bit 0x8 is in mask 0xc208, so a change to the total rebuilds the pending alert text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPendenciesInfo(androidx.databinding.ObservableBoolean ViewModelShowPendenciesInfo, int fieldId) {
        // Bit 0x10 is in mask 0xd012, which recomputes whether the pendencies group shows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowGoToTopButton(androidx.databinding.ObservableBoolean StatusViewShowGoToTopButton, int fieldId) {
        // Bit 0x20 is in mask 0x9020, which shows or hides the go-to-top button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowPeformanceError(androidx.databinding.ObservableBoolean StatusViewShowPeformanceError, int fieldId) {
        // Bit 0x40 is in mask 0x9040, which swaps the performance info layout and the retry
        // layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Bit 0x80 is in mask 0xc080, which drives the progress bar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewShowTimeLimitWarningScreen(androidx.databinding.ObservableBoolean StatusViewShowTimeLimitWarningScreen, int fieldId) {
        // Bit 0x100 is in mask 0x9100, which drives the container's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPendentsContentsNumber(androidx.databinding.ObservableInt ViewModelPendentsContentsNumber, int fieldId) {
        // Bit 0x200 is in mask 0xc208, shared with the total count, because the alert text uses
        // both numbers.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so every expression in this pass sees the same objects even
        // if a setter runs at the same time.
        net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
        net.lanmeza.android.domain.myactivities.model.contentlist.ContentList contentList = mContentList;
        net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView statusView = mStatusView;
        net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance performance = mPerformance;
        net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel viewModel = mViewModel;
        java.lang.String contentListGetStartDateFormatted = null;
        java.lang.String contentListGetEndDateFormatted = null;
        java.lang.String timeTxtAnswerTimeText = null;
        boolean contentListShowStartDateLayout = false;
        boolean contentListShowEndDateLayout = false;
        boolean contentListShowTimeLimit = false;
        boolean contentListShowDateLayout = false;
        androidx.databinding.ObservableBoolean statusViewShowStatusError = null;
        boolean statusViewShowStatusErrorGet = false;
        int statusViewShowStatusErrorGetGONEVISIBLE = 0;
        boolean statusViewShowStatusViewGetFalse = false;
        boolean statusViewShowGoToTopButtonGet = false;
        int statusViewShowPeformanceErrorGetVISIBLEGONE = 0;
        int statusViewShowPeformanceErrorGetGONEVISIBLE = 0;
        boolean statusViewShowTimeLimitWarningScreenGet = false;
        java.lang.String performanceOverAnswered = null;
        java.lang.String performanceOverTotal = null;
        java.lang.String viewModelSelectedStatusFilterNameGet = null;
        java.lang.String pendingActivitiesAlertText = null;
        boolean viewModelShowPendenciesInfoGet = false;
        boolean viewModelLoadingGet = false;
        boolean statusViewShowStatusErrorGetFalse = false;
        boolean contentListShowDateLayoutAndNoStatusError = false;
        boolean contentListShowTimeLimitAndNoStatusError = false;
        boolean viewModelShowPendenciesInfoAndNoStatusError = false;

        // The 0x9802 mask covers the content list, the status holder and the status-error flag,
        // because the date and time visibility depends on all three.
        if ((dirtyFlags & 0x9802L) != 0) {

            // Only a new content list, or a full pass, needs the date strings and the time text; a
            // status-error change alone skips this block.
            if ((dirtyFlags & 0x8800L) != 0) {
                java.lang.Long contentListTimeLimit = null;

                // With a null content list the strings stay null, the flags stay false and the
                // time limit stays null.
                if (contentList != null) {
                    // read contentList.timeLimit
                    contentListTimeLimit = contentList.getTimeLimit();
                    // read contentList.startDateFormatted
                    contentListGetStartDateFormatted = contentList.getStartDateFormatted();
                    // read contentList.showStartDateLayout
                    contentListShowStartDateLayout = contentList.showStartDateLayout();
                    // read contentList.endDateFormatted
                    contentListGetEndDateFormatted = contentList.getEndDateFormatted();
                    // read contentList.showEndDateLayout
                    contentListShowEndDateLayout = contentList.showEndDateLayout();
                }
                // safeUnbox turns a null Long into 0. A missing list or time limit therefore
                // reaches getTimeText as 0 rather than throwing.
                long contentListTimeLimitUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(contentListTimeLimit);
                // read ContentResource.getTimeText(context, contentList.timeLimit)
                android.text.Spanned contentListTimeText = net.lanmeza.android.presentation.myactivities.ContentResource.getTimeText(getRoot().getContext(), contentListTimeLimitUnboxed);
                // The spanned time text fills the format argument of my_activities_answer_time,
                // read through timeTxt's resources.
                timeTxtAnswerTimeText = timeTxt.getResources().getString(R.string.my_activities_answer_time, contentListTimeText);
            }
            // These two flags are read under the wider mask because they are combined with the
            // status-error flag further down.
            if (contentList != null) {
                // read contentList.showTimeLimit
                contentListShowTimeLimit = contentList.showTimeLimit();
                // read contentList.showDateLayout
                contentListShowDateLayout = contentList.showDateLayout();
            }
            // Adds a branch bit to the local copy only: 0x200000 when the time limit shows, else
            // 0x100000. These high bits last for this pass and decide whether the status error
            // must be read at the 0x8280000 check.
            if((dirtyFlags & 0x9802L) != 0) {
                if(contentListShowTimeLimit) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Same scheme for the date layout: 0x80000 when it shows, else 0x40000.
            if((dirtyFlags & 0x9802L) != 0) {
                if(contentListShowDateLayout) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // 0x9166 is the union of the five status-holder masks below, so the status holder is
        // touched only when one of them is dirty.
        if ((dirtyFlags & 0x9166L) != 0) {

            if ((dirtyFlags & 0x9002L) != 0) {

                if (statusView != null) {
                    // read statusView.showStatusError
                    statusViewShowStatusError = statusView.getShowStatusError();
                }
                // Keeps onFieldChange case 1 listening to whatever showStatusError observable the
                // current holder returns. Without it, a later set on that field would not trigger
                // a rebind.
                updateRegistration(1, statusViewShowStatusError);

                // With no holder, or no observable, the flag stays false, which shows the views
                // that an error would hide.
                if (statusViewShowStatusError != null) {
                    // read statusView.showStatusError.get()
                    statusViewShowStatusErrorGet = statusViewShowStatusError.get();
                }
                if((dirtyFlags & 0x9002L) != 0) {
                    if(statusViewShowStatusErrorGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read statusView.showStatusError.get() ? GONE : VISIBLE
                statusViewShowStatusErrorGetGONEVISIBLE = statusViewShowStatusErrorGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Only the inverted value is kept: the recycler shows while showStatusView is false.
            if ((dirtyFlags & 0x9004L) != 0) {
                androidx.databinding.ObservableBoolean statusViewShowStatusView = null;
                boolean statusViewShowStatusViewGet = false;

                if (statusView != null) {
                    // read statusView.showStatusView
                    statusViewShowStatusView = statusView.getShowStatusView();
                }
                updateRegistration(2, statusViewShowStatusView);

                if (statusViewShowStatusView != null) {
                    // read statusView.showStatusView.get()
                    statusViewShowStatusViewGet = statusViewShowStatusView.get();
                }

                // read !statusView.showStatusView.get()
                statusViewShowStatusViewGetFalse = !statusViewShowStatusViewGet;
            }
            // The button's flag defaults to false when the holder or its observable is null.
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
            // One flag drives two opposite visibilities, so the performance info and the retry
            // layout are never both VISIBLE.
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
                // Records branch bits for the two results. The visibility values below are
                // computed directly from the flag.
                if((dirtyFlags & 0x9040L) != 0) {
                    if(statusViewShowPeformanceErrorGet) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read statusView.showPeformanceError.get() ? VISIBLE : GONE
                statusViewShowPeformanceErrorGetVISIBLEGONE = statusViewShowPeformanceErrorGet ? android.view.View.VISIBLE : android.view.View.GONE;
                // read statusView.showPeformanceError.get() ? GONE : VISIBLE
                statusViewShowPeformanceErrorGetGONEVISIBLE = statusViewShowPeformanceErrorGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Read only for the container's visibility, with false as the default.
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
        // Neither string is observable, so they change only when a new performance object is set
        // or on a full pass; a null object gives null text.
        if ((dirtyFlags & 0xa000L) != 0) {

                if (performance != null) {
                    // read performance.performanceOverAnswered
                    performanceOverAnswered = performance.getPerformanceOverAnswered();
                    // read performance.performanceOverTotal
                    performanceOverTotal = performance.getPerformanceOverTotal();
                }
        }
        // 0xd29b is the union of the view-model masks below, including 0xd012, whose pendencies
        // result also depends on the status holder.
        if ((dirtyFlags & 0xd29bL) != 0) {

            // Re-registers id 0 so that later changes to the filter name reach onFieldChange.
            if ((dirtyFlags & 0xc001L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSelectedStatusFilterName = null;

                if (viewModel != null) {
                    // read viewModel.selectedStatusFilterName
                    viewModelSelectedStatusFilterName = viewModel.getSelectedStatusFilterName();
                }
                updateRegistration(0, viewModelSelectedStatusFilterName);

                if (viewModelSelectedStatusFilterName != null) {
                    // read viewModel.selectedStatusFilterName.get()
                    viewModelSelectedStatusFilterNameGet = viewModelSelectedStatusFilterName.get();
                }
            }
            // Both counts are read together, because one string needs both and a change to either
            // must rebuild it.
            if ((dirtyFlags & 0xc208L) != 0) {
                androidx.databinding.ObservableInt totalContentsNumber = null;
                androidx.databinding.ObservableInt viewModelPendentsContentsNumber = null;
                int totalContentsNumberGet = 0;
                int pendentsContentsNumberGet = 0;

                if (viewModel != null) {
                    // read viewModel.totalContentsNumber
                    totalContentsNumber = viewModel.getTotalContentsNumber();
                    // read viewModel.pendentsContentsNumber
                    viewModelPendentsContentsNumber = viewModel.getPendentsContentsNumber();
                }
                // Ids 3 and 9 must match cases 3 and 9 in onFieldChange.
                updateRegistration(3, totalContentsNumber);
                updateRegistration(9, viewModelPendentsContentsNumber);

                // A missing view model or observable leaves that count at 0.
                if (totalContentsNumber != null) {
                    // read viewModel.totalContentsNumber.get()
                    totalContentsNumberGet = totalContentsNumber.get();
                }
                if (viewModelPendentsContentsNumber != null) {
                    // read viewModel.pendentsContentsNumber.get()
                    pendentsContentsNumberGet = viewModelPendentsContentsNumber.get();
                }

                // The pending count is passed first and the total second. For example, 3 pending
                // of 10 total formats my_activities_pendent_contents with arguments 3 and 10, and
                // a null view model gives 0 and 0.
                pendingActivitiesAlertText = pendingActivitiesAlertTxt.getResources().getString(R.string.my_activities_pendent_contents, pendentsContentsNumberGet, totalContentsNumberGet);
            }
            // This mask includes the status holder and the status-error bit because the result is
            // combined with the error flag below.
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
                // Adds 0x8000000 when pendencies info is on, else 0x4000000. Only the "on" bit
                // takes part in the 0x8280000 check.
                if((dirtyFlags & 0xd012L) != 0) {
                    if(viewModelShowPendenciesInfoGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            // Loading defaults to false, which hides the progress bar when no view model is bound.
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
        // only evaluated when one of the date layout, time limit or pendencies conditions is true
        if ((dirtyFlags & 0x8280000L) != 0) {

                // Runs only when at least one of date layout, time limit or pendencies info is
                // true (bits 0x80000, 0x200000, 0x8000000). When all three are false, every
                // combined result below is false whatever the error flag is, so the read is
                // skipped.
                if (statusView != null) {
                    // read statusView.showStatusError
                    statusViewShowStatusError = statusView.getShowStatusError();
                }
                // Registering id 1 again here keeps the error observable watched even when the
                // 0x9002 block did not run in this pass.
                updateRegistration(1, statusViewShowStatusError);

                if (statusViewShowStatusError != null) {
                    // read statusView.showStatusError.get()
                    statusViewShowStatusErrorGet = statusViewShowStatusError.get();
                }
            if((dirtyFlags & 0x9002L) != 0) {
                if(statusViewShowStatusErrorGet) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read !statusView.showStatusError.get()
                statusViewShowStatusErrorGetFalse = !statusViewShowStatusErrorGet;
        }
        // Example: with the date layout shown and no error the group becomes visible; with an
        // error present, or no date layout, it becomes hidden.
        if ((dirtyFlags & 0x9802L) != 0) {

                // read contentList.showDateLayout ? !statusView.showStatusError.get() : false
                contentListShowDateLayoutAndNoStatusError = ((contentListShowDateLayout) ? (statusViewShowStatusErrorGetFalse) : (false));
                // read contentList.showTimeLimit ? !statusView.showStatusError.get() : false
                contentListShowTimeLimitAndNoStatusError = ((contentListShowTimeLimit) ? (statusViewShowStatusErrorGetFalse) : (false));
        }
        // Example: pendencies info on and status error false gives true; pendencies info off gives
        // false without needing the error flag.
        if ((dirtyFlags & 0xd012L) != 0) {

                // read viewModel.showPendenciesInfo.get() ? !statusView.showStatusError.get() : false
                viewModelShowPendenciesInfoAndNoStatusError = ((viewModelShowPendenciesInfoGet) ? (statusViewShowStatusErrorGetFalse) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x9100L) != 0) {
            // The container's flag comes straight from the time-limit warning observable.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.container, statusViewShowTimeLimitWarningScreenGet);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            // The recycler is passed the negation of showStatusView.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.contentListRv, statusViewShowStatusViewGetFalse);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            // The texts and both date groups change only on a new content list or a full pass; a
            // null list blanks the texts and passes false to both groups.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateTxt, contentListGetEndDateFormatted);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView12, contentListShowStartDateLayout);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView13, contentListShowEndDateLayout);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, contentListGetStartDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTxt, timeTxtAnswerTimeText);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Listeners are attached only on the full pass set by invalidateAll, since the
            // callback fields never change.
            this.fabGoToTop.setOnClickListener(mCallback39);
            this.infoImg.setOnClickListener(mCallback37);
            this.retryButton.setOnClickListener(mCallback38);
            this.statusFilterLayout.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x9020L) != 0) {
            // The button's visibility tracks showGoToTopButton on its own; its click is wired once
            // above.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.fabGoToTop, statusViewShowGoToTopButtonGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // A null filter name is passed through to the text adapter when the view model or its
            // field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelSelectedStatusFilterNameGet);
        }
        if ((dirtyFlags & 0x9802L) != 0) {
            // timeTxt gets both its text (0x8800) and its visibility (here), and the two masks can
            // fire apart.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.infoDateLayout, contentListShowDateLayoutAndNoStatusError);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.timeTxt, contentListShowTimeLimitAndNoStatusError);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            // All three views share one computed value, so they always appear and disappear
            // together.
            this.infoImg.setVisibility(statusViewShowStatusErrorGetGONEVISIBLE);
            this.performanceHeaderTxt.setVisibility(statusViewShowStatusErrorGetGONEVISIBLE);
            this.performanceLayout.setVisibility(statusViewShowStatusErrorGetGONEVISIBLE);
        }
        if ((dirtyFlags & 0xd012L) != 0) {
            // The pendencies group needs both conditions: pendencies info on and no status error.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView18, viewModelShowPendenciesInfoAndNoStatusError);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // The progress bar follows the loading flag directly.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView21, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xc208L) != 0) {
            // The alert text is refreshed whenever either count or the view model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingActivitiesAlertTxt, pendingActivitiesAlertText);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            // The done and total texts come from the same performance object and are refreshed
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.performanceDoneTxt, performanceOverAnswered);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.performanceTotalTxt, performanceOverTotal);
        }
        if ((dirtyFlags & 0x9040L) != 0) {
            // Opposite values from one flag: an error shows the retry layout and hides the
            // performance info.
            this.performanceInfoLayout.setVisibility(statusViewShowPeformanceErrorGetGONEVISIBLE);
            this.retryLayout.setVisibility(statusViewShowPeformanceErrorGetVISIBLEGONE);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with; ids outside 1 to 4 do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                // Before setView runs, or after the screen object is set to null, a click is
                // ignored rather than throwing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    // Id 1 is the status filter layout's listener.
                    view.statusFilterClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    // Id 2 is the info image's listener.
                    view.openFlutterView();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    // Id 3 is the retry button's listener.
                    view.retryGetPerformance();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // view
                net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    // Id 4 is the go-to-top button's listener.
                    view.goToTop();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedStatusFilterName
        flag 1 (0x2L): statusView.showStatusError
        flag 2 (0x4L): statusView.showStatusView
        flag 3 (0x8L): viewModel.totalContentsNumber
        flag 4 (0x10L): viewModel.showPendenciesInfo
        flag 5 (0x20L): statusView.showGoToTopButton
        flag 6 (0x40L): statusView.showPeformanceError
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): statusView.showTimeLimitWarningScreen
        flag 9 (0x200L): viewModel.pendentsContentsNumber
        flag 10 (0x400L): view
        flag 11 (0x800L): contentList
        flag 12 (0x1000L): statusView
        flag 13 (0x2000L): performance
        flag 14 (0x4000L): viewModel
    flag mapping end*/
}
