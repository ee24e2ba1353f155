/*
 * Binds the activity_nav_material layout, whose root is a CoordinatorLayout. inflate builds the
 * tree and passes it to bind. bind takes the root itself as mainContent and looks up one child,
 * the PagedListLayout material_list_view. If that child is absent, bind throws an exception naming
 * its resource instead of returning.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityNavMaterialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because bind casts the root once and stores it under both names.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final PagedListLayout materialListView;

  private ActivityNavMaterialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent, @NonNull PagedListLayout materialListView) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.materialListView = materialListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_nav_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CoordinatorLayout before any lookup, so a root of another type fails with
   * ClassCastException even when material_list_view is present.
   */
  @NonNull
  public static ActivityNavMaterialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.material_list_view;
      PagedListLayout materialListView = ViewBindings.findChildViewById(rootView, id);
      if (materialListView == null) {
        break missingId;
      }

      return new ActivityNavMaterialBinding((CoordinatorLayout) rootView, mainContent,
          materialListView);
    }
    // Only material_list_view can be reported here, so the message ends in id/material_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
