/*
 * Keeps a screen's views in step with three bound variables: a fragment that receives clicks, a
 * status object whose two observable booleans control visibility, and a view model whose
 * observable strings and booleans supply four counts, a subject name, a loading state and four
 * filter selections. Setters and observable changes only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, reads only the values whose bits are
 * set, moves listener registrations to the current observables, and writes text, colors,
 * backgrounds and visibility to the views. Five click listeners are created in the constructor,
 * attached on a full refresh, and routed through _internalCallbackOnClick to the fragment. Every
 * mask in executeBindings includes the full-refresh bit 0x8000, so invalidateAll alone redraws
 * everything.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import net.lanmeza.android.R;

/**
 * Implements the Listener interface of net.lanmeza.android.generated.callback.OnClickListener so
 * that each of the five per-view click listeners can call back into _internalCallbackOnClick with
 * its own fixed source id. Most view fields belong to the superclass and are filled through its
 * constructor; only boundView1, boundView2 and loadingProgress are declared and assigned here.
 */
public class FragmentMyActivitiesAlertBindingSw600dpImpl extends FragmentMyActivitiesAlertBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * No included-layout table is handed to mapBindings. The two warning sections are instead
     * bound by hand in the private constructor from slots 24 and 25.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that mapBindings locates by resource id, together with their slots in the
     * bindings array. These slots come after slots 0 to 23 and still fit within the 27 slots
     * requested in the public constructor, so the slot count and these entries must change
     * together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 24 and 25 hold roots that are later wrapped in WarningLayoutBinding, and slot 26
        // holds the arrow_down ImageView passed to the superclass.
        sViewsWithIds.put(R.id.filter_empty_layout, 24);
        sViewsWithIds.put(R.id.warning_layout, 25);
        sViewsWithIds.put(R.id.arrow_down, 26);
    }
    /**
     * Bit set of pending work, read and written only while synchronized on this; the bit meanings
     * follow the flag mapping at the end of the file. It starts with every bit set, and the
     * constructor's call to invalidateAll narrows it to 0x8000 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Constraint layouts from slots 1 and 2 that have no bound properties; within this file they
     * are touched only in the constructor, where their tags are cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView2;
    /**
     * Taken from slot 23. Its visibility follows viewModel.loading and is updated whenever bit 0x4
     * is set, together with the view-model and full-refresh bits.
     */
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    /**
     * Each click listener carries a fixed source id from 1 to 5 and forwards to
     * _internalCallbackOnClick. All five are assigned once in the constructor and attached to
     * views only when executeBindings sees bit 0x8000.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree under root and fills an array of 27 slots, placing each
     * view either by its layout tag or through sViewsWithIds. The private constructor then unpacks
     * that array.
     */
    public FragmentMyActivitiesAlertBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array, clears the view tags, creates the click listeners and then schedules
     * the first full bind; invalidateAll has to come last so that the listeners already exist when
     * that bind attaches them.
     */
    private FragmentMyActivitiesAlertBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed to the superclass is the number of observable registration slots, and it
        // matches localFieldIds 0 to 11 in onFieldChange. Slots are passed in the superclass's
        // parameter order rather than index order, so each cast has to match the view stored at
        // that slot. Slots 24 and 25 are wrapped with WarningLayoutBinding.bind only when a view
        // was found there; otherwise null is passed.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (bindings[24] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[24]) : null
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (bindings[25] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[25]) : null
            );
        // Clears the tag each bound view carried in the layout. mapBindings used that tag to place
        // the view in the array, and clearing it leaves the view's tag free once binding is set
        // up.
        this.activitiesExpiredLayout.setTag(null);
        this.activitiesExpiredStatusTxt.setTag(null);
        this.activitiesExpiredTxt.setTag(null);
        this.activitiesExpiresSoonStatusTxt.setTag(null);
        this.activitiesExpiresSoonTxt.setTag(null);
        this.activitiesNotReviewedStatusTxt.setTag(null);
        this.activitiesNotReviewedTxt.setTag(null);
        this.activitiesPendingLayout.setTag(null);
        this.activitiesReviewedLayout.setTag(null);
        this.activitiesReviewedStatusTxt.setTag(null);
        this.activitiesReviewedTxt.setTag(null);
        this.activityExpiresSoonLayout.setTag(null);
        this.filterText.setTag(null);
        this.group.setTag(null);
        // boundView1, boundView2 and loadingProgress are final fields of this class, so they can
        // only be assigned here after super returns. Every other view was handed to the superclass
        // constructor.
        this.boundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.boundView2.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[23];
        this.loadingProgress.setTag(null);
        this.myActivitiesAlertRv.setTag(null);
        this.myActivitySwipe.setTag(null);
        this.numberOfExpiredTxt.setTag(null);
        this.numberOfExpiresSoonTxt.setTag(null);
        this.numberOfNotReviewedTxt.setTag(null);
        this.numberOfReviewedTxt.setTag(null);
        this.subjectFilterLayout.setTag(null);
        // Links the root view back to this binding, so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new net.lanmeza.android.generated.callback.OnClickListener(this, 5);
        // The source ids given here must match the cases in _internalCallbackOnClick: 1 subject
        // filter, 2 expires soon, 3 pending, 4 reviewed, 5 expired. Listeners 1 and 5 are created
        // on the unnumbered lines around this one.
        mCallback4 = new net.lanmeza.android.generated.callback.OnClickListener(this, 4);
        mCallback2 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        mCallback3 = new net.lanmeza.android.generated.callback.OnClickListener(this, 3);
        mCallback1 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with 0x8000 and schedules the first bind. Because
        // every mask in executeBindings includes 0x8000, that first pass reads every value,
        // registers every observable and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.AlertStatusView StatusView) {
        this.mStatusView = StatusView;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotReviewedNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStatusViewShowList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedSubjectName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelExpiredNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelExpiresSoonNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelReviewedNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNotAnsweredFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelExpiredSoonFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeStatusViewShowFilter((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelReviewedFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelExpiredFilterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change that an observable reports when it is set, marks the
     * bit; any other id returns false and causes no rebind. Bit 0x1 reaches masks 0xcdfd and
     * 0xc001, so only the text of numberOfNotReviewedTxt is redone. Every handler below follows
     * the same pattern with its own bit.
     */
    private boolean onChangeViewModelNotReviewedNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNotReviewedNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 passes 0xa202 and 0xa002 but not 0xa200, so only the RecyclerView's visibility is
     * recomputed and showFilter is left alone.
     */
    private boolean onChangeStatusViewShowList(androidx.databinding.ObservableBoolean StatusViewShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches 0xcdfd and 0xc004. Only the loading indicator's visibility is updated;
     * counts and colors are untouched.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads to 0xc008, which sets filterText from the selected subject name.
     */
    private boolean onChangeViewModelSelectedSubjectName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedSubjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads to 0xc010, which updates the text of numberOfExpiredTxt and nothing else.
     */
    private boolean onChangeViewModelExpiredNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelExpiredNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 leads to 0xc020, which updates the text of numberOfExpiresSoonTxt.
     */
    private boolean onChangeViewModelExpiresSoonNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelExpiresSoonNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 leads to 0xc040, which updates the text of numberOfReviewedTxt. For example,
     * setting reviewedNumber produces dirtyFlags 0x40; that fails 0xa202, passes 0xcdfd and then
     * only 0xc040.
     */
    private boolean onChangeViewModelReviewedNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelReviewedNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 leads to 0xc080, which recolors activitiesNotReviewedTxt,
     * activitiesNotReviewedStatusTxt and numberOfNotReviewedTxt and replaces the background of
     * activitiesPendingLayout.
     */
    private boolean onChangeViewModelNotAnsweredFilterSelected(androidx.databinding.ObservableBoolean ViewModelNotAnsweredFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 leads to 0xc100, which recolors the expires-soon labels and count and replaces the
     * background of activityExpiresSoonLayout.
     */
    private boolean onChangeViewModelExpiredSoonFilterSelected(androidx.databinding.ObservableBoolean ViewModelExpiredSoonFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 passes 0xa202 and 0xa200, so only the visibility of group is recomputed.
     */
    private boolean onChangeStatusViewShowFilter(androidx.databinding.ObservableBoolean StatusViewShowFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 leads to 0xc400, which recolors the reviewed labels and count and replaces the
     * background of activitiesReviewedLayout.
     */
    private boolean onChangeViewModelReviewedFilterSelected(androidx.databinding.ObservableBoolean ViewModelReviewedFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 leads to 0xc800, which recolors the expired labels and count and replaces the
     * background of activitiesExpiredLayout.
     */
    private boolean onChangeViewModelExpiredFilterSelected(androidx.databinding.ObservableBoolean ViewModelExpiredFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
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
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNotReviewedNumberGet = null;
        // The three variables are copied into locals once (statusView here, view and viewModel
        // below). The whole pass then works on one set of objects, even if a setter runs on
        // another thread meanwhile.
        net.lanmeza.android.presentation.myactivities.contents.alert.AlertStatusView statusView = mStatusView;
        androidx.databinding.ObservableField<java.lang.String> viewModelNotReviewedNumber = null;
        boolean viewModelLoadingGet = false;
        java.lang.String viewModelSelectedSubjectNameGet = null;
        boolean statusViewShowListGet = false;
        androidx.databinding.ObservableBoolean viewModelExpiredFilterSelected = null;
        net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
        androidx.databinding.ObservableBoolean viewModelReviewedFilterSelected = null;
        int activitiesNotReviewedTxtJavaLangObjectNullActivitiesNotReviewedTxtAndroidColorMyActivitiesGreenActivitiesNotReviewedTxtAndroidColorColorWhite = 0;
        java.lang.String viewModelExpiredNumberGet = null;
        int activitiesExpiresSoonTxtJavaLangObjectNullActivitiesExpiresSoonTxtAndroidColorColorWhiteActivitiesExpiresSoonTxtAndroidColorMyActivitiesGreen = 0;
        java.lang.String viewModelExpiresSoonNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelExpiredNumber = null;
        boolean statusViewShowFilterGet = false;
        int activitiesReviewedTxtAndroidColorMyActivitiesGreenActivitiesReviewedTxtAndroidColorColorWhite = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelExpiresSoonNumber = null;
        int numberOfNotReviewedTxtJavaLangObjectNullNumberOfNotReviewedTxtAndroidColorColorWhiteNumberOfNotReviewedTxtAndroidColorMyActivitiesBoldText = 0;
        int numberOfExpiresSoonTxtJavaLangObjectNullNumberOfExpiresSoonTxtAndroidColorColorWhiteNumberOfExpiresSoonTxtAndroidColorMyActivitiesBoldText = 0;
        int numberOfReviewedTxtJavaLangObjectNullNumberOfReviewedTxtAndroidColorColorWhiteNumberOfReviewedTxtAndroidColorMyActivitiesBoldText = 0;
        int numberOfExpiredTxtJavaLangObjectNullNumberOfExpiredTxtAndroidColorColorWhiteNumberOfExpiredTxtAndroidColorMyActivitiesBoldText = 0;
        android.graphics.drawable.Drawable activitiesNotReviewedTxtJavaLangObjectNullActivitiesNotReviewedTxtAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesNotReviewedTxtAndroidDrawableMyActivitiesWhiteRoundedRipple = null;
        int activitiesExpiredStatusTxtAndroidColorColorWhiteActivitiesExpiredStatusTxtAndroidColorMyActivitiesGreen = 0;
        int activitiesNotReviewedStatusTxtAndroidColorColorWhiteActivitiesNotReviewedStatusTxtAndroidColorMyActivitiesGreen = 0;
        int activitiesReviewedStatusTxtAndroidColorColorWhiteActivitiesReviewedStatusTxtAndroidColorMyActivitiesGreen = 0;
        int activitiesExpiresSoonStatusTxtAndroidColorColorWhiteActivitiesExpiresSoonStatusTxtAndroidColorMyActivitiesGreen = 0;
        android.graphics.drawable.Drawable activityExpiresSoonLayoutJavaLangObjectNullActivityExpiresSoonLayoutAndroidDrawableMyActivitiesWhiteRoundedRippleActivityExpiresSoonLayoutAndroidDrawableMyActivitiesGreenRoundedRipple = null;
        java.lang.String viewModelReviewedNumberGet = null;
        androidx.databinding.ObservableBoolean statusViewShowList = null;
        androidx.databinding.ObservableBoolean viewModelNotAnsweredFilterSelected = null;
        boolean viewModelNotAnsweredFilterSelectedGet = false;
        androidx.databinding.ObservableBoolean statusViewShowFilter = null;
        android.graphics.drawable.Drawable activitiesExpiredLayoutJavaLangObjectNullActivitiesExpiredLayoutAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesExpiredLayoutAndroidDrawableMyActivitiesWhiteRoundedRipple = null;
        androidx.databinding.ObservableBoolean viewModelExpiredSoonFilterSelected = null;
        boolean viewModelExpiredSoonFilterSelectedGet = false;
        boolean viewModelReviewedFilterSelectedGet = false;
        boolean viewModelExpiredFilterSelectedGet = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel viewModel = mViewModel;
        int activitiesExpiredTxtJavaLangObjectNullActivitiesExpiredTxtAndroidColorColorWhiteActivitiesExpiredTxtAndroidColorMyActivitiesGreen = 0;
        android.graphics.drawable.Drawable activitiesReviewedLayoutJavaLangObjectNullActivitiesReviewedLayoutAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesReviewedLayoutAndroidDrawableMyActivitiesWhiteRoundedRipple = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedSubjectName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReviewedNumber = null;

        // Covers both status-object values: 0xa202 is 0x8000, 0x2000, 0x200 and 0x2 combined. For
        // example, dirtyFlags 0x200 passes this test, fails 0xa002 and passes 0xa200, so only
        // showFilter is read.
        if ((dirtyFlags & 0xa202L) != 0) {


                if ((dirtyFlags & 0xa002L) != 0) {

                        if (statusView != null) {
                            // read statusView.showList
                            statusViewShowList = statusView.getShowList();
                        }
                        // Moves the listener in slot 1 onto the current showList before its value
                        // is read, so later changes reach onFieldChange case 1. Passing null when
                        // there is no status object drops the old registration, so a replaced
                        // object no longer triggers this binding.
                        updateRegistration(1, statusViewShowList);


                        // When there is no status object or no observable, the value stays false,
                        // and false is what later goes to setVisible for the RecyclerView.
                        if (statusViewShowList != null) {
                            // read statusView.showList.get()
                            statusViewShowListGet = statusViewShowList.get();
                        }
                }
                if ((dirtyFlags & 0xa200L) != 0) {

                        if (statusView != null) {
                            // read statusView.showFilter
                            statusViewShowFilter = statusView.getShowFilter();
                        }
                        // Slot 9 must keep matching case 9 in onFieldChange, which casts to
                        // ObservableBoolean.
                        updateRegistration(9, statusViewShowFilter);


                        // A missing status object or observable leaves this false, and false is
                        // passed to setVisible for group.
                        if (statusViewShowFilter != null) {
                            // read statusView.showFilter.get()
                            statusViewShowFilterGet = statusViewShowFilter.get();
                        }
                }
        }
        // 0xcdfd is 0x8000 and 0x4000 plus the ten view-model bits 0x1, 0x4, 0x8, 0x10, 0x20,
        // 0x40, 0x80, 0x100, 0x400 and 0x800. It leaves out 0x2 and 0x200, which belong to the
        // status object, and 0x1000, which belongs to the fragment. For example, dirtyFlags 0x2000
        // alone fails here, so a new status object never causes view-model values to be read
        // again.
        if ((dirtyFlags & 0xcdfdL) != 0) {


                // Each inner mask pairs one value bit with 0xc000, so either a new view model or a
                // full refresh also reads that value. For example, dirtyFlags 0x40 fails 0xc001
                // and passes 0xc040.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notReviewedNumber
                            viewModelNotReviewedNumber = viewModel.getNotReviewedNumber();
                        }
                        // Registers slot 0, which matches case 0 in onFieldChange. Registration
                        // happens even when the value is null, so an old observable stops
                        // reporting.
                        updateRegistration(0, viewModelNotReviewedNumber);


                        // With no view model or no observable the string stays null, and null is
                        // what is passed to setText for numberOfNotReviewedTxt.
                        if (viewModelNotReviewedNumber != null) {
                            // read viewModel.notReviewedNumber.get()
                            viewModelNotReviewedNumberGet = viewModelNotReviewedNumber.get();
                        }
                }
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Slot 2 tracks loading. If it is missing, false is passed to setVisible
                        // for loadingProgress.
                        updateRegistration(2, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                }
                if ((dirtyFlags & 0xc008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedSubjectName
                            viewModelSelectedSubjectName = viewModel.getSelectedSubjectName();
                        }
                        // Slot 3 tracks the subject name shown in filterText.
                        updateRegistration(3, viewModelSelectedSubjectName);


                        if (viewModelSelectedSubjectName != null) {
                            // read viewModel.selectedSubjectName.get()
                            viewModelSelectedSubjectNameGet = viewModelSelectedSubjectName.get();
                        }
                }
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expiredNumber
                            viewModelExpiredNumber = viewModel.getExpiredNumber();
                        }
                        // Slot 4 tracks the expired count.
                        updateRegistration(4, viewModelExpiredNumber);


                        if (viewModelExpiredNumber != null) {
                            // read viewModel.expiredNumber.get()
                            viewModelExpiredNumberGet = viewModelExpiredNumber.get();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expiresSoonNumber
                            viewModelExpiresSoonNumber = viewModel.getExpiresSoonNumber();
                        }
                        // Slot 5 tracks the expires-soon count.
                        updateRegistration(5, viewModelExpiresSoonNumber);


                        if (viewModelExpiresSoonNumber != null) {
                            // read viewModel.expiresSoonNumber.get()
                            viewModelExpiresSoonNumberGet = viewModelExpiresSoonNumber.get();
                        }
                }
                if ((dirtyFlags & 0xc040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reviewedNumber
                            viewModelReviewedNumber = viewModel.getReviewedNumber();
                        }
                        // Slot 6 tracks the reviewed count.
                        updateRegistration(6, viewModelReviewedNumber);


                        if (viewModelReviewedNumber != null) {
                            // read viewModel.reviewedNumber.get()
                            viewModelReviewedNumberGet = viewModelReviewedNumber.get();
                        }
                }
                // When selected, both labels and the count take color_white and
                // activitiesPendingLayout takes my_activities_green_rounded_ripple. When not
                // selected, the labels take my_activities_green, the count takes
                // my_activities_bold_text and the background is
                // my_activities_white_rounded_ripple. Colors are resolved through each target
                // view, and drawables through the layout's context.
                if ((dirtyFlags & 0xc080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notAnsweredFilterSelected
                            viewModelNotAnsweredFilterSelected = viewModel.getNotAnsweredFilterSelected();
                        }
                        // Slot 7 tracks notAnsweredFilterSelected. A missing value counts as not
                        // selected and gives the unselected colors.
                        updateRegistration(7, viewModelNotAnsweredFilterSelected);


                        if (viewModelNotAnsweredFilterSelected != null) {
                            // read viewModel.notAnsweredFilterSelected.get()
                            viewModelNotAnsweredFilterSelectedGet = viewModelNotAnsweredFilterSelected.get();
                        }
                    if((dirtyFlags & 0xc080L) != 0) {
                        if(viewModelNotAnsweredFilterSelectedGet) {
                                dirtyFlags |= 0x800082200000L;
                            }
                            else {
                                dirtyFlags |= 0x400041100000L;
                            }
                    }



                        // read viewModel.notAnsweredFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesNotReviewedTxtJavaLangObjectNullActivitiesNotReviewedTxtAndroidColorMyActivitiesGreenActivitiesNotReviewedTxtAndroidColorColorWhite = ((viewModelNotAnsweredFilterSelectedGet) ? (getColorFromResource(activitiesNotReviewedTxt, R.color.color_white)) : (getColorFromResource(activitiesNotReviewedTxt, R.color.my_activities_green)));
                        // read viewModel.notAnsweredFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesNotReviewedStatusTxtAndroidColorColorWhiteActivitiesNotReviewedStatusTxtAndroidColorMyActivitiesGreen = ((viewModelNotAnsweredFilterSelectedGet) ? (getColorFromResource(activitiesNotReviewedStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesNotReviewedStatusTxt, R.color.my_activities_green)));
                        // read viewModel.notAnsweredFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                        activitiesNotReviewedTxtJavaLangObjectNullActivitiesNotReviewedTxtAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesNotReviewedTxtAndroidDrawableMyActivitiesWhiteRoundedRipple = ((viewModelNotAnsweredFilterSelectedGet) ? (AppCompatResources.getDrawable(activitiesPendingLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activitiesPendingLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                        // read viewModel.notAnsweredFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                        numberOfNotReviewedTxtJavaLangObjectNullNumberOfNotReviewedTxtAndroidColorColorWhiteNumberOfNotReviewedTxtAndroidColorMyActivitiesBoldText = ((viewModelNotAnsweredFilterSelectedGet) ? (getColorFromResource(numberOfNotReviewedTxt, R.color.color_white)) : (getColorFromResource(numberOfNotReviewedTxt, R.color.my_activities_bold_text)));
                }
                // The view model's expiredSoonFilterSelected drives the expires-soon views:
                // activitiesExpiresSoonTxt, activitiesExpiresSoonStatusTxt, numberOfExpiresSoonTxt
                // and activityExpiresSoonLayout. true gives white text on the green ripple; false
                // gives green labels, bold-text count and the white ripple.
                if ((dirtyFlags & 0xc100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expiredSoonFilterSelected
                            viewModelExpiredSoonFilterSelected = viewModel.getExpiredSoonFilterSelected();
                        }
                        // Slot 8 tracks expiredSoonFilterSelected.
                        updateRegistration(8, viewModelExpiredSoonFilterSelected);


                        if (viewModelExpiredSoonFilterSelected != null) {
                            // read viewModel.expiredSoonFilterSelected.get()
                            viewModelExpiredSoonFilterSelectedGet = viewModelExpiredSoonFilterSelected.get();
                        }
                    if((dirtyFlags & 0xc100L) != 0) {
                        if(viewModelExpiredSoonFilterSelectedGet) {
                                dirtyFlags |= 0x28800020000L;
                            }
                            else {
                                dirtyFlags |= 0x14400010000L;
                            }
                    }



                        // read viewModel.expiredSoonFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesExpiresSoonTxtJavaLangObjectNullActivitiesExpiresSoonTxtAndroidColorColorWhiteActivitiesExpiresSoonTxtAndroidColorMyActivitiesGreen = ((viewModelExpiredSoonFilterSelectedGet) ? (getColorFromResource(activitiesExpiresSoonTxt, R.color.color_white)) : (getColorFromResource(activitiesExpiresSoonTxt, R.color.my_activities_green)));
                        // read viewModel.expiredSoonFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                        numberOfExpiresSoonTxtJavaLangObjectNullNumberOfExpiresSoonTxtAndroidColorColorWhiteNumberOfExpiresSoonTxtAndroidColorMyActivitiesBoldText = ((viewModelExpiredSoonFilterSelectedGet) ? (getColorFromResource(numberOfExpiresSoonTxt, R.color.color_white)) : (getColorFromResource(numberOfExpiresSoonTxt, R.color.my_activities_bold_text)));
                        // read viewModel.expiredSoonFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesExpiresSoonStatusTxtAndroidColorColorWhiteActivitiesExpiresSoonStatusTxtAndroidColorMyActivitiesGreen = ((viewModelExpiredSoonFilterSelectedGet) ? (getColorFromResource(activitiesExpiresSoonStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesExpiresSoonStatusTxt, R.color.my_activities_green)));
                        // read viewModel.expiredSoonFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                        activityExpiresSoonLayoutJavaLangObjectNullActivityExpiresSoonLayoutAndroidDrawableMyActivitiesWhiteRoundedRippleActivityExpiresSoonLayoutAndroidDrawableMyActivitiesGreenRoundedRipple = ((viewModelExpiredSoonFilterSelectedGet) ? (AppCompatResources.getDrawable(activityExpiresSoonLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activityExpiresSoonLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                }
                // reviewedFilterSelected drives activitiesReviewedTxt,
                // activitiesReviewedStatusTxt, numberOfReviewedTxt and activitiesReviewedLayout
                // using the same selected and unselected rule as the other filters.
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reviewedFilterSelected
                            viewModelReviewedFilterSelected = viewModel.getReviewedFilterSelected();
                        }
                        // Slot 10 tracks reviewedFilterSelected.
                        updateRegistration(10, viewModelReviewedFilterSelected);


                        if (viewModelReviewedFilterSelected != null) {
                            // read viewModel.reviewedFilterSelected.get()
                            viewModelReviewedFilterSelectedGet = viewModelReviewedFilterSelected.get();
                        }
                    if((dirtyFlags & 0xc400L) != 0) {
                        if(viewModelReviewedFilterSelectedGet) {
                                dirtyFlags |= 0x200028080000L;
                            }
                            else {
                                dirtyFlags |= 0x100014040000L;
                            }
                    }



                        // read viewModel.reviewedFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesReviewedTxtAndroidColorMyActivitiesGreenActivitiesReviewedTxtAndroidColorColorWhite = ((viewModelReviewedFilterSelectedGet) ? (getColorFromResource(activitiesReviewedTxt, R.color.color_white)) : (getColorFromResource(activitiesReviewedTxt, R.color.my_activities_green)));
                        // read viewModel.reviewedFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesReviewedStatusTxtAndroidColorColorWhiteActivitiesReviewedStatusTxtAndroidColorMyActivitiesGreen = ((viewModelReviewedFilterSelectedGet) ? (getColorFromResource(activitiesReviewedStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesReviewedStatusTxt, R.color.my_activities_green)));
                        // read viewModel.reviewedFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                        numberOfReviewedTxtJavaLangObjectNullNumberOfReviewedTxtAndroidColorColorWhiteNumberOfReviewedTxtAndroidColorMyActivitiesBoldText = ((viewModelReviewedFilterSelectedGet) ? (getColorFromResource(numberOfReviewedTxt, R.color.color_white)) : (getColorFromResource(numberOfReviewedTxt, R.color.my_activities_bold_text)));
                        // read viewModel.reviewedFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                        activitiesReviewedLayoutJavaLangObjectNullActivitiesReviewedLayoutAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesReviewedLayoutAndroidDrawableMyActivitiesWhiteRoundedRipple = ((viewModelReviewedFilterSelectedGet) ? (AppCompatResources.getDrawable(activitiesReviewedLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activitiesReviewedLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                }
                // expiredFilterSelected drives numberOfExpiredTxt, activitiesExpiredStatusTxt,
                // activitiesExpiredTxt and activitiesExpiredLayout. For example, true sets all
                // three texts to color_white and the layout to my_activities_green_rounded_ripple.
                if ((dirtyFlags & 0xc800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expiredFilterSelected
                            viewModelExpiredFilterSelected = viewModel.getExpiredFilterSelected();
                        }
                        // Slot 11 tracks expiredFilterSelected, and it must keep matching case 11
                        // in onFieldChange.
                        updateRegistration(11, viewModelExpiredFilterSelected);


                        if (viewModelExpiredFilterSelected != null) {
                            // read viewModel.expiredFilterSelected.get()
                            viewModelExpiredFilterSelectedGet = viewModelExpiredFilterSelected.get();
                        }
                    if((dirtyFlags & 0xc800L) != 0) {
                        if(viewModelExpiredFilterSelectedGet) {
                                dirtyFlags |= 0x82200800000L;
                            }
                            else {
                                dirtyFlags |= 0x41100400000L;
                            }
                    }



                        // read viewModel.expiredFilterSelected.get() ? @color/color_white : @color/my_activities_bold_text
                        numberOfExpiredTxtJavaLangObjectNullNumberOfExpiredTxtAndroidColorColorWhiteNumberOfExpiredTxtAndroidColorMyActivitiesBoldText = ((viewModelExpiredFilterSelectedGet) ? (getColorFromResource(numberOfExpiredTxt, R.color.color_white)) : (getColorFromResource(numberOfExpiredTxt, R.color.my_activities_bold_text)));
                        // read viewModel.expiredFilterSelected.get() ? @drawable/my_activities_green_rounded_ripple : @drawable/my_activities_white_rounded_ripple
                        activitiesExpiredLayoutJavaLangObjectNullActivitiesExpiredLayoutAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesExpiredLayoutAndroidDrawableMyActivitiesWhiteRoundedRipple = ((viewModelExpiredFilterSelectedGet) ? (AppCompatResources.getDrawable(activitiesExpiredLayout.getContext(), R.drawable.my_activities_green_rounded_ripple)) : (AppCompatResources.getDrawable(activitiesExpiredLayout.getContext(), R.drawable.my_activities_white_rounded_ripple)));
                        // read viewModel.expiredFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesExpiredStatusTxtAndroidColorColorWhiteActivitiesExpiredStatusTxtAndroidColorMyActivitiesGreen = ((viewModelExpiredFilterSelectedGet) ? (getColorFromResource(activitiesExpiredStatusTxt, R.color.color_white)) : (getColorFromResource(activitiesExpiredStatusTxt, R.color.my_activities_green)));
                        // read viewModel.expiredFilterSelected.get() ? @color/color_white : @color/my_activities_green
                        activitiesExpiredTxtJavaLangObjectNullActivitiesExpiredTxtAndroidColorColorWhiteActivitiesExpiredTxtAndroidColorMyActivitiesGreen = ((viewModelExpiredFilterSelectedGet) ? (getColorFromResource(activitiesExpiredTxt, R.color.color_white)) : (getColorFromResource(activitiesExpiredTxt, R.color.my_activities_green)));
                }
        }

        // Start of the writes. Each block uses the same mask as the block that computed its
        // values, so the colors and drawables set here always come from this pass and never from
        // the 0 or null starting values. Each block writes different view properties, so the order
        // of the blocks does not matter.
        if ((dirtyFlags & 0xc400L) != 0) {
            // Applies the ripple drawable chosen for the reviewed filter to its layout.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(activitiesReviewedLayout, activitiesReviewedLayoutJavaLangObjectNullActivitiesReviewedLayoutAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesReviewedLayoutAndroidDrawableMyActivitiesWhiteRoundedRipple);
            activitiesReviewedStatusTxt.setTextColor(activitiesReviewedStatusTxtAndroidColorColorWhiteActivitiesReviewedStatusTxtAndroidColorMyActivitiesGreen);
            activitiesReviewedTxt.setTextColor(activitiesReviewedTxtAndroidColorMyActivitiesGreenActivitiesReviewedTxtAndroidColorColorWhite);
            numberOfReviewedTxt.setTextColor(numberOfReviewedTxtJavaLangObjectNullNumberOfReviewedTxtAndroidColorColorWhiteNumberOfReviewedTxtAndroidColorMyActivitiesBoldText);
        }
        // Applies the not-answered colors, and puts the chosen background on
        // activitiesPendingLayout.
        if ((dirtyFlags & 0xc080L) != 0) {
            activitiesNotReviewedStatusTxt.setTextColor(activitiesNotReviewedStatusTxtAndroidColorColorWhiteActivitiesNotReviewedStatusTxtAndroidColorMyActivitiesGreen);
            activitiesNotReviewedTxt.setTextColor(activitiesNotReviewedTxtJavaLangObjectNullActivitiesNotReviewedTxtAndroidColorMyActivitiesGreenActivitiesNotReviewedTxtAndroidColorColorWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(activitiesPendingLayout, activitiesNotReviewedTxtJavaLangObjectNullActivitiesNotReviewedTxtAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesNotReviewedTxtAndroidDrawableMyActivitiesWhiteRoundedRipple);
            numberOfNotReviewedTxt.setTextColor(numberOfNotReviewedTxtJavaLangObjectNullNumberOfNotReviewedTxtAndroidColorColorWhiteNumberOfNotReviewedTxtAndroidColorMyActivitiesBoldText);
        }
        // Applies the expired filter's background and text colors.
        if ((dirtyFlags & 0xc800L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(activitiesExpiredLayout, activitiesExpiredLayoutJavaLangObjectNullActivitiesExpiredLayoutAndroidDrawableMyActivitiesGreenRoundedRippleActivitiesExpiredLayoutAndroidDrawableMyActivitiesWhiteRoundedRipple);
            activitiesExpiredStatusTxt.setTextColor(activitiesExpiredStatusTxtAndroidColorColorWhiteActivitiesExpiredStatusTxtAndroidColorMyActivitiesGreen);
            activitiesExpiredTxt.setTextColor(activitiesExpiredTxtJavaLangObjectNullActivitiesExpiredTxtAndroidColorColorWhiteActivitiesExpiredTxtAndroidColorMyActivitiesGreen);
            numberOfExpiredTxt.setTextColor(numberOfExpiredTxtJavaLangObjectNullNumberOfExpiredTxtAndroidColorColorWhiteNumberOfExpiredTxtAndroidColorMyActivitiesBoldText);
        }
        // Applies the expires-soon colors, and puts the chosen background on
        // activityExpiresSoonLayout.
        if ((dirtyFlags & 0xc100L) != 0) {
            activitiesExpiresSoonStatusTxt.setTextColor(activitiesExpiresSoonStatusTxtAndroidColorColorWhiteActivitiesExpiresSoonStatusTxtAndroidColorMyActivitiesGreen);
            activitiesExpiresSoonTxt.setTextColor(activitiesExpiresSoonTxtJavaLangObjectNullActivitiesExpiresSoonTxtAndroidColorColorWhiteActivitiesExpiresSoonTxtAndroidColorMyActivitiesGreen);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(activityExpiresSoonLayout, activityExpiresSoonLayoutJavaLangObjectNullActivityExpiresSoonLayoutAndroidDrawableMyActivitiesWhiteRoundedRippleActivityExpiresSoonLayoutAndroidDrawableMyActivitiesGreenRoundedRipple);
            numberOfExpiresSoonTxt.setTextColor(numberOfExpiresSoonTxtJavaLangObjectNullNumberOfExpiresSoonTxtAndroidColorColorWhiteNumberOfExpiresSoonTxtAndroidColorMyActivitiesBoldText);
        }
        // Click listeners are attached only on a full refresh, which means the first bind and any
        // later invalidateAll. Changing the fragment needs no re-attach, because each click reads
        // mView when it happens.
        if ((dirtyFlags & 0x8000L) != 0) {
            // Source ids by view: 5 expired layout, 3 pending layout, 4 reviewed layout, 2
            // expires-soon layout, 1 subject filter layout.
            this.activitiesExpiredLayout.setOnClickListener(mCallback5);
            this.activitiesPendingLayout.setOnClickListener(mCallback3);
            this.activitiesReviewedLayout.setOnClickListener(mCallback4);
            this.activityExpiresSoonLayout.setOnClickListener(mCallback2);
            this.subjectFilterLayout.setOnClickListener(mCallback1);
        }
        // Each count text is written only when its own bit, the view-model bit or the full-refresh
        // bit is set.
        if ((dirtyFlags & 0xc040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfReviewedTxt, viewModelReviewedNumberGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfExpiresSoonTxt, viewModelExpiresSoonNumberGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfExpiredTxt, viewModelExpiredNumberGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfNotReviewedTxt, viewModelNotReviewedNumberGet);
        }
        // Shows or hides the progress bar according to the loading flag read above. The value is
        // false when no view model is set.
        if ((dirtyFlags & 0xc004L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.loadingProgress, viewModelLoadingGet);
        }
        // Visibility of the RecyclerView follows statusView.showList and is guarded by 0xa002, the
        // same mask used to read it.
        if ((dirtyFlags & 0xa002L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.myActivitiesAlertRv, statusViewShowListGet);
        }
        // Visibility of group follows statusView.showFilter and is guarded by 0xa200.
        if ((dirtyFlags & 0xa200L) != 0) {
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.group, statusViewShowFilterGet);
        }
        // Writes the selected subject name into filterText. The value is null when there is no
        // view model or no field.
        if ((dirtyFlags & 0xc008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelSelectedSubjectNameGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 5 comes from activitiesExpiredLayout.
            case 5: {
                // localize variables for thread safety
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                boolean viewJavaLangObjectNull = false;

                // The local copy is what gets checked, so the call goes to the same object that
                // passed the null check.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.expiredFilterClick();
                }
                break;
            }
            // Source id 4 comes from activitiesReviewedLayout.
            case 4: {
                // localize variables for thread safety
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.reviewedFilterClick();
                }
                break;
            }
            // Source id 2 comes from activityExpiresSoonLayout.
            case 2: {
                // localize variables for thread safety
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.expiresSoonFilterClick();
                }
                break;
            }
            // Source id 3 comes from activitiesPendingLayout, the section whose colors follow
            // notAnsweredFilterSelected.
            case 3: {
                // localize variables for thread safety
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.notAnsweredFilterClick();
                }
                break;
            }
            // Source id 1 comes from subjectFilterLayout and opens the subject filter instead of
            // toggling a status filter.
            case 1: {
                // localize variables for thread safety
                net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment view = mView;
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.openSubjectFilter();
                }
                break;
            }
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.notReviewedNumber
//   flag 1 (0x2L): statusView.showList
//   flag 2 (0x4L): viewModel.loading
//   flag 3 (0x8L): viewModel.selectedSubjectName
//   flag 4 (0x10L): viewModel.expiredNumber
//   flag 5 (0x20L): viewModel.expiresSoonNumber
//   flag 6 (0x40L): viewModel.reviewedNumber
//   flag 7 (0x80L): viewModel.notAnsweredFilterSelected
//   flag 8 (0x100L): viewModel.expiredSoonFilterSelected
//   flag 9 (0x200L): statusView.showFilter
//   flag 10 (0x400L): viewModel.reviewedFilterSelected
//   flag 11 (0x800L): viewModel.expiredFilterSelected
//   flag 12 (0x1000L): view
//   flag 13 (0x2000L): statusView
//   flag 14 (0x4000L): viewModel
//   flag 15 (0x8000L): invalidateAll
