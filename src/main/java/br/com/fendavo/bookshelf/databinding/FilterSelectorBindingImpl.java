/*
 * Binds the filter_selector layout. Two nullable Boolean flags choose which of the clear, save and
 * close buttons are visible, a title string fills the title text, and two listeners receive button
 * clicks. Each setter stores its value, sets one bit in mDirtyFlags under the lock, and requests a
 * rebind. executeBindings takes and clears the bits and updates only the affected views. Button
 * clicks reach _internalCallbackOnClick through listener objects carrying source ids 1 to 3. The
 * constructor's call to invalidateAll makes the first pass apply everything.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface;

public class FilterSelectorBindingImpl extends FilterSelectorBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to slots: the separator at 5, the
     * select-all checkbox at 6 and the list at 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.ckb_select_all, 6);
        sViewsWithIds.put(R.id.rv_filters, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Each of these listeners, together with mCallback32 above, forwards clicks here with a fixed
     * source id: 32 carries 1, 33 carries 2 and 34 carries 3.
     */
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback33;

    public FilterSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 is the root, 1 is the title, 2 to 4 are the clear, save and
        // close buttons, and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.btnClear.setTag(null);
        this.btnClose.setTag(null);
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title is located by its tag like the buttons because its text is bound, so its tag
        // is cleared as well.
        this.txvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback34 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 3);
        mCallback33 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first pass sets the listeners, visibilities and title
        // even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 means a full refresh, and alone it matches every mask in executeBindings
            // (0x20, 0x24, 0x28 and 0x30).
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by BR id, including title. A value of the wrong type throws
        // ClassCastException in the cast, and an unknown id returns false.
        if (BR.selectionListener == variableId) {
            setSelectionListener((FilterSelectorInterface.SelectionListener) variable);
        }
        else if (BR.actionsListener == variableId) {
            setActionsListener((FilterSelectorInterface.ActionListener) variable);
        }
        else if (BR.hasChanges == variableId) {
            setHasChanges((java.lang.Boolean) variable);
        }
        else if (BR.hasSelection == variableId) {
            setHasSelection((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter bits are 0x1 selectionListener, 0x2 actionsListener, 0x4 hasChanges, 0x8 hasSelection
     * and 0x10 title. The field is stored before its bit is set under the lock.
     */
    public void setSelectionListener(@Nullable FilterSelectorInterface.SelectionListener SelectionListener) {
        this.mSelectionListener = SelectionListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionListener);
        super.requestRebind();
    }
    /**
     * Bits 0x1 and 0x2 match no mask in executeBindings, so a listener change updates no view;
     * clicks read the field directly.
     */
    public void setActionsListener(@Nullable FilterSelectorInterface.ActionListener ActionsListener) {
        this.mActionsListener = ActionsListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionsListener);
        super.requestRebind();
    }
    public void setHasChanges(@Nullable java.lang.Boolean HasChanges) {
        this.mHasChanges = HasChanges;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasChanges);
        super.requestRebind();
    }
    public void setHasSelection(@Nullable java.lang.Boolean HasSelection) {
        this.mHasSelection = HasSelection;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasSelection);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super constructor was given 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits atomically, so a setter that runs mid-pass schedules
        // another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterSelectorInterface.SelectionListener selectionListener = mSelectionListener;
        FilterSelectorInterface.ActionListener actionsListener = mActionsListener;
        java.lang.Boolean hasChanges = mHasChanges;
        java.lang.Boolean hasSelection = mHasSelection;
        java.lang.String title = mTitle;

        int hasChangesviewVISIBLEviewGONE = 0;
        int hasChangesviewGONEviewVISIBLE = 0;
        boolean hasChangesObj = false;
        boolean hasChangesObjViewGONEViewVISIBLE = false;
        boolean hasChangesObjViewVISIBLEViewGONE = false;
        int hasSelectionviewVISIBLEviewGONE = 0;
        boolean hasSelectionObjViewVISIBLEViewGONE = false;
        boolean hasSelectionObj = false;

        // Mask 0x24 recomputes the save and close visibilities when hasChanges changed or on a
        // full refresh.
        if ((dirtyFlags & 0x24L) != 0) {


                // A null Boolean stays false, which shows close and hides save.
                if (hasChanges != null) {
                    // read hasChanges
                    hasChangesObj = hasChanges;
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(hasChangesObj) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read hasChanges ? View.GONE : View.VISIBLE
                hasChangesObjViewGONEViewVISIBLE = hasChangesObj ? true : false;
                // read hasChanges ? View.VISIBLE : View.GONE
                hasChangesObjViewVISIBLEViewGONE = hasChangesObj ? true : false;
            // read hasChanges ? View.GONE : View.VISIBLE
            hasChangesviewGONEviewVISIBLE = ((hasChangesObjViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read hasChanges ? View.VISIBLE : View.GONE
            hasChangesviewVISIBLEviewGONE = ((hasChangesObjViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x28 recomputes the clear button's visibility; a null hasSelection counts as false
        // and hides the button.
        if ((dirtyFlags & 0x28L) != 0) {


                if (hasSelection != null) {
                    // read hasSelection
                    hasSelectionObj = hasSelection;
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(hasSelectionObj) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read hasSelection ? View.VISIBLE : View.GONE
                hasSelectionObjViewVISIBLEViewGONE = hasSelectionObj ? true : false;
            // read hasSelection ? View.VISIBLE : View.GONE
            hasSelectionviewVISIBLEviewGONE = ((hasSelectionObjViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Click listeners are attached only on a full refresh, which happens once at construction
        // unless invalidateAll is called again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnClear.setOnClickListener(mCallback32);
            this.btnClose.setOnClickListener(mCallback34);
            this.btnSave.setOnClickListener(mCallback33);
        }
        // For example, setHasSelection(true) sets bit 0x8, and 0x8 & 0x28 is nonzero, so btnClear
        // turns VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {

            this.btnClear.setVisibility(hasSelectionviewVISIBLEviewGONE);
        }
        // With hasChanges true, close is GONE and save is VISIBLE; with false or null, close is
        // VISIBLE and save is GONE.
        if ((dirtyFlags & 0x24L) != 0) {

            this.btnClose.setVisibility(hasChangesviewGONEviewVISIBLE);
            this.btnSave.setVisibility(hasChangesviewVISIBLEviewGONE);
        }
        // Mask 0x30 covers the title bit and a full refresh. For example, setTitle("Authors") sets
        // 0x10, which matches, and the text is applied; a null title is passed through to the
        // adapter.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTitle, title);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the constructor's listener objects: 1 is clear, 2 is save and 3 is close.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // selectionListener
                FilterSelectorInterface.SelectionListener selectionListener = mSelectionListener;
                // selectionListener != null
                boolean selectionListenerJavaLangObjectNull = false;



                // The listener is copied to a local before the null check so a concurrent setter
                // cannot null it mid-call. A null listener makes the click do nothing.
                selectionListenerJavaLangObjectNull = (selectionListener) != (null);
                if (selectionListenerJavaLangObjectNull) {



                    // The clear button asks the selection listener to drop every selection.
                    selectionListener.unselectAll();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // actionsListener
                FilterSelectorInterface.ActionListener actionsListener = mActionsListener;
                // actionsListener != null
                boolean actionsListenerJavaLangObjectNull = false;



                actionsListenerJavaLangObjectNull = (actionsListener) != (null);
                if (actionsListenerJavaLangObjectNull) {



                    // The close button asks the action listener to close the selector.
                    actionsListener.closeSelector();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // actionsListener
                FilterSelectorInterface.ActionListener actionsListener = mActionsListener;
                // actionsListener != null
                boolean actionsListenerJavaLangObjectNull = false;



                actionsListenerJavaLangObjectNull = (actionsListener) != (null);
                if (actionsListenerJavaLangObjectNull) {



                    // The save button asks the action listener to apply the current selection.
                    actionsListener.applySelection();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
