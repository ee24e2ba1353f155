/*
 * Binds one ContentHistory record to a card layout of 16 indexed views. The constructor locates
 * the views; setItem stores the record and sets dirty bit 0x1. The data binding framework later
 * calls executeBindings, which reads the item under a null guard, derives status, list name, try
 * and feedback values through ContentResource and ContentHistoryResources, and writes them to the
 * views. Bit 0x4 marks a full rebind and is set by invalidateAll from the constructor, so the
 * first pass runs before any item is set and shows the null-item defaults. mDirtyFlags is the
 * state shared between the setters and the bind pass, and it is read and written under the
 * object's lock.
 */
package net.lanmeza.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.ContentResource;
import net.lanmeza.android.presentation.myactivities.contents.history.ContentHistoryResources;

public class ActivityMyActivitiesContentHistoryItemBindingImpl extends ActivityMyActivitiesContentHistoryItemBinding {

    /**
     * With no included layouts, mapBindings has no child bindings to create for this card.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that are referenced but carry no binding expression to their slot
     * in the bindings array, here slots 10 to 15; mapBindings fills the lower slots without this
     * table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator_view, 10);
        sViewsWithIds.put(R.id.answer_rv, 11);
        sViewsWithIds.put(R.id.attachments_rv, 12);
        sViewsWithIds.put(R.id.feedback_from_teacher_txt, 13);
        sViewsWithIds.put(R.id.avatar_img, 14);
        sViewsWithIds.put(R.id.timer_img, 15);
    }

    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Its visibility follows showStatusInfo, which toggles all of the Group's member views
     * together; the base class has no field for it, so it is kept here.
     */
    private final androidx.constraintlayout.widget.Group mboundView6;

