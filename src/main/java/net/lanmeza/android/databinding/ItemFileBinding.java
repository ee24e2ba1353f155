/*
 * Wraps the item_file layout, a LinearLayout row with an image and a title, as typed fields.
 * inflate creates the view tree and hands it to bind. bind resolves both children once,
 * contentTypeImage first, and throws with the missing view's name if either is absent.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentTypeImage;

  @NonNull
  public final TextView titleText;

  private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentTypeImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentTypeImage = contentTypeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. addView below attaches the view when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      ImageView contentTypeImage = ViewBindings.findChildViewById(rootView, R.id.contentTypeImage);
      if (contentTypeImage == null) {
        id = R.id.contentTypeImage;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after both
      // children were found.
      return new ItemFileBinding((LinearLayout) rootView, contentTypeImage, titleText);
    }
    // id here is the first missing child, for example R.id.titleText when the image exists but the
    // title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
