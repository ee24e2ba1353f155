/*
 * Holds typed references to the views of the activity_my_activities_open_material layout,
 * including a nested binding for the included warning layout. It also keeps the bound view model
 * and activity in two nullable fields. Instances come only from the static inflate and bind
 * factories, which hand the layout resource to the data binding library. The concrete subclass
 * fills the fields and decides how setting the view model refreshes the screen.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialActivity;
import net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialViewModel;

/**
 * Abstract so that callers depend only on the fields and accessors, while the subclass supplies
 * setViewModel, setView and the rebinding logic.
 */
public abstract class ActivityMyActivitiesOpenMaterialBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ConstraintLayout contentInfoLayout;

  @NonNull
  public final TextView contentPositionTxt;

  @NonNull
  public final TextView contentTitleTxt;

  @NonNull
  public final ImageView contentTypeImg;

  @NonNull
  public final Group group1;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoDateLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final TextView startDateLabelTxt;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by the subclass on each rebind and on each click; until setViewModel is called it stays
   * null, and the bound texts then receive null values.
   */
  @Nullable
  @Bindable
  protected MyActivitiesOpenMaterialViewModel mViewModel;

  /**
   * Only stored and returned; no binding expression reads it, so changing it schedules no rebind.
   */
  @Nullable
  @Bindable
  protected MyActivitiesOpenMaterialActivity mView;

  /**
   * Child binding for the included warning layout, built by the subclass from the included root
   * view rather than looked up as a plain view.
   */
  @NonNull
  public final WarningLayoutBinding warningLayout;

  @NonNull
  public final WebView webview;

  /**
   * Takes every view the subclass has already found, in the order listed, and only stores them;
   * _localFieldCount tells the base class how many observables it may watch.
   */
  protected ActivityMyActivitiesOpenMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backImg,
      ConstraintLayout contentInfoLayout, TextView contentPositionTxt, TextView contentTitleTxt,
      ImageView contentTypeImg, Group group1, ConstraintLayout headerLayout,
      ConstraintLayout infoDateLayout, ConstraintLayout mainLayout, NestedScrollView nestedScroll,
      ImageView nextImg, ProgressBar progressBarView, TextView startDateLabelTxt,
      TextView startDateTxt, Toolbar toolbar, WarningLayoutBinding warningLayout, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backImg = backImg;
    this.contentInfoLayout = contentInfoLayout;
    this.contentPositionTxt = contentPositionTxt;
    this.contentTitleTxt = contentTitleTxt;
    this.contentTypeImg = contentTypeImg;
    this.group1 = group1;
    this.headerLayout = headerLayout;
    this.infoDateLayout = infoDateLayout;
    this.mainLayout = mainLayout;
    this.nestedScroll = nestedScroll;
    this.nextImg = nextImg;
    this.progressBarView = progressBarView;
    this.startDateLabelTxt = startDateLabelTxt;
    this.startDateTxt = startDateTxt;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
    this.webview = webview;
  }

  /**
   * Implementations store the model and request a rebind so the bound views pick up its
   * observables.
   */
  public abstract void setViewModel(@Nullable MyActivitiesOpenMaterialViewModel viewModel);

  @Nullable
  public MyActivitiesOpenMaterialViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesOpenMaterialActivity view);

  @Nullable
  public MyActivitiesOpenMaterialActivity getView() {
    return mView;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated tree to root, and
   * false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityMyActivitiesOpenMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesOpenMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesOpenMaterialBinding>inflateInternal(inflater, R.layout.activity_my_activities_open_material, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until it is added somewhere.
   */
  @NonNull
  public static ActivityMyActivitiesOpenMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesOpenMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesOpenMaterialBinding>inflateInternal(inflater, R.layout.activity_my_activities_open_material, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_my_activities_open_material, using the
   * default component.
   */
  public static ActivityMyActivitiesOpenMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesOpenMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyActivitiesOpenMaterialBinding)bind(component, view, R.layout.activity_my_activities_open_material);
  }
}
