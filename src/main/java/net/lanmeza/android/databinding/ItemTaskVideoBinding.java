/*
 * Gives typed access to the views of the item_task_video layout, either by inflating it or by
 * wrapping a tree that is already inflated. Both inflate overloads end in bind. bind looks up each
 * required child by id, reuses the root as videoLayout, and stops with a NullPointerException that
 * names the first id it cannot find. Callers place getRoot in the hierarchy and reach the children
 * through the public final fields.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemTaskVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView maskImage;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final ImageView videoImage;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView videoSubtitle;

  private ItemTaskVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView maskImage,
      @NonNull RelativeLayout overlay, @NonNull ImageView videoImage,
      @NonNull RelativeLayout videoLayout, @NonNull TextView videoSubtitle) {
    this.rootView = rootView;
    this.maskImage = maskImage;
    this.overlay = overlay;
    this.videoImage = videoImage;
    this.videoLayout = videoLayout;
    this.videoSubtitle = videoSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching stays
    // off here and is done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the one that failed.
    // Lookups run in this order, and only the first missing view is reported.
    missingId: {
      id = R.id.maskImage;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      RelativeLayout videoLayout = (RelativeLayout) rootView;

      id = R.id.videoSubtitle;
      TextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitle == null) {
        break missingId;
      }

      return new ItemTaskVideoBinding((RelativeLayout) rootView, maskImage, overlay, videoImage,
          videoLayout, videoSubtitle);
    }
    // For example, if maskImage and overlay exist but videoImage does not, id is R.id.videoImage
    // here and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
