/*
 * Wraps the item_content_thumbnail layout in an object whose fields hold its views, so callers
 * reach them without repeated id lookups. A binding comes either from inflate, which creates the
 * view tree and hands it to bind, or from bind alone on a tree that already exists. bind resolves
 * each view once and throws as soon as a required one is absent. The CardView root fills both
 * rootView and mainCard, and constraintFinal is the one view allowed to be missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemContentThumbnailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * May be null: bind looks up constraint_final but never checks the result, so callers must test
   * it before use.
   */
  @Nullable
  public final ConstraintLayout constraintFinal;

  @NonNull
  public final ImageView contentTypeImage;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final TextView textAccessSuspended;

  @NonNull
  public final TextView titleThumbText;

  private ItemContentThumbnailBinding(@NonNull CardView rootView,
      @Nullable ConstraintLayout constraintFinal, @NonNull ImageView contentTypeImage,
      @NonNull CardView mainCard, @NonNull TextView textAccessSuspended,
      @NonNull TextView titleThumbText) {
    this.rootView = rootView;
    this.constraintFinal = constraintFinal;
    this.contentTypeImage = contentTypeImage;
    this.mainCard = mainCard;
    this.textAccessSuspended = textAccessSuspended;
    this.titleThumbText = titleThumbText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The addView below then attaches it only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentThumbnailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      ConstraintLayout constraintFinal = ViewBindings.findChildViewById(rootView, R.id.constraint_final);

      ImageView contentTypeImage = ViewBindings.findChildViewById(rootView, R.id.contentTypeImage);
      if (contentTypeImage == null) {
        id = R.id.contentTypeImage;
        break missingId;
      }
      // The card is the root itself, taken by cast because the child lookup searches below the
      // root, not the root. A root that is not a CardView throws ClassCastException here, but only
      // after contentTypeImage has been found.
      CardView mainCard = (CardView) rootView;

      TextView textAccessSuspended = ViewBindings.findChildViewById(rootView, R.id.text_access_suspended);
      if (textAccessSuspended == null) {
        id = R.id.text_access_suspended;
        break missingId;
      }
      TextView titleThumbText = ViewBindings.findChildViewById(rootView, R.id.titleThumbText);
      if (titleThumbText == null) {
        id = R.id.titleThumbText;
        break missingId;
      }
      return new ItemContentThumbnailBinding((CardView) rootView, constraintFinal, contentTypeImage,
          mainCard, textAccessSuspended, titleThumbText);
    }
    // If titleThumbText is absent, id holds R.id.titleThumbText and the message ends with its full
    // resource name, in the form package:id/titleThumbText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
