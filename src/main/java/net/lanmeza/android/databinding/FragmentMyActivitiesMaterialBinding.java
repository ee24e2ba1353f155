/*
 * Declares the binding for the fragment_my_activities_material layout. It gives public references
 * to the app bar, content list, go-to-top button, swipe refresh, toolbar and included warning
 * layout, plus two bindable variables: an activity as view and a view model. The setters are
 * abstract, and FragmentMyActivitiesMaterialBindingImpl implements them by marking dirty bits.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialActivity;
import net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialViewModel;

public abstract class FragmentMyActivitiesMaterialBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView contentListRv;

  @NonNull
  public final FloatingActionButton fabGoToTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held as the included layout's own binding, so its children are reached through it, not as a
   * raw view.
   */
  @NonNull
  public final WarningLayoutBinding warningLayout;

  @Bindable
  protected MyActivitiesMaterialActivity mView;

  @Bindable
  protected MyActivitiesMaterialViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register; the
   * implementation passes 3.
   */
  protected FragmentMyActivitiesMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView contentListRv,
      FloatingActionButton fabGoToTop, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
      WarningLayoutBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentListRv = contentListRv;
    this.fabGoToTop = fabGoToTop;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so views update on the
   * next pass, not during this call.
   */
  public abstract void setViewModel(@Nullable MyActivitiesMaterialViewModel viewModel);

  @Nullable
  public MyActivitiesMaterialViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesMaterialActivity view);

  @Nullable
  public MyActivitiesMaterialActivity getView() {
    return mView;
  }

  @NonNull
  public static FragmentMyActivitiesMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyActivitiesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentMyActivitiesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag and returns the
    // binding for it.
    return ViewDataBinding.<FragmentMyActivitiesMaterialBinding>inflateInternal(inflater, R.layout.fragment_my_activities_material, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentMyActivitiesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivitiesMaterialBinding>inflateInternal(inflater, R.layout.fragment_my_activities_material, null, false, component);
  }

  @NonNull
  public static FragmentMyActivitiesMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentMyActivitiesMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from fragment_my_activities_material; the cast depends on
    // that.
    return (FragmentMyActivitiesMaterialBinding)ViewDataBinding.bind(component, view, R.layout.fragment_my_activities_material);
  }
}
