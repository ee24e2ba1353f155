/*
 * Connects the book-information screen layout to a MobyBookInfoUI model through the data binding
 * library. This abstract class holds final references to the layout's views and the bindable mBook
 * field. ActivityBookInfoBindingImpl provides setBook and the pass that copies book values into
 * those views. Callers get an instance from an inflate overload, which builds the tree from
 * R.layout.activity_book_info, or from bind for a tree that is already inflated, and then pass a
 * book to setBook.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT3;
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT5;
import net.lanmeza.android.presentation.components.text.header.CustomTextViewH1;
import net.lanmeza.android.presentation.components.text.header.CustomTextViewH4;

public abstract class ActivityBookInfoBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextViewT3 bookAuthorship;

  @NonNull
  public final CustomTextViewT3 bookCollectionTxt;

  @NonNull
  public final ImageView bookCoverImg;

  @NonNull
  public final CustomTextViewH4 bookNameTxt;

  @NonNull
  public final CustomTextViewT3 bookSegmentTxt;

  @NonNull
  public final CustomTextViewT3 bookSubjectTxt;

  @NonNull
  public final CustomTextViewT3 bookTypeTxt;

  @NonNull
  public final CustomTextViewT3 bookYearGradeTxt;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final CustomTextViewH1 customTextViewH1;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final CustomTextViewT5 etagTxt;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The current book model, written by the subclass in setBook and read when the views are
   * refreshed; it stays null until setBook is called and becomes null again after setBook(null).
   */
  @Bindable
  protected MobyBookInfoUI mBook;

  /**
   * Receives views that the subclass has already located and stores them in the public fields;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityBookInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextViewT3 bookAuthorship, CustomTextViewT3 bookCollectionTxt, ImageView bookCoverImg,
      CustomTextViewH4 bookNameTxt, CustomTextViewT3 bookSegmentTxt,
      CustomTextViewT3 bookSubjectTxt, CustomTextViewT3 bookTypeTxt,
      CustomTextViewT3 bookYearGradeTxt, ImageView closeImg, CustomTextViewH1 customTextViewH1,
      Guideline endGuideline, CustomTextViewT5 etagTxt, View separator, Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookAuthorship = bookAuthorship;
    this.bookCollectionTxt = bookCollectionTxt;
    this.bookCoverImg = bookCoverImg;
    this.bookNameTxt = bookNameTxt;
    this.bookSegmentTxt = bookSegmentTxt;
    this.bookSubjectTxt = bookSubjectTxt;
    this.bookTypeTxt = bookTypeTxt;
    this.bookYearGradeTxt = bookYearGradeTxt;
    this.closeImg = closeImg;
    this.customTextViewH1 = customTextViewH1;
    this.endGuideline = endGuideline;
    this.etagTxt = etagTxt;
    this.separator = separator;
    this.startGuideline = startGuideline;
  }

  /**
   * The subclass stores the book, marks it dirty and requests a rebind; a null book makes the next
   * pass clear every bound text and pass a null cover path.
   */
  public abstract void setBook(@Nullable MobyBookInfoUI Book);

  @Nullable
  public MobyBookInfoUI getBook() {
    return mBook;
  }

  /**
   * Uses the library's default binding component; root and attachToRoot have their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component; all four inflate paths end in inflateInternal with the
   * same layout resource.
   */
  @NonNull
  @Deprecated
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookInfoBinding>inflateInternal(inflater, R.layout.activity_book_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, the parentless case of inflateInternal.
    return ViewDataBinding.<ActivityBookInfoBinding>inflateInternal(inflater, R.layout.activity_book_info, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_book_info instead of inflating a new
   * one.
   */
  @NonNull
  public static ActivityBookInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding from the layout id, and the cast assumes the view was
    // inflated from this layout.
    return (ActivityBookInfoBinding)bind(component, view, R.layout.activity_book_info);
  }
}
