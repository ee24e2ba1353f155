/*
 * Holds typed references to the views of the question fragment layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through an inflate overload, which ends in
 * bind, or pass an existing root view straight to bind. bind finds each required child by id and
 * throws if one is absent, so a binding that bind constructs has every field set.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.ui.ObservableWebView;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customLayout;

  /**
   * Not a child lookup: bind assigns the root view itself here, so subtaskLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout subtaskLayout;

  @NonNull
  public final ObservableWebView webView;

  private FragmentQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customLayout, @NonNull RelativeLayout subtaskLayout,
      @NonNull ObservableWebView webView) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.subtaskLayout = subtaskLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than parent,
    // while a given parent still supplies layout params. Attaching is done by hand next, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives failures one exit: id always holds the id of the lookup in progress,
    // so a break reaches the throw with the first missing id. For example, if customLayout is
    // found but webView is not, the message names webView.
    missingId: {
      id = R.id.customLayout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, R.id.customLayout);
      if (customLayout == null) {
        break missingId;
      }

      // Casts instead of searching, so a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout subtaskLayout = (RelativeLayout) rootView;

      id = R.id.webView;
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((RelativeLayout) rootView, customLayout, subtaskLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
