/*
 * Declares the binding for the content_list_fragment screen: final references to its top bar,
 * search, subject spinner, two content lists, legend, error, progress and selection footer views,
 * plus seven bindable inputs describing the screen's state. The setters are abstract, so the
 * implementing subclass decides how each value reaches the views, while the getters only return
 * the stored field. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the content_list_fragment layout id. The overloads without a
 * component pass DataBindingUtil's default component. Callers inflate or bind the screen first,
 * then set the inputs.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI;
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions;

public abstract class ContentListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnToggleSelection;

  @NonNull
  public final AppCompatImageView contentIcon;

  @NonNull
  public final ConstraintLayout contentListsHolder;

  @NonNull
  public final NestedScrollView contentListsScrollview;

  @NonNull
  public final TextView contentSelectedCount;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView iconError;

  @NonNull
  public final AppCompatImageView imgDevicesAll;

  @NonNull
  public final AppCompatImageView imgDevicesPc;

  @NonNull
  public final AppCompatImageView imgPageContent;

  @NonNull
  public final ConstraintLayout legendaBackground;

  @NonNull
  public final TextView otherContentsHeader;

  @NonNull
  public final Group pageContentsGroup;

  @NonNull
  public final TextView pageContentsHeader;

  @NonNull
  public final View pageContentsHeaderBackground;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvOtherContents;

  @NonNull
  public final RecyclerView rvPageContents;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View selectionFooter;

  @NonNull
  public final Group selectionViews;

  @NonNull
  public final View separator1;

  @NonNull
  public final Spinner subjectSpinner;

  @NonNull
  public final TextView textLegendaAll;

  @NonNull
  public final TextView textLegendaDevicesPc;

  @NonNull
  public final ConstraintLayout topBarBackground;

  @NonNull
  public final TextView txvError;

  /**
   * The ListActions object handed in by the caller; the getter returns null until setActions runs.
   */
  @Bindable
  protected ListActions mActions;

  /**
   * The four boolean inputs read as false until their setters are called.
   */
  @Bindable
  protected boolean mSelectionEnabled;

  @Bindable
  protected boolean mSearchEnabled;

  @Bindable
  protected boolean mCanSendContents;

  @Bindable
  protected boolean mHasSubjects;

  /**
   * Boxed, so unlike the flags this input can be null, and it is null until setSelectedCount runs;
   * code that unboxes the getter's result must handle that.
   */
  @Bindable
  protected Integer mSelectedCount;

  /**
   * The CategoryUI handed to setCategory, or null before that.
   */
  @Bindable
  protected CategoryUI mCategory;

  /**
   * View arguments follow the alphabetical order of the fields above and are stored unchanged;
   * several share a type (TextView, Button, Group), so a swap would still compile and must be
   * avoided. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ContentListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnCancel, @NonNull Button btnClose,
      @NonNull AppCompatImageView btnSearch, @NonNull Button btnSend,
      @NonNull Button btnToggleSelection, @NonNull AppCompatImageView contentIcon,
      @NonNull ConstraintLayout contentListsHolder, @NonNull NestedScrollView contentListsScrollview,
      @NonNull TextView contentSelectedCount, @NonNull TextView contentTitle,
      @NonNull Group errorGroup, @NonNull AppCompatImageView iconError,
      @NonNull AppCompatImageView imgDevicesAll, @NonNull AppCompatImageView imgDevicesPc,
      @NonNull AppCompatImageView imgPageContent, @NonNull ConstraintLayout legendaBackground,
      @NonNull TextView otherContentsHeader, @NonNull Group pageContentsGroup,
      @NonNull TextView pageContentsHeader, @NonNull View pageContentsHeaderBackground,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvOtherContents,
      @NonNull RecyclerView rvPageContents, @NonNull SearchView searchView,
      @NonNull View selectionFooter, @NonNull Group selectionViews, @NonNull View separator1,
      @NonNull Spinner subjectSpinner, @NonNull TextView textLegendaAll,
      @NonNull TextView textLegendaDevicesPc, @NonNull ConstraintLayout topBarBackground,
      @NonNull TextView txvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.btnSend = btnSend;
    this.btnToggleSelection = btnToggleSelection;
    this.contentIcon = contentIcon;
    this.contentListsHolder = contentListsHolder;
    this.contentListsScrollview = contentListsScrollview;
    this.contentSelectedCount = contentSelectedCount;
    this.contentTitle = contentTitle;
    this.errorGroup = errorGroup;
    this.iconError = iconError;
    this.imgDevicesAll = imgDevicesAll;
    this.imgDevicesPc = imgDevicesPc;
    this.imgPageContent = imgPageContent;
    this.legendaBackground = legendaBackground;
    this.otherContentsHeader = otherContentsHeader;
    this.pageContentsGroup = pageContentsGroup;
    this.pageContentsHeader = pageContentsHeader;
    this.pageContentsHeaderBackground = pageContentsHeaderBackground;
    this.progress = progress;
    this.rvOtherContents = rvOtherContents;
    this.rvPageContents = rvPageContents;
    this.searchView = searchView;
    this.selectionFooter = selectionFooter;
    this.selectionViews = selectionViews;
    this.separator1 = separator1;
    this.subjectSpinner = subjectSpinner;
    this.textLegendaAll = textLegendaAll;
    this.textLegendaDevicesPc = textLegendaDevicesPc;
    this.topBarBackground = topBarBackground;
    this.txvError = txvError;
  }

  /**
   * Abstract: storing the value and refreshing the views is left to the subclass.
   */
  public abstract void setActions(@Nullable ListActions actions);

  @Nullable
  public ListActions getActions() {
    return mActions;
  }

  public abstract void setSelectionEnabled(boolean selectionEnabled);

  public boolean getSelectionEnabled() {
    return mSelectionEnabled;
  }

  public abstract void setSearchEnabled(boolean searchEnabled);

  public boolean getSearchEnabled() {
    return mSearchEnabled;
  }

  public abstract void setCanSendContents(boolean canSendContents);

  public boolean getCanSendContents() {
    return mCanSendContents;
  }

  public abstract void setHasSubjects(boolean hasSubjects);

  public boolean getHasSubjects() {
    return mHasSubjects;
  }

  /**
   * Accepts null, which the getter then returns as is.
   */
  public abstract void setSelectedCount(@Nullable Integer selectedCount);

  @Nullable
  public Integer getSelectedCount() {
    return mSelectedCount;
  }

  public abstract void setCategory(@Nullable CategoryUI category);

  @Nullable
  public CategoryUI getCategory() {
    return mCategory;
  }

  @NonNull
  public static ContentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and no attach; the result is cast to this binding type, so the
    // layout must map to it.
    return ViewDataBinding.<ContentListFragmentBinding>inflateInternal(inflater, R.layout.content_list_fragment, null, false, component);
  }

  @NonNull
  public static ContentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag are passed through unchanged; the component is the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same inflateInternal call as above, but with the caller's parent and attach choice.
    return ViewDataBinding.<ContentListFragmentBinding>inflateInternal(inflater, R.layout.content_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContentListFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from content_list_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from content_list_fragment; only that layout yields this
    // binding type.
    return (ContentListFragmentBinding)bind(component, view, R.layout.content_list_fragment);
  }
}
