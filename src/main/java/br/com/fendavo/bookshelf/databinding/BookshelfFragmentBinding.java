/*
 * Declares the views of the bookshelf screen, two of which are bindings of included layouts rather
 * than views. A concrete subclass finds them and passes them in, and the static inflate and bind
 * methods create an instance through ViewDataBinding with the default component. The layout has no
 * bindable variables, so no setters are declared.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.fendavo.bookshelf.R;

/**
 * The base binding for bookshelf_fragment: the book grid with its refresh, error and loading views,
 * the distribution warning and the bottom sheet that offers a book's formats.
 */
public abstract class BookshelfFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout; the subclass registers it as a contained binding and
   * invalidates and rebinds it together with this one.
   */
  @NonNull
  public final BookDistributionWarningBinding bookDistributionLayout;

  @NonNull
  public final ConstraintLayout bookshelfLayout;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnKnowMoreType;

  @NonNull
  public final AppCompatButton btnOpenDigitalBook;

  @NonNull
  public final AppCompatButton btnOpenEpub;

  @NonNull
  public final AppCompatButton btnOpenPdf;

  @NonNull
  public final AppCompatImageView iconError;

  /**
   * The included progress layout's binding, handled the same way as bookDistributionLayout.
   */
  @NonNull
  public final ProgressDialogBinding loadBooksLayout;

  @NonNull
  public final ProgressBar progressLoadingBooks;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txvError;

  /**
   * _localFieldCount counts the observable fields of the subclass; every other argument is
   * annotated non-null and must already be resolved.
   */
  protected BookshelfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, BookDistributionWarningBinding bookDistributionLayout, ConstraintLayout bookshelfLayout, ConstraintLayout bottomSheet, AppCompatImageView btnClose, AppCompatButton btnKnowMoreType, AppCompatButton btnOpenDigitalBook, AppCompatButton btnOpenEpub, AppCompatButton btnOpenPdf, AppCompatImageView iconError, ProgressDialogBinding loadBooksLayout, ProgressBar progressLoadingBooks, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer, TextView txvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookDistributionLayout = bookDistributionLayout;
    this.bookshelfLayout = bookshelfLayout;
    this.bottomSheet = bottomSheet;
    this.btnClose = btnClose;
    this.btnKnowMoreType = btnKnowMoreType;
    this.btnOpenDigitalBook = btnOpenDigitalBook;
    this.btnOpenEpub = btnOpenEpub;
    this.btnOpenPdf = btnOpenPdf;
    this.iconError = iconError;
    this.loadBooksLayout = loadBooksLayout;
    this.progressLoadingBooks = progressLoadingBooks;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.txvError = txvError;
  }

  @NonNull
  public static BookshelfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates bookshelf_fragment using root's layout parameters, and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<BookshelfFragmentBinding>inflateInternal(inflater, R.layout.bookshelf_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookshelfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFragmentBinding bind(@NonNull View view) {
    // view must be the root of a bookshelf_fragment layout, because this layout id picks the
    // binding that is then cast.
    return (BookshelfFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bookshelf_fragment);
  }
}
