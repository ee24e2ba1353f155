/*
 * Declares the page list view and the bindable dialog of the page chooser. The concrete subclass
 * implements setDialog, and the static methods inflate or bind choose_pages_dialog through
 * ViewDataBinding with the default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages.ChoosePagesDialog;

/**
 * The base binding for choose_pages_dialog: the page list and a close button that calls dialog.close().
 */
public abstract class ChoosePagesDialogBinding extends ViewDataBinding {
  /**
   * Passed in already resolved; the field is final.
   */
  @NonNull
  public final RecyclerView pagesRv;

  /**
   * Set by setDialog; getDialog returns it, and it is null before the first call.
   */
  @Bindable
  protected ChoosePagesDialog mDialog;

  protected ChoosePagesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView pagesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagesRv = pagesRv;
  }

  public abstract void setDialog(@Nullable ChoosePagesDialog dialog);

  @Nullable
  public ChoosePagesDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static ChoosePagesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the layout parameters; the dialog's views attach to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ChoosePagesDialogBinding>inflateInternal(inflater, R.layout.choose_pages_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoosePagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePagesDialogBinding bind(@NonNull View view) {
    // view must be the root of a choose_pages_dialog layout, since that id picks the binding
    // before the cast.
    return (ChoosePagesDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.choose_pages_dialog);
  }
}
