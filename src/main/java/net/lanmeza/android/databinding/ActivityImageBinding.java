/*
 * Holds typed references to the views of the image screen layout: an image view, a progress bar, a
 * toolbar and its app bar container, all under a RelativeLayout root. inflate builds the tree from
 * R.layout.activity_image and hands it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.lanmeza.android.R;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gestureView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * Private, so only bind creates instances, after all four views have been found.
   */
  private ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gestureView,
      @NonNull ProgressBar loadingView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.gestureView = gestureView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself, so the RelativeLayout is
    // returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so the message after a break names the view
    // that was not found; the order here decides which view is reported when several are missing.
    int id;
    missingId: {
      id = R.id.gestureView;
      ImageView gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ActivityImageBinding((RelativeLayout) rootView, gestureView, loadingView, toolbar,
          toolbarContainer);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
