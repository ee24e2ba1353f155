/*
 * Binds the activity_nav_support layout. inflate builds the tree and passes it to bind. bind takes
 * the CoordinatorLayout root as both rootView and mainContent, then looks up four children in
 * order: a TextView, a FloatingActionButton, a TabLayout and a ViewPager. It returns a binding
 * only when all four exist; otherwise it throws, naming the first id missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import net.lanmeza.android.R;

public final class ActivityNavSupportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView popupBox;

  @NonNull
  public final FloatingActionButton startSupport;

  @NonNull
  public final TabLayout tabs;

  /**
   * An androidx ViewPager found by the id viewPager; nothing in this class links it to tabs, so
   * any tab and page wiring is left to the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityNavSupportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView popupBox,
      @NonNull FloatingActionButton startSupport, @NonNull TabLayout tabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.popupBox = popupBox;
    this.startSupport = startSupport;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_nav_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to CoordinatorLayout runs before any lookup, so a root of another type throws
   * ClassCastException first.
   */
  @NonNull
  public static ActivityNavSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

    int id;
    // The order is popupBox, startSupport, tabs, viewPager. For example, with tabs and viewPager
    // both absent, id stops at tabs and the message names tabs.
    missingId: {
      id = R.id.popupBox;
      TextView popupBox = ViewBindings.findChildViewById(rootView, id);
      if (popupBox == null) {
        break missingId;
      }

      id = R.id.startSupport;
      FloatingActionButton startSupport = ViewBindings.findChildViewById(rootView, id);
      if (startSupport == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first two arguments are the same root object, seen once as rootView and once as
      // mainContent.
      return new ActivityNavSupportBinding((CoordinatorLayout) rootView, mainContent, popupBox,
          startSupport, tabs, viewPager);
    }
    // For a missing tabs view, the message ends in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
