/*
 * Binds activity_quick_answer, a RelativeLayout root that is also exposed as container. inflate
 * builds the tree and passes it to bind. bind looks up seven children in a fixed order, and wraps
 * the toolbarView child in a nested LayoutToolbarBinding. It returns a binding only when every
 * lookup succeeds; otherwise it throws, naming the first id missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityQuickAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The same object as rootView; bind casts the root and passes it under both names.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PagedListLayout quickAnswerListView;

  @NonNull
  public final Button sendButton;

  /**
   * A nested binding built from the toolbarView child; the toolbar's own views are reached through
   * it, not through this class.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topRateText;

  @NonNull
  public final TextView topTitleText;

  private ActivityQuickAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout container,
      @NonNull PagedListLayout quickAnswerListView, @NonNull Button sendButton,
      @NonNull LayoutToolbarBinding toolbarView, @NonNull LinearLayout topLayout,
      @NonNull TextView topRateText, @NonNull TextView topTitleText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.quickAnswerListView = quickAnswerListView;
    this.sendButton = sendButton;
    this.toolbarView = toolbarView;
    this.topLayout = topLayout;
    this.topRateText = topRateText;
    this.topTitleText = topTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_quick_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The order is buttonLayout, quick_answer_list_view, sendButton, toolbarView, topLayout,
    // topRateText, topTitleText. If sendButton and topRateText are both absent, the message names
    // sendButton.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast comes after the buttonLayout lookup, so a missing buttonLayout is reported before
      // a root that is not a RelativeLayout would throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.quick_answer_list_view;
      PagedListLayout quickAnswerListView = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerListView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar view is wrapped here. No catch surrounds this call, so any exception from
      // LayoutToolbarBinding.bind propagates, and the remaining three lookups are skipped.
      LayoutToolbarBinding binding_toolbarView = LayoutToolbarBinding.bind(toolbarView);

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topRateText;
      TextView topRateText = ViewBindings.findChildViewById(rootView, id);
      if (topRateText == null) {
        break missingId;
      }

      id = R.id.topTitleText;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new ActivityQuickAnswerBinding((RelativeLayout) rootView, buttonLayout, container,
          quickAnswerListView, sendButton, binding_toolbarView, topLayout, topRateText, topTitleText);
    }
    // For a missing topTitleText, the message ends in id/topTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
