/*
 * Declares the binding for the reader layout R.layout.soldebex: one final field per exposed view,
 * plus two bindable variables, the PdfReaderFragment that receives clicks and the isLarge flag
 * that decides whether the toolbar buttons show text. The static inflate and bind methods pass
 * that layout id to ViewDataBinding, which builds the concrete binding and fills these fields once
 * through the protected constructor. The variable setters are abstract. SoldebexBindingImpl
 * implements them by storing the value in mReaderFragment or mIsLarge, marking it dirty and
 * requesting a rebind, while the getters here only read those fields back.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.controls.MyPdfCtrl;
import br.com.fendavo.bookshelf.presentation.components.CustomButton;

import com.soldebex.pdf.controls.AnnotationToolbar;
import com.soldebex.pdf.controls.FindTextOverlay;
import com.soldebex.pdf.controls.SearchResultsView;
import com.soldebex.pdf.controls.ThumbnailSlider;

public abstract class SoldebexBinding extends ViewDataBinding {
  @NonNull
  public final AnnotationToolbar annotationToolbar;

  /**
   * A ConstraintLayout Group has no content of its own. Changing its visibility applies to each
   * view it references, so a Group field such as this one shows or hides a whole set of views at
   * once.
   */
  @NonNull
  public final Group annotationsGroup;

  @NonNull
  public final AppCompatButton btnCloseMoreContents;

  @NonNull
  public final Button btnCloseSearch;

  @NonNull
  public final Button btnDiscard;

  @NonNull
  public final TextView btnMoreContents;

  @NonNull
  public final ImageView btnShowResult;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final Group categoriesGroup;

  @NonNull
  public final ScrollView categoriesListsScrollview;

  @NonNull
  public final ConstraintLayout categoriesMenu;

  @NonNull
  public final Group categoriesMenuGroup;

  @NonNull
  public final LinearLayout contentIndicatorHolder;

  @NonNull
  public final ConstraintLayout contentListsHolder;

  @NonNull
  public final Group errorView;

  @NonNull
  public final View errorViewBg;

  /**
   * Not a view but the binding of the included expiration message layout. SoldebexBindingImpl
   * registers it as a contained binding, passes readerFragment down to it and runs its pending
   * bindings at the end of each of its own passes.
   */
  @NonNull
  public final ExpirationReaderMessageBinding expirationMessage;

  @NonNull
  public final FindTextOverlay findTextView;

  @NonNull
  public final AppCompatImageView imgPageContent;

  @NonNull
  public final AppCompatImageView imvError;

  @NonNull
  public final View modal;

  @NonNull
  public final TextView otherCategoriesHeader;

  @NonNull
  public final View pageCategoriesBg;

  @NonNull
  public final Group pageCategoryHeaderGroup;

  @NonNull
  public final TextView pageContentsHeader;

  @NonNull
  public final View pageIndicatorBackground;

  /**
   * Has an id but no binding expression, so this binding only exposes the control and never sets
   * anything on it.
   */
  @NonNull
  public final MyPdfCtrl pdfviewctrl;

  @NonNull
  public final ThumbnailSlider readerControllerThumbnailslider;

  @NonNull
  public final Group readerFooter;

  /**
   * These CustomButton fields are the toolbar buttons whose labels SoldebexBindingImpl sets from
   * isLarge; all of them except readerImvSearch also get click listeners there.
   */
  @NonNull
  public final CustomButton readerImvAnnots;

  @NonNull
  public final CustomButton readerImvFreehand;

  @NonNull
  public final CustomButton readerImvHighlight;

  @NonNull
  public final CustomButton readerImvListAnnotations;

  @NonNull
  public final CustomButton readerImvSearch;

  @NonNull
  public final CustomButton readerImvToggleAnnotations;

  @NonNull
  public final ConstraintLayout readerLayout;

  @NonNull
  public final View readerSearchBg;

  @NonNull
  public final SearchView readerSearchView;

  @NonNull
  public final Group readerToolbar;

  @NonNull
  public final View readerToolbarBg;

  @NonNull
  public final RecyclerView rvOtherCategories;

  @NonNull
  public final RecyclerView rvPageCategories;

  @NonNull
  public final SearchResultsView searchResultsView;

  @NonNull
  public final TextView titleContents;

  @NonNull
  public final Group toolbarSearch;

  @NonNull
  public final Group toolbarTools;

  @NonNull
  public final TextView txtErrorSync;

  @NonNull
  public final TextView txvPageIndicator;

  /**
   * Read by every click and long-click handler in SoldebexBindingImpl at the moment of the click.
   * While it is null those handlers do nothing, and long clicks report not consumed.
   */
  @Bindable
  protected PdfReaderFragment mReaderFragment;

  /**
   * When true, the six toolbar buttons get their string-resource labels; when false, each gets an
   * empty string, so they show no text.
   */
  @Bindable
  protected boolean mIsLarge;

  /**
   * Takes the binding component, the root view, and the count of observed local fields
   * (SoldebexBindingImpl passes 1, for expirationMessage). Every view follows in the same order as
   * the fields. Because the fields are final, this is the only place they are set.
   */
  protected SoldebexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnotationToolbar annotationToolbar, Group annotationsGroup, AppCompatButton btnCloseMoreContents,
      Button btnCloseSearch, Button btnDiscard, TextView btnMoreContents, ImageView btnShowResult,
      Button btnTry, Group categoriesGroup, ScrollView categoriesListsScrollview,
      ConstraintLayout categoriesMenu, Group categoriesMenuGroup, LinearLayout contentIndicatorHolder,
      ConstraintLayout contentListsHolder, Group errorView, View errorViewBg,
      ExpirationReaderMessageBinding expirationMessage, FindTextOverlay findTextView,
      AppCompatImageView imgPageContent, AppCompatImageView imvError, View modal,
      TextView otherCategoriesHeader, View pageCategoriesBg, Group pageCategoryHeaderGroup,
      TextView pageContentsHeader, View pageIndicatorBackground, MyPdfCtrl pdfviewctrl,
      ThumbnailSlider readerControllerThumbnailslider, Group readerFooter,
      CustomButton readerImvAnnots, CustomButton readerImvFreehand,
      CustomButton readerImvHighlight, CustomButton readerImvListAnnotations,
      CustomButton readerImvSearch, CustomButton readerImvToggleAnnotations,
      ConstraintLayout readerLayout, View readerSearchBg, SearchView readerSearchView,
      Group readerToolbar, View readerToolbarBg, RecyclerView rvOtherCategories,
      RecyclerView rvPageCategories, SearchResultsView searchResultsView, TextView titleContents,
      Group toolbarSearch, Group toolbarTools, TextView txtErrorSync, TextView txvPageIndicator) {
    // The superclass stores the component and root and sizes its observer slots from
    // _localFieldCount before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.annotationToolbar = annotationToolbar;
    this.annotationsGroup = annotationsGroup;
    this.btnCloseMoreContents = btnCloseMoreContents;
    this.btnCloseSearch = btnCloseSearch;
    this.btnDiscard = btnDiscard;
    this.btnMoreContents = btnMoreContents;
    this.btnShowResult = btnShowResult;
    this.btnTry = btnTry;
    this.categoriesGroup = categoriesGroup;
    this.categoriesListsScrollview = categoriesListsScrollview;
    this.categoriesMenu = categoriesMenu;
    this.categoriesMenuGroup = categoriesMenuGroup;
    this.contentIndicatorHolder = contentIndicatorHolder;
    this.contentListsHolder = contentListsHolder;
    this.errorView = errorView;
    this.errorViewBg = errorViewBg;
    this.expirationMessage = expirationMessage;
    this.findTextView = findTextView;
    this.imgPageContent = imgPageContent;
    this.imvError = imvError;
    this.modal = modal;
    this.otherCategoriesHeader = otherCategoriesHeader;
    this.pageCategoriesBg = pageCategoriesBg;
    this.pageCategoryHeaderGroup = pageCategoryHeaderGroup;
    this.pageContentsHeader = pageContentsHeader;
    this.pageIndicatorBackground = pageIndicatorBackground;
    this.pdfviewctrl = pdfviewctrl;
    this.readerControllerThumbnailslider = readerControllerThumbnailslider;
    this.readerFooter = readerFooter;
    this.readerImvAnnots = readerImvAnnots;
    this.readerImvFreehand = readerImvFreehand;
    this.readerImvHighlight = readerImvHighlight;
    this.readerImvListAnnotations = readerImvListAnnotations;
    this.readerImvSearch = readerImvSearch;
    this.readerImvToggleAnnotations = readerImvToggleAnnotations;
    this.readerLayout = readerLayout;
    this.readerSearchBg = readerSearchBg;
    this.readerSearchView = readerSearchView;
    this.readerToolbar = readerToolbar;
    this.readerToolbarBg = readerToolbarBg;
    this.rvOtherCategories = rvOtherCategories;
    this.rvPageCategories = rvPageCategories;
    this.searchResultsView = searchResultsView;
    this.titleContents = titleContents;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTools = toolbarTools;
    this.txtErrorSync = txtErrorSync;
    this.txvPageIndicator = txvPageIndicator;
  }

  /**
   * Abstract so the concrete binding can mark the variable dirty and request a rebind. Passing
   * null disables the click handlers rather than failing.
   */
  public abstract void setReaderFragment(@Nullable PdfReaderFragment readerFragment);

  @Nullable
  public PdfReaderFragment getReaderFragment() {
    return mReaderFragment;
  }

  public abstract void setIsLarge(boolean isLarge);

  /**
   * Reads the stored flag only. It does not say whether the labels have been rebound yet, because
   * that happens later in executeBindings.
   */
  public boolean getIsLarge() {
    return mIsLarge;
  }

  /**
   * Inflates R.layout.soldebex with the default binding component. When attachToRoot is true, the
   * root must be non-null for attachment to take place.
   */
  @NonNull
  public static SoldebexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the application-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoldebexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and looks up the binding class by layout id, so the
    // result is the concrete subclass. With attachToRoot false, a non-null root still supplies
    // layout parameters for the inflated root.
    return ViewDataBinding.<SoldebexBinding>inflateInternal(inflater, R.layout.soldebex, root, attachToRoot, component);
  }

  @NonNull
  public static SoldebexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is not attached, and the layout parameters written on
    // it in XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoldebexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<SoldebexBinding>inflateInternal(inflater, R.layout.soldebex, null, false, component);
  }

  /**
   * Binds an already-inflated view. The view must come from R.layout.soldebex, or the binding
   * lookup fails.
   */
  public static SoldebexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SoldebexBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, and the cast holds because that id maps
    // to this binding type.
    return (SoldebexBinding)bind(component, view, R.layout.soldebex);
  }
}
