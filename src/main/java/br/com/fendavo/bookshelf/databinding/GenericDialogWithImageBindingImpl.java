/*
 * Fills a dialog layout from a GenericDialogWithImage and routes its two buttons back to it.
 * setDialog marks bit 0x1 and requests a rebind. executeBindings then copies the image, body text,
 * button labels and button visibility from the dialog. On a full invalidation it also attaches the
 * two button listeners. Clicks reach the dialog that is current when the tap happens.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.generated.callback.OnClickListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download.GenericDialogWithImage;

/**
 * Every view is bound by tag: 1 the image, 2 the body text, 3 the positive and 4 the negative
 * button. A button shows only when the dialog has a label for it. Dirty bits: 0x1 dialog, 0x2
 * rebind everything.
 */
public class GenericDialogWithImageBindingImpl extends GenericDialogWithImageBinding implements OnClickListener.Listener {

    @NonNull
    private final View.OnClickListener mCallbackPositive;
    @NonNull
    private final View.OnClickListener mCallbackNegative;

    public GenericDialogWithImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private GenericDialogWithImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in the order body, image, negative, positive, so
        // the slots are passed as 2, 1, 4, 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.bodyTxt.setTag(null);
        this.contentTypeImg.setTag(null);
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
        setRootTag(root);
        mCallbackPositive = new OnClickListener(this, 1);
        mCallbackNegative = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here, but executeBindings tests the value copy against 0x3. A
                // full invalidation therefore also refreshes the dialog's values, as long as a
                // dialog is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.dialog == variableId) {
            setDialog((GenericDialogWithImage) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable GenericDialogWithImage Dialog) {
        this.mDialog = Dialog;
        // Setting the bit under the lock pairs with the read-and-clear in executeBindings, so this
        // change is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        // The views hold copies of the dialog's values, so a new dialog only shows up after a
        // rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenericDialogWithImage dialog = mDialog;
        // With no dialog, the views keep their layout values. For example, setDialog(null) sets
        // 0x1, and the pass skips this block and changes nothing on screen.
        if ((dirtyFlags & 0x3L) != 0 && dialog != null) {
            ImageViewBindingAdapter.setImageDrawable(this.contentTypeImg, dialog.getImageViewResource());
            TextViewBindingAdapter.setText(this.bodyTxt, dialog.getBoydMessage());
            TextViewBindingAdapter.setText(this.positiveBtn, dialog.getPositiveBtnLabel());
            this.positiveBtn.setVisibility(dialog.getPositiveBtnVisibility() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.negativeBtn, dialog.getNegativeBtnLabel());
            this.negativeBtn.setVisibility(dialog.getNegativeBtnVisibility() ? View.VISIBLE : View.GONE);
        }
        // Listeners read mDialog at click time, so they are attached only on full invalidation and
        // need no reattaching when the dialog changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.positiveBtn.setOnClickListener(mCallbackPositive);
            this.negativeBtn.setOnClickListener(mCallbackNegative);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        GenericDialogWithImage dialog = mDialog;
        // A click before setDialog, or after setDialog(null), does nothing. Id 1 is the positive
        // button and 2 the negative one.
        if (dialog == null) {
            return;
        }
        if (sourceId == 1) {
            dialog.onDownloadBookClick();
        } else {
            dialog.onCancelClick();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
