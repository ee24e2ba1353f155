/*
 * Binds the component_error layout, an action button with heading and body texts, whose content is
 * inflated directly into a required parent. As with the banner component, bind runs on that
 * parent, so getRoot returns the caller's container. Lookups run in field order and the first
 * missing id is reported in the exception.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT2;
import net.lanmeza.android.presentation.components.text.header.CustomTextViewH2;

public final class ComponentErrorBinding implements ViewBinding {
  /**
   * The parent passed to inflate or bind; this layout adds no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final CustomTextViewH2 primaryTxt;

  @NonNull
  public final CustomTextViewT2 secondaryTxt;

  private ComponentErrorBinding(@NonNull View rootView, @NonNull Button actionBtn,
      @NonNull CustomTextViewH2 primaryTxt, @NonNull CustomTextViewT2 secondaryTxt) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.primaryTxt = primaryTxt;
    this.secondaryTxt = secondaryTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with message "parent", because this layout cannot be inflated
    // standalone.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the content, and bind then finds it by searching
    // that parent.
    inflater.inflate(R.layout.component_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentErrorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break yields the name of the missing view.
    missingId: {
      id = R.id.action_btn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.primary_txt;
      CustomTextViewH2 primaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (primaryTxt == null) {
        break missingId;
      }

      id = R.id.secondary_txt;
      CustomTextViewT2 secondaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTxt == null) {
        break missingId;
      }

      return new ComponentErrorBinding(rootView, actionBtn, primaryTxt, secondaryTxt);
    }
    // For example, if secondary_txt is missing, the exception ends in package:id/secondary_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
