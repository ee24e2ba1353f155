/*
 * Abstract binding for the oed_fragment layout; it exposes the layout's ProgressWheel and WebView
 * as final fields and declares no bindable variables. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.oed_fragment. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class OedFragmentBinding extends ViewDataBinding {

  @NonNull public final ProgressWheel progress;

  @NonNull public final WebView webview;

  protected OedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressWheel progress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.webview = webview;
  }

  @NonNull
  public static OedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result is the same as calling the four-argument
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return ViewDataBinding.<OedFragmentBinding>inflateInternal(inflater, R.layout.oed_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The view is inflated with no parent, so its root gets no parent layout params.
    return ViewDataBinding.<OedFragmentBinding>inflateInternal(inflater, R.layout.oed_fragment, null, false, bindingComponent);
  }

  public static OedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OedFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view tree already inflated from oed_fragment rather than inflating a new one.
    return (OedFragmentBinding)bind(bindingComponent, view, R.layout.oed_fragment);
  }
}
