/*
 * Binds a ContentUI item to a row with the same logic as BookActivityItemBindingImpl, against a
 * layout that also holds an image view. That image view is handed to the base class but never
 * receives a bound value. Setters mark dirty bits (0x1 for selectionEnabled, 0x2 for activity, 0x4
 * to force all) and request a rebind. executeBindings then swaps the bits out under the lock and
 * updates the title, checkbox, background and group visibility, each only when its mask matches.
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

public class BookActivityItemBindingSw600dpImpl extends BookActivityItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists only views without bound expressions, now including imv_activity at index 5. The
        // root, group, checkbox and title (slots 0 to 3) are found through binding tags instead.
        sViewsWithIds.put(R.id.selection_divider, 4);
        sViewsWithIds.put(R.id.imv_activity, 5);
        sViewsWithIds.put(R.id.txv_question_number, 6);
        sViewsWithIds.put(R.id.txv_activity_author, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookActivityItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, because imv_activity pushes the highest index to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BookActivityItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other row layout, the image view slot receives the view at index 5 instead of
        // null. The indices of the separator, author and question-number views shift by one to
        // match.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The binding tags that located the four bound views are cleared once they have been
        // mapped.
        this.ckbSelected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectionGroup.setTag(null);
        this.txvActivityTitle.setTag(null);
        setRootTag(root);
        // Leaves 0x4 pending so that the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment covers everything, because 0x4 falls inside the masks 0x5,
                // 0x6 and 0x7 that guard the view writes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some setter or invalidateAll has run since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing. A boxed null for selectionEnabled would
        // fail on unboxing, so callers must pass a real value.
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
            // Affects masks 0x5 and 0x7 only: visibility and background are redone, while the
            // title and checkbox keep their values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionEnabled);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Affects masks 0x6 and 0x7: title, checkbox and background. Visibility is untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals freeze the variables for the rest of the pass.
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
                if (selectionEnabled) {
                    // Set only when selection is enabled, so the item's selected state is read a
                    // second time below only in that case.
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
        if ((dirtyFlags & 0x6L) != 0) {

                // A null activity gives a null title and an unchecked box.
                if (activity != null) {
                    // read activity.title
                    activityTitle = activity.getTitle();
                    // read activity.isSelected()
                    activitySelected = activity.isSelected();
                }
        }
        // Example: with selection enabled and an activity whose isSelected() is true, 0x40 is set.
        // activitySelected1 becomes true and the background turns selection_yellow.
        if ((dirtyFlags & 0x40L) != 0) {

                if (activity != null) {
                    // read activity.isSelected()
                    activitySelected1 = activity.isSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Selection disabled forces false, so the background below falls back to white
                // even for a selected item.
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
                    // Resolved through the root view's resources each time this branch runs.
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

            // The color is wrapped in a drawable because the background adapter takes a drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(BackgroundWHITESelectionYellow));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // GONE removes the group's views from layout space, not just from sight.
            this.selectionGroup.setVisibility(selectionEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observable fields there is nothing registered to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
