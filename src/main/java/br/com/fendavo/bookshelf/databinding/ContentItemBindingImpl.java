/*
 * Concrete binding for a content_item row: it collects the row's views once, then tracks which
 * inputs changed in a bitmask and pushes only the affected values into the views when
 * executeBindings runs. Bit 0x1 marks the item, 0x2 the showComaptibility flag, 0x4 the
 * selectionEnabled flag, and 0x8 means rebind everything, which is what invalidateAll sets. Each
 * setter ORs in its bit, notifies property observers and requests a rebind, so several setter
 * calls in a row only accumulate bits until the pass runs. The mask is read and written only
 * inside synchronized(this), so setters and the read-and-clear at the start of a pass do not
 * interleave.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI;

public class ContentItemBindingImpl extends ContentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 7–15 of the bindings array; slots 0–6 hold the root and the six
        // views whose tags the constructor clears, which are exactly the views executeBindings
        // writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selection_divider, 7);
        sViewsWithIds.put(R.id.imv_book_oeds_type, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.author_hint_txt, 10);
        sViewsWithIds.put(R.id.authorship_txt, 11);
        sViewsWithIds.put(R.id.show_more_less_view, 12);
        sViewsWithIds.put(R.id.show_more_less_txt, 13);
        sViewsWithIds.put(R.id.arrow_img, 14);
        sViewsWithIds.put(R.id.show_more_less_group, 15);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public ContentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable field is watched, which matches onFieldChange always
        // returning false. Each slot is cast to the type of the matching parameter; a slot holding
        // another view type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the seven bound views after mapping; setRootTag then stores this
        // binding on the root view.
        this.bookOedsItemMainlayout.setTag(null);
        this.bookOedsItemPage.setTag(null);
        this.bookOedsItemTitle.setTag(null);
        this.ckbSelected.setTag(null);
        this.imvBookOedsCompatibility.setTag(null);
        this.selectionGroup.setTag(null);
        this.txtTeacherBook.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so a new row shows its defaults even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone passes every mask test in executeBindings,
                // since 0x9, 0xa, 0xc and 0xd all contain that bit.
                mDirtyFlags = 0x8L;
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
        if (BR.content == variableId) {
            setContent((ContentUI) variable);
        }
        else if (BR.showComaptibility == variableId) {
            setShowComaptibility((boolean) variable);
        }
        else if (BR.selectionEnabled == variableId) {
            setSelectionEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass reread title, page, selected, teacher and compatibility from the
     * item and recompute the background.
     */
    public void setContent(@Nullable ContentUI Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    /**
     * Bit 0x2 affects only the compatibility icon's visibility; which icon it shows still comes
     * from the item.
     */
    public void setShowComaptibility(boolean ShowComaptibility) {
        this.mShowComaptibility = ShowComaptibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showComaptibility);
        super.requestRebind();
    }
    /**
     * Bit 0x4 affects the background color and the selection group's visibility.
     */
    public void setSelectionEnabled(boolean SelectionEnabled) {
        this.mSelectionEnabled = SelectionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectionEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask in one locked step, so a setter that runs during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentUI contentEntry = mContent;
        boolean showComaptibility = mShowComaptibility;
        boolean selectionEnabled = mSelectionEnabled;
        int colorFromResourceRootConsAndContentSelectedInt0x2000 = 0;
        android.graphics.drawable.Drawable imvBookOedsCompatibilityAndroidDrawableBookDevicesAllImvBookOedsCompatibilityAndroidDrawableBookDevicesPc = null;
        java.lang.String contentEntryPageDescription = null;
        int contentEntryTeacherInt8 = 0;
        boolean contentEntryCompatibleWithMobile = false;
        java.lang.String contentEntryTitle = null;
        boolean contentSelected = false;
        boolean contentEntryTeacher = false;
        boolean JavaLangBooleanFalseContentEntryTeacher = false;
        int showComaptibilityInt8Int0 = 0;
        int SelectionEnabledInt8Int0 = 0;
        // 0x9 means the item changed or everything did. With a null item every value stays false
        // or null, so texts are cleared, the checkbox is unchecked but enabled, the teacher label
        // is gone and the PC icon is shown.
        if ((dirtyFlags & 0x9L) != 0) {
                if (contentEntry != null) {
                    // read contentEntry.teacher
                    contentEntryTeacher = contentEntry.isTeacher();
                    // read contentEntry.selected
                    contentSelected = contentEntry.isSelected();
                    // read contentEntry.compatibleWithMobile
                    contentEntryCompatibleWithMobile = contentEntry.getCompatibleWithMobile();
                    // read contentEntry.pageDescription
                    contentEntryPageDescription = contentEntry.getPageDescription();
                    // read contentEntry.title
                    contentEntryTitle = contentEntry.getTitle();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(contentEntryTeacher) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(contentEntryCompatibleWithMobile) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read contentEntry.teacher ? View.VISIBLE : View.GONE
                contentEntryTeacherInt8 = ((contentEntryTeacher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !contentEntry.teacher
                JavaLangBooleanFalseContentEntryTeacher = !contentEntryTeacher;
                // read contentEntry.compatibleWithMobile ? @drawable/ic_devices_all : @drawable/ic_devices_pc
                imvBookOedsCompatibilityAndroidDrawableBookDevicesAllImvBookOedsCompatibilityAndroidDrawableBookDevicesPc = ((contentEntryCompatibleWithMobile) ? (AppCompatResources.getDrawable(imvBookOedsCompatibility.getContext(), R.drawable.ic_devices_all)) : (AppCompatResources.getDrawable(imvBookOedsCompatibility.getContext(), R.drawable.ic_devices_pc)));
        }
        // 0xa means the compatibility flag changed or everything did.
        if((dirtyFlags & 0xaL) != 0) {
            if(showComaptibility) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

                // read showComaptibility ? View.VISIBLE : View.GONE
                showComaptibilityInt8Int0 = ((showComaptibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xd covers the item, the selection flag and a full rebind, because the background
        // depends on both inputs.
        if((dirtyFlags & 0xdL) != 0) {
            if(selectionEnabled) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if(selectionEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // read selectionEnabled ? View.VISIBLE : View.GONE
                SelectionEnabledInt8Int0 = ((selectionEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Bit 0x20 was just set when selectionEnabled is true, so the selected state is reread
        // even when only the flag changed and the item block above was skipped.
        if ((dirtyFlags & 0x20L) != 0 && contentEntry != null) {
            // read contentEntry.selected
            contentSelected = contentEntry.isSelected();
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // read selectionEnabled ? contentEntry.selected : false
                boolean contentEntrySelectedSelectionEnabled = ((selectionEnabled) ? (contentSelected) : (false));
            if ((dirtyFlags & 0xdL) != 0) {
                if(contentEntrySelectedSelectionEnabled) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read selectionEnabled && contentEntry.selected ? @color/selection_yellow : @color/white
                colorFromResourceRootConsAndContentSelectedInt0x2000 = getColorFromResource(bookOedsItemMainlayout, ((contentEntrySelectedSelectionEnabled) ? (R.color.selection_yellow) : (R.color.white)));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Converts the resolved color into a drawable and sets it as the row background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bookOedsItemMainlayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorFromResourceRootConsAndContentSelectedInt0x2000));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookOedsItemPage, contentEntryPageDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookOedsItemTitle, contentEntryTitle);
            // The checkbox mirrors the item's selected state even while the selection group is
            // hidden.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ckbSelected, contentSelected);
            // Teacher items get a disabled checkbox and a visible teacher label; other items get
            // the opposite.
            this.ckbSelected.setEnabled(JavaLangBooleanFalseContentEntryTeacher);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imvBookOedsCompatibility, imvBookOedsCompatibilityAndroidDrawableBookDevicesAllImvBookOedsCompatibilityAndroidDrawableBookDevicesPc);
            this.txtTeacherBook.setVisibility(contentEntryTeacherInt8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Visibility comes only from the flag, independent of the item's drawable set above.
            this.imvBookOedsCompatibility.setVisibility(showComaptibilityInt8Int0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Shows or hides the whole selection group, using View.GONE rather than View.INVISIBLE
            // when selection is off.
            this.selectionGroup.setVisibility(SelectionEnabledInt8Int0);
        }
    }
}
