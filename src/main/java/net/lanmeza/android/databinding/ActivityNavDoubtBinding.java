/*
 * Gives typed access to the activity_nav_doubt views: a list, a breadcrumb text, a floating action
 * button and their container, all under a CoordinatorLayout root. bind resolves each required id
 * in turn and stops at the first absent one, throwing a NullPointerException that names its
 * resource. Both inflate methods go through bind, so a returned object has every field non-null.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityNavDoubtBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PagedListLayout doubtListView;

  @NonNull
  public final TextView listBreadcrumbText;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FloatingActionButton newContent;

  private ActivityNavDoubtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PagedListLayout doubtListView,
      @NonNull TextView listBreadcrumbText, @NonNull CoordinatorLayout mainContent,
      @NonNull FloatingActionButton newContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.doubtListView = doubtListView;
    this.listBreadcrumbText = listBreadcrumbText;
    this.mainContent = mainContent;
    this.newContent = newContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout parameters while deferring the add; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_nav_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavDoubtBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first absent view's id; if
    // doubt_list_view is absent, contentLayout was found and the message names doubt_list_view.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.doubt_list_view;
      PagedListLayout doubtListView = ViewBindings.findChildViewById(rootView, id);
      if (doubtListView == null) {
        break missingId;
      }

      id = R.id.listBreadcrumbText;
      TextView listBreadcrumbText = ViewBindings.findChildViewById(rootView, id);
      if (listBreadcrumbText == null) {
        break missingId;
      }

      // The root itself is the main content; a root of another type throws ClassCastException
      // instead of the missing-id error.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.newContent;
      FloatingActionButton newContent = ViewBindings.findChildViewById(rootView, id);
      if (newContent == null) {
        break missingId;
      }

      return new ActivityNavDoubtBinding((CoordinatorLayout) rootView, contentLayout,
          doubtListView, listBreadcrumbText, mainContent, newContent);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
