/*
 * Binds the send-ticket layout. Its CoordinatorLayout root holds an app bar with a toolbar, a form
 * with subject and body fields, a category filter row, a bottom bar with attach and send buttons,
 * and an attachment preview. Both inflate overloads create the tree and then call bind. bind
 * checks the eighteen looked-up children in a fixed order and stops at the first one that is
 * absent, throwing with its resource name. On success, the private constructor fills the final
 * public fields in one step, and getRoot returns the root that was passed in.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.lanmeza.android.R;

public final class ActivitySendTicketBinding implements ViewBinding {
  /**
   * The same object is stored here and in container, because bind takes container from the root
   * instead of looking it up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton buttonAttach;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonSend;

  /**
   * Always the root view itself, not a separate child; changes made through container affect the
   * whole screen.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ConstraintLayout formLayout;

  /**
   * lineBottom and lineTop are typed as plain View, so any view class with these ids passes the
   * lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final EditText subject;

  @NonNull
  public final EditText textBody;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The category filter row is a ConstraintLayout distinct from formLayout, and both must exist in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout ticketCategoryFilterLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Every argument is required, and bind passes the root twice, once as rootView and once as
   * container.
   */
  private ActivitySendTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrowDown,
      @NonNull ImageView attachmentImage, @NonNull LinearLayout attachmentLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageButton buttonAttach,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonSend,
      @NonNull CoordinatorLayout container, @NonNull TextView filterText,
      @NonNull ConstraintLayout formLayout, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull EditText subject, @NonNull EditText textBody, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull ConstraintLayout ticketCategoryFilterLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrowDown = arrowDown;
    this.attachmentImage = attachmentImage;
    this.attachmentLayout = attachmentLayout;
    this.bottomLayout = bottomLayout;
    this.buttonAttach = buttonAttach;
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.container = container;
    this.filterText = filterText;
    this.formLayout = formLayout;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.subject = subject;
    this.textBody = textBody;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.ticketCategoryFilterLayout = ticketCategoryFilterLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so a parent only provides layout params;
    // attaching, when asked, is the separate addView below.
    View root = inflater.inflate(R.layout.activity_send_ticket, parent, false);
    // With attachToParent true the parent argument must be non-null, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendTicketBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is the one reported when a break
    // exits the labeled block.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Each typed assignment casts the generic result, so a child with the right id but another
      // class throws ClassCastException here, not the missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.attachmentImage;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachmentLayout;
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      // No lookup is made for container, so id is not changed and no break can come from this
      // step; a root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // Lookups resume after the root alias in the same fixed order, so the order of these blocks
      // decides which id is reported when several are absent.
      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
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

      id = R.id.ticket_category_filter_layout;
      ConstraintLayout ticketCategoryFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketCategoryFilterLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and appBarLayout is first after the
      // root; swapping two of the same type, such as subject and textBody, would still compile but
      // bind the wrong fields.
      return new ActivitySendTicketBinding((CoordinatorLayout) rootView, appBarLayout, arrowDown,
          attachmentImage, attachmentLayout, bottomLayout, buttonAttach, buttonBack, buttonSend,
          container, filterText, formLayout, lineBottom, lineTop, subject, textBody, textSubtitle,
          textTitle, ticketCategoryFilterLayout, toolbar);
    }
    // Reached only through a break: if subject and toolbar are both missing, subject is found
    // absent first, so the message ends in id/subject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
