/*
 * View binding for the pdf_download_to_access_dialog layout; it holds the root ConstraintLayout,
 * the alert text and the PDF icon. inflate creates the view tree and passes it to bind. bind looks
 * up each child by id and either returns a binding with all three views or throws, naming the
 * first id it could not find. Unlike the data-binding classes, it keeps no variables and no dirty
 * state.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class PdfDownloadToAccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final AppCompatImageView pdfIcon;

  private PdfDownloadToAccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertText, @NonNull AppCompatImageView pdfIcon) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.pdfIcon = pdfIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfDownloadToAccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfDownloadToAccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind gets the new root itself
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.pdf_download_to_access_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfDownloadToAccessDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message if it is missing
    int id;
    // Each failed lookup breaks out of this block while id still holds the missing view's id; for
    // example, if alert_text is absent, the pdf_icon lookup never runs.
    missingId: {
      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.pdf_icon;
      AppCompatImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new PdfDownloadToAccessDialogBinding((ConstraintLayout) rootView, alertText, pdfIcon);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
