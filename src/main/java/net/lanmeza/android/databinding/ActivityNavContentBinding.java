/*
 * Holds direct references to the views of the activity_nav_content layout, with no data binding.
 * bind checks that each required child id is present under a CoordinatorLayout root and otherwise
 * throws with the resource name of the missing id. Both inflate methods end in bind.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityNavContentBinding implements ViewBinding {
  /**
   * The same object as mainContent, since the layout's root is itself the main content view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentTypeLayout;

  @NonNull
  public final PagedListLayout contentTypeListView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView titleText;

  private ActivityNavContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentTypeLayout, @NonNull PagedListLayout contentTypeListView,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentTypeLayout = contentTypeLayout;
    this.contentTypeListView = contentTypeListView;
    this.mainContent = mainContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout parameters, then adds the
    // view by hand only when asked; attachToParent true with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_nav_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavContentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first records its id, so a break leaves id naming the view that
    // was absent, and the code after the block reports it.
    missingId: {
      id = R.id.contentTypeLayout;
      LinearLayout contentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeLayout == null) {
        break missingId;
      }

      id = R.id.content_type_list_view;
      PagedListLayout contentTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeListView == null) {
        break missingId;
      }

      // The root is cast rather than searched, so bind throws ClassCastException if the view
      // passed is not a CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityNavContentBinding((CoordinatorLayout) rootView, contentTypeLayout,
          contentTypeListView, mainContent, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
