/*
 * Holds typed references to the views of the item_subtask layout. The inflate methods build the
 * tree and pass its root to bind. bind looks up four children by id and reuses the root as the
 * outer box layout. Only when all of them are present does it create an immutable binding.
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

public final class ItemSubtaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerImage;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout subtaskBoxItemLayout;

  /**
   * A separate LinearLayout found inside the root by id, not the root itself.
   */
  @NonNull
  public final LinearLayout subtaskChoiceLayout;

  @NonNull
  public final TextView subtaskChoiceText;

  @NonNull
  public final TextView subtaskTitleText;

  private ItemSubtaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView answerImage,
      @NonNull LinearLayout subtaskBoxItemLayout, @NonNull LinearLayout subtaskChoiceLayout,
      @NonNull TextView subtaskChoiceText, @NonNull TextView subtaskTitleText) {
    this.rootView = rootView;
    this.answerImage = answerImage;
    this.subtaskBoxItemLayout = subtaskBoxItemLayout;
    this.subtaskChoiceLayout = subtaskChoiceLayout;
    this.subtaskChoiceText = subtaskChoiceText;
    this.subtaskTitleText = subtaskTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubtaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params for parent while
    // the inflated root is what comes back. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_subtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the answer image, choice layout, choice text and title text in that order. The first
   * one missing is named in a NullPointerException, and the rest are skipped.
   */
  @NonNull
  public static ItemSubtaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.answerImage;
      ImageView answerImage = ViewBindings.findChildViewById(rootView, id);
      if (answerImage == null) {
        break missingId;
      }

      // The root is taken directly here, so only the four looked-up children can be reported
      // missing. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout subtaskBoxItemLayout = (LinearLayout) rootView;

      id = R.id.subtaskChoiceLayout;
      LinearLayout subtaskChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtaskChoiceLayout == null) {
        break missingId;
      }

      id = R.id.subtaskChoiceText;
      TextView subtaskChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (subtaskChoiceText == null) {
        break missingId;
      }

      id = R.id.subtaskTitleText;
      TextView subtaskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtaskTitleText == null) {
        break missingId;
      }

      return new ItemSubtaskBinding((LinearLayout) rootView, answerImage, subtaskBoxItemLayout,
          subtaskChoiceLayout, subtaskChoiceText, subtaskTitleText);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
