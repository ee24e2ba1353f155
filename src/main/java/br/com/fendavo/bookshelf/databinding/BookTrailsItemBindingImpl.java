/*
 * Implements BookTrailsItemBinding by copying the trail's subject type and title into the two text
 * views. setTrail stores the trail, raises a dirty bit under the object's lock and requests a
 * rebind. Later, executeBindings takes and clears the bits in one locked step and writes the
 * strings only when a relevant bit is set. The constructor calls invalidateAll, so the first pass
 * always writes the views, even before any trail is given.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI;

public class BookTrailsItemBindingImpl extends BookTrailsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps ids of views that have no bound expression to their slots in the bindings array: the
    // image goes to slot 3 and the separator to slot 4. Slot 0 is the root, slot 1 the title and
    // slot 2 the subject.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imv_content_type, 3);
    sViewsWithIds.put(R.id.separator, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a trail change and bit 0x2 a full rebind. The starting value -1 has every bit
   * set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public BookTrailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots cover indices 0 to 4, the highest index the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BookTrailsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (View) bindings[4],
        (TextView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Resets the tags on the root and the two bound text views; setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    this.trailSubject.setTag(null);
    this.trailTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any pending trail bit, which is harmless because 0x2
        // alone already passes the 0x3 test in executeBindings.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the initial -1.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.trail is the only id handled. A value of another type throws ClassCastException at the
    // cast, and any other id leaves the binding untouched and returns false.
    if (BR.trail == variableId) {
      setTrail((br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTrail(@Nullable ContentUI Trail) {
    this.mTrail = Trail;
    synchronized(this) {
      // Raised under the same lock that executeBindings uses to read and clear the flags.
      mDirtyFlags |= 0x1L;
    }
    // Observers of the trail property are told first; requestRebind then schedules executeBindings
    // instead of running it now.
    notifyPropertyChanged(BR.trail);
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
      // Copying and clearing in one locked step means a setTrail during the rest of this pass
      // raises a fresh bit and causes another pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String trailSubjectType = null;
    br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI trail = mTrail;
    java.lang.String trailTitle = null;
    java.lang.String trailSubjectValue = trailSubjectType;
    java.lang.String trailTitleValue = trailTitle;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null trail both strings stay null, and both text views are given null text.
        if (trail != null) {
          // read trail.subjectType
          trailSubjectType = trail.getSubjectType();
          // read trail.title
          trailTitle = trail.getTitle();
        }
        trailSubjectValue = trailSubjectType;
        trailTitleValue = trailTitle;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so both
      // views receive the current trail's values.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailSubject, trailSubjectValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailTitle, trailTitleValue);
    }
  }
}
