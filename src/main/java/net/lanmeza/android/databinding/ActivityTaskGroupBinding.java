/*
 * Binds the activity_task_group layout, exposing its action and receipt buttons, timer text, paged
 * task list and a filter-style toolbar as typed fields. The inflate overloads build the view tree
 * and delegate to bind. bind finds each required child by id, wraps the toolbar include in a
 * LayoutToolbarFilterBinding and constructs the binding only when every lookup succeeded;
 * otherwise it throws, naming the first id that was not found.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityTaskGroupBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root given to bind; container holds this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Button receiptButton;

  @NonNull
  public final PagedListLayout taskGroupListView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LayoutToolbarFilterBinding toolbarView;

  /**
   * Reached only from bind once all views are found, which is what makes the non-null field
   * annotations hold.
   */
  private ActivityTaskGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout buttonLayout,
      @NonNull CoordinatorLayout container, @NonNull Button receiptButton,
      @NonNull PagedListLayout taskGroupListView, @NonNull TextView timerText,
      @NonNull LayoutToolbarFilterBinding toolbarView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.receiptButton = receiptButton;
    this.taskGroupListView = taskGroupListView;
    this.timerText = timerText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; with true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_task_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the view that could not be
    // found.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // No search is made for container; the root is reused, and it must be a CoordinatorLayout or
      // this cast throws.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.receiptButton;
      Button receiptButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptButton == null) {
        break missingId;
      }

      id = R.id.task_group_list_view;
      PagedListLayout taskGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupListView == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Unlike the subtask screen, this toolbar include is bound as a LayoutToolbarFilterBinding,
      // so its fields come from that class.
      LayoutToolbarFilterBinding binding_toolbarView = LayoutToolbarFilterBinding.bind(toolbarView);

      return new ActivityTaskGroupBinding((CoordinatorLayout) rootView, actionButton, buttonLayout,
          container, receiptButton, taskGroupListView, timerText, binding_toolbarView);
    }
    // For example, if task_group_list_view is absent the exception reads "Missing required view
    // with ID: " followed by package:id/task_group_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
