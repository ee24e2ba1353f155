/*
 * Abstract binding for the material list item layout. It holds the card, title and start-date
 * views, plus the MaterialInfo item and the MyActivitiesMaterialViewHolder holder as bindable
 * variables. Static factories inflate R.layout.activity_my_activities_material_item or bind an
 * already inflated view. Setting the variables is left to the abstract setters, and the getters
 * only return the stored fields.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo;
import net.lanmeza.android.presentation.myactivities.materials.material.adapter.MyActivitiesMaterialViewHolder;

public abstract class ActivityMyActivitiesMaterialItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView materialLayout;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final TextView titleTxt;

  @Bindable
  protected MaterialInfo mItem;

  @Bindable
  protected MyActivitiesMaterialViewHolder mHolder;

  /**
   * The view references are final and set once here; _localFieldCount tells the base class how
   * many observables it may track.
   */
  protected ActivityMyActivitiesMaterialItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView materialLayout, TextView startDateTxt, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialLayout = materialLayout;
    this.startDateTxt = startDateTxt;
    this.titleTxt = titleTxt;
  }

  public abstract void setItem(@Nullable MaterialInfo item);

  @Nullable
  public MaterialInfo getItem() {
    // Returns whatever the field holds, which is null before any assignment.
    return mItem;
  }

  public abstract void setHolder(@Nullable MyActivitiesMaterialViewHolder holder);

  @Nullable
  public MyActivitiesMaterialViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivityMyActivitiesMaterialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the deprecated overload takes an explicit one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMaterialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated card is added to root, and root may be null.
    return ViewDataBinding.<ActivityMyActivitiesMaterialItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_material_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMaterialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<ActivityMyActivitiesMaterialItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_material_item, null, false, component);
  }

  @NonNull
  public static ActivityMyActivitiesMaterialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMaterialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up this layout by its id and casts the result to this binding type.
    return (ActivityMyActivitiesMaterialItemBinding)bind(component, view, R.layout.activity_my_activities_material_item);
  }
}
