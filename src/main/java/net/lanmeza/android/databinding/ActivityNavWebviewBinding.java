/*
 * Binds activity_nav_webview, a ConstraintLayout root holding a progress bar, a WebView and an
 * included toolbar. bind looks up the children in order, and wraps the toolbar's view in its own
 * LayoutToolbarBinding rather than storing it as a plain view. The root doubles as mainContent. A
 * missing child makes bind throw with that child's resource name.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ActivityNavWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar animationProgress;

  /**
   * A nested binding, not a view; the toolbar's widgets are reached through its fields.
   */
  @NonNull
  public final LayoutToolbarBinding appBarLayout;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final WebView webView;

  private ActivityNavWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar animationProgress, @NonNull LayoutToolbarBinding appBarLayout,
      @NonNull ConstraintLayout mainContent, @NonNull WebView webView) {
    this.rootView = rootView;
    this.animationProgress = animationProgress;
    this.appBarLayout = appBarLayout;
    this.mainContent = mainContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_nav_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The order is animationProgress, appBarLayout, then webView; mainContent needs no lookup
    // because it is the root.
    missingId: {
      id = R.id.animationProgress;
      ProgressBar animationProgress = ViewBindings.findChildViewById(rootView, id);
      if (animationProgress == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The found view is wrapped by LayoutToolbarBinding.bind. No catch surrounds that call, so
      // any exception it throws propagates unchanged, and webView is never looked up.
      LayoutToolbarBinding binding_appBarLayout = LayoutToolbarBinding.bind(appBarLayout);

      // The cast comes after two lookups, so a missing animationProgress or appBarLayout is
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and mainContent are passed as the same object.
      return new ActivityNavWebviewBinding((ConstraintLayout) rootView, animationProgress,
          binding_appBarLayout, mainContent, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
