/*
 * Implements the dialog_moby_config binding: it maps the inflated views into fields and keeps one
 * bindable Boolean, hideStudentMode, that makes the Group in slot 1 GONE or VISIBLE. Setting the
 * variable or invalidating sets bits in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later copies and clears those bits and applies the visibility only if one of
 * them was set.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

public class DialogMobyConfigBindingImpl extends DialogMobyConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 0 and 1 have no
        // entry here and are read as the root ConstraintLayout and a Group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.header_txt, 4);
        sViewsWithIds.put(R.id.eye_img, 5);
        sViewsWithIds.put(R.id.student_mode_switch, 6);
        sViewsWithIds.put(R.id.profile_instructions_txt, 7);
        sViewsWithIds.put(R.id.profile_separator, 8);
        sViewsWithIds.put(R.id.book_info_layout, 9);
        sViewsWithIds.put(R.id.info_img, 10);
        sViewsWithIds.put(R.id.info_txt, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;

    public DialogMobyConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogMobyConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT3) bindings[11]
            , (net.lanmeza.android.presentation.components.text.body.CustomTextViewT5) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the two bound views, then setRootTag ties this binding to the root so
        // a later bind on that view can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and lies inside the 0x3 mask, so the visibility is
                // applied even if hideStudentMode was never set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id this binding uses for hideStudentMode, the same one passed to
        // notifyPropertyChanged; other ids return false. A value that is not a Boolean makes the
        // cast throw ClassCastException.
        if (22 == variableId) {
            setHideStudentMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideStudentMode(@Nullable java.lang.Boolean HideStudentMode) {
        // The field is written before bit 0x1 is set, so a pass that sees the bit also reads the
        // new value.
        this.mHideStudentMode = HideStudentMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets setters that run during the pass add bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hideStudentMode = mHideStudentMode;
        boolean androidxDatabindingViewDataBindingSafeUnboxHideStudentMode = false;
        int androidxDatabindingViewDataBindingSafeUnboxHideStudentModeViewGONEViewVISIBLE = 0;

        // Mask 0x3 covers a set hideStudentMode (0x1) and full invalidation (0x2). safeUnbox turns
        // null into false, so TRUE gives View.GONE while FALSE or null gives View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(hideStudentMode)
                androidxDatabindingViewDataBindingSafeUnboxHideStudentMode = androidx.databinding.ViewDataBinding.safeUnbox(hideStudentMode);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHideStudentMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(hideStudentMode) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxHideStudentModeViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHideStudentMode) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the Group changes; a ConstraintLayout Group passes its visibility to the views
            // it references, so they hide or show together.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHideStudentModeViewGONEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set, which falls inside the 0x3 mask; the constructor replaces it with
     * 0x2 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideStudentMode
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(hideStudentMode) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(hideStudentMode) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
