/*
 * Binds the activity_my_activities_content_list layout: it holds the layout's id-bearing views and
 * the included warning layout's own binding, plus three bindable variables (view model, activity,
 * status view). The setters for those variables are abstract, so a concrete subclass decides how
 * setting them marks views for refresh. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListStatusView;
import net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity;
import net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel;

public abstract class ActivityMyActivitiesContentListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final RecyclerView contentListRv;

  @NonNull
  public final SearchView contentListSearchView;

  @NonNull
  public final FloatingActionButton fabGoToTop;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout statusFilterLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the included layout's binding rather than a View, so callers reach the warning
   * layout's views through it; the subclass may pass null here when the included view is absent.
   */
  @NonNull
  public final WarningLayoutBinding warningLayout;

  /**
   * Protected so the subclass setters can write it while the public getter below only reads it;
   * null until a setter is called.
   */
  @Bindable
  protected MyActivitiesContentListViewModel mViewModel;

  @Bindable
  protected MyActivitiesContentListActivity mView;

  @Bindable
  protected ContentListStatusView mStatusView;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
   * will register through updateRegistration.
   */
  protected ActivityMyActivitiesContentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView arrowDown,
      RecyclerView contentListRv, SearchView contentListSearchView, FloatingActionButton fabGoToTop,
      TextView filterText, ConstraintLayout searchLayout, ConstraintLayout statusFilterLayout,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, WarningLayoutBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.arrowDown = arrowDown;
    this.contentListRv = contentListRv;
    this.contentListSearchView = contentListSearchView;
    this.fabGoToTop = fabGoToTop;
    this.filterText = filterText;
    this.searchLayout = searchLayout;
    this.statusFilterLayout = statusFilterLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
  }

  /**
   * The implementation stores the value, flags it dirty and requests a rebind, so views update on
   * the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable MyActivitiesContentListViewModel viewModel);

  @Nullable
  public MyActivitiesContentListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable MyActivitiesContentListActivity view);

  @Nullable
  public MyActivitiesContentListActivity getView() {
    return mView;
  }

  public abstract void setStatusView(@Nullable ContentListStatusView statusView);

  @Nullable
  public ContentListStatusView getStatusView() {
    return mStatusView;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root; when
   * false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMyActivitiesContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is the DataBindingComponent passed through to the binding; null is allowed by the
   * annotation.
   */
  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesContentListBinding>inflateInternal(inflater, R.layout.activity_my_activities_content_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityMyActivitiesContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyActivitiesContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyActivitiesContentListBinding>inflateInternal(inflater, R.layout.activity_my_activities_content_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view is looked up with the default
   * component.
   */
  public static ActivityMyActivitiesContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyActivitiesContentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, since the layout id is what selects the
    // binding class.
    return (ActivityMyActivitiesContentListBinding)bind(component, view, R.layout.activity_my_activities_content_list);
  }
}
