/*
 * Holds typed references to the progress layout's views, found once in bind. inflate inflates the
 * layout without attaching it, optionally adds it to the parent itself, and hands the root to
 * bind. bind looks up the progress bar by id and reuses the root as progressContainer. A missing
 * progress bar makes bind throw instead of returning a partly filled binding.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar animationProgress;

  @NonNull
  public final LinearLayout progressContainer;

  private FragmentProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar animationProgress, @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.animationProgress = animationProgress;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips the return and falls through to the exception
    // naming the missing id.
    missingId: {
      id = R.id.animationProgress;
      ProgressBar animationProgress = ViewBindings.findChildViewById(rootView, id);
      if (animationProgress == null) {
        break missingId;
      }

      // The root itself serves as the container, so the cast requires the layout's root to be a
      // LinearLayout.
      LinearLayout progressContainer = (LinearLayout) rootView;

      return new FragmentProgressBinding((LinearLayout) rootView, animationProgress,
          progressContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
