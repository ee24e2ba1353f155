/*
 * Binds the ticket fragment layout, a ConstraintLayout root with a single PagedListLayout child.
 * inflate creates the layout and delegates to bind. bind finds the list by its list_view id and
 * throws a NullPointerException naming that id when the list is absent.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from the layout id: bind looks this view up under R.id.list_view.
   */
  @NonNull
  public final PagedListLayout listView;

  private FragmentTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagedListLayout listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind sees the layout root. It is then added to parent
    // only on request, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      PagedListLayout listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
      if (listView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, after the child
      // lookup has already succeeded.
      return new FragmentTicketBinding((ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
