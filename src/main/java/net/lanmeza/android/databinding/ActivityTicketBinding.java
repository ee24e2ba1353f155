/*
 * Binds the activity_ticket layout: a progress bar, comment list, separator, floating new-comment
 * button, title and status texts, and an included toolbar. Unlike the group screens, container
 * here is a ConstraintLayout found by id inside the CoordinatorLayout root, so it is a separate
 * view from getRoot. bind checks the children in field order, throws naming the first one missing,
 * and casts the root only after every lookup has succeeded.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;

public final class ActivityTicketBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root; it is distinct from the container field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar animationProgress;

  @NonNull
  public final RecyclerView commentsRecycleView;

  /**
   * A ConstraintLayout below the root, located by id rather than taken from the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed only as View, so any widget carrying the layout_separator id satisfies the lookup.
   */
  @NonNull
  public final View layoutSeparator;

  @NonNull
  public final FloatingActionButton newComment;

  @NonNull
  public final TextView statusInWordsText;

  @NonNull
  public final ConstraintLayout subjectLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LayoutToolbarBinding toolbarView;

  /**
   * Called only from bind after each lookup returned a view, so no field is null.
   */
  private ActivityTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar animationProgress, @NonNull RecyclerView commentsRecycleView,
      @NonNull ConstraintLayout container, @NonNull View layoutSeparator,
      @NonNull FloatingActionButton newComment, @NonNull TextView statusInWordsText,
      @NonNull ConstraintLayout subjectLayout, @NonNull TextView titleText,
      @NonNull LayoutToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.animationProgress = animationProgress;
    this.commentsRecycleView = commentsRecycleView;
    this.container = container;
    this.layoutSeparator = layoutSeparator;
    this.newComment = newComment;
    this.statusInWordsText = statusInWordsText;
    this.subjectLayout = subjectLayout;
    this.titleText = titleText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view, and the exception
    // code below uses it.
    missingId: {
      id = R.id.animationProgress;
      ProgressBar animationProgress = ViewBindings.findChildViewById(rootView, id);
      if (animationProgress == null) {
        break missingId;
      }

      id = R.id.commentsRecycleView;
      RecyclerView commentsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycleView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the container id must be on a
      // descendant for this lookup to succeed.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_separator;
      View layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.newComment;
      FloatingActionButton newComment = ViewBindings.findChildViewById(rootView, id);
      if (newComment == null) {
        break missingId;
      }

      id = R.id.statusInWordsText;
      TextView statusInWordsText = ViewBindings.findChildViewById(rootView, id);
      if (statusInWordsText == null) {
        break missingId;
      }

      id = R.id.subjectLayout;
      ConstraintLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar include is rebound so that its inner views are reached through toolbarView.
      LayoutToolbarBinding binding_toolbarView = LayoutToolbarBinding.bind(toolbarView);

      // The root cast is deferred to here, so a non-CoordinatorLayout root surfaces as
      // ClassCastException only after all ids were found.
      return new ActivityTicketBinding((CoordinatorLayout) rootView, animationProgress,
          commentsRecycleView, container, layoutSeparator, newComment, statusInWordsText,
          subjectLayout, titleText, binding_toolbarView);
    }
    // For example, a missing newComment produces "Missing required view with ID: " followed by
    // package:id/newComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
