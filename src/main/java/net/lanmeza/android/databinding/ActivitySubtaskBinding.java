/*
 * Binds the subtask screen layout. Its ConstraintLayout root holds a view pager, a timer text, an
 * overlay and three included layouts: a feedback answer bar, question navigation and a toolbar.
 * inflate creates the tree and calls bind. bind takes container from the root by cast, then looks
 * up each child in a fixed order. Each included layout is wrapped in its own binding as soon as it
 * is found. The first missing id stops the search and is reported in the exception.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.ui.CustomViewPager;

public final class ActivitySubtaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as the private root, since bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * feedbackAnswerView, questionNavigationView and toolbarView hold nested bindings rather than
   * views; their children are reached through those bindings' fields.
   */
  @NonNull
  public final LayoutFeedbackAnswerBarBinding feedbackAnswerView;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final LayoutQuestionNavigationBinding questionNavigationView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LayoutToolbarBinding toolbarView;

  /**
   * CustomViewPager is a project view class; the lookup casts to it, so a plain pager with this id
   * throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private ActivitySubtaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull LayoutFeedbackAnswerBarBinding feedbackAnswerView, @NonNull RelativeLayout overlay,
      @NonNull LayoutQuestionNavigationBinding questionNavigationView,
      @NonNull TextView timerText, @NonNull LayoutToolbarBinding toolbarView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.feedbackAnswerView = feedbackAnswerView;
    this.overlay = overlay;
    this.questionNavigationView = questionNavigationView;
    this.timerText = timerText;
    this.toolbarView = toolbarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; a non-null parent only gives layout params, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubtaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned, and no break can occur until the first lookup sets
      // id. A root that is not a ConstraintLayout therefore fails with ClassCastException and no
      // id in the message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.feedbackAnswerView;
      View feedbackAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswerView == null) {
        break missingId;
      }
      // The nested bind validates the answer bar's own children and may throw its own missing-view
      // exception before the later lookups run.
      LayoutFeedbackAnswerBarBinding binding_feedbackAnswerView = LayoutFeedbackAnswerBarBinding.bind(feedbackAnswerView);

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.questionNavigationView;
      View questionNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (questionNavigationView == null) {
        break missingId;
      }
      LayoutQuestionNavigationBinding binding_questionNavigationView = LayoutQuestionNavigationBinding.bind(questionNavigationView);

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
      // The nested toolbar binding checks the toolbar layout's required children, so a toolbarView
      // that lacks them fails here even though the lookup succeeded.
      LayoutToolbarBinding binding_toolbarView = LayoutToolbarBinding.bind(toolbarView);

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySubtaskBinding((ConstraintLayout) rootView, container,
          binding_feedbackAnswerView, overlay, binding_questionNavigationView, timerText,
          binding_toolbarView, viewPager);
    }
    // id names the lookup that broke out: if overlay and viewPager are both missing, the message
    // ends in id/overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
