/*
 * Declares the data-binding base for the fragment_content_time_limit_warning layout: six final
 * view fields (two buttons, two images, two text views) and one bindable variable, a
 * MyActivitiesWarningFragment held in mView. Every inflate and bind overload routes to
 * ViewDataBinding with this layout's id, filling in DataBindingUtil's default component when none
 * is given, and casts the result. Setting the variable is left to a subclass through setView;
 * getView only reads the stored field.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment;

public abstract class FragmentContentTimeLimitWarningBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView secondWarningTxt;

  @NonNull
  public final Button viewBtnButton;

  @NonNull
  public final ImageView warningExampleImg;

  @NonNull
  public final ImageView warningImg;

  @NonNull
  public final TextView warningTxt;

  /**
   * Null until setView runs, so layout expressions that read it must allow for null.
   */
  @Bindable
  protected MyActivitiesWarningFragment mView;

  /**
   * The views arrive resolved from the layout; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentContentTimeLimitWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backBtn, TextView secondWarningTxt, Button viewBtnButton,
      ImageView warningExampleImg, ImageView warningImg, TextView warningTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.secondWarningTxt = secondWarningTxt;
    this.viewBtnButton = viewBtnButton;
    this.warningExampleImg = warningExampleImg;
    this.warningImg = warningImg;
    this.warningTxt = warningTxt;
  }

  public abstract void setView(@Nullable MyActivitiesWarningFragment view);

  /**
   * Returns the bound fragment variable, not an Android View; it is null if setView has not run.
   */
  @Nullable
  public MyActivitiesWarningFragment getView() {
    return mView;
  }

  @NonNull
  public static FragmentContentTimeLimitWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so one set through DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentTimeLimitWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentTimeLimitWarningBinding>inflateInternal(inflater, R.layout.fragment_content_time_limit_warning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentTimeLimitWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentTimeLimitWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentContentTimeLimitWarningBinding>inflateInternal(inflater, R.layout.fragment_content_time_limit_warning, null, false, component);
  }

  public static FragmentContentTimeLimitWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentTimeLimitWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the result to this type.
    return (FragmentContentTimeLimitWarningBinding)bind(component, view, R.layout.fragment_content_time_limit_warning);
  }
}
