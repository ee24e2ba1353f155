/*
 * Binds the splash layout: a RelativeLayout root with a progress bar, a project DefaultErrorView
 * and a VideoView. inflate creates the tree and hands it to bind. bind looks up the three children
 * in a fixed order and throws naming the first id it cannot find; the root itself is also exposed
 * as mainContent. The private constructor stores everything in final fields.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.DefaultErrorView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar animationProgress;

  @NonNull
  public final DefaultErrorView errorView;

  /**
   * Always the same object as the private root, because bind takes it from the root by cast rather
   * than by lookup.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final VideoView videoSplash;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar animationProgress, @NonNull DefaultErrorView errorView,
      @NonNull RelativeLayout mainContent, @NonNull VideoView videoSplash) {
    this.rootView = rootView;
    this.animationProgress = animationProgress;
    this.errorView = errorView;
    this.mainContent = mainContent;
    this.videoSplash = videoSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; a parent only supplies layout params, and
    // attaching happens in the next step when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the missing child.
    int id;
    missingId: {
      id = R.id.animationProgress;
      ProgressBar animationProgress = ViewBindings.findChildViewById(rootView, id);
      if (animationProgress == null) {
        break missingId;
      }

      id = R.id.error_view;
      DefaultErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // This step changes no id and cannot break; a root that is not a RelativeLayout throws
      // ClassCastException here instead.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.videoSplash;
      VideoView videoSplash = ViewBindings.findChildViewById(rootView, id);
      if (videoSplash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, animationProgress, errorView,
          mainContent, videoSplash);
    }
    // If both error_view and videoSplash are absent, the search stops at error_view, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
