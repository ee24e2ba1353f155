/*
 * Declares the data-binding base for the dialog_moby_config layout: ten final view fields plus one
 * bindable variable, hideStudentMode, held in mHideStudentMode. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or bind with R.layout.dialog_moby_config, using
 * DataBindingUtil's default component when none is given. Writing the variable is left to a
 * subclass through setHideStudentMode; this class only stores and returns it.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT3;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT5;

public abstract class DialogMobyConfigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bookInfoLayout;

  @NonNull
  public final AppCompatImageView eyeImg;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CustomTextViewT3 headerTxt;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final CustomTextViewT3 infoTxt;

  @NonNull
  public final CustomTextViewT5 profileInstructionsTxt;

  @NonNull
  public final View profileSeparator;

  @NonNull
  public final SwitchCompat studentModeSwitch;

  /**
   * Null until a setter runs, so readers must allow a null Boolean rather than assume false.
   */
  @Bindable
  protected Boolean mHideStudentMode;

  /**
   * The view arguments arrive already resolved from the layout; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected DialogMobyConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bookInfoLayout, AppCompatImageView eyeImg, Guideline guidelineEnd,
      Guideline guidelineStart, CustomTextViewT3 headerTxt, ImageView infoImg,
      CustomTextViewT3 infoTxt, CustomTextViewT5 profileInstructionsTxt, View profileSeparator,
      SwitchCompat studentModeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookInfoLayout = bookInfoLayout;
    this.eyeImg = eyeImg;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headerTxt = headerTxt;
    this.infoImg = infoImg;
    this.infoTxt = infoTxt;
    this.profileInstructionsTxt = profileInstructionsTxt;
    this.profileSeparator = profileSeparator;
    this.studentModeSwitch = studentModeSwitch;
  }

  /**
   * DialogMobyConfigBindingImpl stores the value, marks it dirty and requests a rebind, so the
   * dependent visibility updates on the next binding pass.
   */
  public abstract void setHideStudentMode(@Nullable Boolean hideStudentMode);

  @Nullable
  public Boolean getHideStudentMode() {
    return mHideStudentMode;
  }

  @NonNull
  public static DialogMobyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default binding component, so a component set through DataBindingUtil
    // applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMobyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding built for it, typed here as
    // DialogMobyConfigBinding.
    return ViewDataBinding.<DialogMobyConfigBinding>inflateInternal(inflater, R.layout.dialog_moby_config, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMobyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMobyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the root comes back
    // detached.
    return ViewDataBinding.<DialogMobyConfigBinding>inflateInternal(inflater, R.layout.dialog_moby_config, null, false, component);
  }

  public static DialogMobyConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMobyConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view against this layout id and casts the
    // result to this type.
    return (DialogMobyConfigBinding)bind(component, view, R.layout.dialog_moby_config);
  }
}
