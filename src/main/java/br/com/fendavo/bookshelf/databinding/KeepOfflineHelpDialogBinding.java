/*
 * Gives the keep-offline help dialog's layout its typed binding and the static ways to get one.
 * Both inflate overloads and bind pass the keep_offline_help_dialog layout id and the library's
 * default component. The concrete subclass owns the dirty-flag bookkeeping.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.fendavo.bookshelf.R;

/**
 * The base binding for keep_offline_help_dialog, which has no bound views or variables.
 */
public abstract class KeepOfflineHelpDialogBinding extends ViewDataBinding {
  protected KeepOfflineHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KeepOfflineHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<KeepOfflineHelpDialogBinding>inflateInternal(inflater, R.layout.keep_offline_help_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeepOfflineHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeepOfflineHelpDialogBinding bind(@NonNull View view) {
    return (KeepOfflineHelpDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.keep_offline_help_dialog);
  }
}
