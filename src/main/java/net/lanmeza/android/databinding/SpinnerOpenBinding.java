/*
 * Gives typed access to the open spinner row of spinner_open, a ConstraintLayout root holding a
 * background view, an image and a title. inflate builds the view tree, optionally adds it to a
 * parent, and hands it to bind. bind checks the three children in a fixed order. It either returns
 * a binding holding all three or throws, naming the first id it could not find.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

/**
 * This class holds a reference to the views in {@code spinner_open.xml}, here we encapsulate
 * the layout of the spinner as it appears when it is rendered on the screen if open.
 */
public final class SpinnerOpenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods for the background.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  private SpinnerOpenBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull ImageView itemImg, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when the root is not attached, the parent still supplies layout params for it. Passing
    // false here and adding the root afterwards keeps those two steps apart.
    View root = inflater.inflate(R.layout.spinner_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the checks decides which id is reported. If both item_img and item_title are
    // missing, the message names item_img, because its check fails first and the item_title lookup
    // never runs.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new SpinnerOpenBinding((ConstraintLayout) rootView, backgroundView, itemImg, itemTitle);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
