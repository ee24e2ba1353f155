/*
 * Binds the fragment_content_list layout, exposing its LinearLayout root twice, as getRoot and as
 * contentLayout, and its PagedListLayout child contentListView. bind needs only one id lookup,
 * because contentLayout is the root itself.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class FragmentContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PagedListLayout contentListView;

  private FragmentContentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PagedListLayout contentListView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentListView = contentListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root instead of parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.content_list_view;
      PagedListLayout contentListView = ViewBindings.findChildViewById(rootView, id);
      if (contentListView == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and contentLayout, so they are one
      // object.
      return new FragmentContentListBinding(contentLayout, contentLayout, contentListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
