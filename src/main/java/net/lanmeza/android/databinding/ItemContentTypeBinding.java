/*
 * Wraps the item_content_type layout, a CardView holding an image and a text, in an object that
 * exposes those views as fields. inflate builds the tree from the layout and passes it to bind,
 * and bind alone serves a tree inflated elsewhere. Each required child is resolved once, in field
 * order, and the first one missing stops the binding.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemContentTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView contentTypeImage;

  @NonNull
  public final CardView contentTypeItemLayout;

  @NonNull
  public final TextView contentTypeText;

  private ItemContentTypeBinding(@NonNull CardView rootView,
      @NonNull ImageView contentTypeImage, @NonNull CardView contentTypeItemLayout,
      @NonNull TextView contentTypeText) {
    this.rootView = rootView;
    this.contentTypeImage = contentTypeImage;
    this.contentTypeItemLayout = contentTypeItemLayout;
    this.contentTypeText = contentTypeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_content_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      ImageView contentTypeImage = ViewBindings.findChildViewById(rootView, R.id.contentTypeImage);
      if (contentTypeImage == null) {
        id = R.id.contentTypeImage;
        break missingId;
      }
      // contentTypeItemLayout is the root card itself, so it and getRoot() return the same object.
      CardView contentTypeItemLayout = (CardView) rootView;

      TextView contentTypeText = ViewBindings.findChildViewById(rootView, R.id.contentTypeText);
      if (contentTypeText == null) {
        id = R.id.contentTypeText;
        break missingId;
      }
      return new ItemContentTypeBinding((CardView) rootView, contentTypeImage,
          contentTypeItemLayout, contentTypeText);
    }
    // Reached only through a break, with id holding the first missing view. If both children are
    // absent, the message names contentTypeImage, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
