/*
 * Binds the activity_question layout, whose CoordinatorLayout root is also exposed as container.
 * inflate builds the tree and passes it to bind. bind casts the root, then looks up five children
 * by id in a fixed order: a nested CoordinatorLayout, a CollapsingToolbarLayout, a RecyclerView,
 * an AppBarLayout and a CustomViewPager. It returns a binding only when all five are present;
 * otherwise it throws with the first missing id.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.ui.CustomViewPager;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because bind casts the root once and passes it under both names.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * A second CoordinatorLayout nested inside the root. It is distinct from container, so code that
   * adds views must choose between the two.
   */
  @NonNull
  public final CoordinatorLayout contentFileLayout;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * findChildViewById is generic, so its result is cast on assignment; a view under viewPager that
   * is not a CustomViewPager throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private ActivityQuestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CoordinatorLayout contentFileLayout,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RecyclerView recyclerViewFile,
      @NonNull AppBarLayout toolbarContainer, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.contentFileLayout = contentFileLayout;
    this.mainCollapsing = mainCollapsing;
    this.recyclerViewFile = recyclerViewFile;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root comes back detached. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CoordinatorLayout before any lookup, so a root of another type throws
   * ClassCastException before any child is checked.
   */
  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    int id;
    // The order is contentFileLayout, main_collapsing, recyclerViewFile, toolbarContainer,
    // viewPager. If main_collapsing and viewPager are both missing, the exception names
    // main_collapsing.
    missingId: {
      id = R.id.contentFileLayout;
      CoordinatorLayout contentFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFileLayout == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.recyclerViewFile;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first two arguments are the same root object.
      return new ActivityQuestionBinding((CoordinatorLayout) rootView, container, contentFileLayout,
          mainCollapsing, recyclerViewFile, toolbarContainer, viewPager);
    }
    // For a missing recyclerViewFile, the message ends in id/recyclerViewFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
