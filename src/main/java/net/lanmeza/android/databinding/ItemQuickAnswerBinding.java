/*
 * Holds typed references to the views of the item_quick_answer layout. The inflate methods build
 * the tree and pass its root to bind. bind finds four children by id, uses the root itself as the
 * fifth reference, and then builds an immutable binding.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class ItemQuickAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quickAnswerItemImage;

  /**
   * Same object as rootView and getRoot, since bind assigns the root here rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout quickAnswerItemLayout;

  @NonNull
  public final TextView quickAnswerItemTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView typeInWordsText;

  private ItemQuickAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView quickAnswerItemImage, @NonNull LinearLayout quickAnswerItemLayout,
      @NonNull TextView quickAnswerItemTitleText, @NonNull RecyclerView recyclerView,
      @NonNull TextView typeInWordsText) {
    this.rootView = rootView;
    this.quickAnswerItemImage = quickAnswerItemImage;
    this.quickAnswerItemLayout = quickAnswerItemLayout;
    this.quickAnswerItemTitleText = quickAnswerItemTitleText;
    this.recyclerView = recyclerView;
    this.typeInWordsText = typeInWordsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent
    // while returning the root itself. addView below attaches it only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_quick_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the image, title text, recycler view and type-in-words text in that order. The first
   * one missing ends the search and is named in the thrown NullPointerException, and later ones
   * are not checked.
   */
  @NonNull
  public static ItemQuickAnswerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.quickAnswerItemImage;
      ImageView quickAnswerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerItemImage == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so this step cannot hit the
      // missing-view path. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout quickAnswerItemLayout = (LinearLayout) rootView;

      id = R.id.quickAnswerItemTitleText;
      TextView quickAnswerItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (quickAnswerItemTitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.typeInWordsText;
      TextView typeInWordsText = ViewBindings.findChildViewById(rootView, id);
      if (typeInWordsText == null) {
        break missingId;
      }

      return new ItemQuickAnswerBinding((LinearLayout) rootView, quickAnswerItemImage,
          quickAnswerItemLayout, quickAnswerItemTitleText, recyclerView, typeInWordsText);
    }
    // Converts the id left by the last lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
