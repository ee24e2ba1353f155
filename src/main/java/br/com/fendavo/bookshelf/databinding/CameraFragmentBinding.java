/*
 * Supplies the typed inflate and bind entry points for camera_fragment and leaves construction to
 * the concrete subclass.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.fendavo.bookshelf.R;

/**
 * The base binding for camera_fragment, a bare holder with no bound views or variables.
 */
public abstract class CameraFragmentBinding extends ViewDataBinding {
  /**
   * There are no views or variables to pass; _localFieldCount goes straight to ViewDataBinding.
   */
  protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root lends the layout parameters; the views attach to it only when attachToRoot is true.
    return ViewDataBinding.<CameraFragmentBinding>inflateInternal(inflater, R.layout.camera_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFragmentBinding bind(@NonNull View view) {
    // view must be the root of a camera_fragment layout, since that id picks the binding before
    // the cast.
    return (CameraFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.camera_fragment);
  }
}
