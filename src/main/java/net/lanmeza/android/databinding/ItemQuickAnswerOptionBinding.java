/*
 * Holds typed references to the views of the item_quick_answer_option layout. The inflate methods
 * build the tree and pass its root to bind. bind finds an image and a text view by id and reuses
 * the root as the option layout before building an immutable binding.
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

public final class ItemQuickAnswerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quickAnswerOptionImage;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout quickAnswerOptionLayout;

  @NonNull
  public final TextView quickAnswerOptionText;

  private ItemQuickAnswerOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView quickAnswerOptionImage, @NonNull LinearLayout quickAnswerOptionLayout,
      @NonNull TextView quickAnswerOptionText) {
    this.rootView = rootView;
    this.quickAnswerOptionImage = quickAnswerOptionImage;
    this.quickAnswerOptionLayout = quickAnswerOptionLayout;
    this.quickAnswerOptionText = quickAnswerOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickAnswerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAnswerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent but
    // returns the root itself. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_quick_answer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the image first and then the text. If the image is missing, the text is never searched
   * and the exception names only the image id.
   */
  @NonNull
  public static ItemQuickAnswerOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.quickAnswerOptionImage;
      ImageView quickAnswerOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerOptionImage == null) {
        break missingId;
      }

      // Reused root rather than a lookup, so it cannot be reported missing. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout quickAnswerOptionLayout = (LinearLayout) rootView;

      id = R.id.quickAnswerOptionText;
      TextView quickAnswerOptionText = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerOptionText == null) {
        break missingId;
      }

      return new ItemQuickAnswerOptionBinding((LinearLayout) rootView, quickAnswerOptionImage,
          quickAnswerOptionLayout, quickAnswerOptionText);
    }
    // id still holds the id of the view that was not found, and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
