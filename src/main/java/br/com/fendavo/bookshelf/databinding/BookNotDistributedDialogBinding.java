/*
 * Declares the binding contract for the book_not_distributed_dialog layout: two text views, two
 * buttons, and a bindable BookDistributionDialog that a concrete subclass wires to the buttons'
 * clicks. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * bind casts the binding the library returns for an existing view. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution.BookDistributionDialog;

public abstract class BookNotDistributedDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyTxt;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final Button insertVoucherBtn;

  /**
   * Null until setDialog is called; getDialog returns it unchanged.
   */
  @Bindable
  protected BookDistributionDialog mDialog;

  /**
   * Stores the four views exactly as passed; which bound view lands in which parameter is the
   * subclass's choice, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected BookNotDistributedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bodyTxt, Button cancelBtn, TextView headerTxt,
      Button insertVoucherBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTxt = bodyTxt;
    this.cancelBtn = cancelBtn;
    this.headerTxt = headerTxt;
    this.insertVoucherBtn = insertVoucherBtn;
  }

  /**
   * Implemented by the subclass, which stores the dialog and schedules a rebind.
   */
  public abstract void setDialog(@Nullable BookDistributionDialog dialog);

  @Nullable
  public BookDistributionDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static BookNotDistributedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookNotDistributedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookNotDistributedDialogBinding>inflateInternal(inflater, R.layout.book_not_distributed_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BookNotDistributedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookNotDistributedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller gets a detached root that it
    // must attach or show itself.
    return ViewDataBinding.<BookNotDistributedDialogBinding>inflateInternal(inflater, R.layout.book_not_distributed_dialog, null, false, component);
  }

  public static BookNotDistributedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNotDistributedDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BookNotDistributedDialogBinding)bind(component, view, R.layout.book_not_distributed_dialog);
  }
}
