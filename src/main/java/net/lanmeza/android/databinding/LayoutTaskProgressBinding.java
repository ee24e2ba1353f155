/*
 * Holds typed references to the views of a task progress layout whose root is a TaskProgressLayout
 * containing eight child views: four LinearLayouts and four TextViews named for done, nullified,
 * total and wrong progress. The inflate overloads inflate the layout and pass its root to bind,
 * and bind may also be called on a view inflated elsewhere. bind resolves the children in a fixed
 * order, stops at the first one not found and throws with that id's resource name. Only when all
 * are present does it call the private constructor. Both getRoot and subtasksProgressLayout return
 * the root view.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.task.taskgroup.ui.TaskProgressLayout;

public final class LayoutTaskProgressBinding implements ViewBinding {
  @NonNull
  private final TaskProgressLayout rootView;

  @NonNull
  public final LinearLayout doneProgressLayout;

  @NonNull
  public final TextView doneProgressText;

  @NonNull
  public final LinearLayout nullifiedProgressLayout;

  @NonNull
  public final TextView nullifiedProgressText;

  @NonNull
  public final TaskProgressLayout subtasksProgressLayout;

  @NonNull
  public final LinearLayout totalProgressLayout;

  @NonNull
  public final TextView totalProgressText;

  @NonNull
  public final LinearLayout wrongProgressLayout;

  @NonNull
  public final TextView wrongProgressText;

  private LayoutTaskProgressBinding(@NonNull TaskProgressLayout rootView,
      @NonNull LinearLayout doneProgressLayout, @NonNull TextView doneProgressText,
      @NonNull LinearLayout nullifiedProgressLayout, @NonNull TextView nullifiedProgressText,
      @NonNull TaskProgressLayout subtasksProgressLayout, @NonNull LinearLayout totalProgressLayout,
      @NonNull TextView totalProgressText, @NonNull LinearLayout wrongProgressLayout,
      @NonNull TextView wrongProgressText) {
    this.rootView = rootView;
    this.doneProgressLayout = doneProgressLayout;
    this.doneProgressText = doneProgressText;
    this.nullifiedProgressLayout = nullifiedProgressLayout;
    this.nullifiedProgressText = nullifiedProgressText;
    this.subtasksProgressLayout = subtasksProgressLayout;
    this.totalProgressLayout = totalProgressLayout;
    this.totalProgressText = totalProgressText;
    this.wrongProgressLayout = wrongProgressLayout;
    this.wrongProgressText = wrongProgressText;
  }

  @Override
  @NonNull
  public TaskProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the new root detached while still letting parent
    // supply its layout parameters; when attachToParent is true the view is added right after, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in the order the fields are declared; if, say, doneProgressLayout is found but
    // doneProgressText is not, id holds R.id.doneProgressText when the break jumps past the
    // return, and none of the later views are searched.
    missingId: {
      id = R.id.doneProgressLayout;
      LinearLayout doneProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneProgressLayout == null) {
        break missingId;
      }

      id = R.id.doneProgressText;
      TextView doneProgressText = ViewBindings.findChildViewById(rootView, id);
      if (doneProgressText == null) {
        break missingId;
      }

      id = R.id.nullifiedProgressLayout;
      LinearLayout nullifiedProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullifiedProgressLayout == null) {
        break missingId;
      }

      id = R.id.nullifiedProgressText;
      TextView nullifiedProgressText = ViewBindings.findChildViewById(rootView, id);
      if (nullifiedProgressText == null) {
        break missingId;
      }

      // subtasksProgressLayout is not searched for; it is the root cast to TaskProgressLayout, so
      // a root of another type ends bind with ClassCastException rather than with the missing-view
      // error.
      TaskProgressLayout subtasksProgressLayout = (TaskProgressLayout) rootView;

      id = R.id.totalProgressLayout;
      LinearLayout totalProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalProgressLayout == null) {
        break missingId;
      }

      id = R.id.totalProgressText;
      TextView totalProgressText = ViewBindings.findChildViewById(rootView, id);
      if (totalProgressText == null) {
        break missingId;
      }

      id = R.id.wrongProgressLayout;
      LinearLayout wrongProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrongProgressLayout == null) {
        break missingId;
      }

      id = R.id.wrongProgressText;
      TextView wrongProgressText = ViewBindings.findChildViewById(rootView, id);
      if (wrongProgressText == null) {
        break missingId;
      }

      return new LayoutTaskProgressBinding((TaskProgressLayout) rootView, doneProgressLayout,
          doneProgressText, nullifiedProgressLayout, nullifiedProgressText, subtasksProgressLayout,
          totalProgressLayout, totalProgressText, wrongProgressLayout, wrongProgressText);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
