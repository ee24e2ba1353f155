/*
 * Abstract data-binding base for the book_choice_dialog_view layout, exposing its three buttons,
 * three separators and title. Every static inflate and bind overload funnels into the library's
 * inflateInternal or bind together with this layout's id, and the library uses that id to choose
 * the concrete binding class. Overloads without a component argument substitute DataBindingUtil's
 * default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public abstract class BookChoiceDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnEpub;

  @NonNull
  public final AppCompatButton btnKnowMore;

  @NonNull
  public final AppCompatButton btnPdf;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView txvDialogTitle;

  /**
   * Subclasses pass the views they have mapped from the layout. The fields are final, so each
   * reference is fixed once here.
   */
  protected BookChoiceDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnEpub, AppCompatButton btnKnowMore, AppCompatButton btnPdf, View separator,
      View separator1, View separator2, TextView txvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEpub = btnEpub;
    this.btnKnowMore = btnKnowMore;
    this.btnPdf = btnPdf;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.txvDialogTitle = txvDialogTitle;
  }

  @NonNull
  public static BookChoiceDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses a deprecated API that takes an Object as the bindingComponent
   * instead of a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BookChoiceDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick the concrete subclass. The generic parameter types the
    // result without a cast.
    return ViewDataBinding.<BookChoiceDialogViewBinding>inflateInternal(inflater, R.layout.book_choice_dialog_view, root, attachToRoot, component);
  }

  @NonNull
  public static BookChoiceDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-taking overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses a deprecated API that takes an Object as the bindingComponent
   * instead of a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BookChoiceDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the dialog view is inflated detached and the caller decides
    // where it goes.
    return ViewDataBinding.<BookChoiceDialogViewBinding>inflateInternal(inflater, R.layout.book_choice_dialog_view, null, false, component);
  }

  @NonNull
  public static BookChoiceDialogViewBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses a deprecated API that takes an Object as the bindingComponent
   * instead of a DataBindingComponent.
   */
  @Deprecated
  public static BookChoiceDialogViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id tells the library which binding class to build for this view. The cast
    // then narrows the result to this type.
    return (BookChoiceDialogViewBinding)bind(component, view, R.layout.book_choice_dialog_view);
  }
}
