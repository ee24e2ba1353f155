/*
 * Declares the view fields, bindable variables and factory methods for the content list card,
 * leaving setItem, setHolder and the bind pass to a concrete subclass. The static inflate and bind
 * methods go through ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_my_activities_content_item and return the resulting binding cast to this type.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo;
import net.lanmeza.android.presentation.myactivities.contents.content.adapter.MyActivitiesContentsViewHolder;

public abstract class ActivityMyActivitiesContentItemBinding extends ViewDataBinding {
  /**
   * The subclass constructor hands in each view reference once, and the final modifiers keep them
   * from being reassigned.
   */
  public final ImageView contentTypeImg;

  public final TextView endDateLabelTxt;

  public final TextView endDateTxt;

  public final ConstraintLayout infoDateLayout;

  public final View layoutSeparator;

  public final ImageView resentImg;

  public final TextView startDateLabelTxt;

  public final TextView startDateTxt;

  public final ImageView statusImg;

  public final TextView statusTxt;

  public final TextView timeTxt;

  public final TextView titleTxt;

  /**
   * Only the subclass setItem writes this field; getItem returns whatever was last set, possibly
   * null.
   */
  @Bindable
  protected ContentInfo mItem;

  /**
   * Only the subclass setHolder writes this field; getHolder returns the last value, possibly
   * null.
   */
  @Bindable
  protected MyActivitiesContentsViewHolder mHolder;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and is passed
   * straight to ViewDataBinding.
   */
  protected ActivityMyActivitiesContentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contentTypeImg, TextView endDateLabelTxt, TextView endDateTxt,
      ConstraintLayout infoDateLayout, View layoutSeparator, ImageView resentImg,
      TextView startDateLabelTxt, TextView startDateTxt, ImageView statusImg, TextView statusTxt,
      TextView timeTxt, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTypeImg = contentTypeImg;
    this.endDateLabelTxt = endDateLabelTxt;
    this.endDateTxt = endDateTxt;
    this.infoDateLayout = infoDateLayout;
    this.layoutSeparator = layoutSeparator;
    this.resentImg = resentImg;
    this.startDateLabelTxt = startDateLabelTxt;
    this.startDateTxt = startDateTxt;
    this.statusImg = statusImg;
    this.statusTxt = statusTxt;
    this.timeTxt = timeTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * The subclass must store the item and mark it dirty so the views are refreshed on the next
   * pass.
   */
  public abstract void setItem(ContentInfo item);

  public ContentInfo getItem() {
    return mItem;
  }

  public abstract void setHolder(MyActivitiesContentsViewHolder holder);

  public MyActivitiesContentsViewHolder getHolder() {
    return mHolder;
  }

  /**
   * Inflates against the parent root; when attachToRoot is false the parent supplies layout
   * parameters only.
   */
  public static ActivityMyActivitiesContentItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMyActivitiesContentItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_content_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static ActivityMyActivitiesContentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityMyActivitiesContentItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_content_item, null, false, component);
  }

  /**
   * Binds a view that has already been inflated; the view is expected to come from
   * activity_my_activities_content_item.
   */
  public static ActivityMyActivitiesContentItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentItemBinding bind(View view,
      Object component) {
    return (ActivityMyActivitiesContentItemBinding)bind(component, view, R.layout.activity_my_activities_content_item);
  }
}
