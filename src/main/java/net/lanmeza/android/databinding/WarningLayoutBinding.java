/*
 * Gives typed access to the warning panel of warning_layout, a ConstraintLayout root with two
 * message TextViews and a warning ImageView. inflate creates the tree from the layout, optionally
 * attaches it, then passes it to bind. bind resolves each child by id in the order message_txt,
 * second_message_txt, warning_img. It builds the binding only once all three are found.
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
 * This class holds a reference to the views in {@code warning_layout.xml}, here we encapsulate
 * the layout of the warning with its image and messages.
 */
public final class WarningLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView secondMessageTxt;

  /**
   * warningImg comes last in the lookup order, so it is reported missing only when both text views
   * exist.
   */
  @NonNull
  public final ImageView warningImg;

  private WarningLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageTxt,
      @NonNull TextView secondMessageTxt, @NonNull ImageView warningImg) {
    this.rootView = rootView;
    this.messageTxt = messageTxt;
    this.secondMessageTxt = secondMessageTxt;
    this.warningImg = warningImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout
    // attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id set to that view's id and skips all later lookups, so
    // the exception below always names exactly one view.
    missingId: {
      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.second_message_txt;
      TextView secondMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageTxt == null) {
        break missingId;
      }

      id = R.id.warning_img;
      ImageView warningImg = ViewBindings.findChildViewById(rootView, id);
      if (warningImg == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new WarningLayoutBinding((ConstraintLayout) rootView, messageTxt, secondMessageTxt,
          warningImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
