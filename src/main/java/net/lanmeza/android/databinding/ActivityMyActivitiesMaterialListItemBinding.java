/*
 * Typed handle for the material-list row layout: it holds the row's card and its two text views,
 * plus two bindable variables, the material list shown and the view holder that receives clicks.
 * The setters are abstract, so a subclass stores each value and schedules the update of the views,
 * while the getters only return the last stored value. The static inflate and bind factories turn
 * a LayoutInflater or an existing view into this binding for
 * R.layout.activity_my_activities_material_list_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList;
import net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MyActivitiesMaterialListViewHolder;

public abstract class ActivityMyActivitiesMaterialListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView materialListInfoTxt;

  @NonNull
  public final CardView materialListLayout;

  @NonNull
  public final TextView materialListNameTxt;

  @Bindable
  protected MaterialList mMaterialList;

  @Bindable
  protected MyActivitiesMaterialListViewHolder mHolder;

  /**
   * The views arrive already located by the subclass and stay fixed for the life of this binding.
   */
  protected ActivityMyActivitiesMaterialListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView materialListInfoTxt, CardView materialListLayout, TextView materialListNameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialListInfoTxt = materialListInfoTxt;
    this.materialListLayout = materialListLayout;
    this.materialListNameTxt = materialListNameTxt;
  }

  /**
   * Implementations must write mMaterialList, or getMaterialList keeps returning the old value.
   */
  public abstract void setMaterialList(@Nullable MaterialList materialList);

  @Nullable
  public MaterialList getMaterialList() {
    return mMaterialList;
  }

  public abstract void setHolder(@Nullable MyActivitiesMaterialListViewHolder holder);

  @Nullable
  public MyActivitiesMaterialListViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivityMyActivitiesMaterialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMaterialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesMaterialListItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_material_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesMaterialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMaterialListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is inflated detached, so its layout params from XML are not resolved
    // against a parent, and the caller attaches it.
    return ViewDataBinding.<ActivityMyActivitiesMaterialListItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_material_list_item, null, false, component);
  }

  @NonNull
  public static ActivityMyActivitiesMaterialListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMaterialListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the cast assumes the view came from
    // that layout.
    return (ActivityMyActivitiesMaterialListItemBinding)bind(component, view, R.layout.activity_my_activities_material_list_item);
  }
}
