/*
 * Declares the two bindable values of a page row, the page's Book and its view holder, and exposes
 * no views. The concrete subclass implements both setters, and the static methods inflate or bind
 * choose_page_item through ViewDataBinding with the default component.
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
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages.ChoosePageViewHolder;

/**
 * The base binding for choose_page_item, one page row of the page chooser. A tap goes to viewHolder.
 */
public abstract class ChoosePageItemBinding extends ViewDataBinding {
  /**
   * The last value given to setItem; null before the first call.
   */
  @Bindable
  protected Book mItem;

  /**
   * Read by the subclass when the row is tapped; null means the tap has no target.
   */
  @Bindable
  protected ChoosePageViewHolder mViewHolder;

  /**
   * Only the root and the local field count are needed, as no view is exposed.
   */
  protected ChoosePageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Book item);

  @Nullable
  public Book getItem() {
    return mItem;
  }

  public abstract void setViewHolder(@Nullable ChoosePageViewHolder viewHolder);

  @Nullable
  public ChoosePageViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ChoosePageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the layout parameters; the row attaches to it only when attachToRoot is true.
    return ViewDataBinding.<ChoosePageItemBinding>inflateInternal(inflater, R.layout.choose_page_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoosePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePageItemBinding bind(@NonNull View view) {
    return (ChoosePageItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.choose_page_item);
  }
}
