/*
 * Wraps a layout whose root is a FrameLayout with no bound children, so the binding only carries
 * the root. The inflate overloads inflate the layout and call bind, which checks for a null view
 * and casts it.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lanmeza.android.R;

public final class LoadingViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingViewHolderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewHolderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is rejected here with a NullPointerException
    // naming rootView; a root that is not a FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingViewHolderBinding((FrameLayout) rootView);
  }
}
