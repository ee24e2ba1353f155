/*
 * Fills one subject row from an ActivityItem and routes taps on the row's card to a
 * MyActivitiesSubjectViewHolder. setItem and setHolder store their value, set a dirty bit and
 * request a rebind. executeBindings then reads the item's subject, teacher, group and activity
 * count, derives a colour from the subject name and writes five views. The holder is not read
 * while binding, only when the card is clicked, so its bit 0x2 changes no view. The click listener
 * is attached only on a full invalidation, which the constructor triggers once.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyActivitiesSubjectItemBindingImpl extends FragmentMyActivitiesSubjectItemBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is reached by id; all six bound views come from layout tags in slots 0 to 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public FragmentMyActivitiesSubjectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyActivitiesSubjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange has nothing to dispatch. This subclass passes null
        // for groupTeacherTxt and subjectNameTxt, so those fields must not be used through this
        // binding.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.colorBorderView.setTag(null);
        this.groupTxt.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pendingActivitiesTxt.setTag(null);
        this.subjectPrefixTxt.setTag(null);
        this.teacherTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        // The click callback is built before invalidateAll so the first pass can attach it; its
        // source id 1 is what _internalCallbackOnClick receives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the full-invalidate bit, the only bit
                // that attaches the click listener.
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
        // The ids are the ones passed to notifyPropertyChanged in setItem and setHolder; any other
        // id returns false and changes nothing.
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
            // 0x1 falls in mask 0x5, so a new item rewrites every item-derived view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings. A new holder needs no view update because
            // the click callback reads mHolder at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int boundViewSubjectColor = 0;
        net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder holder = mHolder;
        net.lanmeza.android.domain.myactivities.model.Group itemGroup = null;
        net.lanmeza.android.domain.myactivities.model.ActivityItem item = mItem;
        net.lanmeza.android.domain.myactivities.model.Subject itemSubject = null;
        net.lanmeza.android.domain.myactivities.model.Teacher itemTeacher = null;
        int itemActivitiesNumber = 0;
        java.lang.String itemSubjectNameJavaLangObjectNullItemSubjectGetName = null;
        java.lang.String itemTeacherNameJavaLangObjectNullItemTeacherGetName = null;
        java.lang.String stringValueOfItemActivitiesNumber = null;
        java.lang.String itemGroupNameJavaLangObjectNullItemGroupGetName = null;

        // Mask 0x5 is item 0x1 or full invalidate 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, subject, teacher and group stay null and the count stays 0, so
                // the names are set to null and the count text to "0".
                if (item != null) {
                    // read item.subject
                    itemSubject = item.getSubject();
                    // read item.teacher
                    itemTeacher = item.getTeacher();
                    // read item.group
                    itemGroup = item.getGroup();
                    // read item.activitiesNumber
                    itemActivitiesNumber = item.getActivitiesNumber();
                }


                // Each name is read only if its parent object exists. The subject name, possibly
                // null, is also the key passed to ContentResource.getColor, whose result colours
                // both the border and the prefix text.
                if (itemSubject != null) {
                    // read item.subject.name
                    itemSubjectNameJavaLangObjectNullItemSubjectGetName = itemSubject.getName();
                }
                if (itemTeacher != null) {
                    // read item.teacher.name
                    itemTeacherNameJavaLangObjectNullItemTeacherGetName = itemTeacher.getName();
                }
                if (itemGroup != null) {
                    // read item.group.name
                    itemGroupNameJavaLangObjectNullItemGroupGetName = itemGroup.getName();
                }
                // read Integer.toString(item.activitiesNumber)
                stringValueOfItemActivitiesNumber = java.lang.Integer.toString(itemActivitiesNumber);

                // read ContentResource.getColor(context, item.subject.name)
                boundViewSubjectColor = net.lanmeza.android.presentation.myactivities.ContentResource.getColor(getRoot().getContext(), itemSubjectNameJavaLangObjectNullItemSubjectGetName);
        }
        // Same mask as the computing block, so views are written only in passes that recomputed
        // their values. Example: activitiesNumber 12 is shown as "12" via Integer.toString.
        if ((dirtyFlags & 0x5L) != 0) {

            // The colour int is turned into a drawable so it can serve as the border's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorBorderView, androidx.databinding.adapters.Converters.convertColorToDrawable(boundViewSubjectColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupTxt, itemGroupNameJavaLangObjectNullItemGroupGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingActivitiesTxt, stringValueOfItemActivitiesNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectPrefixTxt, itemSubjectNameJavaLangObjectNullItemSubjectGetName);
            this.subjectPrefixTxt.setTextColor(boundViewSubjectColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherTxt, itemTeacherNameJavaLangObjectNullItemTeacherGetName);
        }
        // Only the full-invalidate bit attaches the listener; item or holder changes leave it in
        // place.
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



        // A tap before any holder is set is ignored. sourceId is not checked because this binding
        // has a single callback.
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
