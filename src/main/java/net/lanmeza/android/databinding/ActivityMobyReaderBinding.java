/*
 * Holds typed references to the views of the activity_moby_reader layout and two bindable
 * variables, a title string and a MobyReaderStatusView. The setters are abstract;
 * ActivityMobyReaderBindingImpl implements them by storing the value, marking it dirty and
 * requesting a rebind, so views change on the next binding pass rather than during the call. The
 * static inflate and bind methods all go through ViewDataBinding, using the default component from
 * DataBindingUtil unless a deprecated overload is given one explicitly.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.ui.ObservableWebView;
import net.lanmeza.android.presentation.bookshelf.moby.reader.MobyReaderStatusView;
import net.lanmeza.android.presentation.components.banner.CustomViewBanner;
import net.lanmeza.android.presentation.components.error.CustomViewError;
import net.lanmeza.android.presentation.components.text.header.CustomTextViewH4;
import net.lanmeza.android.presentation.components.toolbar.CustomToolbar;

public abstract class ActivityMobyReaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final CustomViewBanner banner;

  @NonNull
  public final CustomViewError errorLayout;

  @NonNull
  public final Button forwardBtn;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomTextViewH4 titleTxt;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ObservableWebView webview;

  /**
   * Written by setTitle and read when bindings run to fill titleTxt; getTitle returns the last
   * value set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Supplies the error, loading and showTitle observables that decide which of the error layout,
   * progress bar and title are visible.
   */
  @Bindable
  protected MobyReaderStatusView mStatusView;

  /**
   * _localFieldCount is the number of observable slots the binding may watch; the implementation
   * passes 3, one for each observable read from the status view.
   */
  protected ActivityMobyReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button backBtn, CustomViewBanner banner,
      CustomViewError errorLayout, Button forwardBtn, ConstraintLayout navigationView,
      ProgressBar progress, CustomTextViewH4 titleTxt, CustomToolbar toolbar,
      ObservableWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.banner = banner;
    this.errorLayout = errorLayout;
    this.forwardBtn = forwardBtn;
    this.navigationView = navigationView;
    this.progress = progress;
    this.titleTxt = titleTxt;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * Setting the title does not touch titleTxt at once; the text is applied on the next binding
   * pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * A new status view replaces the observables being watched on the next binding pass.
   */
  public abstract void setStatusView(@Nullable MobyReaderStatusView statusView);

  @Nullable
  public MobyReaderStatusView getStatusView() {
    return mStatusView;
  }

  @NonNull
  public static ActivityMobyReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMobyReaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobyReaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding object
    // created for it, attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMobyReaderBinding>inflateInternal(inflater, R.layout.activity_moby_reader, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMobyReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<ActivityMobyReaderBinding>inflateInternal(inflater, R.layout.activity_moby_reader, null, false, component);
  }

  @NonNull
  public static ActivityMobyReaderBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobyReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_moby_reader, since the lookup is keyed
    // by that layout id.
    return (ActivityMobyReaderBinding)bind(component, view, R.layout.activity_moby_reader);
  }
}
