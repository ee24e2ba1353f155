/*
 * Declares the binding for the fragment_my_activities_alert layout as final references to its
 * views. Among them are the status count texts, the four status layouts, a subject filter row, the
 * alert RecyclerView inside a SwipeRefreshLayout, and two included WarningLayoutBinding
 * sub-bindings. It also holds three bindable variables: an AlertStatusView, the
 * MyActivitiesAlertFragment and the MyActivitiesAlertViewModel. Their setters are abstract, left
 * to a concrete subclass. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the instance for that layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.contents.alert.AlertStatusView;
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment;
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel;

/**
 * Every view field is final and set once in the constructor, so a holder of this binding can keep
 * these references for the binding's lifetime.
 */
public abstract class FragmentMyActivitiesAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activitiesExpiredLayout;

  @NonNull
  public final TextView activitiesExpiredStatusTxt;

  @NonNull
  public final TextView activitiesExpiredTxt;

  @NonNull
  public final TextView activitiesExpiresSoonStatusTxt;

  @NonNull
  public final TextView activitiesExpiresSoonTxt;

  @NonNull
  public final TextView activitiesNotReviewedStatusTxt;

  @NonNull
  public final TextView activitiesNotReviewedTxt;

  @NonNull
  public final ConstraintLayout activitiesPendingLayout;

  @NonNull
  public final ConstraintLayout activitiesReviewedLayout;

  @NonNull
  public final TextView activitiesReviewedStatusTxt;

  @NonNull
  public final TextView activitiesReviewedTxt;

  @NonNull
  public final ConstraintLayout activityExpiresSoonLayout;

  @NonNull
  public final ImageView arrowDown;

  /**
   * This is a nested binding for an included layout rather than a plain view; the included
   * layout's own views are reached through it.
   */
  @NonNull
  public final WarningLayoutBinding filterEmptyLayout;

  @NonNull
  public final TextView filterText;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the set of views it
   * references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView myActivitiesAlertRv;

  @NonNull
  public final SwipeRefreshLayout myActivitySwipe;

  @NonNull
  public final TextView numberOfExpiredTxt;

  @NonNull
  public final TextView numberOfExpiresSoonTxt;

  @NonNull
  public final TextView numberOfNotReviewedTxt;

  @NonNull
  public final TextView numberOfReviewedTxt;

  @NonNull
  public final ConstraintLayout subjectFilterLayout;

  @NonNull
  public final WarningLayoutBinding warningLayout;

  /**
   * The getter only returns this field, which stays null until something assigns it.
   */
  @Bindable
  protected AlertStatusView mStatusView;

  @Bindable
  protected MyActivitiesAlertFragment mView;

  @Bindable
  protected MyActivitiesAlertViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order. _localFieldCount is forwarded to ViewDataBinding as the number of observed
   * fields.
   */
  protected FragmentMyActivitiesAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activitiesExpiredLayout,
      TextView activitiesExpiredStatusTxt, TextView activitiesExpiredTxt,
      TextView activitiesExpiresSoonStatusTxt, TextView activitiesExpiresSoonTxt,
      TextView activitiesNotReviewedStatusTxt, TextView activitiesNotReviewedTxt,
      ConstraintLayout activitiesPendingLayout, ConstraintLayout activitiesReviewedLayout,
      TextView activitiesReviewedStatusTxt, TextView activitiesReviewedTxt,
      ConstraintLayout activityExpiresSoonLayout, ImageView arrowDown,
      WarningLayoutBinding filterEmptyLayout, TextView filterText, Group group,
      RecyclerView myActivitiesAlertRv, SwipeRefreshLayout myActivitySwipe,
      TextView numberOfExpiredTxt, TextView numberOfExpiresSoonTxt,
      TextView numberOfNotReviewedTxt, TextView numberOfReviewedTxt,
      ConstraintLayout subjectFilterLayout, WarningLayoutBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesExpiredLayout = activitiesExpiredLayout;
    this.activitiesExpiredStatusTxt = activitiesExpiredStatusTxt;
    this.activitiesExpiredTxt = activitiesExpiredTxt;
    this.activitiesExpiresSoonStatusTxt = activitiesExpiresSoonStatusTxt;
    this.activitiesExpiresSoonTxt = activitiesExpiresSoonTxt;
    this.activitiesNotReviewedStatusTxt = activitiesNotReviewedStatusTxt;
    this.activitiesNotReviewedTxt = activitiesNotReviewedTxt;
    this.activitiesPendingLayout = activitiesPendingLayout;
    this.activitiesReviewedLayout = activitiesReviewedLayout;
    this.activitiesReviewedStatusTxt = activitiesReviewedStatusTxt;
    this.activitiesReviewedTxt = activitiesReviewedTxt;
    this.activityExpiresSoonLayout = activityExpiresSoonLayout;
    this.arrowDown = arrowDown;
    this.filterEmptyLayout = filterEmptyLayout;
    this.filterText = filterText;
    this.group = group;
    this.myActivitiesAlertRv = myActivitiesAlertRv;
    this.myActivitySwipe = myActivitySwipe;
    this.numberOfExpiredTxt = numberOfExpiredTxt;
    this.numberOfExpiresSoonTxt = numberOfExpiresSoonTxt;
    this.numberOfNotReviewedTxt = numberOfNotReviewedTxt;
    this.numberOfReviewedTxt = numberOfReviewedTxt;
    this.subjectFilterLayout = subjectFilterLayout;
    this.warningLayout = warningLayout;
  }

  public abstract void setStatusView(@Nullable AlertStatusView statusView);

  @Nullable
  public AlertStatusView getStatusView() {
    return mStatusView;
  }

  public abstract void setView(@Nullable MyActivitiesAlertFragment view);

  /**
   * Despite its name, this returns the fragment variable, not the root view; use getRoot() for the
   * view.
   */
  @Nullable
  public MyActivitiesAlertFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable MyActivitiesAlertViewModel viewModel);

  @Nullable
  public MyActivitiesAlertViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentMyActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so ViewDataBinding can choose the binding class for this layout; the
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentMyActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivitiesAlertBinding>inflateInternal(inflater, R.layout.fragment_my_activities_alert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentMyActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyActivitiesAlertBinding>inflateInternal(inflater, R.layout.fragment_my_activities_alert, null, false, component);
  }

  /**
   * Binds an already inflated view, which should be the root of fragment_my_activities_alert,
   * using the default component.
   */
  public static FragmentMyActivitiesAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyActivitiesAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (FragmentMyActivitiesAlertBinding)bind(component, view, R.layout.fragment_my_activities_alert);
  }
}
