/*
 * Gives typed access to the layout_dialog_box layout, whose root is a LinearLayout that also
 * serves as containerLinearLayout. inflate builds the tree and calls bind. bind searches for five
 * children by their snake_case ids, each stored in the matching camel-case field, and throws a
 * NullPointerException naming the first id not found. getRoot returns the root for insertion into
 * a parent.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class LayoutDialogBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button cancelButton;

  /**
   * This holds the root view itself, so it and getRoot are the same object. infoBoxLinearLayout is
   * a separate child found by id.
   */
  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoBoxLinearLayout;

  @NonNull
  public final TextView titleTextView;

  private LayoutDialogBoxBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull Button cancelButton, @NonNull LinearLayout containerLinearLayout,
      @NonNull TextView descriptionTextView, @NonNull ImageView imageView,
      @NonNull LinearLayout infoBoxLinearLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.containerLinearLayout = containerLinearLayout;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.infoBoxLinearLayout = infoBoxLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView call, so a true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.layout_dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBoxBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id currently being searched. On any break it identifies the
    // view that was missing, and later lookups are not attempted.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // This cast comes after the two button lookups. If either button is missing, that is
      // reported first, even when the root is not a LinearLayout.
      LinearLayout containerLinearLayout = (LinearLayout) rootView;

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_box_linear_layout;
      // This must find a LinearLayout below the root. Because the search skips the root, the root
      // alone cannot satisfy this id.
      LinearLayout infoBoxLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxLinearLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutDialogBoxBinding((LinearLayout) rootView, actionButton, cancelButton,
          containerLinearLayout, descriptionTextView, imageView, infoBoxLinearLayout,
          titleTextView);
    }
    // If action_button and cancel_button exist but description_text_view does not, the message
    // carries R.id.description_text_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
