/*
 * Exposes the views of a multi-select filter sheet: clear, close and save buttons, a RecyclerView
 * of options, a separator and a title. It also declares four bindable values: hasChanges,
 * hasSelection, an action listener and a selection listener, and both listener types come from
 * FilterSelectorInterface. The getters return the protected fields, and the abstract setters are
 * left to a subclass that applies them to the views. The static inflate and bind methods use
 * R.layout.filter_multi_selector, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface;

public abstract class FilterMultiSelectorBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatButton btnClear;

  public final androidx.appcompat.widget.AppCompatButton btnClose;

  public final androidx.appcompat.widget.AppCompatButton btnSave;

  public final androidx.recyclerview.widget.RecyclerView rvFilters;

  public final View separator;

  public final TextView txvTitle;
  /**
   * Boxed Boolean, so it stays null until a setter stores a value.
   */
  @Bindable
  protected Boolean mHasChanges;

  /**
   * Also boxed, so the getter can return null as well as true or false.
   */
  @Bindable
  protected Boolean mHasSelection;

  /**
   * This class only stores and returns the listeners and never calls them itself.
   */
  @Bindable
  protected FilterSelectorInterface.ActionListener mActionsListener;

  @Bindable
  protected FilterSelectorInterface.SelectionListener mSelectionListener;

  /**
   * Stores the six view references in the public final fields of the same names, and
   * _localFieldCount passes through to ViewDataBinding.
   */
  protected FilterMultiSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClear, AppCompatButton btnClose, AppCompatButton btnSave,
      RecyclerView rvFilters, View separator, TextView txvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.rvFilters = rvFilters;
    this.separator = separator;
    this.txvTitle = txvTitle;
  }

  public abstract void setHasChanges(Boolean hasChanges);

  public Boolean getHasChanges() {
    return mHasChanges;
  }

  public abstract void setHasSelection(Boolean hasSelection);

  public Boolean getHasSelection() {
    return mHasSelection;
  }

  public abstract void setActionsListener(FilterSelectorInterface.ActionListener actionsListener);

  public FilterSelectorInterface.ActionListener getActionsListener() {
    return mActionsListener;
  }

  /**
   * Either listener may be passed as null, and the matching getter then returns null.
   */
  public abstract void setSelectionListener(FilterSelectorInterface.SelectionListener selectionListener);

  public FilterSelectorInterface.SelectionListener getSelectionListener() {
    return mSelectionListener;
  }

  public static FilterMultiSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterMultiSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding typed as this class for the filter_multi_selector layout, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FilterMultiSelectorBinding>inflateInternal(inflater, R.layout.filter_multi_selector, root, attachToRoot, component);
  }

  public static FilterMultiSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterMultiSelectorBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the caller must add the returned binding's root view to a
    // container.
    return ViewDataBinding.<FilterMultiSelectorBinding>inflateInternal(inflater, R.layout.filter_multi_selector, null, false, component);
  }

  public static FilterMultiSelectorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterMultiSelectorBinding bind(View view, Object component) {
    // The cast holds only when view is the root of a filter_multi_selector layout, because the
    // lookup is keyed by that id.
    return (FilterMultiSelectorBinding)bind(component, view, R.layout.filter_multi_selector);
  }
}
