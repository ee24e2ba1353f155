/*
 * Wraps the item_ticket layout, whose root is a CardView, in an object with one final field per
 * needed view. inflate passes the new tree to bind. bind casts the root, then searches for six
 * children by id in a fixed order, and either builds the object or throws a NullPointerException
 * naming the missing id. The fields are assigned once in the private constructor, so a binding
 * always refers to the tree it was built from.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.support.ticket.ui.TicketTag;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This holds the root itself, the same object that getRoot returns, not a child found by id.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View layoutSeparator;

  @NonNull
  public final TextView statusInWordsText;

  @NonNull
  public final TicketTag ticketTag;

  @NonNull
  public final TextView titleText;

  private ItemTicketBinding(@NonNull CardView rootView, @NonNull CardView cardLayout,
      @NonNull TextView commentsCountText, @NonNull ConstraintLayout itemLayout,
      @NonNull View layoutSeparator, @NonNull TextView statusInWordsText,
      @NonNull TicketTag ticketTag, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.commentsCountText = commentsCountText;
    this.itemLayout = itemLayout;
    this.layoutSeparator = layoutSeparator;
    this.statusInWordsText = statusInWordsText;
    this.ticketTag = ticketTag;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent to derive layout params but never attaches. Attachment happens
    // only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block. A root that is not a CardView therefore fails with
    // ClassCastException before any child is searched, instead of with the missing-view message.
    CardView cardLayout = (CardView) rootView;

    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw, with
    // id still set to the lookup that returned null.
    missingId: {
      id = R.id.commentsCountText;
      TextView commentsCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountText == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout_separator;
      View layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.statusInWordsText;
      TextView statusInWordsText = ViewBindings.findChildViewById(rootView, id);
      if (statusInWordsText == null) {
        break missingId;
      }

      id = R.id.ticketTag;
      // findChildViewById is generic, so the cast to TicketTag happens at this assignment. A view
      // with this id but of another class throws ClassCastException here rather than returning
      // null.
      TicketTag ticketTag = ViewBindings.findChildViewById(rootView, id);
      if (ticketTag == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTicketBinding((CardView) rootView, cardLayout, commentsCountText, itemLayout,
          layoutSeparator, statusInWordsText, ticketTag, titleText);
    }
    // If every lookup up to layout_separator succeeds and that one fails, the message names
    // R.id.layout_separator through its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
