/*
 * Fills a list item card from a ContentList and sends taps on the card to a view holder.
 * setContentList and setHolder each set a dirty bit and request a rebind. executeBindings reads
 * every ContentList value in one pass when the list has changed or a full invalidation is pending,
 * then writes texts and visibilities. The holder is never read during binding; the card's click
 * listener fetches mHolder when tapped. No observable fields are registered, so views change only
 * after a setter or invalidateAll.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

/**
 * Implements the click Listener interface so mCallback26 can call _internalCallbackOnClick.
 */
public class ActivityMyActivitiesContentListItemBindingImpl extends ActivityMyActivitiesContentListItemBinding  implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are found by id at indexes 9 to 12; indexes 0 to 8 come from
        // tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_list_img, 9);
        sViewsWithIds.put(R.id.layout_separator, 10);
        sViewsWithIds.put(R.id.start_date_label_txt, 11);
        sViewsWithIds.put(R.id.end_date_label_txt, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Index 4 is a Group whose visibility follows showStartDateLayout(), so the start-date row is
     * shown or hidden as one unit.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;
    /**
     * Index 5 is a Group tied the same way to showEndDateLayout().
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings fills a 13-slot array, indexes 0 to 12, that the private constructor casts into
     * fields.
     */
    public ActivityMyActivitiesContentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesContentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots: nothing is ever registered, which is why onFieldChange just returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.contentListInfoTxt.setTag(null);
        this.contentListNameTxt.setTag(null);
        this.endDateTxt.setTag(null);
        this.infoDateLayout.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.startDateTxt.setTag(null);
        this.timeTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings (0x5 and 0x4), so a full
                // invalidation recomputes every text and attaches the click listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 11 and 23 select the two setters; any other id returns false.
        boolean variableSet = true;
        if (11 == variableId) {
            setContentList((net.lanmeza.android.domain.myactivities.model.contentlist.ContentList) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 passes mask 0x5, so a new list recomputes every text and visibility. It fails mask
     * 0x4, so the listener is not re-attached.
     */
    public void setContentList(@Nullable net.lanmeza.android.domain.myactivities.model.contentlist.ContentList ContentList) {
        this.mContentList = ContentList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x2 passes neither 0x5 nor 0x4, so setting a holder changes no view. The new holder is
     * used on the next tap.
     */
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass
        // leaves bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults cover a null contentList: count 0, timeLimit null, titles and dates null, and
        // all show flags false. In that case the date layout, both date groups and timeTxt are
        // passed false.
        java.lang.String contentListInfoTxtGetResourcesGetStringRStringContentNumberContentListContentsCount = null;
        long androidxDatabindingViewDataBindingSafeUnboxContentListTimeLimit1 = 0;
        net.lanmeza.android.domain.myactivities.model.contentlist.ContentList contentList = mContentList;
        boolean dataModelShowDateLayout = false;
        java.lang.Long androidxDatabindingViewDataBindingSafeUnboxContentListTimeLimit = null;
        java.lang.String dataModelStartDate = null;
        java.lang.String dataModelEndDate = null;
        boolean dataModelShowEndDate = false;
        boolean dataModelShowStartDate = false;
        java.lang.String holderItem = null;
        java.lang.String dataModelTitle = null;
        android.text.Spanned holderGetTimeText = null;
        int dataModelContentsCount = 0;
        boolean dataModelShowTimeLimit = false;
        java.lang.String timeTxtGetResourcesGetStringRStringMyActivitiesAnswerTime = null;

        // For example, setContentList gives 0x1, and 0x1 & 0x5 is nonzero, so all values are
        // derived; setHolder alone gives 0x2, and 0x2 & 0x5 is 0, so nothing is.
        if ((dirtyFlags & 0x5L) != 0) {



                // After the guarded reads, safeUnbox turns a null timeLimit into 0 before
                // ContentResource.getTimeText formats it. The contents count fills content_number,
                // the time text fills my_activities_answer_time, and the name field shows the
                // title.
                if (contentList != null) {
                    // read contentList.showDateLayout()
                    dataModelShowDateLayout = contentList.showDateLayout();
                    // read contentList.timeLimit
                    androidxDatabindingViewDataBindingSafeUnboxContentListTimeLimit = contentList.getTimeLimit();
                    // read contentList.startDateFormatted
                    dataModelStartDate = contentList.getStartDateFormatted();
                    // read contentList.endDateFormatted
                    dataModelEndDate = contentList.getEndDateFormatted();
                    // read contentList.showEndDateLayout()
                    dataModelShowEndDate = contentList.showEndDateLayout();
                    // read contentList.showStartDateLayout()
                    dataModelShowStartDate = contentList.showStartDateLayout();
                    // read contentList.title
                    dataModelTitle = contentList.getTitle();
                    // read contentList.showTimeLimit()
                    dataModelShowTimeLimit = contentList.showTimeLimit();
                    // read contentList.contentsCount
                    dataModelContentsCount = contentList.getContentsCount();
                }


                // read safeUnbox(contentList.timeLimit)
                androidxDatabindingViewDataBindingSafeUnboxContentListTimeLimit1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxContentListTimeLimit);
                // read contentListInfoTxt.getResources().getString(R.string.content_number, contentList.contentsCount)
                contentListInfoTxtGetResourcesGetStringRStringContentNumberContentListContentsCount = contentListInfoTxt.getResources().getString(net.lanmeza.android.R.string.content_number, java.lang.Integer.valueOf(dataModelContentsCount));
                // read ContentResource.getTimeText(root context, safeUnbox(contentList.timeLimit))
                holderGetTimeText = net.lanmeza.android.presentation.myactivities.ContentResource.getTimeText(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxContentListTimeLimit1);
                // read contentList.title
                holderItem = dataModelTitle;
                // read timeTxt.getResources().getString(R.string.my_activities_answer_time, time text)
                timeTxtGetResourcesGetStringRStringMyActivitiesAnswerTime = timeTxt.getResources().getString(net.lanmeza.android.R.string.my_activities_answer_time, holderGetTimeText);
        }
        // Writes text and visibility together under the same mask. timeTxt receives its text
        // first, then its visibility from showTimeLimit().
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentListInfoTxt, contentListInfoTxtGetResourcesGetStringRStringContentNumberContentListContentsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentListNameTxt, holderItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateTxt, dataModelEndDate);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.infoDateLayout, dataModelShowDateLayout);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView4, dataModelShowStartDate);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView5, dataModelShowEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, dataModelStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTxt, timeTxtGetResourcesGetStringRStringMyActivitiesAnswerTime);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.timeTxt, dataModelShowTimeLimit);
        }
        // The card's listener is attached only on a full invalidation, because the holder is
        // resolved when tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder
        net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        // Tests the local copy of mHolder instead of the field, so a concurrent setHolder cannot
        // null it between the test and the call. With no holder, the tap is ignored.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {




            holder.onClick();
        }
    }
    /**
     * Starts with every bit set, so a binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
}
