/*
 * Declares the binding for one content_item row: final references to the row's sixteen views, plus
 * three bindable inputs, which are a ContentUI item, a selection-enabled flag and a
 * show-compatibility flag. The setters for those inputs are abstract, so ContentItemBindingImpl
 * decides how each value reaches the views, while the getters only return the last stored value.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the content_item layout id. The overloads without a component pass DataBindingUtil's default
 * component. Callers inflate or bind a row first, then set the inputs.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI;

public abstract class ContentItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final TextView authorHintTxt;

  @NonNull
  public final TextView authorshipTxt;

  @NonNull
  public final ConstraintLayout bookOedsItemMainlayout;

  @NonNull
  public final TextView bookOedsItemPage;

  @NonNull
  public final TextView bookOedsItemTitle;

  @NonNull
  public final AppCompatCheckBox ckbSelected;

  @NonNull
  public final AppCompatImageView imvBookOedsCompatibility;

  @NonNull
  public final AppCompatImageView imvBookOedsType;

  @NonNull
  public final View selectionDivider;

  @NonNull
  public final Group selectionGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final Group showMoreLessGroup;

  @NonNull
  public final TextView showMoreLessTxt;

  @NonNull
  public final View showMoreLessView;

  @NonNull
  public final TextView txtTeacherBook;

  /**
   * Last item given to setContent, null until then; the implementation reads it only when it next
   * runs its bindings, not when it is set.
   */
  @Bindable
  protected ContentUI mContent;

  /**
   * Both flags read as false until their setters run.
   */
  @Bindable
  protected boolean mSelectionEnabled;

  /**
   * Spelled as it stands; BR.showComaptibility and the setter use the same spelling, and
   * setVariable in the implementation matches on that id, so a rename has to change all of them
   * together.
   */
  @Bindable
  protected boolean mShowComaptibility;

  /**
   * View arguments come in the alphabetical order of the fields above and are stored unchanged;
   * two arguments of the same type swapped by a subclass would still compile, so the order must be
   * kept. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageView arrowImg, @NonNull TextView authorHintTxt,
      @NonNull TextView authorshipTxt, @NonNull ConstraintLayout bookOedsItemMainlayout,
      @NonNull TextView bookOedsItemPage, @NonNull TextView bookOedsItemTitle,
      @NonNull AppCompatCheckBox ckbSelected, @NonNull AppCompatImageView imvBookOedsCompatibility,
      @NonNull AppCompatImageView imvBookOedsType, @NonNull View selectionDivider,
      @NonNull Group selectionGroup, @NonNull View separator, @NonNull Group showMoreLessGroup,
      @NonNull TextView showMoreLessTxt, @NonNull View showMoreLessView,
      @NonNull TextView txtTeacherBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImg = arrowImg;
    this.authorHintTxt = authorHintTxt;
    this.authorshipTxt = authorshipTxt;
    this.bookOedsItemMainlayout = bookOedsItemMainlayout;
    this.bookOedsItemPage = bookOedsItemPage;
    this.bookOedsItemTitle = bookOedsItemTitle;
    this.ckbSelected = ckbSelected;
    this.imvBookOedsCompatibility = imvBookOedsCompatibility;
    this.imvBookOedsType = imvBookOedsType;
    this.selectionDivider = selectionDivider;
    this.selectionGroup = selectionGroup;
    this.separator = separator;
    this.showMoreLessGroup = showMoreLessGroup;
    this.showMoreLessTxt = showMoreLessTxt;
    this.showMoreLessView = showMoreLessView;
    this.txtTeacherBook = txtTeacherBook;
  }

  /**
   * In ContentItemBindingImpl this stores the value, marks it changed and requests a rebind; the
   * views change only on the next bindings pass.
   */
  public abstract void setContent(@Nullable ContentUI content);

  @Nullable
  public ContentUI getContent() {
    return mContent;
  }

  /**
   * Toggling this alone changes the row background and the selection group's visibility, not the
   * checkbox state.
   */
  public abstract void setSelectionEnabled(boolean selectionEnabled);

  public boolean getSelectionEnabled() {
    return mSelectionEnabled;
  }

  public abstract void setShowComaptibility(boolean showComaptibility);

  public boolean getShowComaptibility() {
    return mShowComaptibility;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and no attach; the result is cast to ContentItemBinding, so
    // R.layout.content_item must map to this binding type.
    return ViewDataBinding.<ContentItemBinding>inflateInternal(inflater, R.layout.content_item, null, false, component);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag are passed through; the component is the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentItemBinding>inflateInternal(inflater, R.layout.content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View view) {
    // For a view already inflated from content_item; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from content_item, as only that layout yields this binding
    // type.
    return (ContentItemBinding)bind(component, view, R.layout.content_item);
  }
}
