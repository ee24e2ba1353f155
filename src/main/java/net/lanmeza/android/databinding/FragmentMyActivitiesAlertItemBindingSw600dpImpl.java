/*
 * Binds an alert list card to an ActivityItem and a MyActivitiesAlertViewHolder. setItem and
 * setHolder store their variable, set a dirty bit under the lock and ask for a rebind.
 * executeBindings later reads the item's subject name, looks up a color for it, takes two texts
 * from the holder and writes them to the four child views. It snapshots and clears the dirty bits
 * before reading the variables, so a setter that runs during a pass marks work for the next one. A
 * click on the card goes through mCallback19 to _internalCallbackOnClick, which calls the holder's
 * onClick when a holder is set.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyActivitiesAlertItemBindingSw600dpImpl extends FragmentMyActivitiesAlertItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings finds the five bound views only through their
        // binding tags.
        sViewsWithIds = null;
    }
    // dirty bits: 0x1 item, 0x2 holder, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public FragmentMyActivitiesAlertItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots; the private constructor reads slots 0 to 4 with the casts
        // matching each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesAlertItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is registered here, which matches
        // onFieldChange returning false.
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
        mCallback19 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass so every view is written and the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone reaches every branch, since the masks tested
                // in executeBindings (0x7, 0x5, 0x4) all include it.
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
        // 25 and 23 are the variable ids for item and holder, the same ones the setters notify;
        // any other id returns false.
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
        // The item is stored before its bit is set under the lock, so a pass that sees bit 0x1
        // also reads the new item.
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
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step; later setter calls set fresh bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.domain.myactivities.model.ActivityItem item = mItem;
        net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder holder = mHolder;
        int holderSubjectColor = 0;
        java.lang.CharSequence holderGroupTeacherName = null;
        java.lang.CharSequence holderActivityNumberStatus = null;
        net.lanmeza.android.domain.myactivities.model.Subject itemSubject = null;
        java.lang.String itemSubjectName = null;

        // 0x7 is item, holder or full rebind; the holder texts depend on both the item and the
        // holder.
        if ((dirtyFlags & 0x7L) != 0) {


            // Color and subject name depend only on item (0x1) or a full rebind (0x4), so a
            // holder-only change skips this work.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.subject
                        itemSubject = item.getSubject();
                    }


                    if (itemSubject != null) {
                        // read item.subject.name
                        itemSubjectName = itemSubject.getName();
                    }

                // read the color for item.subject.name
                holderSubjectColor = net.lanmeza.android.presentation.myactivities.ContentResource.getColor(getRoot().getContext(), itemSubjectName);
            }


            // With no holder both texts stay null, so the two TextViews are written with null.
            if (holder != null) {
                // read holder.getGroupTeacherName(item)
                holderGroupTeacherName = holder.getGroupTeacherName(item);
                // read holder.getActivityNumberStatus(item)
                holderActivityNumberStatus = holder.getActivityNumberStatus(item);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activitiesNumberTxt, holderActivityNumberStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupTeacherTxt, holderGroupTeacherName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The int color becomes a ColorDrawable for the border; the same color tints the
            // subject prefix text.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorBorderView, androidx.databinding.adapters.Converters.convertColorToDrawable(holderSubjectColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectPrefixTxt, itemSubjectName);
            this.subjectPrefixTxt.setTextColor(holderSubjectColor);
        }
        // Attached only on a full rebind, because the listener reads mHolder at click time and
        // needs no re-attach when the holder changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder
        net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        // With no holder set the click is dropped.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            holder.onClick();
        }
    }
}
