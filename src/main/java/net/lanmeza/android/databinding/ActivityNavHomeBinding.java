/*
 * Turns the activity_nav_home layout into typed references. The inflate overloads build the view
 * tree and pass it to bind, which looks up six child views by id in a fixed order. bind then
 * either returns an instance holding all six or throws, naming the first id it could not find.
 * Every field is final, so a binding always describes the one tree it was created from, and
 * getRoot hands that tree back so callers can attach it or set it as content.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ActivityNavHomeBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar animationProgress;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitleText;

  /**
   * A ConstraintLayout found under the id layout_sync inside the root. It is a separate object
   * from rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutSync;

  @NonNull
  public final Button refreshButton;

  private ActivityNavHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar animationProgress, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull TextView errorTitleText,
      @NonNull ConstraintLayout layoutSync, @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.animationProgress = animationProgress;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTitleText = errorTitleText;
    this.layoutSync = layoutSync;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the returned root is detached and has no parent
    // layout params; callers attach it themselves, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When a parent is given, it only supplies layout
    // params for the root, and addView below does the attaching, so bind sees the same tree either
    // way. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_nav_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The lookups run in this order: animationProgress, errorImage, errorText, errorTitleText,
    // layout_sync, refreshButton. id always holds the lookup being tried, so if errorImage and
    // refreshButton are both absent, the exception names errorImage.
    missingId: {
      id = R.id.animationProgress;
      ProgressBar animationProgress = ViewBindings.findChildViewById(rootView, id);
      if (animationProgress == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTitleText;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      ConstraintLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A missing child is therefore reported
      // first, and a root that is not a ConstraintLayout then fails with ClassCastException.
      return new ActivityNavHomeBinding((ConstraintLayout) rootView, animationProgress, errorImage,
          errorText, errorTitleText, layoutSync, refreshButton);
    }
    // This gives the full resource name, for example "net.lanmeza.android:id/errorText".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so id is the failed lookup; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
