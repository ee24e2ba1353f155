/*
 * Declares the views of the bookshelf_conection_error layout: a retry button, an error icon, a
 * hint container and two text views. It also holds three bound variables, a showHint flag, an
 * error title and an error message. Changes go through abstract setters that implementations fill
 * in, and the getters only return the stored fields, which stay null until set. The inflate and
 * bind overloads create or attach to R.layout.bookshelf_conection_error. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public abstract class BookshelfConectionErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final AppCompatImageView iconError;

  @NonNull
  public final LinearLayout keepOfflineHintView;

  @NonNull
  public final TextView txvError;

  @NonNull
  public final TextView txvErrorDescription;

  /**
   * Boxed, so null is a possible value alongside true and false.
   */
  @Bindable
  protected Boolean mShowHint;

  @Bindable
  protected String mErrorMessage;

  @Bindable
  protected String mErrorTitle;

  /**
   * The views must be passed in the same order as the fields are declared.
   */
  protected BookshelfConectionErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTryAgain, AppCompatImageView iconError,
      LinearLayout keepOfflineHintView, TextView txvError, TextView txvErrorDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.iconError = iconError;
    this.keepOfflineHintView = keepOfflineHintView;
    this.txvError = txvError;
    this.txvErrorDescription = txvErrorDescription;
  }

  /**
   * Implementations store the flag in mShowHint; the setter accepts null.
   */
  public abstract void setShowHint(@Nullable Boolean showHint);

  @Nullable
  public Boolean getShowHint() {
    return mShowHint;
  }

  /**
   * Implementations store the text in mErrorMessage; the setter accepts null.
   */
  public abstract void setErrorMessage(@Nullable String errorMessage);

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  /**
   * Implementations store the text in mErrorTitle; the setter accepts null.
   */
  public abstract void setErrorTitle(@Nullable String errorTitle);

  @Nullable
  public String getErrorTitle() {
    return mErrorTitle;
  }

  @NonNull
  public static BookshelfConectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookshelfConectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<BookshelfConectionErrorBinding>inflateInternal(inflater, R.layout.bookshelf_conection_error, root, attachToRoot, component);
  }

  @NonNull
  public static BookshelfConectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookshelfConectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<BookshelfConectionErrorBinding>inflateInternal(inflater, R.layout.bookshelf_conection_error, null, false, component);
  }

  @NonNull
  public static BookshelfConectionErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookshelfConectionErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a bookshelf_conection_error layout.
    return (BookshelfConectionErrorBinding) bind(component, view, R.layout.bookshelf_conection_error);
  }
}
