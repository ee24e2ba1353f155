/*
 * Declares the binding for fragment_my_activities_material_list. It gives public references to an
 * arrow image, go-to-top button, filter text, material list, status filter layout, swipe refresh
 * and included warning layout. It also holds two bindable variables: a
 * MyActivitiesMaterialListFragment as view and its view model. The setters are abstract, so a
 * subclass decides how a new variable reaches the views, and the getters return the stored fields.
 * Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment;
import net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListViewModel;

public abstract class FragmentMyActivitiesMaterialListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final FloatingActionButton fabGoToTop;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final RecyclerView materialListRv;

  @NonNull
  public final ConstraintLayout statusFilterLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding of the included warning layout, through which its own child views are reached.
   */
  @NonNull
  public final WarningLayoutBinding warningLayout;

  @Bindable
  protected MyActivitiesMaterialListFragment mView;

  /**
   * Set only through a subclass's setViewModel; getViewModel returns null until one is stored.
   */
  @Bindable
  protected MyActivitiesMaterialListViewModel mViewModel;

  /**
   * The parameter order fixes how a subclass must pass the views it took from its bindings array.
   */
  protected FragmentMyActivitiesMaterialListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowDown, FloatingActionButton fabGoToTop,
      TextView filterText, RecyclerView materialListRv, ConstraintLayout statusFilterLayout,
      SwipeRefreshLayout swipeRefresh, WarningLayoutBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDown = arrowDown;
    this.fabGoToTop = fabGoToTop;
    this.filterText = filterText;
    this.materialListRv = materialListRv;
    this.statusFilterLayout = statusFilterLayout;
    this.swipeRefresh = swipeRefresh;
    this.warningLayout = warningLayout;
  }

  public abstract void setViewModel(@Nullable MyActivitiesMaterialListViewModel viewModel);

  @Nullable
  public MyActivitiesMaterialListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesMaterialListFragment view);

  @Nullable
  public MyActivitiesMaterialListFragment getView() {
    return mView;
  }

  @NonNull
  public static FragmentMyActivitiesMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyActivitiesMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated four-argument overload; the public form only hides the
    // component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentMyActivitiesMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag and returns the
    // binding for it.
    return ViewDataBinding.<FragmentMyActivitiesMaterialListBinding>inflateInternal(inflater, R.layout.fragment_my_activities_material_list, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentMyActivitiesMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivitiesMaterialListBinding>inflateInternal(inflater, R.layout.fragment_my_activities_material_list, null, false, component);
  }

  @NonNull
  public static FragmentMyActivitiesMaterialListBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentMyActivitiesMaterialListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_my_activities_material_list.
    return (FragmentMyActivitiesMaterialListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_my_activities_material_list);
  }
}
