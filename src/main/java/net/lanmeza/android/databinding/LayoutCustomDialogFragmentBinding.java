/*
 * Binds the layout_custom_dialog_fragment layout to typed fields: two buttons, an edit field,
 * three text views, an image and the root ConstraintLayout. inflate creates the tree and hands it
 * to bind. bind searches for seven children by id in declaration order, takes dialogLayout from
 * the root itself, and throws a NullPointerException naming the first absent id. All fields are
 * final and set once, so the binding stays tied to one view tree.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class LayoutCustomDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText captcha;

  /**
   * Although named as a layout, this field is typed and looked up as a TextView. The id must
   * belong to a TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView captchaLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is the same object as rootView and getRoot, filled by casting the root instead of by a
   * search.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private LayoutCustomDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull Button cancelButton, @NonNull EditText captcha,
      @NonNull TextView captchaLayout, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout dialogLayout, @NonNull ImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.captcha = captcha;
    this.captchaLayout = captchaLayout;
    this.descriptionText = descriptionText;
    this.dialogLayout = dialogLayout;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it without adding it. The optional
    // addView after this needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search is what lets the throw after this block report exactly which
    // lookup returned null.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.captcha;
      EditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.captchaLayout;
      TextView captchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root of the wrong type is only detected after the
      // first five children have been found.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutCustomDialogFragmentBinding((ConstraintLayout) rootView, actionButton,
          cancelButton, captcha, captchaLayout, descriptionText, dialogLayout, imageView, titleText);
    }
    // For example, with captcha absent, the first two searches succeed, the third breaks out, and
    // the message reports R.id.captcha by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
