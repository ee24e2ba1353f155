/*
 * Gives typed access to the four views of one answer row in the
 * activity_my_activities_history_answer_item layout and to its three bound variables: the answer
 * item, the view holder and a content type string. Instances come from the static inflate or bind
 * methods. ActivityMyActivitiesHistoryAnswerItemBindingImpl implements the setters that store each
 * variable and refresh the row.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.history.ContentAnswer;
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.answer.MyActivitiesHistoryAnswerViewHolder;

public abstract class ActivityMyActivitiesHistoryAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerNumberTxt;

  @NonNull
  public final TextView answerTxt;

  @NonNull
  public final ImageView rightWrongImg;

  @NonNull
  public final TextView roundLetterTxt;

  /**
   * Read back by the getters. ActivityMyActivitiesHistoryAnswerItemBindingImpl writes these fields
   * in its setters; item and contentType trigger a rebind there, and holder does not.
   */
  @Bindable
  protected ContentAnswer mItem;

  @Bindable
  protected MyActivitiesHistoryAnswerViewHolder mHolder;

  @Bindable
  protected String mContentType;

  /**
   * The views arrive in the order of the fields: the number text, the answer text, the
   * right-or-wrong image and the round letter text.
   */
  protected ActivityMyActivitiesHistoryAnswerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerNumberTxt, TextView answerTxt, ImageView rightWrongImg,
      TextView roundLetterTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerNumberTxt = answerNumberTxt;
    this.answerTxt = answerTxt;
    this.rightWrongImg = rightWrongImg;
    this.roundLetterTxt = roundLetterTxt;
  }

  public abstract void setItem(@Nullable ContentAnswer item);

  @Nullable
  public ContentAnswer getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable MyActivitiesHistoryAnswerViewHolder holder);

  @Nullable
  public MyActivitiesHistoryAnswerViewHolder getHolder() {
    return mHolder;
  }

  public abstract void setContentType(@Nullable String contentType);

  @Nullable
  public String getContentType() {
    return mContentType;
  }

  /**
   * Passing a parent with attachToRoot false gives the row that parent's layout params without
   * adding the row to it.
   */
  @NonNull
  public static ActivityMyActivitiesHistoryAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesHistoryAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesHistoryAnswerItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_history_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesHistoryAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesHistoryAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesHistoryAnswerItemBinding>inflateInternal(inflater, R.layout.activity_my_activities_history_answer_item, null, false, component);
  }

  public static ActivityMyActivitiesHistoryAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesHistoryAnswerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_activities_history_answer_item.
    return (ActivityMyActivitiesHistoryAnswerItemBinding)bind(component, view, R.layout.activity_my_activities_history_answer_item);
  }
}
