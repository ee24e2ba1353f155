/*
 * Gives typed access to the views of the compatibility_error layout: inflate builds the view tree
 * from that layout and passes its root to bind, which finds the image, the two message texts and
 * the exit button by id and keeps them in final fields. If bind cannot find one of those views it
 * throws a NullPointerException naming the missing id. The root is cast to ConstraintLayout, so
 * the layout's root must be one.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class CompatibilityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final TextView errorMessage1;

  @NonNull
  public final TextView errorMessage2;

  @NonNull
  public final Button exitButton;

  private CompatibilityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView errorImage, @NonNull TextView errorMessage1,
      @NonNull TextView errorMessage2, @NonNull Button exitButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessage1 = errorMessage1;
    this.errorMessage2 = errorMessage2;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompatibilityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompatibilityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and is done by hand below, so here the parent only
    // supplies layout params; passing attachToParent true with a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.compatibility_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompatibilityErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing; when all four are found, the method returns from inside the block.
    missingId: {
      id = R.id.error_image;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message1;
      TextView errorMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage1 == null) {
        break missingId;
      }

      id = R.id.error_message2;
      TextView errorMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage2 == null) {
        break missingId;
      }

      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      return new CompatibilityErrorBinding((ConstraintLayout) rootView, errorImage, errorMessage1,
          errorMessage2, exitButton);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout lacks
    // rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
