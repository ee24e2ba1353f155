/*
 * Declares the views and the two bindable values of one activity row. A concrete subclass finds
 * the views, passes them to the constructor and implements both setters. The static inflate and
 * bind methods obtain an instance through ViewDataBinding with the default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI;

/**
 * The base binding for book_activity_item, one row of a book's activity list. The tablet variant adds
 * imvActivity, which is null on phones.
 */
public abstract class BookActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox ckbSelected;

  @Nullable
  public final AppCompatImageView imvActivity;

  @NonNull
  public final View selectionDivider;

  @NonNull
  public final Group selectionGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView txvActivityAuthor;

  @NonNull
  public final TextView txvActivityTitle;

  @NonNull
  public final TextView txvQuestionNumber;

  @Bindable
  protected boolean mSelectionEnabled;

  @Bindable
  protected ContentUI mActivity;

  /**
   * Receives views the concrete subclass has already found; _localFieldCount is how many
   * observable fields that subclass tracks, and imvActivity may arrive as null.
   */
  protected BookActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox ckbSelected, AppCompatImageView imvActivity, View selectionDivider, Group selectionGroup, View separator, TextView txvActivityAuthor, TextView txvActivityTitle, TextView txvQuestionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckbSelected = ckbSelected;
    this.imvActivity = imvActivity;
    this.selectionDivider = selectionDivider;
    this.selectionGroup = selectionGroup;
    this.separator = separator;
    this.txvActivityAuthor = txvActivityAuthor;
    this.txvActivityTitle = txvActivityTitle;
    this.txvQuestionNumber = txvQuestionNumber;
  }

  /**
   * Left to the subclass, which must store the value in mSelectionEnabled so that
   * getSelectionEnabled reflects it.
   */
  public abstract void setSelectionEnabled(boolean selectionEnabled);

  public boolean getSelectionEnabled() {
    // Returns false until a subclass setter stores a value, since the field starts at the boolean
    // default.
    return mSelectionEnabled;
  }

  public abstract void setActivity(@Nullable ContentUI activity);

  @Nullable
  public ContentUI getActivity() {
    // Null until setActivity stores a value.
    return mActivity;
  }

  @NonNull
  public static BookActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout parameters; the new views join root only when attachToRoot is true.
    return ViewDataBinding.<BookActivityItemBinding>inflateInternal(inflater, R.layout.book_activity_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookActivityItemBinding bind(@NonNull View view) {
    // The view must be the root of a book_activity_item layout, because this layout id chooses
    // which binding is built before the cast.
    return (BookActivityItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.book_activity_item);
  }
}
