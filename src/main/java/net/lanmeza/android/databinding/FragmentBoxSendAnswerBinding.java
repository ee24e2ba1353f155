/*
 * Gives typed access to the fragment_box_send_answer layout: an answer image, an editable answer
 * text, content and header containers, a close button and a send image under a RelativeLayout
 * root. inflate creates the tree and delegates to bind, which resolves six children by id in a
 * fixed order and builds the binding only after every one is found. The first absent id aborts
 * with a NullPointerException naming it.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class FragmentBoxSendAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerImage;

  @NonNull
  public final EditText answerText;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView sendAnswerButton;

  /**
   * Private; every field is set once from bind and never reassigned.
   */
  private FragmentBoxSendAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerImage, @NonNull EditText answerText,
      @NonNull LinearLayout contentLinearLayout, @NonNull RelativeLayout headerLayout,
      @NonNull ImageButton ibClose, @NonNull ImageView sendAnswerButton) {
    this.rootView = rootView;
    this.answerImage = answerImage;
    this.answerText = answerText;
    this.contentLinearLayout = contentLinearLayout;
    this.headerLayout = headerLayout;
    this.ibClose = ibClose;
    this.sendAnswerButton = sendAnswerButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxSendAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxSendAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the layout root is returned; a given parent still supplies layout
    // params. It is added to by hand when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_box_send_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxSendAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so with both answerText and ibClose absent only answerText, reached
    // first, is reported.
    missingId: {
      id = R.id.answerImage;
      ImageView answerImage = ViewBindings.findChildViewById(rootView, id);
      if (answerImage == null) {
        break missingId;
      }

      id = R.id.answerText;
      EditText answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.content_linear_layout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.sendAnswerButton;
      ImageView sendAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAnswerButton == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; another root type throws ClassCastException instead of
      // the missing-view error.
      return new FragmentBoxSendAnswerBinding((RelativeLayout) rootView, answerImage, answerText,
          contentLinearLayout, headerLayout, ibClose, sendAnswerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
