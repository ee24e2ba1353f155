/*
 * Holds typed references to the views of the item_task_group layout. The inflate methods build the
 * tree and pass its root to bind. bind looks up all six children by id, including two inner
 * LinearLayouts and an ImageButton, and only then creates an immutable binding. Unlike the
 * single-root item layouts, no field here refers to the root itself.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemTaskGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found by id, distinct from rootView and from titleLayout.
   */
  @NonNull
  public final LinearLayout boxTitleLayout;

  @NonNull
  public final ImageButton quickAnswerButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ItemTaskGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxTitleLayout, @NonNull ImageButton quickAnswerButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.boxTitleLayout = boxTitleLayout;
    this.quickAnswerButton = quickAnswerButton;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent yet
    // returns the root itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_task_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the box title layout, quick answer button, recycler view, subtitle text, title
   * layout and title text in that order, and the first miss ends the search. Example: if
   * subtitleText is absent, id holds R.id.subtitleText, and titleLayout and titleText are never
   * checked.
   */
  @NonNull
  public static ItemTaskGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.boxTitleLayout;
      LinearLayout boxTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxTitleLayout == null) {
        break missingId;
      }

      id = R.id.quickAnswerButton;
      // Assigning the lookup to ImageButton means a view with this id of another class fails with
      // ClassCastException, not the missing-view message.
      ImageButton quickAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed, so a non-LinearLayout root is
      // reported only when every child was found.
      return new ItemTaskGroupBinding((LinearLayout) rootView, boxTitleLayout, quickAnswerButton,
          recyclerView, subtitleText, titleLayout, titleText);
    }
    // id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
