/*
 * Binds the navigation header layout: a RelativeLayout root holding a network image and two
 * AppCompatTextViews, one for the network name and one for the username. The inflate overloads
 * inflate the header and pass its root to bind. bind looks up the three children in order and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding has no
 * null fields.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class HeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.imgNetwork; it is the first lookup, so its absence is reported before any
   * missing text view.
   */
  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final AppCompatTextView textNetworkName;

  @NonNull
  public final AppCompatTextView textUsername;

  private HeaderNavigationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNetwork,
      @NonNull AppCompatTextView textNetworkName, @NonNull AppCompatTextView textUsername) {
    this.rootView = rootView;
    this.imgNetwork = imgNetwork;
    this.textNetworkName = textNetworkName;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the header gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the header root, then attaches manually
    // when asked. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the view that failed. For example,
    // if only textUsername is missing, the message names textUsername.
    missingId: {
      id = R.id.imgNetwork;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, R.id.imgNetwork);
      if (imgNetwork == null) {
        break missingId;
      }

      id = R.id.textNetworkName;
      AppCompatTextView textNetworkName = ViewBindings.findChildViewById(rootView, R.id.textNetworkName);
      if (textNetworkName == null) {
        break missingId;
      }

      id = R.id.textUsername;
      AppCompatTextView textUsername = ViewBindings.findChildViewById(rootView, R.id.textUsername);
      if (textUsername == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a non-RelativeLayout root
      // yields ClassCastException, not the missing-view error.
      return new HeaderNavigationBinding((RelativeLayout) rootView, imgNetwork, textNetworkName,
          textUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
