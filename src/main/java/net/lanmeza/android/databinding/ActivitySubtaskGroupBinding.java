/*
 * Wraps the view tree of the activity_subtask_group layout so callers reach its buttons, texts,
 * paged list and toolbar through typed final fields instead of repeated id lookups. Both inflate
 * overloads end in bind. bind resolves each required child by id, wraps the included toolbar in a
 * LayoutToolbarBinding and hands the results to the private constructor. If any lookup returns
 * null, bind throws before an instance exists, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivitySubtaskGroupBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and container refers to
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView encodedText;

  @NonNull
  public final TextView hiddenText;

  @NonNull
  public final Button receiptButton;

  @NonNull
  public final PagedListLayout subtaskGroupListView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LayoutToolbarBinding toolbarView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so callers cannot build a
   * binding with a missing view.
   */
  private ActivitySubtaskGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout buttonLayout,
      @NonNull ConstraintLayout container, @NonNull TextView encodedText,
      @NonNull TextView hiddenText, @NonNull Button receiptButton,
      @NonNull PagedListLayout subtaskGroupListView, @NonNull TextView timerText,
      @NonNull LayoutToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.encodedText = encodedText;
    this.hiddenText = hiddenText;
    this.receiptButton = receiptButton;
    this.subtaskGroupListView = subtaskGroupListView;
    this.timerText = timerText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubtaskGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubtaskGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // just below. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_subtask_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubtaskGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. A null result breaks out of this labeled
    // block, so the code after the block sees the id of the first missing view in the order
    // checked.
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

      // The root itself serves as container, so no lookup is made. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.encodedText;
      TextView encodedText = ViewBindings.findChildViewById(rootView, id);
      if (encodedText == null) {
        break missingId;
      }

      id = R.id.hiddenText;
      TextView hiddenText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenText == null) {
        break missingId;
      }

      id = R.id.receiptButton;
      Button receiptButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptButton == null) {
        break missingId;
      }

      id = R.id.subtask_group_list_view;
      PagedListLayout subtaskGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (subtaskGroupListView == null) {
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
      // The included toolbar's root is rebound as a LayoutToolbarBinding, so its own children are
      // reached through toolbarView rather than through this class.
      LayoutToolbarBinding binding_toolbarView = LayoutToolbarBinding.bind(toolbarView);

      return new ActivitySubtaskGroupBinding((ConstraintLayout) rootView, actionButton,
          buttonLayout, container, encodedText, hiddenText, receiptButton, subtaskGroupListView,
          timerText, binding_toolbarView);
    }
    // getResourceName returns the full resource name; for example, a missing hiddenText gives a
    // message ending in package:id/hiddenText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
