/*
 * Abstract binding for the no_space_dialog layout: it exposes the dialog's two buttons, its
 * warning image and its two texts as final fields, and it holds the DeviceSpaceManagementDialog
 * that the click handlers use. Each static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.no_space_dialog, which returns the concrete subclass. The
 * overloads without a component argument pass DataBindingUtil's default component. setView is left
 * to the subclass, so setting the view also marks a dirty flag and requests a rebind.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog;

public abstract class NoSpaceDialogBinding extends ViewDataBinding {

  @NonNull public final Button closeBtn;

  @NonNull public final TextView instructionsTxt;

  @NonNull public final Button manageSpaceBtn;

  @NonNull public final ImageView warningImg;

  @NonNull public final TextView warningTxt;

  /**
   * Holds the view variable of the layout and stays null until setView runs; the subclass reads it
   * only when a button is clicked.
   */
  @Bindable protected DeviceSpaceManagementDialog mView;

  protected NoSpaceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeBtn, TextView instructionsTxt, Button manageSpaceBtn, ImageView warningImg,
      TextView warningTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.instructionsTxt = instructionsTxt;
    this.manageSpaceBtn = manageSpaceBtn;
    this.warningImg = warningImg;
    this.warningTxt = warningTxt;
  }

  public abstract void setView(@Nullable DeviceSpaceManagementDialog view);

  @Nullable
  public DeviceSpaceManagementDialog getView() {
    return mView;
  }

  @NonNull
  public static NoSpaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoSpaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates and binds in one step; with attachToRoot false, root only supplies layout params
    // and the caller adds the view.
    return ViewDataBinding.<NoSpaceDialogBinding>inflateInternal(inflater, R.layout.no_space_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoSpaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoSpaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent, so the view is inflated detached and gets no parent layout params.
    return ViewDataBinding.<NoSpaceDialogBinding>inflateInternal(inflater, R.layout.no_space_dialog, null, false, bindingComponent);
  }

  public static NoSpaceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoSpaceDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view tree already inflated from no_space_dialog instead of inflating a new one.
    return (NoSpaceDialogBinding)bind(bindingComponent, view, R.layout.no_space_dialog);
  }
}
