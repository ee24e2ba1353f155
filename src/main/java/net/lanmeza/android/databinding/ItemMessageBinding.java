/*
 * Holds typed references to the views of the item_message layout, so callers can reach them
 * without their own findViewById calls. Either inflate method builds the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order and only then calls the
 * private constructor. It can also be called on its own for a root that was inflated elsewhere.
 * Once built, a binding never changes, and every field points into the single tree returned by
 * getRoot.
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

/**
 * All twelve public view fields are final and are assigned only after bind has found each one, so
 * none of them is null on an existing instance.
 */
public final class ItemMessageBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout before storing it here, so a root of another type
   * fails with ClassCastException and no instance is made.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acknowledgeText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final TextView headerMonthText;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout messageBoxLayout;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updatedAgoText;

  @NonNull
  public final TextView userText;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ItemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acknowledgeText, @NonNull TextView bodyText,
      @NonNull TextView commentsCountText, @NonNull TextView headerMonthText,
      @NonNull ImageView iconClock, @NonNull ImageView iconEdit,
      @NonNull LinearLayout iconLayout, @NonNull LinearLayout messageBoxLayout,
      @NonNull TextView tagsText, @NonNull TextView titleText,
      @NonNull TextView updatedAgoText, @NonNull TextView userText) {
    this.rootView = rootView;
    this.acknowledgeText = acknowledgeText;
    this.bodyText = bodyText;
    this.commentsCountText = commentsCountText;
    this.headerMonthText = headerMonthText;
    this.iconClock = iconClock;
    this.iconEdit = iconEdit;
    this.iconLayout = iconLayout;
    this.messageBoxLayout = messageBoxLayout;
    this.tagsText = tagsText;
    this.titleText = titleText;
    this.updatedAgoText = updatedAgoText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params and the view
   * is left unattached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // the parent's type, yet still returns the inflated root rather than the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve children in the order below, and the first one not found stops the search.
   * Example: if bodyText is absent, id still holds R.id.bodyText when the block is left, so the
   * exception names that resource even if later views are missing too. Each lookup is assigned to
   * a specific widget type, so a view with the right id but another class fails with
   * ClassCastException instead.
   */
  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break jumps past the return to the code after this block, so control gets there only
    // when a required view was not found.
    missingId: {
      id = R.id.acknowledgeText;
      TextView acknowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.commentsCountText;
      TextView commentsCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountText == null) {
        break missingId;
      }

      id = R.id.headerMonthText;
      TextView headerMonthText = ViewBindings.findChildViewById(rootView, id);
      if (headerMonthText == null) {
        break missingId;
      }

      id = R.id.iconClock;
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.messageBoxLayout;
      LinearLayout messageBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxLayout == null) {
        break missingId;
      }

      id = R.id.tagsText;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updatedAgoText;
      TextView updatedAgoText = ViewBindings.findChildViewById(rootView, id);
      if (updatedAgoText == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, acknowledgeText, bodyText,
          commentsCountText, headerMonthText, iconClock, iconEdit, iconLayout, messageBoxLayout,
          tagsText, titleText, updatedAgoText, userText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
