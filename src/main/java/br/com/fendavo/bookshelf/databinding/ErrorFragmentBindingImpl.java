/*
 * Concrete binding for the error screen: it shows the fragment's error title and message, hides
 * each when its text is empty, and forwards retry clicks to the fragment. setView stores the
 * fragment and raises a dirty bit, and executeBindings then reads the two observable fields and
 * registers them in local slots 0 and 1 so later changes arrive through onFieldChange. Dirty bits
 * are 0x1 for the title field, 0x2 for the message field, 0x4 for the fragment reference and 0x8
 * for a full invalidation.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;

public class ErrorFragmentBindingImpl extends ErrorFragmentBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only icon_error is located by id, in slot 4. The root, title, description and button take
   * slots 0 to 3 through the layout's binding tags, which the constructor clears after mapping.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_error, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback43;

  public ErrorFragmentBindingImpl(@Nullable 
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ErrorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed field slots: 0 for the error title and 1 for the error
    // message.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.btnTryAgain.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txvError.setTag(null);
    this.txvErrorDescription.setTag(null);

    setRootTag(root);
    mCallback43 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 makes every section of executeBindings run, since 0xd, 0xe and 0xf all include it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the view variable is known; any other id returns false and stores nothing.
    if (BR.view == variableId) {
      setView((br.com.fendavo.bookshelf.presentation.generic_error.GenericErrorFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable br.com.fendavo.bookshelf.presentation.generic_error.GenericErrorFragment view) {
    this.mView = view;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.view);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewErrorTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewErrorTitle(androidx.databinding.ObservableField<java.lang.String> ViewErrorTitle, int fieldId) {
    // ObservableField.set reports changes with BR._all, so only that id raises bit 0x1; returning
    // true asks the base to rebind. The message handler below does the same with bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewErrorMessage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock so that changes arriving during this pass set
    // fresh bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isMessageEmpty = false;
    androidx.databinding.ObservableField<java.lang.String> viewErrorTitle = null;
    boolean isTitleEmpty = false;
    java.lang.String viewErrorTitleValue = null;
    androidx.databinding.ObservableField<java.lang.String> viewErrorMessage = null;
    java.lang.String viewErrorMessageValue = null;
    int txvErrorAndroidVisibleVisible = 0;
    int txvErrorDescriptionAndroidVisibleVisible = 0;
    br.com.fendavo.bookshelf.presentation.generic_error.GenericErrorFragment view = mView;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd combines the title field, fragment and full-invalidation bits, so the title is re-read
      // when any of them changed.
      if ((dirtyFlags & 0xdL) != 0) {

        if (view != null) {
          // read view.errorTitle
          viewErrorTitle = view.getErrorTitle();
        }
        // Re-points slot 0 at the current title field, dropping any field from an earlier
        // fragment; a null field leaves the slot unobserved.
        updateRegistration(0, viewErrorTitle);


        if (viewErrorTitle != null) {
          // read view.errorTitle.get()
          viewErrorTitleValue = viewErrorTitle.get();
        }


        // read (view.errorTitle.get()).isEmpty()
        isTitleEmpty = (viewErrorTitleValue) != null ? viewErrorTitleValue.isEmpty() : false;
        // A null title counts as not empty, so the text view stays VISIBLE with no text; "" gives
        // GONE and "Oops" gives VISIBLE. Bits 0x40 and 0x80 mark the branch only in this pass's
        // local copy.
        if((dirtyFlags & 0xdL) != 0) {
          if(isTitleEmpty) {
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x40L;
          }
        }


        // read (view.errorTitle.get()).isEmpty() ? View.GONE : View.VISIBLE
        txvErrorAndroidVisibleVisible = ((isTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // 0xe covers the message field, fragment and full-invalidation bits; the message follows the
      // same null and empty rules as the title.
      if ((dirtyFlags & 0xeL) != 0) {

        if (view != null) {
          // read view.errorMessage
          viewErrorMessage = view.getErrorMessage();
        }
        updateRegistration(1, viewErrorMessage);


        if (viewErrorMessage != null) {
          // read view.errorMessage.get()
          viewErrorMessageValue = viewErrorMessage.get();
        }


        // read (view.errorMessage.get()).isEmpty()
        isMessageEmpty = (viewErrorMessageValue) != null ? viewErrorMessageValue.isEmpty() : false;
        if((dirtyFlags & 0xeL) != 0) {
          if(isMessageEmpty) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }


        // read (view.errorMessage.get()).isEmpty() ? View.GONE : View.VISIBLE
        txvErrorDescriptionAndroidVisibleVisible = ((isMessageEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    // The listener is attached only on a full invalidation. It reads mView at click time, so
    // replacing the fragment needs no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {

      this.btnTryAgain.setOnClickListener(mCallback43);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvError, viewErrorTitleValue);
      this.txvError.setVisibility(txvErrorAndroidVisibleVisible);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvErrorDescription, viewErrorMessageValue);
      this.txvErrorDescription.setVisibility(txvErrorDescriptionAndroidVisibleVisible);
    }
  }
  /**
   * A click that arrives before setView, or after the view is set to null, is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    br.com.fendavo.bookshelf.presentation.generic_error.GenericErrorFragment view = mView;
    boolean viewJavaLangObjectNull = false;
    viewJavaLangObjectNull = (view) != (null);
    if (viewJavaLangObjectNull) {
      view.onTryAgainClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
