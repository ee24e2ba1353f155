/*
 * Keeps direct references to the three child views of the no-class warning layout: a
 * ConstraintLayout root with two TextViews and an ImageView. Both inflate overloads end in bind,
 * which looks up each child by id and either returns a complete binding or throws with the
 * resource name of the first view it could not find.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class FragmentMyActivitiesClasssubjectWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noClassMessageTxt;

  @NonNull
  public final TextView noClassTitleTxt;

  @NonNull
  public final ImageView noClassWarningImg;

  private FragmentMyActivitiesClasssubjectWarningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noClassMessageTxt, @NonNull TextView noClassTitleTxt,
      @NonNull ImageView noClassWarningImg) {
    this.rootView = rootView;
    this.noClassMessageTxt = noClassMessageTxt;
    this.noClassTitleTxt = noClassTitleTxt;
    this.noClassWarningImg = noClassWarningImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActivitiesClasssubjectWarningLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActivitiesClasssubjectWarningLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true, addView does the attach, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_activities_classsubject_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActivitiesClasssubjectWarningLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.no_class_message_txt;
      // Lookups run in a fixed order, so the first missing child is the one reported.
      TextView noClassMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (noClassMessageTxt == null) {
        break missingId;
      }

      id = R.id.no_class_title_txt;
      TextView noClassTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (noClassTitleTxt == null) {
        break missingId;
      }

      id = R.id.no_class_warning_img;
      ImageView noClassWarningImg = ViewBindings.findChildViewById(rootView, id);
      if (noClassWarningImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; all three lookups have
      // succeeded here.
      return new FragmentMyActivitiesClasssubjectWarningLayoutBinding((ConstraintLayout) rootView,
          noClassMessageTxt, noClassTitleTxt, noClassWarningImg);
    }
    // Converts the last id tried into its full resource name, of the form package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
