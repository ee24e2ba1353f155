/*
 * Holds typed references to seven child views of the outline dialog layout plus its LinearLayout
 * root. inflate creates the view and hands it to bind. bind looks up each view by id and builds
 * the holder only when all of them are found. Otherwise bind throws a NullPointerException naming
 * the first id that was missing. The holder keeps no other state.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class ControlsFragmentOutlineDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookIndexImvClose;

  @NonNull
  public final AppCompatImageView bookIndexImvIndex;

  @NonNull
  public final RelativeLayout controlOutlineLayoutNavigation;

  @NonNull
  public final AppCompatImageView controlOutlineLayoutNavigationBack;

  @NonNull
  public final TextView controlOutlineLayoutNavigationTitle;

  @NonNull
  public final ListView controlOutlineListview;

  @NonNull
  public final TextView controlOutlineTextviewEmpty;

  /**
   * Private, so instances come only from bind, which has already found each view.
   */
  private ControlsFragmentOutlineDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookIndexImvClose, @NonNull AppCompatImageView bookIndexImvIndex,
      @NonNull RelativeLayout controlOutlineLayoutNavigation,
      @NonNull AppCompatImageView controlOutlineLayoutNavigationBack,
      @NonNull TextView controlOutlineLayoutNavigationTitle, @NonNull ListView controlOutlineListview,
      @NonNull TextView controlOutlineTextviewEmpty) {
    this.rootView = rootView;
    this.bookIndexImvClose = bookIndexImvClose;
    this.bookIndexImvIndex = bookIndexImvIndex;
    this.controlOutlineLayoutNavigation = controlOutlineLayoutNavigation;
    this.controlOutlineLayoutNavigationBack = controlOutlineLayoutNavigationBack;
    this.controlOutlineLayoutNavigationTitle = controlOutlineLayoutNavigationTitle;
    this.controlOutlineListview = controlOutlineListview;
    this.controlOutlineTextviewEmpty = controlOutlineTextviewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsFragmentOutlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsFragmentOutlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent still supplies its layout params. When
    // attachToParent is true, parent must be non-null because it is then used directly.
    View root = inflater.inflate(R.layout.controls_fragment_outline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsFragmentOutlineDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Views are checked in this fixed order. The first missing one breaks out of the labeled
    // block, leaving id set to that view's id for the message below.
    missingId: {
      id = R.id.book_index_imv_close;
      AppCompatImageView bookIndexImvClose = ViewBindings.findChildViewById(rootView, id);
      if (bookIndexImvClose == null) {
        break missingId;
      }

      id = R.id.book_index_imv_index;
      AppCompatImageView bookIndexImvIndex = ViewBindings.findChildViewById(rootView, id);
      if (bookIndexImvIndex == null) {
        break missingId;
      }

      id = R.id.control_outline_layout_navigation;
      RelativeLayout controlOutlineLayoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.control_outline_layout_navigation_back;
      AppCompatImageView controlOutlineLayoutNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineLayoutNavigationBack == null) {
        break missingId;
      }

      id = R.id.control_outline_layout_navigation_title;
      TextView controlOutlineLayoutNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineLayoutNavigationTitle == null) {
        break missingId;
      }

      id = R.id.control_outline_listview;
      ListView controlOutlineListview = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineListview == null) {
        break missingId;
      }

      id = R.id.control_outline_textview_empty;
      TextView controlOutlineTextviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (controlOutlineTextviewEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ControlsFragmentOutlineDialogBinding((LinearLayout) rootView, bookIndexImvClose,
          bookIndexImvIndex, controlOutlineLayoutNavigation, controlOutlineLayoutNavigationBack,
          controlOutlineLayoutNavigationTitle, controlOutlineListview, controlOutlineTextviewEmpty);
    }
    // Reached only after a failed lookup. The resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
