/*
 * Wires the message bar's two tappable views to the reader. Construction maps three views, creates
 * one listener per tappable view with ids 1 and 2, and invalidates so that the next binding pass
 * attaches both. Each tap arrives in _internalCallbackOnClick with its id. The reader is read at
 * that moment, and a tap while no reader is set is dropped.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.generated.callback.OnClickListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.contents.ContentContract;

/**
 * Slot 0 is the root, slot 1 the message (a tap opens the expiration help) and slot 2 the close
 * button (a tap closes the bar).
 */
public class ExpirationReaderMessageBindingImpl extends ExpirationReaderMessageBinding implements OnClickListener.Listener {

    @NonNull
    private final View.OnClickListener mCallbackHelp;
    @NonNull
    private final View.OnClickListener mCallbackClose;
    @NonNull
    private final View mboundView2;

    public ExpirationReaderMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so every slot is filled from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ExpirationReaderMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.txvMessageText.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallbackHelp = new OnClickListener(this, 1);
        mCallbackClose = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so a full invalidation is what
                // attaches the listeners.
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
        if (BR.readerFragment == variableId) {
            setReaderFragment((ContentContract.View) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setReaderFragment(@Nullable ContentContract.View ReaderFragment) {
        // The listeners read mReaderFragment at click time, so nothing needs rebinding.
        this.mReaderFragment = ReaderFragment;
        notifyPropertyChanged(BR.readerFragment);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps a concurrent invalidateAll from being lost:
        // its bit is either seen now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.txvMessageText.setOnClickListener(mCallbackHelp);
            this.mboundView2.setOnClickListener(mCallbackClose);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The reader is copied to a local so that the null check and the call see the same reader
        // even if setReaderFragment runs in between.
        ContentContract.View readerFragment = mReaderFragment;
        if (readerFragment == null) {
            return;
        }
        // Id 1 is the message text's listener. The only other id created, 2, belongs to the close
        // button.
        if (sourceId == 1) {
            readerFragment.showExpirationHelp();
        } else {
            readerFragment.closeExpirationMessage();
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
