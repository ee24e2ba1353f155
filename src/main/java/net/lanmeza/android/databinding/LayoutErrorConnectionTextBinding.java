/*
 * Wraps the layout_error_connection_text layout, a ConstraintLayout holding a button, an image and
 * a text view, in typed final fields. inflate creates the tree and passes it to bind. bind
 * searches for the three children by id and then reuses the root as errorConnectionView. If a
 * child is absent, bind throws a NullPointerException whose message names that id's resource.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class LayoutErrorConnectionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button errorConnectionButton;

  @NonNull
  public final ImageView errorConnectionImage;

  @NonNull
  public final TextView errorConnectionTextView;

  /**
   * This is the root itself, the same object returned by getRoot, not a separately found child.
   */
  @NonNull
  public final ConstraintLayout errorConnectionView;

  private LayoutErrorConnectionTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button errorConnectionButton, @NonNull ImageView errorConnectionImage,
      @NonNull TextView errorConnectionTextView, @NonNull ConstraintLayout errorConnectionView) {
    this.rootView = rootView;
    this.errorConnectionButton = errorConnectionButton;
    this.errorConnectionImage = errorConnectionImage;
    this.errorConnectionTextView = errorConnectionTextView;
    this.errorConnectionView = errorConnectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorConnectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorConnectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater produce layout params but receives the view only through
    // addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_connection_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorConnectionTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break the id names the view that failed. Views
    // later in the order are never searched.
    missingId: {
      id = R.id.errorConnectionButton;
      Button errorConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectionButton == null) {
        break missingId;
      }

      id = R.id.errorConnectionImage;
      ImageView errorConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectionImage == null) {
        break missingId;
      }

      id = R.id.errorConnectionTextView;
      TextView errorConnectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectionTextView == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A root that is not a ConstraintLayout
      // surfaces only as a ClassCastException, once every child has been found.
      ConstraintLayout errorConnectionView = (ConstraintLayout) rootView;

      return new LayoutErrorConnectionTextBinding((ConstraintLayout) rootView,
          errorConnectionButton, errorConnectionImage, errorConnectionTextView, errorConnectionView);
    }
    // For example, if errorConnectionButton exists but errorConnectionImage does not, the message
    // reports R.id.errorConnectionImage as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
