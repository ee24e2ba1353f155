/*
 * Holds typed references to the views of the item_quick_answer_group layout. The inflate methods
 * build the tree and hand its root to bind. bind finds three children by id, takes the root itself
 * as the group layout, and only then builds an immutable binding.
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

public final class ItemQuickAnswerGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quickAnswerEmptyText;

  /**
   * Same object as rootView, because bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout quickAnswerGroupLayout;

  @NonNull
  public final TextView quickAnswerTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemQuickAnswerGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quickAnswerEmptyText, @NonNull LinearLayout quickAnswerGroupLayout,
      @NonNull TextView quickAnswerTitleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.quickAnswerEmptyText = quickAnswerEmptyText;
    this.quickAnswerGroupLayout = quickAnswerGroupLayout;
    this.quickAnswerTitleText = quickAnswerTitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickAnswerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAnswerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params for parent
    // while the root, not parent, is returned. If attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_quick_answer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order title-independent text, title text, recycler view. Example: if the
   * recycler view is missing, id holds R.id.recyclerView when the block is left, and the exception
   * names it.
   */
  @NonNull
  public static ItemQuickAnswerGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.quickAnswerEmptyText;
      TextView quickAnswerEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerEmptyText == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is needed. A non-LinearLayout
      // root fails here with ClassCastException.
      LinearLayout quickAnswerGroupLayout = (LinearLayout) rootView;

      id = R.id.quickAnswerTitleText;
      TextView quickAnswerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerTitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemQuickAnswerGroupBinding((LinearLayout) rootView, quickAnswerEmptyText,
          quickAnswerGroupLayout, quickAnswerTitleText, recyclerView);
    }
    // Only reached after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
