/*
 * Binds the open-content screen's layout to an activity (the view variable) and a view model: it
 * pushes view-model observable values into views and routes three clickable images back to the
 * activity. Setters and observable change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, re-reads just the observables
 * whose bits are set, re-registers listeners on them, and updates just the matching views. The
 * constructor maps the inflated view tree into a 27-slot array, hands it to the superclass,
 * creates the click callbacks and marks the binding dirty so the first pass binds every view.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.ContentResource;

/**
 * Implements the callback Listener so that each click callback object created in the constructor
 * forwards its click, with its own numeric id, to _internalCallbackOnClick.
 */
public class ActivityMyActivitiesOpenContentBindingImpl extends ActivityMyActivitiesOpenContentBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings does no include lookup; the warning layout is instead located by its
     * id in sViewsWithIds and bound separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes 18 to 26 of the bindings array; mapBindings stores each
        // found view at its index, and the private constructor casts those same indexes, so a
        // layout change must keep both sides in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_layout, 18);
        sViewsWithIds.put(R.id.app_bar_layout, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.nested_scroll, 21);
        sViewsWithIds.put(R.id.content_info_layout, 22);
        sViewsWithIds.put(R.id.info_date_layout, 23);
        sViewsWithIds.put(R.id.start_date_label_txt, 24);
        sViewsWithIds.put(R.id.timer_img, 25);
        sViewsWithIds.put(R.id.webview, 26);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView16;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the root view and fills an Object array of 27 slots, which the private
     * constructor then unpacks.
     */
    public ActivityMyActivitiesOpenContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesOpenContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 12, is the number of observable slots this binding tracks, matching
        // localFieldId 0 to 11 in onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 12
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , bindings[18] != null ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[18]) : null
            , (android.webkit.WebView) bindings[26]
            );
        // Resetting each mapped view's tag to null clears the markers that mapBindings used to
        // find it, so the views carry no binding tags afterward.
        this.backImg.setTag(null);
        this.container.setTag(null);
        this.contentPositionTxt.setTag(null);
        this.contentTitleTxt.setTag(null);
        this.contentTypeImg.setTag(null);
        this.contextMenuImg.setTag(null);
        this.endDateLabelTxt.setTag(null);
        this.endDateTxt.setTag(null);
        this.headerLayout.setTag(null);
        this.infoTimeLayout.setTag(null);
        this.mainLayout.setTag(null);
        // Views with no public field in the superclass are cast and kept here from the same
        // bindings array.
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.nextImg.setTag(null);
        this.scoreTxt.setTag(null);
        this.startDateTxt.setTag(null);
        this.statusImg.setTag(null);
        this.timerTxt.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new net.lanmeza.android.generated.callback.OnClickListener(this, 3);
        mCallback1 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        mCallback2 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        // Runs last, after all fields and callbacks exist, so the first executeBindings pass never
        // sees a null callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 14 is part of every view-update mask (each mask
                // has the form 0x6xxx), so this single bit forces a full pass. For example, 0x4000
                // & 0x6001 is nonzero. It is also the only bit that attaches the click listeners.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, reading under the same lock that the setters
     * and change callbacks use for writing.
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
     * 39 and 41 are the same ids that setView and setViewModel pass to notifyPropertyChanged; any
     * other id returns false so the caller knows the variable is not supported here. A value of
     * the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 12 (0x1000), which no executeBindings mask tests, so a new activity changes no
     * view; the click handler reads mView at click time instead.
     */
    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 13 (0x2000) is in every read mask, so a new view model makes the next pass re-read every
     * observable and move each registration from the old observables to the new ones; a null view
     * model leaves all values at their defaults.
     */
    @Override
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each slot sets the single bit 1 <<
     * id (slot 10 gives 0x400); unknown slots return false and schedule no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowTimer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelScore((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelHasPreviousContent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowHeaderLayout((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelShowWarning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelShowScoreInfo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelTimerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelShowTimeLimitWarningScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelHasNextContent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelCurrentContent((androidx.databinding.ObservableField<net.lanmeza.android.domain.myactivities.model.content.ContentInfo>) object, fieldId);
            case 11 :
                return onChangeViewModelContentPositionText((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 only when the notification is for BR._all, which is the id plain Observable
     * fields notify with; any other fieldId is ignored and returns false. The following handlers
     * follow this same pattern.
     */
    private boolean onChangeViewModelShowTimer(androidx.databinding.ObservableBoolean ViewModelShowTimer, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 drives the score text, its colour and the status icon.
     */
    private boolean onChangeViewModelScore(androidx.databinding.ObservableFloat ViewModelScore, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 drives only the back image's visibility.
     */
    private boolean onChangeViewModelHasPreviousContent(androidx.databinding.ObservableBoolean ViewModelHasPreviousContent, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 drives only the header layout's visibility.
     */
    private boolean onChangeViewModelShowHeaderLayout(androidx.databinding.ObservableBoolean ViewModelShowHeaderLayout, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 feeds only the content group's visibility, and only in passes where neither loading
     * nor the time-limit warning screen is on.
     */
    private boolean onChangeViewModelShowWarning(androidx.databinding.ObservableBoolean ViewModelShowWarning, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 drives the progress bar and, through mask 0x6130, the content group.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 shows or hides both scoreTxt and statusImg.
     */
    private boolean onChangeViewModelShowScoreInfo(androidx.databinding.ObservableBoolean ViewModelShowScoreInfo, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 drives only timerTxt's text.
     */
    private boolean onChangeViewModelTimerText(androidx.databinding.ObservableField<java.lang.String> ViewModelTimerText, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 drives the container's visibility and, through mask 0x6130, the content group.
     */
    private boolean onChangeViewModelShowTimeLimitWarningScreen(androidx.databinding.ObservableBoolean ViewModelShowTimeLimitWarningScreen, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 drives only the next image's visibility.
     */
    private boolean onChangeViewModelHasNextContent(androidx.databinding.ObservableBoolean ViewModelHasNextContent, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 covers the whole current-content object, so any change re-reads title, dates, type
     * drawable, history-button visibility and the status icon.
     */
    private boolean onChangeViewModelCurrentContent(androidx.databinding.ObservableField<net.lanmeza.android.domain.myactivities.model.content.ContentInfo> ViewModelCurrentContent, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 drives only contentPositionTxt, which takes a Spanned so styling is kept.
     */
    private boolean onChangeViewModelContentPositionText(androidx.databinding.ObservableField<android.text.Spanned> ViewModelContentPositionText, int fieldId) {
        if (fieldId == net.lanmeza.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, so with no view model, or a null observable,
        // views get hidden or emptied rather than left stale.
        androidx.databinding.ObservableBoolean viewModelShowTimer = null;
        boolean viewModelShowTimerGet = false;
        androidx.databinding.ObservableFloat viewModelScore = null;
        float viewModelScoreGet = 0f;
        androidx.databinding.ObservableField<net.lanmeza.android.domain.myactivities.model.content.ContentInfo> viewModelCurrentContent = null;
        net.lanmeza.android.domain.myactivities.model.content.ContentInfo viewModelCurrentContentGet = null;
        java.lang.String viewModelCurrentContentFeedback = null;
        java.lang.String scoreTxtScoreText = null;
        int viewScoreTextColorSafeUnbox = 0;
        android.graphics.drawable.Drawable viewScoreIcon = null;
        java.lang.String viewModelCurrentContentEndDateFormatted = null;
        java.lang.String viewModelCurrentContentStartDateFormatted = null;
        java.lang.String viewModelCurrentContentActivityTitle = null;
        java.lang.String viewModelCurrentContentEndDate = null;
        boolean viewModelCurrentContentShowHistoryButton = false;
        android.graphics.drawable.Drawable viewModelCurrentContentDrawable = null;
        boolean viewModelCurrentContentEndDateJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean viewModelHasPreviousContent = null;
        boolean viewModelHasPreviousContentGet = false;
        androidx.databinding.ObservableBoolean viewModelShowHeaderLayout = null;
        boolean viewModelShowHeaderLayoutGet = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelShowScoreInfo = null;
        boolean viewModelShowScoreInfoGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTimerText = null;
        java.lang.String viewModelTimerTextGet = null;
        androidx.databinding.ObservableBoolean viewModelShowTimeLimitWarningScreen = null;
        boolean viewModelShowTimeLimitWarningScreenGet = false;
        androidx.databinding.ObservableBoolean viewModelHasNextContent = null;
        boolean viewModelHasNextContentGet = false;
        androidx.databinding.ObservableField<android.text.Spanned> viewModelContentPositionText = null;
        android.text.Spanned viewModelContentPositionTextGet = null;
        boolean viewModelLoadingViewModelShowTimeLimitWarningScreen = false;
        androidx.databinding.ObservableBoolean viewModelShowWarning = null;
        boolean viewModelShowWarningGet = false;
        boolean contentGroupVisible = false;
        // mView and mViewModel are read once into locals, so every step of this pass uses the same
        // pair even if a setter runs meanwhile.
        net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity view = mView;
        net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentViewModel viewModel = mViewModel;

        // 0x6fff covers bits 0 to 11 plus 13 and 14; when only bit 12 (view) changed, all reads
        // are skipped.
        if ((dirtyFlags & 0x6fffL) != 0) {

                // Each block's mask is its own observable bit plus 0x6000, so it also runs on a
                // new view model or a full invalidation.
                if ((dirtyFlags & 0x6001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showTimer
                            viewModelShowTimer = viewModel.getShowTimer();
                        }
                        // Called even when viewModelShowTimer is null, so a listener on a previous
                        // observable in slot 0 is dropped rather than left attached.
                        updateRegistration(0, viewModelShowTimer);

                        if (viewModelShowTimer != null) {
                            // read viewModel.showTimer.get()
                            viewModelShowTimerGet = viewModelShowTimer.get();
                        }
                }
                // Score and current content are read together because the status icon depends on
                // both; a change to either one recomputes the icon.
                if ((dirtyFlags & 0x6402L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.score
                            viewModelScore = viewModel.getScore();
                            // read viewModel.currentContent
                            viewModelCurrentContent = viewModel.getCurrentContent();
                        }
                        updateRegistration(1, viewModelScore);
                        updateRegistration(10, viewModelCurrentContent);

                        if (viewModelScore != null) {
                            // read viewModel.score.get()
                            viewModelScoreGet = viewModelScore.get();
                        }
                        if (viewModelCurrentContent != null) {
                            // read viewModel.currentContent.get()
                            viewModelCurrentContentGet = viewModelCurrentContent.get();
                        }

                        // Text and colour depend on the score alone, so they skip a pass where
                        // only the content changed.
                        if ((dirtyFlags & 0x6002L) != 0) {

                                // read scoreTxt.getResources().getString(R.string.score, viewModel.score.get())
                                scoreTxtScoreText = scoreTxt.getResources().getString(R.string.score, viewModelScoreGet);
                                // read ContentResource.getScoreTextColor(getRoot().getContext(), viewModel.score.get())
                                viewScoreTextColorSafeUnbox = ViewDataBinding.safeUnbox(ContentResource.getScoreTextColor(getRoot().getContext(), viewModelScoreGet));
                        }

                        // Feedback stays null when there is no current content, and getScoreIcon
                        // is still called with that null.
                        if (viewModelCurrentContentGet != null) {
                            // read viewModel.currentContent.get().feedback
                            viewModelCurrentContentFeedback = viewModelCurrentContentGet.getFeedback();
                        }
                        // read ContentResource.getScoreIcon(getRoot().getContext(), viewModel.score.get(), viewModel.currentContent.get().feedback)
                        viewScoreIcon = ContentResource.getScoreIcon(getRoot().getContext(), viewModelScoreGet, viewModelCurrentContentFeedback);

                        // Values taken from the content object alone; a score-only change skips
                        // this block.
                        if ((dirtyFlags & 0x6400L) != 0) {

                                if (viewModelCurrentContentGet != null) {
                                    // read viewModel.currentContent.get().endDateFormatted
                                    viewModelCurrentContentEndDateFormatted = viewModelCurrentContentGet.getEndDateFormatted();
                                    // read viewModel.currentContent.get().startDateFormatted
                                    viewModelCurrentContentStartDateFormatted = viewModelCurrentContentGet.getStartDateFormatted();
                                    // read viewModel.currentContent.get().activityTitle
                                    viewModelCurrentContentActivityTitle = viewModelCurrentContentGet.getActivityTitle();
                                    // read viewModel.currentContent.get().endDate
                                    viewModelCurrentContentEndDate = viewModelCurrentContentGet.getEndDate();
                                }

                                // read ContentResource.showHistoryButton(viewModel.currentContent.get())
                                viewModelCurrentContentShowHistoryButton = ContentResource.showHistoryButton(viewModelCurrentContentGet);
                                // read ContentResource.fromString(getRoot().getContext(), viewModel.currentContent.get())
                                viewModelCurrentContentDrawable = ContentResource.fromString(getRoot().getContext(), viewModelCurrentContentGet);
                                // read viewModel.currentContent.get().endDate != null
                                viewModelCurrentContentEndDateJavaLangObjectNull = viewModelCurrentContentEndDate != null;
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasPreviousContent
                            viewModelHasPreviousContent = viewModel.getHasPreviousContent();
                        }
                        updateRegistration(2, viewModelHasPreviousContent);

                        if (viewModelHasPreviousContent != null) {
                            // read viewModel.hasPreviousContent.get()
                            viewModelHasPreviousContentGet = viewModelHasPreviousContent.get();
                        }
                }
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showHeaderLayout
                            viewModelShowHeaderLayout = viewModel.getShowHeaderLayout();
                        }
                        updateRegistration(3, viewModelShowHeaderLayout);

                        if (viewModelShowHeaderLayout != null) {
                            // read viewModel.showHeaderLayout.get()
                            viewModelShowHeaderLayoutGet = viewModelShowHeaderLayout.get();
                        }
                }
                // 0x6130 also re-reads loading when showWarning (0x10) or
                // showTimeLimitWarningScreen (0x100) changes, because the content group depends on
                // all three.
                if ((dirtyFlags & 0x6130L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateRegistration(5, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }

                        // Records which branch applies in the local copy only: bit 18 when
                        // loading, bit 17 when not. These bits never reach mDirtyFlags.
                        if (viewModelLoadingGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }
                // Read whenever score visibility may have changed.
                if ((dirtyFlags & 0x6040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showScoreInfo
                            viewModelShowScoreInfo = viewModel.getShowScoreInfo();
                        }
                        updateRegistration(6, viewModelShowScoreInfo);

                        if (viewModelShowScoreInfo != null) {
                            // read viewModel.showScoreInfo.get()
                            viewModelShowScoreInfoGet = viewModelShowScoreInfo.get();
                        }
                }
                if ((dirtyFlags & 0x6080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.timerText
                            viewModelTimerText = viewModel.getTimerText();
                        }
                        updateRegistration(7, viewModelTimerText);

                        if (viewModelTimerText != null) {
                            // read viewModel.timerText.get()
                            viewModelTimerTextGet = viewModelTimerText.get();
                        }
                }
                // Mask 0x6100 also runs the container update below, so the flag can be read here
                // and again in the bit-17 block within one pass.
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showTimeLimitWarningScreen
                            viewModelShowTimeLimitWarningScreen = viewModel.getShowTimeLimitWarningScreen();
                        }
                        updateRegistration(8, viewModelShowTimeLimitWarningScreen);

                        if (viewModelShowTimeLimitWarningScreen != null) {
                            // read viewModel.showTimeLimitWarningScreen.get()
                            viewModelShowTimeLimitWarningScreenGet = viewModelShowTimeLimitWarningScreen.get();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasNextContent
                            viewModelHasNextContent = viewModel.getHasNextContent();
                        }
                        updateRegistration(9, viewModelHasNextContent);

                        if (viewModelHasNextContent != null) {
                            // read viewModel.hasNextContent.get()
                            viewModelHasNextContentGet = viewModelHasNextContent.get();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contentPositionText
                            viewModelContentPositionText = viewModel.getContentPositionText();
                        }
                        updateRegistration(11, viewModelContentPositionText);

                        if (viewModelContentPositionText != null) {
                            // read viewModel.contentPositionText.get()
                            viewModelContentPositionTextGet = viewModelContentPositionText.get();
                        }
                }
        }
        // the warning screen flag is only needed here while not loading
        if ((dirtyFlags & 0x20000L) != 0) {

                // When loading is true this read is skipped and the flag stays false, which does
                // not matter because loading alone already decides the combined value.
                if (viewModel != null) {
                    // read viewModel.showTimeLimitWarningScreen
                    viewModelShowTimeLimitWarningScreen = viewModel.getShowTimeLimitWarningScreen();
                }
                updateRegistration(8, viewModelShowTimeLimitWarningScreen);

                if (viewModelShowTimeLimitWarningScreen != null) {
                    // read viewModel.showTimeLimitWarningScreen.get()
                    viewModelShowTimeLimitWarningScreenGet = viewModelShowTimeLimitWarningScreen.get();
                }
        }

        // Combines loading || showTimeLimitWarningScreen; the ternary keeps the warning-screen
        // value from mattering while loading.
        if ((dirtyFlags & 0x6130L) != 0) {

                // read viewModel.loading.get() ? true : viewModel.showTimeLimitWarningScreen.get()
                viewModelLoadingViewModelShowTimeLimitWarningScreen = viewModelLoadingGet ? true : viewModelShowTimeLimitWarningScreenGet;

                // Bit 16 marks the combined value as true and bit 15 as false; only bit 15 leads
                // to reading showWarning.
                if (viewModelLoadingViewModelShowTimeLimitWarningScreen) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
        }
        // showWarning is read and its registration refreshed only when neither loading nor the
        // warning screen is on. For example, with loading true, bit 16 is set, this block is
        // skipped, showWarning stays false and the group is hidden anyway.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showWarning
                    viewModelShowWarning = viewModel.getShowWarning();
                }
                updateRegistration(4, viewModelShowWarning);

                if (viewModelShowWarning != null) {
                    // read viewModel.showWarning.get()
                    viewModelShowWarningGet = viewModelShowWarning.get();
                }
        }
        // The group is visible only when loading, warning screen and warning are all false. For
        // example, false, false, false gives true, while false, false, true gives false.
        if ((dirtyFlags & 0x6130L) != 0) {

                // read !(viewModel.loading.get() ? true : viewModel.showTimeLimitWarningScreen.get() ? true : viewModel.showWarning.get())
                contentGroupVisible = !(viewModelLoadingViewModelShowTimeLimitWarningScreen ? true : viewModelShowWarningGet);
        }
        // Listeners are attached only on full invalidation; the callbacks are final fields, so a
        // new view model or activity needs no re-attachment.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.backImg.setOnClickListener(mCallback1);
            this.contextMenuImg.setOnClickListener(mCallback3);
            this.nextImg.setOnClickListener(mCallback2);
        }
        // Each view-update block tests the same mask as its read block above, so a view is written
        // only when its source value was actually re-read in this pass.
        if ((dirtyFlags & 0x6004L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.backImg, viewModelHasPreviousContentGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // The container is shown only while showTimeLimitWarningScreen is true.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.container, viewModelShowTimeLimitWarningScreenGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // Updates the position text whenever contentPositionText or the view model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentPositionTxt, viewModelContentPositionTextGet);
        }
        // Applies all content-derived values together; with no content they arrive as null or
        // false.
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitleTxt, viewModelCurrentContentActivityTitle);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contentTypeImg, viewModelCurrentContentDrawable);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.contextMenuImg, viewModelCurrentContentShowHistoryButton);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.endDateLabelTxt, viewModelCurrentContentEndDateJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateTxt, viewModelCurrentContentEndDateFormatted);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.endDateTxt, viewModelCurrentContentEndDateJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, viewModelCurrentContentStartDateFormatted);
        }
        // Header visibility follows showHeaderLayout.
        if ((dirtyFlags & 0x6008L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.headerLayout, viewModelShowHeaderLayoutGet);
        }
        // The time-info layout follows showTimer, not timerText; the text itself is set separately
        // below.
        if ((dirtyFlags & 0x6001L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.infoTimeLayout, viewModelShowTimerGet);
        }
        // The progress bar follows loading directly, while the content group uses the combined
        // flag below.
        if ((dirtyFlags & 0x6020L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView16, viewModelLoadingGet);
        }
        // Uses mask 0x6130, not the local bits 15 to 18, because those bits exist only when this
        // same mask was set.
        if ((dirtyFlags & 0x6130L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView5, contentGroupVisible);
        }
        // The next image follows hasNextContent.
        if ((dirtyFlags & 0x6200L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.nextImg, viewModelHasNextContentGet);
        }
        // The text and colour computed from the score are applied together.
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTxt, scoreTxtScoreText);
            this.scoreTxt.setTextColor(viewScoreTextColorSafeUnbox);
        }
        // A single flag controls both the score text and its icon.
        if ((dirtyFlags & 0x6040L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.scoreTxt, viewModelShowScoreInfoGet);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.statusImg, viewModelShowScoreInfoGet);
        }
        // Runs on score or content changes, matching the two inputs to getScoreIcon.
        if ((dirtyFlags & 0x6402L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImg, viewScoreIcon);
        }
        // A null timer text is passed on as is.
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerTxt, viewModelTimerTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity view = mView;



        // sourceId is the id each callback was created with: 1 for back, 2 for next, 3 for the
        // context menu. Clicks are ignored while no activity is set, and any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                // view != null
                if (viewJavaLangObjectNull) {


                    // view.loadPreviousContent()
                    view.loadPreviousContent();
                }
                break;
            }
            case 2: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                // view != null
                if (viewJavaLangObjectNull) {


                    // view.loadNextContent()
                    view.loadNextContent();
                }
                break;
            }
            case 3: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                // view != null
                if (viewJavaLangObjectNull) {


                    // view.onContextMenuClick()
                    view.onContextMenuClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showTimer
        flag 1 (0x2L): viewModel.score
        flag 2 (0x4L): viewModel.hasPreviousContent
        flag 3 (0x8L): viewModel.showHeaderLayout
        flag 4 (0x10L): viewModel.showWarning
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): viewModel.showScoreInfo
        flag 7 (0x80L): viewModel.timerText
        flag 8 (0x100L): viewModel.showTimeLimitWarningScreen
        flag 9 (0x200L): viewModel.hasNextContent
        flag 10 (0x400L): viewModel.currentContent
        flag 11 (0x800L): viewModel.contentPositionText
        flag 12 (0x1000L): view
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): !(viewModel.loading.get() ? true : viewModel.showTimeLimitWarningScreen.get())
        flag 16 (0x10000L): viewModel.loading.get() ? true : viewModel.showTimeLimitWarningScreen.get()
        flag 17 (0x20000L): !viewModel.loading.get()
        flag 18 (0x40000L): viewModel.loading.get()
    flag mapping end*/
}
