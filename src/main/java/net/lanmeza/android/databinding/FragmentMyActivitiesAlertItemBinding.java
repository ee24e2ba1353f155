/*
 * Declares the binding for one row of the alert list, the fragment_my_activities_alert_item
 * layout. It holds final references to a border view and three text views, plus two bindable
 * variables: the ActivityItem shown and the MyActivitiesAlertViewHolder. Their setters are
 * abstract, for a concrete subclass to implement. The static inflate and bind methods pass the
 * layout id to ViewDataBinding to build the instance.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.ActivityItem;
import net.lanmeza.android.presentation.myactivities.contents.alert.adapter.MyActivitiesAlertViewHolder;

public abstract class FragmentMyActivitiesAlertItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView activitiesNumberTxt;

  @NonNull
  public final View colorBorderView;

  @NonNull
  public final TextView groupTeacherTxt;

  @NonNull
  public final TextView subjectPrefixTxt;

  @Bindable
  protected ActivityItem mItem;

  @Bindable
  protected MyActivitiesAlertViewHolder mHolder;

  /**
   * View arguments must come in this order, because each one is stored in the field of the same
   * name.
   */
  protected FragmentMyActivitiesAlertItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activitiesNumberTxt, View colorBorderView,
      TextView groupTeacherTxt, TextView subjectPrefixTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesNumberTxt = activitiesNumberTxt;
    this.colorBorderView = colorBorderView;
    this.groupTeacherTxt = groupTeacherTxt;
    this.subjectPrefixTxt = subjectPrefixTxt;
  }

  public abstract void setItem(@Nullable ActivityItem item);

  /**
   * Returns the last item assigned, or null if none was.
   */
  @Nullable
  public ActivityItem getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable MyActivitiesAlertViewHolder holder);

  @Nullable
  public MyActivitiesAlertViewHolder getHolder() {
    return mHolder;
  }

  /**
   * Passing the parent as root lets the row's layout parameters be resolved against it;
   * attachToRoot decides whether the row is added to the parent right away.
   */
  @NonNull
  public static FragmentMyActivitiesAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyActivitiesAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivitiesAlertItemBinding>inflateInternal(inflater, R.layout.fragment_my_activities_alert_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyActivitiesAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching it anywhere.
   */
  @NonNull
  @Deprecated
  public static FragmentMyActivitiesAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivitiesAlertItemBinding>inflateInternal(inflater, R.layout.fragment_my_activities_alert_item, null, false, component);
  }

  /**
   * Binds an existing row view with the default component.
   */
  public static FragmentMyActivitiesAlertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyActivitiesAlertItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id mapping to a subclass of this type.
    return (FragmentMyActivitiesAlertItemBinding)bind(component, view, R.layout.fragment_my_activities_alert_item);
  }
}
