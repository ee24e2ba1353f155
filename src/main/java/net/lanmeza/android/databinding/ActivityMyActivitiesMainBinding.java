/*
 * Typed view references for the activity_my_activities_main layout, covering a toolbar, a search
 * view inside a search layout, tabs, a pager and a progress bar. It also holds two bound
 * variables, the home view model and the home activity. Bindings come from the static inflate
 * methods or from bind on a view already inflated from this layout. The setters are abstract, so a
 * subclass stores each value and refreshes the views, and the getters return what was stored.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeActivity;
import net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeViewModel;

public abstract class ActivityMyActivitiesMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SearchView listSearchView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MyActivitiesHomeViewModel mViewModel;

  @Bindable
  protected MyActivitiesHomeActivity mView;

  /**
   * Each view is assigned once to a final field, so the view references do not change when the
   * variables are rebound.
   */
  protected ActivityMyActivitiesMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, SearchView listSearchView, ViewPager pager,
      ProgressBar progressBar, ConstraintLayout searchLayout, TabLayout tabs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.listSearchView = listSearchView;
    this.pager = pager;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the subclass keeps the value in mViewModel. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable MyActivitiesHomeViewModel viewModel);

  @Nullable
  public MyActivitiesHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesHomeActivity view);

  @Nullable
  public MyActivitiesHomeActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityMyActivitiesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_my_activities_main with the given component. As with
    // LayoutInflater, attachToRoot only adds the view when root is non-null.
    return ViewDataBinding.<ActivityMyActivitiesMainBinding>inflateInternal(inflater, R.layout.activity_my_activities_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root, for example with
    // setContentView.
    return ViewDataBinding.<ActivityMyActivitiesMainBinding>inflateInternal(inflater, R.layout.activity_my_activities_main, null, false, component);
  }

  public static ActivityMyActivitiesMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_activities_main.
    return (ActivityMyActivitiesMainBinding)bind(component, view, R.layout.activity_my_activities_main);
  }
}
