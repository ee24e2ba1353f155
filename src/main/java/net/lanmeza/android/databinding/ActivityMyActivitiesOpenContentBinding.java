/*
 * Gives typed access to the views of the open-content activity layout and holds two binding
 * variables, the view model and the activity, for layout expressions to read. Static inflate
 * methods create the binding by inflating the layout resource, and bind methods attach it to a
 * view tree that is already inflated. Either way the instance is a concrete subclass that fills
 * every view field through the constructor and implements both setters. Callers set the view model
 * and view after creation, and the getters return null until they do.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity;
import net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentViewModel;

public abstract class ActivityMyActivitiesOpenContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentInfoLayout;

  @NonNull
  public final TextView contentPositionTxt;

  @NonNull
  public final TextView contentTitleTxt;

  @NonNull
  public final ImageView contentTypeImg;

  @NonNull
  public final ImageView contextMenuImg;

  @NonNull
  public final TextView endDateLabelTxt;

  @NonNull
  public final TextView endDateTxt;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoDateLayout;

  @NonNull
  public final ConstraintLayout infoTimeLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final TextView scoreTxt;

  @NonNull
  public final TextView startDateLabelTxt;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final ImageView timerImg;

  @NonNull
  public final TextView timerTxt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for an included layout, so views inside it are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final WarningLayoutBinding warningLayout;

  @NonNull
  public final WebView webview;

  /**
   * Marked bindable so the subclass setter can notify the layout when it changes; read back
   * through getViewModel.
   */
  @Bindable
  protected MyActivitiesOpenContentViewModel mViewModel;

  @Bindable
  protected MyActivitiesOpenContentActivity mView;

  /**
   * Each view argument is stored once in a final field, so the references never change for the
   * life of the binding.
   */
  protected ActivityMyActivitiesOpenContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backImg, FrameLayout container,
      ConstraintLayout contentInfoLayout, TextView contentPositionTxt, TextView contentTitleTxt,
      ImageView contentTypeImg, ImageView contextMenuImg, TextView endDateLabelTxt,
      TextView endDateTxt, ConstraintLayout headerLayout, ConstraintLayout infoDateLayout,
      ConstraintLayout infoTimeLayout, ConstraintLayout mainLayout, NestedScrollView nestedScroll,
      ImageView nextImg, TextView scoreTxt, TextView startDateLabelTxt, TextView startDateTxt,
      ImageView statusImg, ImageView timerImg, TextView timerTxt, Toolbar toolbar,
      WarningLayoutBinding warningLayout, WebView webview) {
    // The base class keeps the root view and the binding component, and sizes its observer slots
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backImg = backImg;
    this.container = container;
    this.contentInfoLayout = contentInfoLayout;
    this.contentPositionTxt = contentPositionTxt;
    this.contentTitleTxt = contentTitleTxt;
    this.contentTypeImg = contentTypeImg;
    this.contextMenuImg = contextMenuImg;
    this.endDateLabelTxt = endDateLabelTxt;
    this.endDateTxt = endDateTxt;
    this.headerLayout = headerLayout;
    this.infoDateLayout = infoDateLayout;
    this.infoTimeLayout = infoTimeLayout;
    this.mainLayout = mainLayout;
    this.nestedScroll = nestedScroll;
    this.nextImg = nextImg;
    this.scoreTxt = scoreTxt;
    this.startDateLabelTxt = startDateLabelTxt;
    this.startDateTxt = startDateTxt;
    this.statusImg = statusImg;
    this.timerImg = timerImg;
    this.timerTxt = timerTxt;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
    this.webview = webview;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel; passing null clears it.
   */
  public abstract void setViewModel(@Nullable MyActivitiesOpenContentViewModel viewModel);

  @Nullable
  public MyActivitiesOpenContentViewModel getViewModel() {
    // Returns whatever was last set, or null before any call to setViewModel.
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesOpenContentActivity view);

  @Nullable
  public MyActivitiesOpenContentActivity getView() {
    // Returns the activity last passed to setView, or null if none was set.
    return mView;
  }

  @NonNull
  public static ActivityMyActivitiesOpenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyActivitiesOpenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root; with a null root, LayoutInflater makes no layout params for
    // the top view and ignores attachToRoot.
    return ViewDataBinding.<ActivityMyActivitiesOpenContentBinding>inflateInternal(inflater, R.layout.activity_my_activities_open_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesOpenContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyActivitiesOpenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the returned root has no parent layout params and the
    // caller must add it, for example through setContentView.
    return ViewDataBinding.<ActivityMyActivitiesOpenContentBinding>inflateInternal(inflater, R.layout.activity_my_activities_open_content, null, false, component);
  }

  public static ActivityMyActivitiesOpenContentBinding bind(@NonNull View view) {
    // For a view tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesOpenContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout resource, since the result is cast to this binding type.
    return (ActivityMyActivitiesOpenContentBinding)bind(component, view, R.layout.activity_my_activities_open_content);
  }
}
