/*
 * Binds the activity_webview_doubt layout, which holds a WebView in a RelativeLayout, a
 * FrameLayout, a floating new-comment button and two includes: a dialog box and a toolbar. bind
 * first takes the root as container, then looks up each child. Each include is wrapped in its own
 * binding class as soon as it is found. Any null lookup aborts construction with an exception
 * naming that id.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;

public final class ActivityWebviewDoubtBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root; container is the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LayoutDialogBoxBinding dialogBox;

  @NonNull
  public final FloatingActionButton newComment;

  @NonNull
  public final LayoutToolbarBinding toolbarView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewLayout;

  /**
   * Used only by bind after each view and include has been resolved.
   */
  private ActivityWebviewDoubtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull FrameLayout customLayout,
      @NonNull LayoutDialogBoxBinding dialogBox, @NonNull FloatingActionButton newComment,
      @NonNull LayoutToolbarBinding toolbarView, @NonNull WebView webView,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.container = container;
    this.customLayout = customLayout;
    this.dialogBox = dialogBox;
    this.newComment = newComment;
    this.toolbarView = toolbarView;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewDoubtBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the lookup that
    // failed.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if ids are also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.customLayout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.dialogBox;
      View dialogBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogBox == null) {
        break missingId;
      }
      // Wrapped immediately after it is found; if a later lookup fails, this nested binding is
      // simply dropped along with the rest.
      LayoutDialogBoxBinding binding_dialogBox = LayoutDialogBoxBinding.bind(dialogBox);

      id = R.id.newComment;
      FloatingActionButton newComment = ViewBindings.findChildViewById(rootView, id);
      if (newComment == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar include gets the same treatment as the dialog box, producing a second nested
      // binding.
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

      return new ActivityWebviewDoubtBinding((CoordinatorLayout) rootView, container, customLayout,
          binding_dialogBox, newComment, binding_toolbarView, webView, webViewLayout);
    }
    // For example, a missing webView gives a message ending in package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
