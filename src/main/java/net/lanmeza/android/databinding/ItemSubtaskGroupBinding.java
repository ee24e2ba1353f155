/*
 * Holds typed references to the views of the item_subtask_group layout. This includes a nested
 * binding for an embedded status layout. The inflate methods build the tree and pass its root to
 * bind. bind finds the text and list children by id and wraps the embedded layout's root in its
 * own binding. It reuses the outer root as the box layout and only then creates an immutable
 * binding.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemSubtaskGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView groupTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding rather than a view; the embedded layout's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutStatusInWordsBinding statusInWordsSubtaskLayout;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout subtaskGroupBoxItemLayout;

  @NonNull
  public final TextView taskTitleText;

  private ItemSubtaskGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView groupTitleText,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutStatusInWordsBinding statusInWordsSubtaskLayout,
      @NonNull LinearLayout subtaskGroupBoxItemLayout, @NonNull TextView taskTitleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.groupTitleText = groupTitleText;
    this.recyclerView = recyclerView;
    this.statusInWordsSubtaskLayout = statusInWordsSubtaskLayout;
    this.subtaskGroupBoxItemLayout = subtaskGroupBoxItemLayout;
    this.taskTitleText = taskTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubtaskGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubtaskGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent while
    // returning the root itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_subtask_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks, in order, the description text, group title text, recycler view, embedded status
   * layout and task title text. Example: if the embedded layout is absent, id holds
   * R.id.statusInWordsSubtaskLayout and taskTitleText is never searched.
   */
  @NonNull
  public static ItemSubtaskGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.groupTitleText;
      TextView groupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusInWordsSubtaskLayout;
      // Found as a plain View because it serves only as the root handed to the nested binding.
      View statusInWordsSubtaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusInWordsSubtaskLayout == null) {
        break missingId;
      }
      // Builds the nested binding from the found subtree before the remaining lookups continue.
      LayoutStatusInWordsBinding binding_statusInWordsSubtaskLayout = LayoutStatusInWordsBinding.bind(statusInWordsSubtaskLayout);

      // Reused root rather than a lookup, so it cannot be the missing view. A non-LinearLayout
      // root throws ClassCastException.
      LinearLayout subtaskGroupBoxItemLayout = (LinearLayout) rootView;

      id = R.id.taskTitleText;
      TextView taskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleText == null) {
        break missingId;
      }

      return new ItemSubtaskGroupBinding((LinearLayout) rootView, descriptionText, groupTitleText,
          recyclerView, binding_statusInWordsSubtaskLayout, subtaskGroupBoxItemLayout,
          taskTitleText);
    }
    // id still names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
