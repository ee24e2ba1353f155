/*
 * Exposes the views of one expandable segment row in the bookshelf filter: a select-all checkbox,
 * an expand button, a nested RecyclerView, a separator and a title. It also declares three
 * bindable variables: whether the row is expanded, the Segment it shows and the
 * SegmentSelectorViewHolder that receives its clicks. The getters read the protected fields back.
 * The abstract setters are implemented by the subclass, which stores the value, marks it dirty and
 * schedules a rebind. Instances come from the static inflate and bind factories, which use
 * R.layout.filter_expandable_selector_item and default to DataBindingUtil.getDefaultComponent().
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder;

public abstract class FilterExpandableSelectorItemBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatCheckBox ckbSelectAll;

  public final androidx.appcompat.widget.AppCompatImageButton imvExpand;

  public final androidx.recyclerview.widget.RecyclerView rvFilters;

  public final View separator;

  public final TextView txvSegmentTitle;
  /**
   * Boxed, so it may be null, and the implementation treats null like false when it sets rotation
   * and visibility.
   */
  @Bindable
  protected Boolean mExpanded;

  /**
   * Source of the row's title text, and a null segment leaves the title empty.
   */
  @Bindable
  protected Segment mSegment;

  /**
   * Receives the row's clicks, and those clicks do nothing while this field is null.
   */
  @Bindable
  protected SegmentSelectorViewHolder mViewHolder;

  /**
   * Stores the five view references handed over by the subclass after it maps the inflated tree.
   */
  protected FilterExpandableSelectorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox ckbSelectAll, AppCompatImageButton imvExpand,
      RecyclerView rvFilters, View separator, TextView txvSegmentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckbSelectAll = ckbSelectAll;
    this.imvExpand = imvExpand;
    this.rvFilters = rvFilters;
    this.separator = separator;
    this.txvSegmentTitle = txvSegmentTitle;
  }

  /**
   * The subclass's setter stores the value and schedules a rebind, so the views change on the next
   * binding pass and not at once.
   */
  public abstract void setExpanded(Boolean expanded);

  public Boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setSegment(Segment segment);

  public Segment getSegment() {
    return mSegment;
  }

  public abstract void setViewHolder(SegmentSelectorViewHolder viewHolder);

  public SegmentSelectorViewHolder getViewHolder() {
    return mViewHolder;
  }

  public static FilterExpandableSelectorItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterExpandableSelectorItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Generic inflateInternal returns the binding typed as this class for the
    // filter_expandable_selector_item layout.
    return ViewDataBinding.<FilterExpandableSelectorItemBinding>inflateInternal(inflater, R.layout.filter_expandable_selector_item, root, attachToRoot, component);
  }

  public static FilterExpandableSelectorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterExpandableSelectorItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the inflated row is not attached anywhere, and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<FilterExpandableSelectorItemBinding>inflateInternal(inflater, R.layout.filter_expandable_selector_item, null, false, component);
  }

  public static FilterExpandableSelectorItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterExpandableSelectorItemBinding bind(View view,
      Object component) {
    // View must be the root of a filter_expandable_selector_item layout for this cast to succeed.
    return (FilterExpandableSelectorItemBinding)bind(component, view, R.layout.filter_expandable_selector_item);
  }
}
