/*
 * Binds a layout whose root is an AppBarLayout containing a CollapsingToolbarLayout, a FilterView
 * and a Toolbar. Inflation through either inflate overload and binding of an existing view both
 * end in bind. bind casts the root, then finds the three children in order, stopping at the first
 * absent one. That view's resource name goes into the NullPointerException, so a layout edit that
 * drops or renames one of these ids shows up at the first bind.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.filter.view.FilterView;

public final class LayoutToolbarFilterBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarFilterBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FilterView filterView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.filterView = filterView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates without a parent, so the root's layout attributes get
    // no container to produce layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // appBarLayout is the root itself, so this cast assumes the layout's root element is an
      // AppBarLayout.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      // If collapsingToolbar and filterView are found but toolbar is not, id is R.id.toolbar at
      // the break and the message names that id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutToolbarFilterBinding((AppBarLayout) rootView, appBarLayout,
          collapsingToolbar, filterView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
