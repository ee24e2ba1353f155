/*
 * Abstract data-binding base for the content history screen. It holds the app bar, swipe-refresh
 * container, toolbar, the list of tries and the binding of an included warning layout. It also
 * declares three bindable variables: the activity, its view model and a status view. The activity,
 * view model and status view are each set through an abstract setter that the concrete subclass
 * implements. The static factories pass the default component when none is given and resolve to
 * R.layout.activity_my_activities_content_history, casting the result to this type.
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

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.contents.history.HistoryStatusView;
import net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryActivity;
import net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryViewModel;

public abstract class ActivityMyActivitiesContentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView triesRv;

  /**
   * This is a nested binding object rather than a view, so the warning layout's views and
   * variables are reached through it.
   */
  @NonNull
  public final WarningLayoutBinding warningLayout;

  /**
   * The activity, held as a bindable variable; it is null until setView runs.
   */
  @Bindable
  protected MyActivitiesContentHistoryActivity mView;

  /**
   * The view model, held as a bindable variable; it is null until setViewModel runs.
   */
  @Bindable
  protected MyActivitiesContentHistoryViewModel mViewModel;

  /**
   * The status view, held as a bindable variable; it is null until setStatusView runs.
   */
  @Bindable
  protected HistoryStatusView mStatusView;

  /**
   * The concrete subclass supplies the views and the included binding in this order, and each is
   * kept in a final field.
   */
  protected ActivityMyActivitiesContentHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar, RecyclerView triesRv, WarningLayoutBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.triesRv = triesRv;
    this.warningLayout = warningLayout;
  }

  /**
   * The subclass decides how a change to this variable is reflected in the views.
   */
  public abstract void setView(@Nullable MyActivitiesContentHistoryActivity view);

  @Nullable
  public MyActivitiesContentHistoryActivity getView() {
    return mView;
  }

  /**
   * The three variables are set independently, so any of them may still be null when a binding
   * pass runs.
   */
  public abstract void setViewModel(@Nullable MyActivitiesContentHistoryViewModel viewModel);

  @Nullable
  public MyActivitiesContentHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Stores the status view, whose effect on the views is left to the subclass.
   */
  public abstract void setStatusView(@Nullable HistoryStatusView statusView);

  @Nullable
  public HistoryStatusView getStatusView() {
    return mStatusView;
  }

  @NonNull
  public static ActivityMyActivitiesContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyActivitiesContentHistoryBinding)inflateInternal(inflater, R.layout.activity_my_activities_content_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesContentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The hierarchy is inflated without a parent, so the caller must attach it, for example
    // through setContentView.
    return (ActivityMyActivitiesContentHistoryBinding)inflateInternal(inflater, R.layout.activity_my_activities_content_history, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ActivityMyActivitiesContentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyActivitiesContentHistoryBinding)bind(component, view, R.layout.activity_my_activities_content_history);
  }
}
