/*
 * Binds a layout whose ConstraintLayout root holds two ImageViews and two styled text views, one
 * CustomTextViewT3 and one CustomTextViewT4. Both inflate overloads inflate the layout and pass
 * its root to bind. bind searches below the root for each of the four ids in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first id that could not be found.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT3;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT4;

public final class MobyGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final ImageView folderImg;

  @NonNull
  public final CustomTextViewT4 moduleSubtitle;

  @NonNull
  public final CustomTextViewT3 moduleTitle;

  private MobyGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImg,
      @NonNull ImageView folderImg, @NonNull CustomTextViewT4 moduleSubtitle,
      @NonNull CustomTextViewT3 moduleTitle) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.folderImg = folderImg;
    this.moduleSubtitle = moduleSubtitle;
    this.moduleTitle = moduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobyGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moby_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobyGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Every public field here comes from a child lookup; the root is only cast when the
    // constructor is called.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.folder_img;
      ImageView folderImg = ViewBindings.findChildViewById(rootView, id);
      if (folderImg == null) {
        break missingId;
      }

      id = R.id.module_subtitle;
      CustomTextViewT4 moduleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleSubtitle == null) {
        break missingId;
      }

      // If the first three views are found and the title is not, id is R.id.module_title at the
      // break, so the error names that id.
      id = R.id.module_title;
      CustomTextViewT3 moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups succeed, so a missing view
      // is reported before a wrong root type would be.
      return new MobyGroupItemBinding((ConstraintLayout) rootView, arrowImg, folderImg,
          moduleSubtitle, moduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
