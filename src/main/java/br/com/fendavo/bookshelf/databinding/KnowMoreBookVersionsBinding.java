/*
 * Exposes the book-versions explanation layout as a typed binding with one view field,
 * txvKmEpubObs, plus the static inflate and bind entry points. Each entry point passes the
 * know_more_book_versions layout id and the library's default component. bind casts the result, so
 * the view passed must be that layout's root.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.fendavo.bookshelf.R;

/**
 * The base binding for know_more_book_versions; the fragment fills txvKmEpubObs itself.
 */
public abstract class KnowMoreBookVersionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView txvKmEpubObs;

  protected KnowMoreBookVersionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txvKmEpubObs) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set only here, so it refers to the same view for the binding's whole
    // life.
    this.txvKmEpubObs = txvKmEpubObs;
  }

  @NonNull
  public static KnowMoreBookVersionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<KnowMoreBookVersionsBinding>inflateInternal(inflater, R.layout.know_more_book_versions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KnowMoreBookVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowMoreBookVersionsBinding bind(@NonNull View view) {
    return (KnowMoreBookVersionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.know_more_book_versions);
  }
}
