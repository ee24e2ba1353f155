/*
 * Binds one ContentUI item to a list row that shows its title, a checkbox, a background that
 * depends on selection, and a group that can be hidden. Each setter records a dirty bit and asks
 * for a rebind. executeBindings later consumes those bits and writes only the views whose inputs
 * changed. Bit 0x1 stands for selectionEnabled, 0x2 for activity, and 0x4 forces everything. The
 * masks 0x5, 0x6 and 0x7 decide which outputs are recomputed. The bits are read and cleared under
 * the object's lock, while the views are written outside it.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class BookActivityItemBindingImpl extends BookActivityItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that carry no bound expression are listed by id. Slots 0 to 3 (root,
        // selection group, checkbox, title) are absent, so they are located through their binding
        // tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selection_divider, 4);
        sViewsWithIds.put(R.id.txv_question_number, 5);
        sViewsWithIds.put(R.id.txv_activity_author, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookActivityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, because 7 is the highest index used by either the id table
        // or the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BookActivityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked, which matches onFieldChange returning
        // false. The null fills the image view slot of the base class, which this layout does not
        // have.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , null
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The tags on the checkbox, root, group and title were needed only to locate them while
        // mapping, so they are cleared here.
        this.ckbSelected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectionGroup.setTag(null);
        this.txvActivityTitle.setTag(null);
        setRootTag(root);
        // Marks every output as pending so that the first executeBindings pass fills all four
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags rather than OR-ing is enough, because 0x4 already matches
                // the masks 0x5, 0x6 and 0x7 that guard every view write.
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
        // Returns false for any id this layout does not declare, so the caller can tell the value
        // was not applied. The selectionEnabled branch unboxes its value, so it expects a non-null
        // Boolean.
        if (BR.selectionEnabled == variableId) {
            setSelectionEnabled((boolean) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectionEnabled(boolean SelectionEnabled) {
        this.mSelectionEnabled = SelectionEnabled;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass refreshes visibility and background but leaves
            // the title and checkbox alone, since 0x1 & 0x6 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionEnabled);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 refreshes the title, checkbox and background. The group's visibility stays
            // as it is, because 0x2 & 0x5 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed inside the lock. A setter called while the views are
            // being written therefore marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair of values.
        boolean selectionEnabled = mSelectionEnabled;
        br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI activity = mActivity;
        java.lang.String activityTitle = null;
        int selectionEnabledViewVISIBLEViewGONE = 0;
        boolean activitySelected = false;
        boolean activitySelected1 = false;
        int BackgroundWHITESelectionYellow = 0;
        boolean selectionEnabledActivitySelected = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (selectionEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x40 records that selection is enabled. That is the only case where the item's
                // selected state affects the background below.
                if (selectionEnabled) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (selectionEnabled) {
                    selectionEnabledViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                    selectionEnabledViewVISIBLEViewGONE = View.GONE;
                }
            }
        }
        // With a null activity the title is set to null and the checkbox to unchecked.
        if ((dirtyFlags & 0x6L) != 0) {

                if (activity != null) {
                    // read activity.title
                    activityTitle = activity.getTitle();
                    // read activity.isSelected()
                    activitySelected = activity.isSelected();
                }
        }
        // Example: setSelectionEnabled(true) alone leaves 0x1 as the dirty bits. 0x1 & 0x7 is
        // nonzero, so 0x40 is added and isSelected() is read here, even though 0x6 did not match
        // above.
        if ((dirtyFlags & 0x40L) != 0) {

                if (activity != null) {
                    // read activity.isSelected()
                    activitySelected1 = activity.isSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The highlight needs both conditions. With selection disabled the result is
                // false, and the row is white whatever the item's selected state.
                if (selectionEnabled) {
                    selectionEnabledActivitySelected = activitySelected1;
                }
                else {
                    selectionEnabledActivitySelected = false;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(selectionEnabledActivitySelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                if (selectionEnabledActivitySelected) {
                    // The color is resolved against the root view's resources on each pass that
                    // reaches this point.
                    BackgroundWHITESelectionYellow = getColorFromResource(mboundView0, R.color.selection_yellow);
                }
                else {
                    BackgroundWHITESelectionYellow = getColorFromResource(mboundView0, R.color.white);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.ckbSelected, activitySelected);
            TextViewBindingAdapter.setText(this.txvActivityTitle, activityTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The background depends on both variables, so a change to either one rewrites it.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(BackgroundWHITESelectionYellow));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // GONE, unlike INVISIBLE, makes the hidden group's views take no space in the layout.
            this.selectionGroup.setVisibility(selectionEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passed a count of 0), so there is
        // no change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
