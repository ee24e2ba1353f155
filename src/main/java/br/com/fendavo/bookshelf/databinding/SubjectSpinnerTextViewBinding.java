/*
 * Plain view binding for subject_spinner_text_view. inflate loads the layout and hands the root to
 * bind, which finds the info_txt TextView and wraps it together with the root ConstraintLayout. A
 * missing child makes bind throw a NullPointerException that carries the resource name of the
 * missing id.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class SubjectSpinnerTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoTxt;

  private SubjectSpinnerTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoTxt) {
    this.rootView = rootView;
    this.infoTxt = infoTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching happens below.
    View root = inflater.inflate(R.layout.subject_spinner_text_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSpinnerTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      // The cast means bind expects a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new SubjectSpinnerTextViewBinding((ConstraintLayout) rootView, infoTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
