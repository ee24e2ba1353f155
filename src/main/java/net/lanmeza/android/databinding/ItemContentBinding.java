/*
 * Binds the content item layout, whose LinearLayout root doubles as the grid container and holds a
 * title TextView. inflate creates item_content and delegates to bind. bind needs only the title
 * lookup to succeed and otherwise throws a NullPointerException naming titleText.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view here, so gridLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final TextView titleText;

  private ItemContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. It is attached next only on request, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before titleText is searched.
      LinearLayout gridLayout = (LinearLayout) rootView;

      id = R.id.titleText;
      // titleText is the only lookup, so a break can only report its id.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      return new ItemContentBinding((LinearLayout) rootView, gridLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
