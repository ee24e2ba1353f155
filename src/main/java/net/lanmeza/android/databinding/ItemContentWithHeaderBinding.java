/*
 * Wraps the item_content_with_header layout, a LinearLayout with a header text and a RecyclerView,
 * as typed fields. inflate creates the tree and defers to bind, which resolves both children and
 * throws on the first one missing. No field points at the root, so it is reached only through
 * getRoot().
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemContentWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleListText;

  private ItemContentWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleListText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleListText = titleListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only shapes its layout params. addView
    // below attaches it on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_content_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentWithHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // recyclerView is checked before titleListText, so a layout that lacks both reports
      // recyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      TextView titleListText = ViewBindings.findChildViewById(rootView, R.id.titleListText);
      if (titleListText == null) {
        id = R.id.titleListText;
        break missingId;
      }
      // The root is cast to LinearLayout. A root of a different class throws ClassCastException
      // here, after both children were found.
      return new ItemContentWithHeaderBinding((LinearLayout) rootView, recyclerView, titleListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
