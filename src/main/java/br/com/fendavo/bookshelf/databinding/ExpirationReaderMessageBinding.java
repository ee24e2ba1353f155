/*
 * Declares the message text view and the reader variable that the message bar's binding exposes,
 * plus the static ways to create one. inflate and bind both pass the expiration_reader_message
 * layout id and the library's default component, and bind casts whatever binding comes back to
 * this type. The subclass decides what setReaderFragment does with the reader.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.contents.ContentContract;

/**
 * The base binding for expiration_reader_message, the bar a reader shows over an expiring book.
 * Its readerFragment is the reader that opens the expiration help or closes the bar.
 */
public abstract class ExpirationReaderMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView txvMessageText;

  @Bindable
  protected ContentContract.View mReaderFragment;

  protected ExpirationReaderMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txvMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txvMessageText = txvMessageText;
  }

  public abstract void setReaderFragment(@Nullable ContentContract.View readerFragment);

  @Nullable
  public ContentContract.View getReaderFragment() {
    return mReaderFragment;
  }

  @NonNull
  public static ExpirationReaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is not added to root, and root only supplies
    // layout params.
    return ViewDataBinding.<ExpirationReaderMessageBinding>inflateInternal(inflater, R.layout.expiration_reader_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpirationReaderMessageBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an expiration_reader_message layout.
    return (ExpirationReaderMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expiration_reader_message);
  }
}
