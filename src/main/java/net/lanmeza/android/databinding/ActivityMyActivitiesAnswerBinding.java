/*
 * Abstract data-binding base for the answer screen: it keeps final references to that layout's
 * views and the bindable AnswerInfo, and it provides static factories that inflate or bind the
 * layout. A concrete subclass implements setAnswerInfo and turns the value into view state. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * sibling. Every path ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_my_activities_answer, and the result is cast to this type.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo;

public abstract class ActivityMyActivitiesAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answersRv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView rightAlternativesTxt;

  @NonNull
  public final TextView suggestionsLabelTxt;

  @NonNull
  public final WebView suggestionsWebview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the subclass's setAnswerInfo writes this field; it stays null until a value is set, and
   * getAnswerInfo returns it unchanged.
   */
  @Bindable
  protected AnswerInfo mAnswerInfo;

  /**
   * The subclass passes the views in the order it takes them from its bindings array, and each
   * view is stored once in a final field.
   */
  protected ActivityMyActivitiesAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView answersRv, AppBarLayout appBarLayout,
      TextView rightAlternativesTxt, TextView suggestionsLabelTxt, WebView suggestionsWebview,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answersRv = answersRv;
    this.appBarLayout = appBarLayout;
    this.rightAlternativesTxt = rightAlternativesTxt;
    this.suggestionsLabelTxt = suggestionsLabelTxt;
    this.suggestionsWebview = suggestionsWebview;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and asks for a rebind, so views change on
   * the next binding pass and not during this call.
   */
  public abstract void setAnswerInfo(@Nullable AnswerInfo answerInfo);

  @Nullable
  public AnswerInfo getAnswerInfo() {
    return mAnswerInfo;
  }

  @NonNull
  public static ActivityMyActivitiesAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is used only for layout params unless attachToRoot is true, in which case the
    // inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyActivitiesAnswerBinding)inflateInternal(inflater, R.layout.activity_my_activities_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated hierarchy has no parent, so the caller must attach
    // it, for example through setContentView.
    return (ActivityMyActivitiesAnswerBinding)inflateInternal(inflater, R.layout.activity_my_activities_answer, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMyActivitiesAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyActivitiesAnswerBinding)bind(component, view, R.layout.activity_my_activities_answer);
  }
}
