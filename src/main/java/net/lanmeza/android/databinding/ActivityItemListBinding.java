/*
 * Holds typed references to the item list layout: a CoordinatorLayout root that is also exposed as
 * container, a BoxView inside a RelativeLayout, and a FrameLayout list container. inflate builds
 * the tree from R.layout.activity_item_list and hands it to bind. bind finds each child by id and
 * throws a NullPointerException naming the first one missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.content.material.view.BoxView;

public final class ActivityItemListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoxView boxContainer;

  @NonNull
  public final RelativeLayout boxLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Private, so only bind creates instances, after all views have been found.
   */
  private ActivityItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BoxView boxContainer, @NonNull RelativeLayout boxLayout,
      @NonNull CoordinatorLayout container, @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.boxLayout = boxLayout;
    this.container = container;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemListBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break the message names the first missing
    // view in the order boxContainer, boxLayout, listContainer.
    int id;
    missingId: {
      id = R.id.boxContainer;
      BoxView boxContainer = ViewBindings.findChildViewById(rootView, id);
      if (boxContainer == null) {
        break missingId;
      }

      id = R.id.boxLayout;
      RelativeLayout boxLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxLayout == null) {
        break missingId;
      }

      // container is the root itself, taken by a cast; a root of another type throws
      // ClassCastException here, after the two box lookups have passed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // rootView and container refer to the same CoordinatorLayout.
      return new ActivityItemListBinding((CoordinatorLayout) rootView, boxContainer, boxLayout,
          container, listContainer);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
