/*
 * Holds typed references to the views of the content web view layout, whose root is a
 * LinearLayout. inflate builds the tree from R.layout.activity_content_webview and hands it to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * one it cannot find. The toolbar is an included layout, so it is exposed as its own
 * LayoutToolbarBinding rather than as a plain view.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ActivityContentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private ActivityContentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout customLayout, @NonNull LayoutToolbarBinding toolbarView,
      @NonNull WebView webView, @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.toolbarView = toolbarView;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root itself, so the LinearLayout is
    // returned instead of the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_content_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentWebviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it holds the view that was missing; the
    // lookups run in a fixed order and stop at the first absent view.
    int id;
    missingId: {
      id = R.id.customLayout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Wraps the included toolbar in its own binding as soon as it is found.
      LayoutToolbarBinding binding_toolbarView = LayoutToolbarBinding.bind(toolbarView);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityContentWebviewBinding((LinearLayout) rootView, customLayout,
          binding_toolbarView, webView, webViewLayout);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
