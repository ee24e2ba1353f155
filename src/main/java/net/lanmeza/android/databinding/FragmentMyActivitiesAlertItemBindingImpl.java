/*
 * Fills one alert-list row from an ActivityItem and a MyActivitiesAlertViewHolder. setItem and
 * setHolder, or setVariable with ids 25 and 23, store the value, set dirty bit 0x1 or 0x2 and
 * request a rebind; invalidateAll sets bit 0x4. executeBindings clears the flags under the lock,
 * then recomputes only what the set bits need. That is the subject name and its color when the
 * item changed, the holder-derived group/teacher and number texts when either changed, and the
 * card's click listener on full invalidation. A click on the card reaches holder.onClick through
 * _internalCallbackOnClick when a holder is set.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyActivitiesAlertItemBindingImpl extends FragmentMyActivitiesAlertItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone; every slot comes from a tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public FragmentMyActivitiesAlertItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root CardView, 1 the border view, 2 the subject prefix, 3 the
        // group/teacher text, and 4 the activity number text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesAlertItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.activitiesNumberTxt.setTag(null);
        this.colorBorderView.setTag(null);
        this.groupTeacherTxt.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subjectPrefixTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4 alone, which still covers everything because 0x4 passes both
                // the 0x7 and 0x5 masks.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 and 23 match the ids that setItem and setHolder pass to notifyPropertyChanged; any
        // other id returns false.
        if (25 == variableId) {
            setItem((net.lanmeza.android.domain.myactivities.model.ActivityItem) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable net.lanmeza.android.domain.myactivities.model.ActivityItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder Holder) {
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
        java.lang.CharSequence itemTxt = null;
        net.lanmeza.android.domain.myactivities.model.ActivityItem item = mItem;
        net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder holder = mHolder;
        java.lang.CharSequence groupTeacherNameTxt = null;
        int itemSubjectId = 0;
        java.lang.String itemSubjectName = null;
        net.lanmeza.android.domain.myactivities.model.Subject itemSubject = null;

        // Example: if only setHolder ran, dirtyFlags is 0x2. 0x2 & 0x7 is non-zero, so the holder
        // texts are recomputed, but 0x2 & 0x5 is zero. The subject block and its view updates are
        // therefore skipped, and itemSubjectId keeps 0, which is not applied.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.subject
                    itemSubject = item.getSubject();
                }


                // A null item or subject leaves the name null, and ContentResource.getColor below
                // is still called with that null name.
                if (itemSubject != null) {
                    // read item.subject.name
                    itemSubjectName = itemSubject.getName();
                }


                // read ContentResource.getColor(context, item.subject.name)
                itemSubjectId = net.lanmeza.android.presentation.myactivities.ContentResource.getColor(getRoot().getContext(), itemSubjectName);
            }


                // The holder receives the item even when it is null, so both of its methods must
                // handle that case.
                if (holder != null) {
                    // read holder.getGroupTeacherName(item)
                    groupTeacherNameTxt = holder.getGroupTeacherName(item);
                    // read holder.getActivityNumberStatus(item)
                    itemTxt = holder.getActivityNumberStatus(item);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activitiesNumberTxt, itemTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupTeacherTxt, groupTeacherNameTxt);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same int from ContentResource.getColor serves as a ColorDrawable background here
            // and as the text color two lines below.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorBorderView, androidx.databinding.adapters.Converters.convertColorToDrawable(itemSubjectId));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectPrefixTxt, itemSubjectName);
            this.subjectPrefixTxt.setTextColor(itemSubjectId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The whole card is the click target. The listener is attached once per full
            // invalidation and reads mHolder only at click time.
            this.mboundView0.setOnClickListener(mCallback27);
        }
    }
    /**
     * There is a single callback with id 1, so neither sourceId nor the clicked view is inspected.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // holder != null
        boolean holderJavaLangObjectNull = false;
        net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder holder = mHolder;



        holderJavaLangObjectNull = (holder) != (null);
        // Without a holder, the click is dropped.
        if (holderJavaLangObjectNull) {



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
