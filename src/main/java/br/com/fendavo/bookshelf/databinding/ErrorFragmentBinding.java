/*
 * Gives typed access to the error screen's retry button, icon, title and description views, plus a
 * bindable reference to the GenericErrorFragment whose data and click handling the layout uses.
 * Static factories inflate error_fragment or wrap a view inflated from it, all ending in the
 * ViewDataBinding base, with the default component when none is given. setView is left to the
 * concrete subclass so it can mark the binding dirty and schedule a rebind; getView only reads the
 * stored reference.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.generic_error.GenericErrorFragment;

public abstract class ErrorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final AppCompatImageView iconError;

  @NonNull
  public final TextView txvError;

  @NonNull
  public final TextView txvErrorDescription;

  /**
   * Null until setView is called; while it is null, both texts are set to null and retry clicks do
   * nothing.
   */
  @Bindable
  protected GenericErrorFragment mView;

  protected ErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTryAgain, AppCompatImageView iconError, TextView txvError,
      TextView txvErrorDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.iconError = iconError;
    this.txvError = txvError;
    this.txvErrorDescription = txvErrorDescription;
  }

  /**
   * Implementations must store the reference in mView and schedule a rebind, because getView reads
   * the field directly.
   */
  public abstract void setView(@Nullable GenericErrorFragment view);

  @Nullable
  public GenericErrorFragment getView() {
    return mView;
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // view.
    return ViewDataBinding.<ErrorFragmentBinding>inflateInternal(inflater, R.layout.error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ErrorFragmentBinding>inflateInternal(inflater, R.layout.error_fragment, null, false, component);
  }

  public static ErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorFragmentBinding)bind(component, view, R.layout.error_fragment);
  }
}
