/*
 * Binds the layout_question_navigation layout to typed fields: the LinearLayout root and a single
 * text view looked up by id. Both inflate overloads build the tree and call bind. bind either
 * returns the binding or throws a NullPointerException with that id's resource name.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class LayoutQuestionNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navigationTitleText;

  private LayoutQuestionNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navigationTitleText) {
    this.rootView = rootView;
    this.navigationTitleText = navigationTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The view joins it only through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_question_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root, so the root itself carrying this id does not count.
      id = R.id.navigationTitleText;
      TextView navigationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitleText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the lookup succeeds. A root of the wrong type
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutQuestionNavigationBinding((LinearLayout) rootView, navigationTitleText);
    }
    // Reached only when the single lookup returned null. getResourceName turns the id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
