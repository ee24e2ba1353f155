/*
 * Binds the checkbox_filter layout, a LinearLayout root holding one CheckBox. With a single
 * required child, bind uses a plain if check instead of a labeled block and throws naming the
 * checkbox id when it is absent.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class CheckboxFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxFilter;

  /**
   * Reached only through bind, after the checkbox was found.
   */
  private CheckboxFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxFilter) {
    this.rootView = rootView;
    this.checkboxFilter = checkboxFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.checkbox_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxFilterBinding bind(@NonNull View rootView) {
    // Only one view is required, so a direct null check replaces the labeled-break pattern used by
    // larger bindings.
    int id = R.id.checkboxFilter;
    CheckBox checkboxFilter = ViewBindings.findChildViewById(rootView, id);
    if (checkboxFilter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so the layout root must be a LinearLayout.
    return new CheckboxFilterBinding((LinearLayout) rootView, checkboxFilter);
  }
}
