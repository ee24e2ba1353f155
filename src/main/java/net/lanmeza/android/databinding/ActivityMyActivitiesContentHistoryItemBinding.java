/*
 * Abstract data-binding base for one entry in the content history list. It exposes fourteen views:
 * nested lists for answers and attachments, image views, text views for the try, status and
 * teacher feedback, a feedback container and a separator. It also holds two bindable variables,
 * the ContentHistory entry and the view holder that shows it. The concrete subclass implements
 * setItem and setHolder and maps them onto these views. Every inflate and bind factory resolves to
 * R.layout.activity_my_activities_content_history_item, using the default component when none is
 * given.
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
import androidx.recyclerview.widget.RecyclerView;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory;
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.MyActivitiesHistoryTriesViewHolder;

public abstract class ActivityMyActivitiesContentHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answerRv;

  @NonNull
  public final RecyclerView attachmentsRv;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView feedbackDateTxt;

  @NonNull
  public final TextView feedbackFromTeacherTxt;

  /**
   * A container rather than a single widget, so the feedback text views inside it can be shown or
   * hidden as a group.
   */
  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final TextView feedbackTxt;

  @NonNull
  public final TextView listNameTxt;

  /**
   * Typed as a plain View because the code only needs it as a layout element, with no
   * widget-specific calls.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final ImageView timerImg;

  @NonNull
  public final TextView tryDateTxt;

  @NonNull
  public final TextView tryNumberTxt;

  /**
   * The history entry for this row; it is null until setItem runs.
   */
  @Bindable
  protected ContentHistory mItem;

  /**
   * The view holder that owns this binding, available to the layout's expressions; it is null
   * until setHolder runs.
   */
  @Bindable
  protected MyActivitiesHistoryTriesViewHolder mHolder;

  /**
   * The fourteen views arrive in alphabetical order of their field names and are each stored once.
   */
  protected ActivityMyActivitiesContentHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView answerRv, RecyclerView attachmentsRv, ImageView avatarImg,
      TextView feedbackDateTxt, TextView feedbackFromTeacherTxt, ConstraintLayout feedbackLayout,
      TextView feedbackTxt, TextView listNameTxt, View separatorView, ImageView statusImg,
      TextView statusTxt, ImageView timerImg, TextView tryDateTxt, TextView tryNumberTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerRv = answerRv;
    this.attachmentsRv = attachmentsRv;
    this.avatarImg = avatarImg;
    this.feedbackDateTxt = feedbackDateTxt;
    this.feedbackFromTeacherTxt = feedbackFromTeacherTxt;
    this.feedbackLayout = feedbackLayout;
    this.feedbackTxt = feedbackTxt;
    this.listNameTxt = listNameTxt;
    this.separatorView = separatorView;
    this.statusImg = statusImg;
    this.statusTxt = statusTxt;
    this.timerImg = timerImg;
    this.tryDateTxt = tryDateTxt;
    this.tryNumberTxt = tryNumberTxt;
  }

  /**
   * Setting a new item when a row is reused lets the subclass schedule a rebind of all views that
   * depend on the entry.
   */
  public abstract void setItem(@Nullable ContentHistory item);

  @Nullable
  public ContentHistory getItem() {
    return mItem;
  }

  /**
   * Stores the holder for use by the binding's expressions; its effect is left to the subclass.
   */
  public abstract void setHolder(@Nullable MyActivitiesHistoryTriesViewHolder holder);

  @Nullable
  public MyActivitiesHistoryTriesViewHolder getHolder() {
    return mHolder;
  }

  /**
   * For list rows the parent is usually the RecyclerView with attachToRoot false, so the adapter
   * can attach the row itself.
   */
  @NonNull
  public static ActivityMyActivitiesContentHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityMyActivitiesContentHistoryItemBinding)inflateInternal(inflater, R.layout.activity_my_activities_content_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesContentHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, which means no layout params from a parent are applied.
    return (ActivityMyActivitiesContentHistoryItemBinding)inflateInternal(inflater, R.layout.activity_my_activities_content_history_item, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, using the default component.
   */
  public static ActivityMyActivitiesContentHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is bound against R.layout.activity_my_activities_content_history_item and the
    // result is cast to this type.
    return (ActivityMyActivitiesContentHistoryItemBinding)bind(component, view, R.layout.activity_my_activities_content_history_item);
  }
}
