/*
 * Holds typed references to the seven views of the expired-book help layout and creates them
 * either by inflating R.layout.expired_book_help_fragment or by attaching to a view that is
 * already inflated. The shorter inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take a component, which then call
 * the ViewDataBinding helpers with this layout id. ExpiredBookHelpFragmentBindingImpl supplies the
 * view instances through the protected constructor.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public abstract class ExpiredBookHelpFragmentBinding extends androidx.databinding.ViewDataBinding {
  public final TextView bookExpirationHelpDesc1;

  public final TextView bookExpirationHelpDesc2;

  public final TextView bookExpirationHelpSubtitle;

  public final TextView bookExpirationHelpTitle;

  public final Button btnAddBook;

  public final androidx.appcompat.widget.AppCompatImageView imgIcon;

  public final View separator;

  /**
   * Each view argument is stored in the public final field of the same name, and _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ExpiredBookHelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookExpirationHelpDesc1, TextView bookExpirationHelpDesc2,
      TextView bookExpirationHelpSubtitle, TextView bookExpirationHelpTitle,
      Button btnAddBook, AppCompatImageView imgIcon, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookExpirationHelpDesc1 = bookExpirationHelpDesc1;
    this.bookExpirationHelpDesc2 = bookExpirationHelpDesc2;
    this.bookExpirationHelpSubtitle = bookExpirationHelpSubtitle;
    this.bookExpirationHelpTitle = bookExpirationHelpTitle;
    this.btnAddBook = btnAddBook;
    this.imgIcon = imgIcon;
    this.separator = separator;
  }

  public static ExpiredBookHelpFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpiredBookHelpFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When root is given, the inflater can use its layout params, and attachToRoot decides whether
    // the new tree is also added to it.
    return ViewDataBinding.<ExpiredBookHelpFragmentBinding>inflateInternal(inflater, R.layout.expired_book_help_fragment, root, attachToRoot, component);
  }

  public static ExpiredBookHelpFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpiredBookHelpFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root view is
    // detached.
    return ViewDataBinding.<ExpiredBookHelpFragmentBinding>inflateInternal(inflater, R.layout.expired_book_help_fragment, null, false, component);
  }

  public static ExpiredBookHelpFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpiredBookHelpFragmentBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an expired_book_help_fragment layout, because
    // the lookup is keyed by that layout id.
    return (ExpiredBookHelpFragmentBinding)bind(component, view, R.layout.expired_book_help_fragment);
  }
}
