/*
 * Gives typed access to the layout_feedback_answer_bar layout: a LinearLayout root and one text
 * view found by id. inflate creates the tree and passes it to bind, which throws a
 * NullPointerException naming the id when the text view is missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class LayoutFeedbackAnswerBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackAnswerText;

  private LayoutFeedbackAnswerBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackAnswerText) {
    this.rootView = rootView;
    this.feedbackAnswerText = feedbackAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackAnswerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackAnswerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attachment happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback_answer_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackAnswerBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure message names feedbackAnswerText's resource.
      id = R.id.feedbackAnswerText;
      TextView feedbackAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the child is found. A root of another
      // type throws ClassCastException at this point.
      return new LayoutFeedbackAnswerBarBinding((LinearLayout) rootView, feedbackAnswerText);
    }
    // The block is left only by break, so reaching this line means the text view was not found
    // below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
