/*
 * Binds the layout_error_default layout, whose LinearLayout root is also exposed as errorBox, to
 * nine typed final fields. inflate builds the tree and calls bind. bind checks the root's type
 * first, then searches for eight children by id in alphabetical field order. It either builds the
 * binding or throws a NullPointerException naming the first missing id. getRoot and errorBox
 * return the same object.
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

public final class LayoutErrorDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view rather than a child. bind fills it by casting rootView, so it is
   * identical to getRoot.
   */
  @NonNull
  public final LinearLayout errorBox;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final Button offlineButton;

  /**
   * This is a separate LinearLayout found below the root, distinct from errorBox, which is the
   * root.
   */
  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final TextView offlineTitleText;

  @NonNull
  public final Button refreshButton;

  private LayoutErrorDefaultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorBox,
      @NonNull ImageView errorImage, @NonNull TextView errorText, @NonNull TextView errorTitleText,
      @NonNull Button offlineButton, @NonNull LinearLayout offlineLayout,
      @NonNull TextView offlineText, @NonNull TextView offlineTitleText,
      @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.errorBox = errorBox;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTitleText = errorTitleText;
    this.offlineButton = offlineButton;
    this.offlineLayout = offlineLayout;
    this.offlineText = offlineText;
    this.offlineTitleText = offlineTitleText;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the addView call, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is the first step inside the block. A root of another type throws
      // ClassCastException before any child lookup, so it is never reported as a missing id.
      LinearLayout errorBox = (LinearLayout) rootView;

      // Every following step sets id, searches below the root, and breaks on null. The throw after
      // the block therefore sees the id that failed.
      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTitleText;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.offlineButton;
      Button offlineButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineButton == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.offlineTitleText;
      TextView offlineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitleText == null) {
        break missingId;
      }

      // This is the last of the eight searches. Reaching the constructor means all eight children
      // were found.
      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new LayoutErrorDefaultBinding((LinearLayout) rootView, errorBox, errorImage, errorText,
          errorTitleText, offlineButton, offlineLayout, offlineText, offlineTitleText,
          refreshButton);
    }
    // For example, if the first five children exist but offlineText does not, id is
    // R.id.offlineText here and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
