/*
 * Abstract data-binding base for a single answer row. It holds the row's text view and the
 * bindable Answer, and it provides inflate and bind factories. Each factory without a component
 * argument passes the default component on, and every path ends at
 * R.layout.activity_my_activities_answer_item with a cast to this type. A concrete subclass
 * implements setAnswer and writes the label text.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.answers.Answer;

public abstract class ActivityMyActivitiesAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTxt;

  /**
   * Only setAnswer in the subclass writes this field; it is null until set.
   */
  @Bindable
  protected Answer mAnswer;

  /**
   * The single view argument comes from the subclass's bindings array.
   */
  protected ActivityMyActivitiesAnswerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTxt = answerTxt;
  }

  /**
   * The implementation stores the answer and schedules a rebind, which sets the row's text from
   * the answer's label.
   */
  public abstract void setAnswer(@Nullable Answer answer);

  @Nullable
  public Answer getAnswer() {
    return mAnswer;
  }

  @NonNull
  public static ActivityMyActivitiesAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyActivitiesAnswerItemBinding)inflateInternal(inflater, R.layout.activity_my_activities_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyActivitiesAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the row, for example when returning it
    // from a RecyclerView adapter.
    return (ActivityMyActivitiesAnswerItemBinding)inflateInternal(inflater, R.layout.activity_my_activities_answer_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the row layout.
   */
  public static ActivityMyActivitiesAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesAnswerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyActivitiesAnswerItemBinding)bind(component, view, R.layout.activity_my_activities_answer_item);
  }
}
