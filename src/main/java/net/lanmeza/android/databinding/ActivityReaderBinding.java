/*
 * Wraps the reader screen layout: a ConstraintLayout root, a nested toolbar binding, two
 * FrameLayout containers and a ProgressBar. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order. It builds the binding only when all four are found,
 * and otherwise throws naming the first id that was missing. All fields are final and set once by
 * the private constructor, so a binding always reflects the view tree it was made from.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included toolbar layout rather than a view, so the toolbar's own
   * children are reached through its fields.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout readerFragmentContainer;

  private ActivityReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull FrameLayout playerFragmentContainer,
      @NonNull ProgressBar progress, @NonNull FrameLayout readerFragmentContainer) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.playerFragmentContainer = playerFragmentContainer;
    this.progress = progress;
    this.readerFragmentContainer = readerFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false leaves the root without parent layout params, so the
    // caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent ) {
    // Inflation always passes false for attaching, so a parent here only supplies layout params
    // and the attach step is done separately below.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if ( attachToParent ) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the labeled block it still
    // holds the id that failed, and the message below names it.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if ( layoutToolbar == null ) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to the nested binding's bind,
      // which checks that layout's own required children and may throw for them first.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.player_fragment_container;
      FrameLayout playerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if ( playerFragmentContainer == null ) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if ( progress == null ) {
        break missingId;
      }

      id = R.id.reader_fragment_container;
      FrameLayout readerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if ( readerFragmentContainer == null ) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityReaderBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          playerFragmentContainer, progress, readerFragmentContainer);
    }
    // Reached only through a break; getResourceName returns the full name in the form
    // package:id/entry, so a missing ProgressBar gives a message ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
