/*
 * Binds the component_banner layout, whose header, body and action texts, info image and top view
 * are inflated straight into a caller-supplied parent. Only a parent-taking inflate exists: it
 * adds the layout's views to that parent, and bind then searches the parent, so the binding's root
 * is the parent rather than a view of its own. bind throws naming the first missing id.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT3;

public final class ComponentBannerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed in, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextViewT3 actionTxt;

  @NonNull
  public final CustomTextViewT3 bodyTxt;

  @NonNull
  public final CustomTextViewT3 headerTxt;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final View topView;

  private ComponentBannerBinding(@NonNull View rootView, @NonNull CustomTextViewT3 actionTxt,
      @NonNull CustomTextViewT3 bodyTxt, @NonNull CustomTextViewT3 headerTxt,
      @NonNull ImageView infoImg, @NonNull View topView) {
    this.rootView = rootView;
    this.actionTxt = actionTxt;
    this.bodyTxt = bodyTxt;
    this.headerTxt = headerTxt;
    this.infoImg = infoImg;
    this.topView = topView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required; a null one throws NullPointerException with message "parent" before
   * the inflater is touched.
   */
  @NonNull
  public static ComponentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent, and its return value is
    // ignored because bind works from parent itself.
    inflater.inflate(R.layout.component_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming the missing view.
    missingId: {
      id = R.id.action_txt;
      CustomTextViewT3 actionTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionTxt == null) {
        break missingId;
      }

      id = R.id.body_txt;
      CustomTextViewT3 bodyTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyTxt == null) {
        break missingId;
      }

      id = R.id.header_txt;
      CustomTextViewT3 headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      // Typed only as View, so any widget with this id is accepted.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ComponentBannerBinding(rootView, actionTxt, bodyTxt, headerTxt, infoImg, topView);
    }
    // For example, a missing header_txt gives a message ending in package:id/header_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
