/*
 * Binds the send-doubt layout, a LinearLayout root holding a toolbar with title, subtitle and back
 * button, a text body, attach and send buttons, and an attachment preview. Callers use inflate,
 * which creates the view tree and passes it to bind, or call bind on a tree they already inflated.
 * bind looks up nine required children one at a time, in a fixed order. The first lookup that
 * returns null stops the search and raises an exception naming that id. When every lookup
 * succeeds, the private constructor stores the views in final public fields.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ActivitySendDoubtBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * attachmentImage and attachmentLayout are both required, so the layout must contain them even
   * while no attachment is shown.
   */
  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final ImageButton buttonAttach;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final EditText textBody;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySendDoubtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentImage, @NonNull LinearLayout attachmentLayout,
      @NonNull ImageButton buttonAttach, @NonNull ImageButton buttonBack,
      @NonNull ImageButton buttonSend, @NonNull EditText textBody, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.attachmentImage = attachmentImage;
    this.attachmentLayout = attachmentLayout;
    this.buttonAttach = buttonAttach;
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.textBody = textBody;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; a non-null parent only supplies layout
    // params, and adding happens in the next step when asked.
    View root = inflater.inflate(R.layout.activity_send_doubt, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendDoubtBinding bind(@NonNull View rootView) {
    // id records the last id looked up, so that after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.attachmentImage;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class with this id throws ClassCastException rather than the missing-view exception.
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachmentLayout;
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.buttonAttach;
      ImageButton buttonAttach = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttach == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ImageButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.textBody;
      EditText textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a LinearLayout.
      return new ActivitySendDoubtBinding((LinearLayout) rootView, attachmentImage, attachmentLayout,
          buttonAttach, buttonBack, buttonSend, textBody, textSubtitle, textTitle, toolbar);
    }
    // Only the first missing id is reported: if both buttonSend and toolbar are absent, the search
    // stops at buttonSend and the message names it, never the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
