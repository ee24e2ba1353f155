/*
 * Gives typed access to the dialog_image_amplificated layout: a close icon, a zoomable PhotoView,
 * a progress bar, two text views and an error view under a ConstraintLayout root. inflate builds
 * the view tree and hands its root to bind. bind resolves each child by id in a fixed order and
 * returns a filled binding, or throws on the first id it cannot find.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import net.lanmeza.android.R;

public final class DialogImageAmplificatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeFirstDialog;

  @NonNull
  public final ConstraintLayout constFather;

  @NonNull
  public final PhotoView photoZoom;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final TextView textImageLoadError;

  @NonNull
  public final TextView textLoadImage;

  @NonNull
  public final View viewError;

  /**
   * Private, so instances come only from bind, which passes views it has already found in one
   * tree.
   */
  private DialogImageAmplificatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeFirstDialog, @NonNull ConstraintLayout constFather,
      @NonNull PhotoView photoZoom, @NonNull ProgressBar progressImage,
      @NonNull TextView textImageLoadError, @NonNull TextView textLoadImage,
      @NonNull View viewError) {
    this.rootView = rootView;
    this.closeFirstDialog = closeFirstDialog;
    this.constFather = constFather;
    this.photoZoom = photoZoom;
    this.progressImage = progressImage;
    this.textImageLoadError = textImageLoadError;
    this.textLoadImage = textLoadImage;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageAmplificatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageAmplificatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because an attaching inflate returns the parent, not the layout root
    // that bind needs; attaching is done by hand afterwards. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_image_amplificated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageAmplificatedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first absent view; a layout
    // lacking photo_zoom reaches the throw with id equal to R.id.photo_zoom.
    missingId: {
      id = R.id.close_first_dialog;
      ImageView closeFirstDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeFirstDialog == null) {
        break missingId;
      }

      // constFather is the root itself, so it and rootView are one object; a root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout constFather = (ConstraintLayout) rootView;

      id = R.id.photo_zoom;
      PhotoView photoZoom = ViewBindings.findChildViewById(rootView, id);
      if (photoZoom == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.text_image_load_error;
      TextView textImageLoadError = ViewBindings.findChildViewById(rootView, id);
      if (textImageLoadError == null) {
        break missingId;
      }

      id = R.id.text_load_image;
      TextView textLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (textLoadImage == null) {
        break missingId;
      }

      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      return new DialogImageAmplificatedBinding((ConstraintLayout) rootView, closeFirstDialog,
          constFather, photoZoom, progressImage, textImageLoadError, textLoadImage, viewError);
    }
    // Converts the numeric id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
