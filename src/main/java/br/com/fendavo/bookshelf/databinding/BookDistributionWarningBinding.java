/*
 * Declares the binding contract for the book_distribution_warning layout: four view references
 * plus one bindable BooksFragment variable, which a concrete subclass turns into click behaviour.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that one layout id, and bind
 * casts whatever the library returns for an existing view. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take it explicitly.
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
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment;

public abstract class BookDistributionWarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingMaterialErrorImg;

  @NonNull
  public final TextView loadingMaterialInstructionsTxt;

  @NonNull
  public final TextView loadingMaterialsErrorTxt;

  @NonNull
  public final Button tryAgainBtn;

  /**
   * Stays null until setView stores a fragment, and getView returns it unchanged, so readers must
   * allow for null.
   */
  @Bindable
  protected BooksFragment mView;

  /**
   * The views are stored exactly as passed; which bound view lands in which parameter is decided
   * by the subclass, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected BookDistributionWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingMaterialErrorImg, TextView loadingMaterialInstructionsTxt,
      TextView loadingMaterialsErrorTxt, Button tryAgainBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingMaterialErrorImg = loadingMaterialErrorImg;
    this.loadingMaterialInstructionsTxt = loadingMaterialInstructionsTxt;
    this.loadingMaterialsErrorTxt = loadingMaterialsErrorTxt;
    this.tryAgainBtn = tryAgainBtn;
  }

  /**
   * Left abstract so the subclass can both store the fragment and schedule a rebind.
   */
  public abstract void setView(@Nullable BooksFragment view);

  @Nullable
  public BooksFragment getView() {
    return mView;
  }

  @NonNull
  public static BookDistributionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDistributionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookDistributionWarningBinding>inflateInternal(inflater, R.layout.book_distribution_warning, root, attachToRoot, component);
  }

  @NonNull
  public static BookDistributionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDistributionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller receives a detached root that it
    // must add to a hierarchy itself.
    return ViewDataBinding.<BookDistributionWarningBinding>inflateInternal(inflater, R.layout.book_distribution_warning, null, false, component);
  }

  public static BookDistributionWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookDistributionWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BookDistributionWarningBinding)bind(component, view, R.layout.book_distribution_warning);
  }
}
