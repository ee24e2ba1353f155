/*
 * Holds typed references to the views of the activity_my_activities_contents layout and to the
 * five variables that layout binds, so callers reach views through fields instead of looking them
 * up. A binding is obtained in one of two ways: the static inflate methods create the layout, and
 * bind attaches to a view that was already inflated from it. Both paths go through the
 * ViewDataBinding machinery with the same layout id. The setters are abstract, so storing each
 * variable and refreshing views is left to a subclass, while the getters here only read the stored
 * fields back.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance;
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT4;
import net.lanmeza.android.presentation.components.text.header.CustomTextViewH5;
import net.lanmeza.android.presentation.myactivities.contents.content.ContentStatusView;
import net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity;
import net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel;

/**
 * Each public view field is final and assigned once in the constructor, so these references stay
 * fixed for the binding's lifetime even when the bound variables change.
 */
public abstract class ActivityMyActivitiesContentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final CustomTextViewT4 availableTxt;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView contentListRv;

  @NonNull
  public final TextView endDateLabelTxt;

  @NonNull
  public final TextView endDateTxt;

  @NonNull
  public final FloatingActionButton fabGoToTop;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ConstraintLayout infoDateLayout;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView pendingActivitiesAlertTxt;

  @NonNull
  public final TextView performanceDoneTxt;

  @NonNull
  public final CustomTextViewH5 performanceHeaderTxt;

  @NonNull
  public final ConstraintLayout performanceInfoLayout;

  @NonNull
  public final CardView performanceLayout;

  @NonNull
  public final View performanceSeparator;

  @NonNull
  public final TextView performanceTotalTxt;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final CustomTextViewT4 reviewedTxt;

  @NonNull
  public final TextView startDateLabelTxt;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final ConstraintLayout statusFilterLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WarningLayoutBinding warningLayout;

  @Bindable
  protected MyActivitiesContentsViewModel mViewModel;

  @Bindable
  protected MyActivitiesContentsActivity mView;

  @Bindable
  protected ContentList mContentList;

  @Bindable
  protected ContentStatusView mStatusView;

  @Bindable
  protected ContentListPerformance mPerformance;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can track. The other arguments are the views of the inflated layout, each assigned to
   * the field of the same name.
   */
  protected ActivityMyActivitiesContentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alertImg, AppBarLayout appBarLayout, ImageView arrowDown,
      CustomTextViewT4 availableTxt, Barrier barrier, FrameLayout container,
      RecyclerView contentListRv, TextView endDateLabelTxt, TextView endDateTxt,
      FloatingActionButton fabGoToTop, TextView filterText, ConstraintLayout infoDateLayout,
      ImageView infoImg, TextView pendingActivitiesAlertTxt, TextView performanceDoneTxt,
      CustomTextViewH5 performanceHeaderTxt, ConstraintLayout performanceInfoLayout,
      CardView performanceLayout, View performanceSeparator, TextView performanceTotalTxt,
      Button retryButton, ConstraintLayout retryLayout, CustomTextViewT4 reviewedTxt,
      TextView startDateLabelTxt, TextView startDateTxt, ConstraintLayout statusFilterLayout,
      SwipeRefreshLayout swipeRefresh, TextView textView2, TextView textView3, TextView timeTxt,
      Toolbar toolbar, WarningLayoutBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertImg = alertImg;
    this.appBarLayout = appBarLayout;
    this.arrowDown = arrowDown;
    this.availableTxt = availableTxt;
    this.barrier = barrier;
    this.container = container;
    this.contentListRv = contentListRv;
    this.endDateLabelTxt = endDateLabelTxt;
    this.endDateTxt = endDateTxt;
    this.fabGoToTop = fabGoToTop;
    this.filterText = filterText;
    this.infoDateLayout = infoDateLayout;
    this.infoImg = infoImg;
    this.pendingActivitiesAlertTxt = pendingActivitiesAlertTxt;
    this.performanceDoneTxt = performanceDoneTxt;
    this.performanceHeaderTxt = performanceHeaderTxt;
    this.performanceInfoLayout = performanceInfoLayout;
    this.performanceLayout = performanceLayout;
    this.performanceSeparator = performanceSeparator;
    this.performanceTotalTxt = performanceTotalTxt;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.reviewedTxt = reviewedTxt;
    this.startDateLabelTxt = startDateLabelTxt;
    this.startDateTxt = startDateTxt;
    this.statusFilterLayout = statusFilterLayout;
    this.swipeRefresh = swipeRefresh;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.timeTxt = timeTxt;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
  }

  /**
   * Abstract: the subclass stores the value in mViewModel and refreshes the dependent views. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable MyActivitiesContentsViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null if it was never called.
   */
  @Nullable
  public MyActivitiesContentsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesContentsActivity view);

  @Nullable
  public MyActivitiesContentsActivity getView() {
    return mView;
  }

  public abstract void setContentList(@Nullable ContentList contentList);

  @Nullable
  public ContentList getContentList() {
    return mContentList;
  }

  public abstract void setStatusView(@Nullable ContentStatusView statusView);

  @Nullable
  public ContentStatusView getStatusView() {
    return mStatusView;
  }

  public abstract void setPerformance(@Nullable ContentListPerformance performance);

  @Nullable
  public ContentListPerformance getPerformance() {
    return mPerformance;
  }

  /**
   * Uses the process-wide default DataBindingComponent. As with LayoutInflater, attachToRoot only
   * adds the view when root is non-null.
   */
  @NonNull
  public static ActivityMyActivitiesContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_my_activities_contents and returns its binding;
    // the explicit type argument fixes the return type.
    return ViewDataBinding.<ActivityMyActivitiesContentsBinding>inflateInternal(inflater, R.layout.activity_my_activities_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root view that the caller must place,
    // for example with setContentView.
    return ViewDataBinding.<ActivityMyActivitiesContentsBinding>inflateInternal(inflater, R.layout.activity_my_activities_contents, null, false, component);
  }

  public static ActivityMyActivitiesContentsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves a ViewDataBinding for this layout id, and the cast assumes the view was
    // inflated from activity_my_activities_contents.
    return (ActivityMyActivitiesContentsBinding)bind(component, view, R.layout.activity_my_activities_contents);
  }
}
