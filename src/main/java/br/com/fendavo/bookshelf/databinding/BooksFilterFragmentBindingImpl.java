/*
 * Implements BooksFilterFragmentBinding. It turns the hasFilter flag into the filter button's
 * enabled state, text colour and background and the clear button's visibility, and it routes six
 * button clicks to the bound fragment. Each setter stores its value, raises a dirty bit under the
 * object's lock and requests a rebind. executeBindings takes and clears the bits in one locked
 * step and updates only the views whose inputs changed. Click listeners are created once in the
 * constructor and attached on a full rebind. Each listener carries a source id that
 * _internalCallbackOnClick maps to a fragment method, reading mFragment when the click happens.
 */
package br.com.fendavo.bookshelf.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.generated.callback.OnClickListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment;

import co.lujun.androidtagview.TagContainerLayout;

public class BooksFilterFragmentBindingImpl extends BooksFilterFragmentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 7 to 13 hold views that have ids but no bound expressions. Slots 0 to 6 are the root
    // and the six buttons that carry bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 7);
    sViewsWithIds.put(R.id.filter_search, 8);
    sViewsWithIds.put(R.id.subects_tags, 9);
    sViewsWithIds.put(R.id.grades_tags, 10);
    sViewsWithIds.put(R.id.collections_tags, 11);
    sViewsWithIds.put(R.id.separator, 12);
    sViewsWithIds.put(R.id.footer_bg, 13);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback8;

  @Nullable
  private final View.OnClickListener mCallback6;

  @Nullable
  private final View.OnClickListener mCallback4;

  @Nullable
  private final View.OnClickListener mCallback7;

  @Nullable
  private final View.OnClickListener mCallback5;

  @Nullable
  private final View.OnClickListener mCallback3;

  /**
   * Bit 0x1 marks a fragment change, 0x2 a hasFilter change and 0x4 a full rebind. The starting
   * value -1 is replaced by 4 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public BooksFilterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots cover indices 0 to 13. Buttons sit in slots 1 close, 2 subjects, 3 grades, 4
    // collection, 5 clear filter and 6 filter.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private BooksFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[5], (AppCompatImageButton) bindings[1],
        (AppCompatButton) bindings[4], (Button) bindings[6], (AppCompatButton) bindings[3],
        (AppCompatButton) bindings[2], (TagContainerLayout) bindings[11],
        (SearchView) bindings[8], (View) bindings[13], (TagContainerLayout) bindings[10],
        (ScrollView) bindings[7], (View) bindings[12], (TagContainerLayout) bindings[9]);
    this.btnClearFilter.setTag(null);
    this.btnClose.setTag(null);
    this.btnCollection.setTag(null);
    this.btnFilter.setTag(null);
    this.btnGrades.setTag(null);
    this.btnSubjects.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view after the tags on the root and the six buttons are
    // reset.
    setRootTag(root);
    // listeners
    mCallback8 = new OnClickListener(this, 6);
    // The number in each field name differs from its source id, so match listeners by the id
    // argument. Ids map to methods as follows: 1 to closeFilter, 2 to showSubjects, 3 to
    // showGrades, 4 to showCollections, 5 to clearFilter and 6 to filterBooks.
    mCallback6 = new OnClickListener(this, 4);
    mCallback4 = new OnClickListener(this, 2);
    mCallback7 = new OnClickListener(this, 5);
    mCallback5 = new OnClickListener(this, 3);
    mCallback3 = new OnClickListener(this, 1);
    // Sets bit 0x4 so the first pass attaches every listener and applies the hasFilter styling,
    // which treats a null flag as false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 4 alone is enough for a full refresh, because both masks in executeBindings, 0x4
        // and 0x6, include it.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.fragment and BR.hasFilter are handled. A value of the wrong type throws
    // ClassCastException at the cast, and other ids return false.
    if (BR.fragment == variableId) {
      setFragment((br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment) variable);
    }
    else if (BR.hasFilter == variableId) {
      setHasFilter((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable BookFilterFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Neither mask in executeBindings tests 0x1, so a new fragment changes no view. Clicks still
      // reach it because the click handler reads mFragment at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  public void setHasFilter(@Nullable Boolean HasFilter) {
    this.mHasFilter = HasFilter;
    synchronized(this) {
      // Picked up by the 0x6 mask, so the next pass restyles the filter and clear buttons.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.hasFilter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setter call during the rest of this pass
      // raises a fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BookFilterFragment fragment = mFragment;
    java.lang.Boolean hasFilter = mHasFilter;
    boolean safeUnboxHasFilter = false;
    int btnFilterTextColor = 0;
    Drawable btnFilterBackground = null;
    int btnClearFilterVisibility = 0;

    // Runs on a hasFilter change or a full rebind, and safeUnbox turns null into false. Example:
    // true gives white text, the round green background, an enabled filter button and a VISIBLE
    // clear button. False or null gives the disabled_filter colour, a transparent background, a
    // disabled filter button and an INVISIBLE clear button that still takes up layout space.
    if ((dirtyFlags & 0x6L) != 0) {

        // read androidx.databinding.ViewDataBinding.safeUnbox(hasFilter)
        safeUnboxHasFilter = ViewDataBinding.safeUnbox(hasFilter);
        if((dirtyFlags & 0x6L) != 0) {
            if(safeUnboxHasFilter) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }
        // read safeUnbox(hasFilter) ? @color/white : @color/disabled_filter
        btnFilterTextColor = getColorFromResource(this.btnFilter, safeUnboxHasFilter ? R.color.white : R.color.disabled_filter);
        // read safeUnbox(hasFilter) ? @drawable/round_green_button_background : @drawable/transparent_background
        btnFilterBackground = AppCompatResources.getDrawable(this.btnFilter.getContext(), safeUnboxHasFilter ? R.drawable.round_green_button_background : R.drawable.transparent_background);
        // read safeUnbox(hasFilter) ? View.VISIBLE : View.INVISIBLE
        btnClearFilterVisibility = safeUnboxHasFilter ? View.VISIBLE : View.INVISIBLE;
    }
    // Listeners are fixed objects, so they only need attaching on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {

      this.btnClearFilter.setOnClickListener(mCallback7);
      this.btnClose.setOnClickListener(mCallback3);
      this.btnCollection.setOnClickListener(mCallback6);
      this.btnFilter.setOnClickListener(mCallback8);
      this.btnGrades.setOnClickListener(mCallback5);
      this.btnSubjects.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.btnClearFilter.setVisibility(btnClearFilterVisibility);
      ViewBindingAdapter.setBackground(this.btnFilter, btnFilterBackground);
      // Disabling the filter button also stops it from delivering clicks to filterBooks while no
      // filter is set.
      this.btnFilter.setEnabled(safeUnboxHasFilter);
      this.btnFilter.setTextColor(btnFilterTextColor);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Called by OnClickListener with the source id it was built with.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // fragment
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        // Each case copies mFragment into a local once and calls it only if non-null. A click
        // before setFragment, or after the fragment was set to null, therefore does nothing.
        if (fragmentJavaLangObjectNull) {




          fragment.closeFilter();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // fragment
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




          fragment.showSubjects();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment fragment = mFragment;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




          fragment.showGrades();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment fragment = mFragment;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




          fragment.showCollections();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment fragment = mFragment;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




          // Reached from the clear filter button, which is INVISIBLE whenever hasFilter is false
          // or null.
          fragment.clearFilter();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment fragment = mFragment;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




          fragment.filterBooks();
        }
        break;
      }
    }
  }
}
