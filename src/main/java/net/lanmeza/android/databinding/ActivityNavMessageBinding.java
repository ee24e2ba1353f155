/*
 * Binds the activity_nav_message layout. inflate builds the tree and hands it to bind. bind uses
 * the CoordinatorLayout root as both rootView and mainContent, then looks up two children: the
 * PagedListLayout message_list_view and the FloatingActionButton new_content. If either is absent,
 * bind throws with the resource name of the first one missing, so callers get either a full
 * binding or an exception.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityNavMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final PagedListLayout messageListView;

  /**
   * The FloatingActionButton found by the id new_content; this class only holds it and sets no
   * click handling.
   */
  @NonNull
  public final FloatingActionButton newContent;

  private ActivityNavMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent, @NonNull PagedListLayout messageListView,
      @NonNull FloatingActionButton newContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.messageListView = messageListView;
    this.newContent = newContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params, and attaching happens separately through addView.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_nav_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The CoordinatorLayout cast on the root comes before both lookups, so a root of another type
   * throws ClassCastException before any missing-view check runs.
   */
  @NonNull
  public static ActivityNavMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

    int id;
    // message_list_view is looked up before new_content; if both are missing, the exception names
    // message_list_view.
    missingId: {
      id = R.id.message_list_view;
      PagedListLayout messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.new_content;
      FloatingActionButton newContent = ViewBindings.findChildViewById(rootView, id);
      if (newContent == null) {
        break missingId;
      }

      // rootView and mainContent are passed as the same object, cast twice.
      return new ActivityNavMessageBinding((CoordinatorLayout) rootView, mainContent,
          messageListView, newContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
