/*
 * Binds a layout whose ConstraintLayout root holds one title view of type CustomTextViewT4.
 * inflate and bind follow one path: the layout is inflated, then bind casts the root and looks up
 * the title, throwing a NullPointerException with the title id's resource name if it is missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT4;

public final class MobyChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as getRoot; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout childLayout;

  @NonNull
  public final CustomTextViewT4 itemTitle;

  private MobyChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout childLayout, @NonNull CustomTextViewT4 itemTitle) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobyChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobyChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true adds the view
    // afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.moby_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobyChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      ConstraintLayout childLayout = (ConstraintLayout) rootView;

      id = R.id.item_title;
      CustomTextViewT4 itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new MobyChildItemBinding((ConstraintLayout) rootView, childLayout, itemTitle);
    }
    // Reached only through the break, with id still R.id.item_title, since that is the one lookup
    // that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
