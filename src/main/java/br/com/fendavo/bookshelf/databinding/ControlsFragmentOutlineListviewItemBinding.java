/*
 * Holds the image view and text view of one outline list row together with its LinearLayout root.
 * The holder is built by inflate or bind, and bind fails with a NullPointerException naming the
 * first view id it cannot find.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class ControlsFragmentOutlineListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView controlOutlineListviewItemImageview;

  @NonNull
  public final TextView controlOutlineListviewItemTextview;

  private ControlsFragmentOutlineListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView controlOutlineListviewItemImageview,
      @NonNull TextView controlOutlineListviewItemTextview) {
    this.rootView = rootView;
    this.controlOutlineListviewItemImageview = controlOutlineListviewItemImageview;
    this.controlOutlineListviewItemTextview = controlOutlineListviewItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsFragmentOutlineListviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsFragmentOutlineListviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent can supply its layout params. When
    // attachToParent is true, parent must be non-null because it is then used directly.
    View root = inflater.inflate(R.layout.controls_fragment_outline_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsFragmentOutlineListviewItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The image view is checked first, then the text view. id keeps the one that failed, for the
    // message below.
    missingId: {
      id = R.id.control_outline_listview_item_imageview;
      AppCompatImageView controlOutlineListviewItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineListviewItemImageview == null) {
        break missingId;
      }

      id = R.id.control_outline_listview_item_textview;
      TextView controlOutlineListviewItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineListviewItemTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ControlsFragmentOutlineListviewItemBinding((LinearLayout) rootView,
          controlOutlineListviewItemImageview, controlOutlineListviewItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
