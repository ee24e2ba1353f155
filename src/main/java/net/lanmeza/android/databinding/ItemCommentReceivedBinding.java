/*
 * Binds a received-comment row: a ConstraintLayout root containing a comment TextView and a
 * thumbnail ImageView. The inflate overloads inflate item_comment_received and pass the root to
 * bind. bind finds commentText and then thumbnail, and throws a NullPointerException naming the
 * first one missing.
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

public final class ItemCommentReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView thumbnail;

  private ItemCommentReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentText, @NonNull ImageView thumbnail) {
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
  public static ItemCommentReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the row root. It is then attached only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReceivedBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block carries the id of the failed lookup. For example, if commentText
    // is found but thumbnail is not, the message names thumbnail.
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

      // The root is cast only after both children are found, so a root of another type gives
      // ClassCastException rather than the missing-view error.
      return new ItemCommentReceivedBinding((ConstraintLayout) rootView, commentText, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
