/*
 * Binds the bookshelf screen layout, a ConstraintLayout root holding a FrameLayout container and
 * an included toolbar. inflate produces the tree and hands it to bind. bind looks up the container
 * first and then the toolbar, and it throws naming the first id that is missing. A toolbar that is
 * found is passed to its own binding's bind before this binding is built.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ActivityStdBookshelfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the nested toolbar binding, not a view, so toolbar children are reached through its
   * fields.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  private ActivityStdBookshelfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStdBookshelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStdBookshelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null, as it is
    // dereferenced.
    View root = inflater.inflate(R.layout.activity_std_bookshelf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStdBookshelfViewBinding bind(@NonNull View rootView) {
    // id holds the most recent lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar layout's own required children and may throw before
      // this binding is created.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      // The cast requires the view given to bind to be a ConstraintLayout.
      return new ActivityStdBookshelfViewBinding((ConstraintLayout) rootView, container,
          binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
