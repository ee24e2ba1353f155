/*
 * Fills one subject row from an ActivityItem, writing the subject name into two views and a
 * group-teacher text supplied by the holder, and sends card taps to a
 * MyActivitiesSubjectViewHolder. setItem and setHolder store their value, set bit 0x1 or 0x2 and
 * request a rebind. executeBindings reads the item's subject and activity count, colours the
 * border and both subject texts from the subject name, and asks the holder for the group-teacher
 * text. That text depends on both variables, so it is recomputed when either changes, while the
 * other views follow the item alone.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyActivitiesSubjectItemBindingSw600dpImpl extends FragmentMyActivitiesSubjectItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all six bound views come from layout tags in slots 0 to 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public FragmentMyActivitiesSubjectItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesSubjectItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This subclass passes null for groupTxt and teacherTxt, the reverse of
        // FragmentMyActivitiesSubjectItemBindingImpl, so those fields must not be used through
        // this binding.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , null
            );
        this.colorBorderView.setTag(null);
        this.groupTeacherTxt.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pendingActivitiesTxt.setTag(null);
        this.subjectNameTxt.setTag(null);
        this.subjectPrefixTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // The click callback exists before invalidateAll so the first pass can attach it; source
        // id 1 comes back to _internalCallbackOnClick on each tap.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit is the only one that attaches the click listener.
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
        // Unknown ids return false and leave both variables untouched.
        if (25 == variableId) {
            setItem((net.lanmeza.android.domain.myactivities.model.ActivityItem) variable);
        }
        else if (23 == variableId) {
            setHolder((net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder) variable);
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
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Unlike the other row binding, 0x2 is in mask 0x7 here, so a new holder recomputes
            // the group-teacher text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.lanmeza.android.domain.myactivities.model.Subject itemSubject = null;
        int boundViewSubjectColor = 0;
        net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder holder = mHolder;
        java.lang.String stringValueOfItemActivitiesNumber = null;
        java.lang.CharSequence holderGetGroupTeacherNameItem = null;
        java.lang.String itemSubjectNameJavaLangObjectNullItemSubjectGetName = null;
        net.lanmeza.android.domain.myactivities.model.ActivityItem item = mItem;
        int itemActivitiesNumber = 0;

        // Mask 0x5 is item or full invalidation. A null item leaves the subject name null and the
        // count 0, shown as "0".
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.subject
                    itemSubject = item.getSubject();
                    // read item.activitiesNumber
                    itemActivitiesNumber = item.getActivitiesNumber();
                }


                if (itemSubject != null) {
                    // read item.subject.name
                    itemSubjectNameJavaLangObjectNullItemSubjectGetName = itemSubject.getName();
                }
                // read Integer.toString(item.activitiesNumber)
                stringValueOfItemActivitiesNumber = java.lang.Integer.toString(itemActivitiesNumber);

                // read ContentResource.getColor(context, item.subject.name)
                boundViewSubjectColor = net.lanmeza.android.presentation.myactivities.ContentResource.getColor(getRoot().getContext(), itemSubjectNameJavaLangObjectNullItemSubjectGetName);
        }
        // Mask 0x7 adds the holder bit, so the text is refreshed when the item, the holder or
        // everything changes. Without a holder the text stays null; the item is passed to the
        // holder even when null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (holder != null) {
                    // read holder.getGroupTeacherName(item)
                    holderGetGroupTeacherNameItem = holder.getGroupTeacherName(item);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The single colour from ContentResource.getColor is used three times: the border
            // background and the text colour of both subject views.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorBorderView, androidx.databinding.adapters.Converters.convertColorToDrawable(boundViewSubjectColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingActivitiesTxt, stringValueOfItemActivitiesNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectNameTxt, itemSubjectNameJavaLangObjectNullItemSubjectGetName);
            this.subjectNameTxt.setTextColor(boundViewSubjectColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectPrefixTxt, itemSubjectNameJavaLangObjectNullItemSubjectGetName);
            this.subjectPrefixTxt.setTextColor(boundViewSubjectColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written in its own block because its input is recomputed under mask 0x7, not 0x5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupTeacherTxt, holderGetGroupTeacherNameItem);
        }
        // Item and holder changes leave the listener as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // holder
        net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        // A tap with no holder set is ignored; sourceId needs no check with a single callback.
        holderJavaLangObjectNull = (holder) != (null);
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
