/*
 * Wraps the item_material layout, a CardView card with a thumbnail, a title, blocking overlay
 * parts, a guideline and an included status layout, as typed fields. inflate creates the tree and
 * passes it to bind, which resolves each required child in order and throws on the first absent
 * one. The included layout is bound by its own LayoutStatusInWordsBinding and exposed as the
 * include field, so its views are reached through that field. The root card fills both rootView
 * and cardLayout.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView blockImg;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final View blockingContent;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final Guideline guidelineMiddle;

  /**
   * A nested binding rather than a view: it wraps the view found under R.id.include.
   */
  @NonNull
  public final LayoutStatusInWordsBinding include;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  private ItemMaterialBinding(@NonNull CardView rootView, @NonNull ImageView blockImg,
      @NonNull TextView blockText, @NonNull View blockingContent, @NonNull CardView cardLayout,
      @NonNull Guideline guidelineMiddle, @NonNull LayoutStatusInWordsBinding include,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView thumbnail,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.blockImg = blockImg;
    this.blockText = blockText;
    this.blockingContent = blockingContent;
    this.cardLayout = cardLayout;
    this.guidelineMiddle = guidelineMiddle;
    this.include = include;
    this.itemLayout = itemLayout;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attaching happens below when requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // A card missing both blockText and thumbnail reports blockText, because it is checked
      // earlier.
      ImageView blockImg = ViewBindings.findChildViewById(rootView, R.id.blockImg);
      if (blockImg == null) {
        id = R.id.blockImg;
        break missingId;
      }
      TextView blockText = ViewBindings.findChildViewById(rootView, R.id.blockText);
      if (blockText == null) {
        id = R.id.blockText;
        break missingId;
      }
      // Typed as plain View, so any view class under blocking_content is accepted.
      View blockingContent = ViewBindings.findChildViewById(rootView, R.id.blocking_content);
      if (blockingContent == null) {
        id = R.id.blocking_content;
        break missingId;
      }
      // The root card, cast rather than looked up because the child search does not include the
      // root itself.
      CardView cardLayout = (CardView) rootView;

      // A Guideline is still a view in the tree, so it is found and checked like the others.
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, R.id.guideline_middle);
      if (guidelineMiddle == null) {
        id = R.id.guideline_middle;
        break missingId;
      }
      View include = ViewBindings.findChildViewById(rootView, R.id.include);
      if (include == null) {
        id = R.id.include;
        break missingId;
      }
      // The include view goes to the nested binding right after its null check, before itemLayout,
      // thumbnail and titleText are looked up.
      LayoutStatusInWordsBinding binding_include = LayoutStatusInWordsBinding.bind(include);

      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, R.id.itemLayout);
      if (itemLayout == null) {
        id = R.id.itemLayout;
        break missingId;
      }
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        id = R.id.thumbnail;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      // binding_include, not the raw include view, is stored in the include field.
      return new ItemMaterialBinding((CardView) rootView, blockImg, blockText, blockingContent,
          cardLayout, guidelineMiddle, binding_include, itemLayout, thumbnail, titleText);
    }
    // Reached only through a break, with id set to the first missing child. The message carries
    // that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