    /**
     * Maps the view tree into a 16-entry array, indices 0 to 15, which matches the highest index
     * used below, and hands it to the private constructor.
     */
    public ActivityMyActivitiesContentHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each array index must match the parameter order of the base constructor; a wrong index binds
     * the wrong view or fails with a ClassCastException on the cast.
     */
    private ActivityMyActivitiesContentHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the views with binding expressions, so
        // those tag slots no longer hold layout markers.
        this.feedbackDateTxt.setTag(null);
        this.feedbackLayout.setTag(null);
        this.feedbackTxt.setTag(null);
        this.listNameTxt.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.statusImg.setTag(null);
        this.statusTxt.setTag(null);
        this.tryDateTxt.setTag(null);
        this.tryNumberTxt.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // The field starts as all ones; this call narrows it to the single full-rebind bit 0x4 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs because 0x4 alone already passes the 0x5 check in
        // executeBindings, so any earlier bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the local dirty bits are checked, because with no included layouts there are no
        // child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25: item, 23: holder
        if (25 == variableId) {
            setItem((net.lanmeza.android.domain.myactivities.model.history.ContentHistory) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.MyActivitiesHistoryTriesViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(net.lanmeza.android.domain.myactivities.model.history.ContentHistory Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 25 (item), then schedules a pass instead of binding at
        // once.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.MyActivitiesHistoryTriesViewHolder Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These initial values are what the views show when item is null: texts are null, expired
        // is false and the try number is 0.
        java.lang.String itemAnswerDate = null;
        net.lanmeza.android.domain.myactivities.model.history.ContentHistory item = mItem;
        java.lang.String itemFeedback = null;
        boolean itemExpired = false;
        java.lang.Float itemScore = null;
        int itemTryNumber = 0;
        java.lang.String itemContentListName = null;
        java.lang.String itemAnswerDateTime = null;
        java.lang.String itemSeenDateTime = null;
        // Holds the color boxed because ContentResource returns it as an Integer; it is unboxed
        // only when it is applied.
        java.lang.Integer statusTextColor = null;
        Drawable statusIcon = null;
        java.lang.String statusText = null;
        java.lang.String feedbackDateText = null;
        Spanned listName = null;
        boolean showTryDate = false;
        java.lang.String tryDate = null;
        boolean showTryNumber = false;
        java.lang.String tryNumberText = null;
        boolean hasFeedback = false;
        boolean showStatusInfo = false;
        // Bit 0x1 (item) or bit 0x4 (full rebind) triggers a full recompute; after setItem the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item != null ? item.answerDate : null
                itemAnswerDate = (((item) != null) ? (item.getAnswerDate()) : (null));
                // read item != null ? item.contentListName : null
                itemContentListName = (((item) != null) ? (item.getContentListName()) : (null));
                // read item != null ? item.answerDateTime : null
                itemAnswerDateTime = (((item) != null) ? (item.getAnswerDateTime()) : (null));
                // read item != null ? item.seenDateTime : null
                itemSeenDateTime = (((item) != null) ? (item.getSeenDateTime()) : (null));
                // read item != null ? item.expired : false
                itemExpired = (((item) != null) ? (item.getExpired()) : (false));
                // read item != null ? item.tryNumber : 0
                itemTryNumber = (((item) != null) ? (item.getTryNumber()) : (0));
                // read item != null ? item.feedback : null
                itemFeedback = (((item) != null) ? (item.getFeedback()) : (null));
                // read item != null ? item.score : null
                itemScore = (((item) != null) ? (item.getScore()) : (null));

            // read ContentResource.getStatusTextColor(getRoot().getContext(), item)
            statusTextColor = ContentResource.getStatusTextColor(getRoot().getContext(), item);
            // read ContentResource.getStatusIcon(getRoot().getContext(), item)
            statusIcon = ContentResource.getStatusIcon(getRoot().getContext(), item);
            // read ContentResource.getStatusText(getRoot().getContext(), item)
            statusText = ContentResource.getStatusText(getRoot().getContext(), item);
            // read feedbackDateTxt.getResources().getString(R.string.my_activities_feedback_date, itemAnswerDate)
            feedbackDateText = feedbackDateTxt.getResources().getString(R.string.my_activities_feedback_date, itemAnswerDate);
            // read ContentHistoryResources.getListName(getRoot().getContext(), itemContentListName)
            listName = ContentHistoryResources.getListName(getRoot().getContext(), itemContentListName);
            // read ContentHistoryResources.showTryDate(itemAnswerDateTime, itemSeenDateTime)
            showTryDate = ContentHistoryResources.showTryDate(itemAnswerDateTime, itemSeenDateTime);
            // read ContentHistoryResources.getTryDate(itemAnswerDateTime, itemSeenDateTime)
            tryDate = ContentHistoryResources.getTryDate(itemAnswerDateTime, itemSeenDateTime);
            // read ContentHistoryResources.showTryNumber(itemExpired, itemAnswerDate)
            showTryNumber = ContentHistoryResources.showTryNumber(itemExpired, itemAnswerDate);
            // read tryNumberTxt.getResources().getString(R.string.my_activiities_try_info, itemTryNumber)
            tryNumberText = tryNumberTxt.getResources().getString(R.string.my_activiities_try_info, java.lang.Integer.valueOf(itemTryNumber));
            // read (itemFeedback) != (null)
            hasFeedback = (itemFeedback) != (null);
            // read ContentResource.showStatusInfo(itemExpired, itemScore)
            showStatusInfo = ContentResource.showStatusInfo(itemExpired, itemScore);
        }
        // Views are written only after every value is computed; with a null item hasFeedback is
        // false, so feedbackLayout is hidden, while the try text is still built from 0.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackDateTxt, feedbackDateText);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.feedbackLayout, hasFeedback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackTxt, itemFeedback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listNameTxt, listName);
            // The Group shows or hides its member views together according to showStatusInfo.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView6, showStatusInfo);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImg, statusIcon);
            // safeUnbox turns a null color into 0 instead of throwing on unboxing.
            this.statusTxt.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(statusTextColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTxt, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tryDateTxt, tryDate);
            // The text is set before the visibility, so a hidden tryDateTxt still holds the latest
            // date.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.tryDateTxt, showTryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tryNumberTxt, tryNumberText);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.tryNumberTxt, showTryNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
