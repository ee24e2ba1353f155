/*
 * Exposes the image and title views of the item_file_list layout, whose root is a LinearLayout.
 * Either inflate it through inflate, which forwards the new tree to bind, or call bind on an
 * existing tree. bind looks each child up once, image before title, and throws naming the first
 * one it cannot find.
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

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentTypeImage;

  @NonNull
  public final TextView titleText;

  private ItemFileListBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentTypeImage,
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
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching yields correct layout params. The actual attach happens
    // below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked before titleText, so a row lacking both reports contentTypeImage.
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
      // A root of any class other than LinearLayout fails this cast with ClassCastException, but
      // only after both children were found.
      return new ItemFileListBinding((LinearLayout) rootView, contentTypeImage, titleText);
    }
    // The numeric id is turned into its resource name so the message says which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
