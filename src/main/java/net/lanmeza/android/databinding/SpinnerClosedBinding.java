package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lanmeza.android.R;

/**
 * This class holds a reference to the views in {@code spinner_closed.xml}, here we encapsulate
 * the layout of the spinner as it appears when it is rendered on the screen if not open.
 */
public final class SpinnerClosedBinding implements ViewBinding {
  private final TextView rootView;

  @NonNull
  public final TextView itemTitle;

  private SpinnerClosedBinding(@NonNull TextView rootView, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerClosedBinding bind(@NonNull View rootView) {
    // Explicit check because the layout has no child ids to look up, so no lookup would fail on a
    // null root first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is itself the title, so itemTitle and getRoot() return the same TextView.
    TextView view = (TextView) rootView;

    return new SpinnerClosedBinding((TextView) rootView, view);
  }
}
