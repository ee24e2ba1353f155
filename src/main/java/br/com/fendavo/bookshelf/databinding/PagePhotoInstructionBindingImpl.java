/*
 * Concrete binding for the photo instruction page: it maps twelve views, keeps the not-show-again
 * checkbox in step with the dialog's observable checkedUI flag, fills the collection-warning text
 * from a string resource, and sends continue-button clicks to the dialog. Three dirty bits drive
 * executeBindings: 0x1 when checkedUI changes, 0x2 when setDialog runs and 0x4 on invalidateAll.
 * onFieldChange carries changes from the observed ObservableBoolean back into the dirty flags, and
 * updateRegistration in executeBindings keeps that observation pointed at the current dialog's
 * flag.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class PagePhotoInstructionBindingImpl extends PagePhotoInstructionBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 4);
        sViewsWithIds.put(R.id.end_guideline, 5);
        sViewsWithIds.put(R.id.header_img, 6);
        sViewsWithIds.put(R.id.header_txt, 7);
        sViewsWithIds.put(R.id.instructions_txt, 8);
        sViewsWithIds.put(R.id.photo_instructions_img, 9);
        sViewsWithIds.put(R.id.collection_warning_layout, 10);
        // Slots 4 to 11 hold views without expressions; slots 0 to 3 are the root, the warning
        // text, the checkbox and the continue button, for 12 slots in all.
        sViewsWithIds.put(R.id.not_show_again_txt, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public PagePhotoInstructionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PagePhotoInstructionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for dialog.checkedUI, the only
        // observable this binding watches.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.collectionWarningTxt.setTag(null);
        this.continueBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notShowAgainCbx.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, yet a full invalidation refreshes everything, because
                // executeBindings tests 0x7 for the checkbox and 0x4 for the listener and the
                // warning text.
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
        if (BR.dialog == variableId) {
            setDialog((br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction.PhotoInstructionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction.PhotoInstructionDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // A new dialog may carry a different checkedUI, so bit 0x2 makes the next pass
            // register and read that flag again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the checkedUI registration that updateRegistration(0, ...) creates in
                // executeBindings.
                return onChangeDialogCheckedUI((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogCheckedUI(androidx.databinding.ObservableBoolean DialogCheckedUI, int fieldId) {
        switch (fieldId) {
            // Any property change on the ObservableBoolean arrives as BR._all; it sets bit 0x1,
            // and returning true tells the base class to schedule a rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a checkedUI change made during
            // binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString dialogCollectionWarningCollectionWarningLayoutGetResourcesGetStringR_stringCollectionWarningLayoutGetRootGetContext = null;
        br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction.PhotoInstructionDialog dialog = mDialog;
        androidx.databinding.ObservableBoolean dialogCheckedUI = null;
        boolean dialogCheckedUIGet = false;

        // Any of the three bits forces a fresh read of dialog.checkedUI; for example, after
        // setDialog the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.checkedUI
                    dialogCheckedUI = dialog.getCheckedUI();
                }
                // Moves observer slot 0 onto the current flag, or clears it when there is no
                // dialog or no flag, so changes to an old dialog's flag stop causing rebinds.
                updateRegistration(0, dialogCheckedUI);


                // When there is no flag, the checkbox value stays at its default of false.
                if (dialogCheckedUI != null) {
                    // read dialog.checkedUI.get()
                    dialogCheckedUIGet = dialogCheckedUI.get();
                }
        }
        // Runs only on a full invalidation, because the listener and the warning text do not
        // depend on the dialog; setDialog and checkedUI changes skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.continueBtn.setOnClickListener(mCallback41);
                android.content.Context collectionWarningLayoutGetContext = null;
                java.lang.String collectionWarningLayoutGetResourcesGetStringR_stringCollectionWarningLayout = null;
                android.content.res.Resources collectionWarningLayoutGetResources = null;

                // collectionWarningTxt.getResources()
                collectionWarningLayoutGetResources = collectionWarningTxt.getResources();
                // collectionWarningTxt.getResources().getString(R.string.collection_warning_layout)
                collectionWarningLayoutGetResourcesGetStringR_stringCollectionWarningLayout = collectionWarningLayoutGetResources.getString(R.string.collection_warning_layout);
                // getRoot().getContext()
                collectionWarningLayoutGetContext = getRoot().getContext();

                // Passes the collection_warning_layout string and the root's context to
                // PhotoCameraResources, and the SpannableString it returns becomes the warning
                // text.
                dialogCollectionWarningCollectionWarningLayoutGetResourcesGetStringR_stringCollectionWarningLayoutGetRootGetContext = br.com.fendavo.bookshelf.presentation.bookshelf.photo.PhotoCameraResources.getCollectionWarning(collectionWarningLayoutGetResourcesGetStringR_stringCollectionWarningLayout, collectionWarningLayoutGetContext);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionWarningTxt, dialogCollectionWarningCollectionWarningLayoutGetResourcesGetStringR_stringCollectionWarningLayoutGetRootGetContext);
        }
        // Runs for every dirty bit, so the checkbox shows false whenever the dialog or its flag is
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notShowAgainCbx, dialogCheckedUIGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction.PhotoInstructionDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // Clicks that arrive before setDialog, or while the dialog is null, are dropped.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {




            dialog.onContinueClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.checkedUI
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
        flag mapping end*/
}
