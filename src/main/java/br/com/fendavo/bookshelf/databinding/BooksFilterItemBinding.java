/*
 * Exposes the single AppCompatCheckBox of the books_filter_item layout; the layout has no bound
 * variables. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads attach to an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public abstract class BooksFilterItemBinding extends ViewDataBinding {
  /**
   * The implementation reads it from slot 0 of its bindings array, so it is the layout's root view
   * itself.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  protected BooksFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  @NonNull
  public static BooksFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooksFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the checkbox is not added to it.
    return ViewDataBinding.<BooksFilterItemBinding>inflateInternal(inflater, R.layout.books_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static BooksFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooksFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the checkbox gets no layout parameters from a container.
    return ViewDataBinding.<BooksFilterItemBinding>inflateInternal(inflater, R.layout.books_filter_item, null, false, component);
  }

  @NonNull
  public static BooksFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooksFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the checkbox root of a books_filter_item layout.
    return (BooksFilterItemBinding) bind(component, view, R.layout.books_filter_item);
  }
}
