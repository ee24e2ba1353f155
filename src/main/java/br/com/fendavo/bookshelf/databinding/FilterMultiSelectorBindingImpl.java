/*
 * Binds the filter multi-selector layout to four variables: two nullable Boolean flags that drive
 * button visibility, and two listener interfaces that receive button clicks. Each setter stores
 * its value, sets one bit in mDirtyFlags under the instance lock, and requests a rebind.
 * executeBindings takes and clears those bits, then updates only the views whose inputs changed.
 * Clicks from the clear, save and close buttons reach _internalCallbackOnClick through listener
 * objects tagged with source ids 1 to 3. The constructor ends with invalidateAll, so the first
 * rebind applies every binding.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface;

public class FilterMultiSelectorBindingImpl extends FilterMultiSelectorBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts carry their own binding, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array:
     * the title text at 4, the separator at 5 and the list at 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txv_title, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.rv_filters, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each of these listeners, together with mCallback23 above, forwards clicks to this object
     * with a fixed source id: 21 carries 1, 22 carries 2 and 23 carries 3.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public FilterMultiSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 7 slots: slot 0 is the root
        // layout, 1 to 3 are the buttons, and 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterMultiSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to do.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The buttons and the root are found through their layout tags, and clearing the tags
        // after lookup leaves them free for other code.
        this.btnClear.setTag(null);
        this.btnClose.setTag(null);
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 3);
        mCallback21 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback22 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings pass attaches the click listeners
        // and sets the visibilities even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 means a full refresh. Assigning it replaces any pending bits, because 0x10
            // alone already matches every mask tested in executeBindings (0x10, 0x11 and 0x14).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings has
            // not yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches a value by its BR id to the matching typed setter. A value of the wrong type
        // fails in the cast with a ClassCastException.
        if (BR.hasChanges == variableId) {
            setHasChanges((java.lang.Boolean) variable);
        }
        else if (BR.selectionListener == variableId) {
            setSelectionListener((FilterSelectorInterface.SelectionListener) variable);
        }
        else if (BR.hasSelection == variableId) {
            setHasSelection((java.lang.Boolean) variable);
        }
        else if (BR.actionsListener == variableId) {
            setActionsListener((FilterSelectorInterface.ActionListener) variable);
        }
        else {
            // An unknown id is not an error: returning false tells the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter bits are 0x1 hasChanges, 0x2 selectionListener, 0x4 hasSelection and 0x8
     * actionsListener. The field is written before the bit is set under the lock, so a pass that
     * sees the bit also sees the new value.
     */
    public void setHasChanges(@Nullable java.lang.Boolean HasChanges) {
        this.mHasChanges = HasChanges;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasChanges);
        super.requestRebind();
    }
    /**
     * Bits 0x2 and 0x8 match none of the masks in executeBindings, so changing a listener alters
     * no view; clicks read the listener field directly.
     */
    public void setSelectionListener(@Nullable FilterSelectorInterface.SelectionListener SelectionListener) {
        this.mSelectionListener = SelectionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionListener);
        super.requestRebind();
    }
    public void setHasSelection(@Nullable java.lang.Boolean HasSelection) {
        this.mHasSelection = HasSelection;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasSelection);
        super.requestRebind();
    }
    public void setActionsListener(@Nullable FilterSelectorInterface.ActionListener ActionsListener) {
        this.mActionsListener = ActionsListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionsListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered, so there is no field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits under the lock. A setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasChanges = mHasChanges;
        FilterSelectorInterface.SelectionListener selectionListener = mSelectionListener;
        java.lang.Boolean hasSelection = mHasSelection;
        FilterSelectorInterface.ActionListener actionsListener = mActionsListener;

        int hasChangesviewVISIBLEviewGONE = 0;
        int hasChangesviewGONEviewVISIBLE = 0;
        boolean hasChangesObj = false;
        boolean hasChangesObjViewGONEViewVISIBLE = false;
        boolean hasChangesObjViewVISIBLEViewGONE = false;
        int hasSelectionviewVISIBLEviewGONE = 0;
        boolean hasSelectionObjViewVISIBLEViewGONE = false;
        boolean hasSelectionObj = false;

        // Mask 0x11 recomputes the save and close visibilities when hasChanges changed or on a
        // full refresh.
        if ((dirtyFlags & 0x11L) != 0) {


                // A null Boolean counts as false, so an unset hasChanges shows close and hides
                // save.
                if (hasChanges != null) {
                    // read hasChanges
                    hasChangesObj = hasChanges;
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(hasChangesObj) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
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
        // Mask 0x14 recomputes the clear button's visibility when hasSelection changed or on a
        // full refresh. A null value counts as false, which leaves the button GONE.
        if ((dirtyFlags & 0x14L) != 0) {


                if (hasSelection != null) {
                    // read hasSelection
                    hasSelectionObj = hasSelection;
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(hasSelectionObj) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read hasSelection ? View.VISIBLE : View.GONE
                hasSelectionObjViewVISIBLEViewGONE = hasSelectionObj ? true : false;
            // read hasSelection ? View.VISIBLE : View.GONE
            hasSelectionviewVISIBLEviewGONE = ((hasSelectionObjViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Click listeners are attached only on a full refresh, since each click reads the current
        // listener field.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnClear.setOnClickListener(mCallback21);
            this.btnClose.setOnClickListener(mCallback23);
            this.btnSave.setOnClickListener(mCallback22);
        }
        // For example, setHasSelection(true) sets bit 0x4, which matches mask 0x14, so btnClear
        // becomes VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {

            this.btnClear.setVisibility(hasSelectionviewVISIBLEviewGONE);
        }
        // The two buttons are opposites: with hasChanges true, close is GONE and save is VISIBLE;
        // with false or null, the reverse.
        if ((dirtyFlags & 0x11L) != 0) {

            this.btnClose.setVisibility(hasChangesviewGONEviewVISIBLE);
            this.btnSave.setVisibility(hasChangesviewVISIBLEviewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor's listener objects: 1 is clear, 2 is save and 3 is
        // close.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // selectionListener
                FilterSelectorInterface.SelectionListener selectionListener = mSelectionListener;
                // selectionListener != null
                boolean selectionListenerJavaLangObjectNull = false;



                // The listener is copied to a local first, so a concurrent setter cannot null it
                // between the check and the call. A null listener makes the click do nothing.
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
