/*
 * Holds typed references to the views of the item_doubt layout, a RelativeLayout row with texts,
 * icons, a DoubtTag and nested linear layouts. inflate creates the tree and passes it to bind, and
 * bind alone can attach to a tree built elsewhere. bind resolves eleven children one by one and
 * stops at the first absent one, throwing with its resource name. Only when all of them are found
 * does it build the binding. The root fills both rootView and doubtBoxItemLayout, so it needs no
 * lookup.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.doubt.ui.DoubtTag;

public final class ItemDoubtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView breadcrumbText;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final RelativeLayout doubtBoxItemLayout;

  @NonNull
  public final LinearLayout doubtBoxLayout;

  /**
   * Typed as DoubtTag, so the view with id doubtTag must be that class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DoubtTag doubtTag;

  @NonNull
  public final ImageView iconContent;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updatedAgoText;

  /**
   * Private, so each instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ItemDoubtBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView breadcrumbText, @NonNull TextView commentsCountText,
      @NonNull RelativeLayout doubtBoxItemLayout, @NonNull LinearLayout doubtBoxLayout,
      @NonNull DoubtTag doubtTag, @NonNull ImageView iconContent, @NonNull ImageView iconEdit,
      @NonNull LinearLayout iconLayout, @NonNull ImageView iconStar, @NonNull TextView titleText,
      @NonNull TextView updatedAgoText) {
    this.rootView = rootView;
    this.body = body;
    this.breadcrumbText = breadcrumbText;
    this.commentsCountText = commentsCountText;
    this.doubtBoxItemLayout = doubtBoxItemLayout;
    this.doubtBoxLayout = doubtBoxLayout;
    this.doubtTag = doubtTag;
    this.iconContent = iconContent;
    this.iconEdit = iconEdit;
    this.iconLayout = iconLayout;
    this.iconStar = iconStar;
    this.titleText = titleText;
    this.updatedAgoText = updatedAgoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without the view being attached. addView below attaches it only
    // if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubtBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order. For a row missing both iconEdit and titleText, id becomes
      // R.id.iconEdit and the later checks never run.
      LinearLayout body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        id = R.id.body;
        break missingId;
      }
      TextView breadcrumbText = ViewBindings.findChildViewById(rootView, R.id.breadcrumbText);
      if (breadcrumbText == null) {
        id = R.id.breadcrumbText;
        break missingId;
      }
      TextView commentsCountText = ViewBindings.findChildViewById(rootView, R.id.commentsCountText);
      if (commentsCountText == null) {
        id = R.id.commentsCountText;
        break missingId;
      }
      // The row's own RelativeLayout, taken by cast because the child lookup searches below the
      // root, not the root itself.
      RelativeLayout doubtBoxItemLayout = (RelativeLayout) rootView;

      LinearLayout doubtBoxLayout = ViewBindings.findChildViewById(rootView, R.id.doubtBoxLayout);
      if (doubtBoxLayout == null) {
        id = R.id.doubtBoxLayout;
        break missingId;
      }
      // The generic lookup casts to DoubtTag at this assignment. A view of another class with this
      // id throws ClassCastException instead of reaching the null check.
      DoubtTag doubtTag = ViewBindings.findChildViewById(rootView, R.id.doubtTag);
      if (doubtTag == null) {
        id = R.id.doubtTag;
        break missingId;
      }
      ImageView iconContent = ViewBindings.findChildViewById(rootView, R.id.iconContent);
      if (iconContent == null) {
        id = R.id.iconContent;
        break missingId;
      }
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, R.id.iconEdit);
      if (iconEdit == null) {
        id = R.id.iconEdit;
        break missingId;
      }
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, R.id.iconLayout);
      if (iconLayout == null) {
        id = R.id.iconLayout;
        break missingId;
      }
      ImageView iconStar = ViewBindings.findChildViewById(rootView, R.id.iconStar);
      if (iconStar == null) {
        id = R.id.iconStar;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      TextView updatedAgoText = ViewBindings.findChildViewById(rootView, R.id.updatedAgoText);
      if (updatedAgoText == null) {
        id = R.id.updatedAgoText;
        break missingId;
      }
      // The root cast is repeated for rootView, so rootView and doubtBoxItemLayout hold the same
      // object.
      return new ItemDoubtBinding((RelativeLayout) rootView, body, breadcrumbText, commentsCountText,
          doubtBoxItemLayout, doubtBoxLayout, doubtTag, iconContent, iconEdit, iconLayout, iconStar,
          titleText, updatedAgoText);
    }
    // getResourceName turns the numeric id into a readable name, so the error points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
