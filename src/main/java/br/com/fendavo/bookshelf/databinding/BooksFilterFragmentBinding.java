/*
 * Declares the views of the books_filter_fragment layout: six buttons, a search view, three
 * TagContainerLayout tag areas, a scroll view, a footer background and a separator. It also holds
 * two bound variables, the BookFilterFragment that receives button clicks and a hasFilter flag.
 * Implementations of setFragment and setHasFilter store the value and refresh the views, while the
 * getters only return the stored fields. The static inflate and bind methods create or attach a
 * binding for R.layout.books_filter_fragment. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment;

import co.lujun.androidtagview.TagContainerLayout;

public abstract class BooksFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnCollection;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final AppCompatButton btnGrades;

  @NonNull
  public final AppCompatButton btnSubjects;

  @NonNull
  public final TagContainerLayout collectionsTags;

  @NonNull
  public final SearchView filterSearch;

  @NonNull
  public final View footerBg;

  @NonNull
  public final TagContainerLayout gradesTags;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separator;

  /**
   * The name matches the view id subects_tags as written; renaming it changes the field that
   * callers reference.
   */
  @NonNull
  public final TagContainerLayout subectsTags;

  /**
   * Target of the button click callbacks. While it is null, clicks do nothing.
   */
  @Bindable
  protected BookFilterFragment mFragment;

  /**
   * Boxed, so it can be null; the implementation treats null the same as false when styling the
   * filter buttons.
   */
  @Bindable
  protected Boolean mHasFilter;

  /**
   * The views arrive in the same order as the fields are declared, so an implementation must cast
   * each bindings slot to the matching position.
   */
  protected BooksFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearFilter, AppCompatImageButton btnClose, AppCompatButton btnCollection,
      Button btnFilter, AppCompatButton btnGrades, AppCompatButton btnSubjects,
      TagContainerLayout collectionsTags, SearchView filterSearch, View footerBg,
      TagContainerLayout gradesTags, ScrollView scrollView, View separator,
      TagContainerLayout subectsTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearFilter = btnClearFilter;
    this.btnClose = btnClose;
    this.btnCollection = btnCollection;
    this.btnFilter = btnFilter;
    this.btnGrades = btnGrades;
    this.btnSubjects = btnSubjects;
    this.collectionsTags = collectionsTags;
    this.filterSearch = filterSearch;
    this.footerBg = footerBg;
    this.gradesTags = gradesTags;
    this.scrollView = scrollView;
    this.separator = separator;
    this.subectsTags = subectsTags;
  }

  /**
   * Implementations store the fragment, raise its dirty bit and request a rebind.
   */
  public abstract void setFragment(@Nullable BookFilterFragment fragment);

  @Nullable
  public BookFilterFragment getFragment() {
    return mFragment;
  }

  /**
   * Implementations store the flag and request a rebind, which restyles the filter and clear
   * buttons.
   */
  public abstract void setHasFilter(@Nullable Boolean hasFilter);

  @Nullable
  public Boolean getHasFilter() {
    return mHasFilter;
  }

  @NonNull
  public static BooksFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooksFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<BooksFilterFragmentBinding>inflateInternal(inflater, R.layout.books_filter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BooksFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooksFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<BooksFilterFragmentBinding>inflateInternal(inflater, R.layout.books_filter_fragment, null, false, component);
  }

  @NonNull
  public static BooksFilterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooksFilterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a books_filter_fragment layout.
    return (BooksFilterFragmentBinding) bind(component, view, R.layout.books_filter_fragment);
  }
}
