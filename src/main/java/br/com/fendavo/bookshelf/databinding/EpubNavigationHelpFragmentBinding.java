/*
 * Gives typed access to the three views of the navigation help layout (a title, a description and
 * an image) and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Every factory ends in the ViewDataBinding base, which picks the concrete
 * subclass for the layout id. The overloads without a component pass the default component from
 * DataBindingUtil.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

/**
 * Holds view references only and declares no bindable variables, so callers read the fields
 * directly.
 */
public abstract class EpubNavigationHelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView epubNavigationDesc;

  @NonNull
  public final TextView epubNavigationTitle;

  @NonNull
  public final AppCompatImageView imgControls;

  /**
   * The concrete subclass calls this with the views it has already looked up in the inflated tree.
   */
  protected EpubNavigationHelpFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView epubNavigationDesc, TextView epubNavigationTitle,
      AppCompatImageView imgControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epubNavigationDesc = epubNavigationDesc;
    this.epubNavigationTitle = epubNavigationTitle;
    this.imgControls = imgControls;
  }

  @NonNull
  public static EpubNavigationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpubNavigationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<EpubNavigationHelpFragmentBinding>inflateInternal(inflater, R.layout.epub_navigation_help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EpubNavigationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpubNavigationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the root view are not turned into layout
    // parameters until the view is attached somewhere.
    return ViewDataBinding.<EpubNavigationHelpFragmentBinding>inflateInternal(inflater, R.layout.epub_navigation_help_fragment, null, false, component);
  }

  public static EpubNavigationHelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpubNavigationHelpFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view that was inflated from epub_navigation_help_fragment.
    return (EpubNavigationHelpFragmentBinding)bind(component, view, R.layout.epub_navigation_help_fragment);
  }
}
