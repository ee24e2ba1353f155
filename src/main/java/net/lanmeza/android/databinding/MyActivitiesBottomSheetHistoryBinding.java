/*
 * Declares the typed view fields and the single bindable variable, mView, for a bottom sheet
 * layout that uses data binding. The static inflate and bind methods do not build the binding
 * themselves. They hand the layout id to the ViewDataBinding helpers, which create the concrete
 * binding for that layout and return it cast to this type. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() into the deprecated ones that take it.
 * Subclasses implement setView, which stores the variable and schedules a rebind.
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

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment;

public abstract class MyActivitiesBottomSheetHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView historyImg;

  @NonNull
  public final TextView historyTxt;

  /**
   * Holds the bound variable; getView returns it as is, so it is null until setView is called.
   */
  @Bindable
  protected MyActivitiesHistoryBottomSheetFragment mView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, passed straight to
   * ViewDataBinding.
   */
  protected MyActivitiesBottomSheetHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheet, ImageView historyImg,
      TextView historyTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.historyImg = historyImg;
    this.historyTxt = historyTxt;
  }

  public abstract void setView(@Nullable MyActivitiesHistoryBottomSheetFragment view);

  @Nullable
  public MyActivitiesHistoryBottomSheetFragment getView() {
    return mView;
  }

  @NonNull
  public static MyActivitiesBottomSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitiesBottomSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivitiesBottomSheetHistoryBinding>inflateInternal(inflater, R.layout.my_activities_bottom_sheet_history, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitiesBottomSheetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitiesBottomSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivitiesBottomSheetHistoryBinding>inflateInternal(inflater, R.layout.my_activities_bottom_sheet_history, null, false, component);
  }

  public static MyActivitiesBottomSheetHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitiesBottomSheetHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of my_activities_bottom_sheet_history; bind is given that
    // layout id so it can build the matching binding.
    return (MyActivitiesBottomSheetHistoryBinding)bind(component, view, R.layout.my_activities_bottom_sheet_history);
  }
}
