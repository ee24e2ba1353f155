/*
 * Holds the views of the book_trails_item layout and the ContentUI trail they display, on top of
 * the Android data binding ViewDataBinding base. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated; both return the result typed as this class. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The trail is changed only through the abstract setTrail,
 * whose implementation schedules the views to refresh.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI;

public abstract class BookTrailsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imvContentType;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView trailSubject;

  @NonNull
  public final TextView trailTitle;

  /**
   * Protected so the implementing setter can write it directly; getTrail only reads it and returns
   * null until a trail is set.
   */
  @Bindable
  protected ContentUI mTrail;

  protected BookTrailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imvContentType, View separator, TextView trailSubject,
      TextView trailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvContentType = imvContentType;
    this.separator = separator;
    this.trailSubject = trailSubject;
    this.trailTitle = trailTitle;
  }

  /**
   * Implementations store the value in mTrail and request a rebind. Null is accepted and clears
   * the displayed texts.
   */
  public abstract void setTrail(@Nullable ContentUI trail);

  @Nullable
  public ContentUI getTrail() {
    return mTrail;
  }

  @NonNull
  public static BookTrailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTrailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<BookTrailsItemBinding>inflateInternal(inflater, R.layout.book_trails_item, root, attachToRoot, component);
  }

  @NonNull
  public static BookTrailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTrailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<BookTrailsItemBinding>inflateInternal(inflater, R.layout.book_trails_item, null, false, component);
  }

  @NonNull
  public static BookTrailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookTrailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a book_trails_item layout.
    return (BookTrailsItemBinding) bind(component, view, R.layout.book_trails_item);
  }
}
