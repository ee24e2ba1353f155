/*
 * Binds a sent-comment row with the same shape as the received one: a ConstraintLayout root
 * holding a comment TextView and a thumbnail ImageView, inflated from item_comment_sent. inflate
 * delegates to bind, which looks up the two children in order and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class ItemCommentSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView thumbnail;

  private ItemCommentSentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentText,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not parent, reaches bind. Attaching happens next
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_comment_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentSentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if commentText is absent the message names commentText and
    // thumbnail is never searched.
    missingId: {
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, R.id.commentText);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast after both lookups. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemCommentSentBinding((ConstraintLayout) rootView, commentText, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
