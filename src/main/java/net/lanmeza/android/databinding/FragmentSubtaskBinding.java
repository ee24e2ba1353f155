/*
 * Binds the subtask fragment layout: a RelativeLayout root holding a FrameLayout, a LinearLayout
 * of actions, two ImageView send buttons, a WebView and a RelativeLayout wrapping it. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up six children by id in a
 * fixed order and builds the binding only when all of them are found. The first missing child ends
 * the lookup and raises a NullPointerException that names that id's resource.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanmeza.android.R;

public final class FragmentSubtaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LinearLayout multipleActions;

  @NonNull
  public final ImageView sendImageButton;

  @NonNull
  public final ImageView sendTextButton;

  /**
   * Assigned from the root view by bind, not found as a child, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout subtaskLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewLayout;

  private FragmentSubtaskBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customLayout, @NonNull LinearLayout multipleActions,
      @NonNull ImageView sendImageButton, @NonNull ImageView sendTextButton,
      @NonNull RelativeLayout subtaskLayout, @NonNull WebView webView,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.multipleActions = multipleActions;
    this.sendImageButton = sendImageButton;
    this.sendTextButton = sendTextButton;
    this.subtaskLayout = subtaskLayout;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not parent. A parent that is
    // given still shapes the root's layout params. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_subtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtaskBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If both sendImageButton and webView
    // were missing, the message names sendImageButton because its lookup runs first.
    missingId: {
      id = R.id.customLayout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, R.id.customLayout);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.multipleActions;
      LinearLayout multipleActions = ViewBindings.findChildViewById(rootView, R.id.multipleActions);
      if (multipleActions == null) {
        break missingId;
      }

      id = R.id.sendImageButton;
      ImageView sendImageButton = ViewBindings.findChildViewById(rootView, R.id.sendImageButton);
      if (sendImageButton == null) {
        break missingId;
      }

      id = R.id.sendTextButton;
      ImageView sendTextButton = ViewBindings.findChildViewById(rootView, R.id.sendTextButton);
      if (sendTextButton == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup. A root of another type throws
      // ClassCastException here, after four children have already been found.
      RelativeLayout subtaskLayout = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, R.id.webViewLayout);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentSubtaskBinding((RelativeLayout) rootView, customLayout, multipleActions,
          sendImageButton, sendTextButton, subtaskLayout, webView, webViewLayout);
    }
    // Converts the numeric id held in id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
