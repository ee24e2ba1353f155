/*
 * Binds one ContentInfo record and its MyActivitiesContentsViewHolder to a clickable card layout.
 * setItem sets dirty bit 0x1 and setHolder sets bit 0x2. executeBindings recomputes the
 * item-derived views when bit 0x1 or 0x4 is set and the date/time Group when bit 0x2 or 0x4 is
 * set, and it attaches the click listener only on the full-rebind bit 0x4. Clicks on the card
 * return through _internalCallbackOnClick, which forwards them to the holder's onClick.
 * mDirtyFlags, mItem and mHolder are shared between the setters, the bind pass and the click
 * callback.
 */
package net.lanmeza.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.ContentResource;

public class ActivityMyActivitiesContentItemBindingImpl extends ActivityMyActivitiesContentItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that are referenced but have no binding expression to slots
     * 11 to 14 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_separator, 11);
        sViewsWithIds.put(R.id.info_date_layout, 12);
        sViewsWithIds.put(R.id.start_date_label_txt, 13);
        sViewsWithIds.put(R.id.end_date_label_txt, 14);
    }

    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Neither Group has a base-class field: mboundView8 follows whether an end date exists, and
     * mboundView10 follows the holder's showDateTimeInfo.
     */
    private final androidx.constraintlayout.widget.Group mboundView10;
    private final androidx.constraintlayout.widget.Group mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Maps the view tree into 15 slots, indices 0 to 14, which matches the highest index used
     * below.
     */
    public ActivityMyActivitiesContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The index order must match the base constructor's parameters; for example, slot 1 is
     * contentTypeImg and slot 2 is titleTxt.
     */
    private ActivityMyActivitiesContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the views with binding expressions.
        this.contentTypeImg.setTag(null);
        this.endDateTxt.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.resentImg.setTag(null);
        this.startDateTxt.setTag(null);
        this.statusImg.setTag(null);
        this.statusTxt.setTag(null);
        this.timeTxt.setTag(null);
        this.titleTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // The callback is created before this call so the full pass scheduled by bit 0x4 can
        // attach it to the card; the id 1 given to it comes back as sourceId on a click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x4 passes every mask used in
                // executeBindings, 0x5, 0x6 and 0x4.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25: item, 23: holder
        if (25 == variableId) {
            setItem((net.lanmeza.android.domain.myactivities.model.content.ContentInfo) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.contents.content.adapter.MyActivitiesContentsViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(net.lanmeza.android.domain.myactivities.model.content.ContentInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(net.lanmeza.android.presentation.myactivities.contents.content.adapter.MyActivitiesContentsViewHolder Holder) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStartDateFormatted = null;
        net.lanmeza.android.domain.myactivities.model.content.ContentInfo item = mItem;
        boolean itemEndDateBoolean = false;
        java.lang.String itemEndDate = null;
        java.lang.String itemActivityTitle = null;
        java.lang.String itemEndDateFormatted = null;
        boolean itemTimeLimitBoolean = false;
        net.lanmeza.android.presentation.myactivities.contents.content.adapter.MyActivitiesContentsViewHolder holder = mHolder;
        boolean holderShowDateTimeInfo = false;
        boolean itemExpired = false;
        java.lang.Long itemTimeLimit = null;
        long itemTimeLimitValue = 0;
        net.lanmeza.android.domain.myactivities.model.ContentStatusResponse itemStatus = null;
        boolean showResentIcon = false;
        java.lang.Integer statusTextColor = null;
        Drawable contentTypeDrawable = null;
        Drawable statusIcon = null;
        java.lang.String statusText = null;
        boolean showStatusInfo = false;
        Spanned timeText = null;
        // The ContentResource helpers receive the item itself, possibly null, while the fields
        // below are read under a null guard.
        if ((dirtyFlags & 0x5L) != 0) {

            // read ContentResource.showResentIcon(item)
            showResentIcon = ContentResource.showResentIcon(item);
            // read ContentResource.getStatusTextColor(getRoot().getContext(), item)
            statusTextColor = ContentResource.getStatusTextColor(getRoot().getContext(), item);
            // read ContentResource.fromString(getRoot().getContext(), item)
            contentTypeDrawable = ContentResource.fromString(getRoot().getContext(), item);
            // read ContentResource.getStatusIcon(getRoot().getContext(), item)
            statusIcon = ContentResource.getStatusIcon(getRoot().getContext(), item);
            // read ContentResource.getStatusText(getRoot().getContext(), item)
            statusText = ContentResource.getStatusText(getRoot().getContext(), item);

                // read item != null ? item.startDateFormatted : null
                itemStartDateFormatted = (((item) != null) ? (item.getStartDateFormatted()) : (null));
                // read item != null ? item.expired : false
                itemExpired = (((item) != null) ? (item.getExpired()) : (false));
                // read item != null ? item.endDate : null
                itemEndDate = (((item) != null) ? (item.getEndDate()) : (null));
                // read item != null ? item.activityTitle : null
                itemActivityTitle = (((item) != null) ? (item.getActivityTitle()) : (null));
                // read item != null ? item.endDateFormatted : null
                itemEndDateFormatted = (((item) != null) ? (item.getEndDateFormatted()) : (null));
                // read item != null ? item.timeLimit : null
                itemTimeLimit = (((item) != null) ? (item.getTimeLimit()) : (null));
                // read item != null ? item.status : null
                itemStatus = (((item) != null) ? (item.getStatus()) : (null));

            // read (itemEndDate) != (null)
            itemEndDateBoolean = (itemEndDate) != (null);
            // read (itemTimeLimit) != (null)
            itemTimeLimitBoolean = (itemTimeLimit) != (null);
            // read androidx.databinding.ViewDataBinding.safeUnbox(itemTimeLimit)
            itemTimeLimitValue = androidx.databinding.ViewDataBinding.safeUnbox(itemTimeLimit);
            // read ContentResource.showStatusInfo(itemExpired, itemStatus)
            showStatusInfo = ContentResource.showStatusInfo(itemExpired, itemStatus);
            // read ContentResource.getTimeText(getRoot().getContext(), itemTimeLimitValue)
            timeText = ContentResource.getTimeText(getRoot().getContext(), itemTimeLimitValue);
        }
        // A null holder yields false here, which hides mboundView10.
        if ((dirtyFlags & 0x6L) != 0) {

                // read holder != null ? holder.showDateTimeInfo : false
                holderShowDateTimeInfo = ((holder) != null) ? (holder.getShowDateTimeInfo()) : false;
        }
        // The views are written only after all values are computed, using the same 0x5 mask as the
        // computation.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contentTypeImg, contentTypeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateTxt, itemEndDateFormatted);
            // Visibility depends on the raw endDate being non-null, while the displayed text comes
            // from endDateFormatted.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView8, itemEndDateBoolean);
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.resentImg, showResentIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, itemStartDateFormatted);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImg, statusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTxt, statusText);
            // safeUnbox turns a null color into 0 rather than throwing.
            this.statusTxt.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(statusTextColor));
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.statusTxt, showStatusInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTxt, timeText);
            // With a null time limit, itemTimeLimitValue is 0 via safeUnbox, so getTimeText still
            // runs with 0, but this line hides timeTxt because itemTimeLimitBoolean is false.
            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.timeTxt, itemTimeLimitBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, itemActivityTitle);
        }
        // The listener is set only on a full rebind, once per invalidateAll, not on every item or
        // holder change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
        // Bit 0x2 (holder) or bit 0x4 runs this block; e.g. 0x2 & 0x6 = 0x2.
        if ((dirtyFlags & 0x6L) != 0) {

            net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.mboundView10, holderShowDateTimeInfo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // holder
        net.lanmeza.android.presentation.myactivities.contents.content.adapter.MyActivitiesContentsViewHolder holder = mHolder;



        // mHolder is read into a local once, so the null check and the onClick call use the same
        // reference even if setHolder runs between them; sourceId is not checked, as mCallback5 is
        // the only callback this class creates.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            // When holder is null the click does nothing.
            holder.onClick();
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
