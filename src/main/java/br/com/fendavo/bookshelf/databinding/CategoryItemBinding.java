/*
 * Declares the icon view and the bindable category of one category row. A concrete subclass
 * implements setCategory, and the static methods inflate or bind category_item through
 * ViewDataBinding with the default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI;

/**
 * The base binding for category_item, one category row of a reader: its icon and its name.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView contentIcon;

  /**
   * Holds whatever setCategory last stored; getCategory returns it and is null until then.
   */
  @Bindable
  protected CategoryUI mCategory;

  /**
   * contentIcon arrives already resolved by the subclass.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView contentIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentIcon = contentIcon;
  }

  public abstract void setCategory(@Nullable CategoryUI category);

  @Nullable
  public CategoryUI getCategory() {
    return mCategory;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the layout parameters; the row attaches to it only when attachToRoot is true.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View view) {
    // view must be the root of a category_item layout for this cast to hold.
    return (CategoryItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.category_item);
  }
}
