/*
 * Gives typed access to the filter row of query_filter, a LinearLayout root holding a clear
 * ImageButton and a filter EditText. Both inflate overloads end in bind, which looks up each child
 * by id. bind fails fast, naming the resource of the first missing child, so a binding that is
 * built never holds a null view.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

/**
 * This class holds a reference to the views in {@code query_filter.xml}, here we encapsulate
 * the layout of the filter and its components
 */
public final class QueryFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText filterInputText;

  private QueryFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton clearButton,
      @NonNull EditText filterInputText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.filterInputText = filterInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done separately below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.query_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break out of this labeled block skips the return and reaches the throw with id still
    // holding the view that was not found. clearButton is checked before filterInputText, so if
    // both are missing the message names clearButton.
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.filterInputText;
      EditText filterInputText = ViewBindings.findChildViewById(rootView, id);
      if (filterInputText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a LinearLayout.
      return new QueryFilterBinding((LinearLayout) rootView, clearButton, filterInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
