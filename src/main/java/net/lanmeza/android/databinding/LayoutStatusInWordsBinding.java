/*
 * Wraps an inflated status layout whose root is a LinearLayout holding two TextViews, and gives
 * typed references to them. Callers either inflate the layout through one of the inflate overloads
 * or hand an existing view to bind. Both paths end in bind, which looks up each child by id, fails
 * fast naming the first missing one, and only then calls the private constructor. The statusBar
 * field and getRoot return the same root view.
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

public final class LayoutStatusInWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView officialAnswerAvailableInWordsText;

  @NonNull
  public final LinearLayout statusBar;

  @NonNull
  public final TextView statusInWordsText;

  private LayoutStatusInWordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView officialAnswerAvailableInWordsText, @NonNull LinearLayout statusBar,
      @NonNull TextView statusInWordsText) {
    this.rootView = rootView;
    this.officialAnswerAvailableInWordsText = officialAnswerAvailableInWordsText;
    this.statusBar = statusBar;
    this.statusInWordsText = statusInWordsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusInWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusInWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // new root; attaching happens separately below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_status_in_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusInWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.officialAnswerAvailableInWordsText;
      TextView officialAnswerAvailableInWordsText = ViewBindings.findChildViewById(rootView, id);
      if (officialAnswerAvailableInWordsText == null) {
        break missingId;
      }

      // statusBar is the root itself, taken by cast rather than looked up, so bind needs a
      // LinearLayout root or ends with ClassCastException.
      LinearLayout statusBar = (LinearLayout) rootView;

      id = R.id.statusInWordsText;
      TextView statusInWordsText = ViewBindings.findChildViewById(rootView, id);
      if (statusInWordsText == null) {
        break missingId;
      }

      return new LayoutStatusInWordsBinding((LinearLayout) rootView,
          officialAnswerAvailableInWordsText, statusBar, statusInWordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
