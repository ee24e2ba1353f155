/*
 * Concrete binding for an answer row. It locates the root and the text view by tag, starts with a
 * full invalidation, and on each binding pass sets the text from the answer's label through
 * ContentAnswerResource.getAnswerText. Bit 0x1 tracks the answer variable and bit 0x2 tracks a
 * full invalidation. Both bits are read and cleared under a lock before the view is touched.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMyActivitiesAnswerItemBindingImpl extends ActivityMyActivitiesAnswerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * A null map means every view in the layout is found by tag, not by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMyActivitiesAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: slot 0 is the root ConstraintLayout and slot 1 is answerTxt.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityMyActivitiesAnswerItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.answerTxt.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first pass then runs with the 0x2 bit set and fills the text even if no answer is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings accepts.
        mDirtyFlags = 0x2L;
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
    // Id 4 matches the id passed to notifyPropertyChanged for answer; other ids are rejected with
    // false.
    if (4 == variableId) {
      setAnswer((net.lanmeza.android.domain.myactivities.model.answers.Answer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAnswer(@Nullable net.lanmeza.android.domain.myactivities.model.answers.Answer Answer) {
    this.mAnswer = Answer;
    synchronized(this) {
      // The OR leaves a pending full invalidation in place.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the flags and zeroing them atomically lets a set made during this pass schedule a
      // new one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.lanmeza.android.domain.myactivities.model.answers.Answer answer = mAnswer;
    java.lang.CharSequence androidxDatabindingViewDataBindingSafeUnboxAnswerGetLabel = null;
    java.lang.String answerGetLabel = null;

    // For example, flags 0x1 after setAnswer give 0x1 & 0x3 = 1, so the label is read and
    // converted.
    if ((dirtyFlags & 0x3L) != 0) {



                    // A null answer leaves the label null, and getAnswerText(null) is still
                    // called, so the text view is updated in that case too.
                    if (answer != null) {
                        // read answer.getLabel()
                        answerGetLabel = answer.getLabel();
                    }

                // read ContentAnswerResource.getAnswerText((answer != null) ? answer.getLabel() : null)
                androidxDatabindingViewDataBindingSafeUnboxAnswerGetLabel = net.lanmeza.android.presentation.myactivities.contents.answer.ContentAnswerResource.getAnswerText(answerGetLabel);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The text is set through the binding adapter rather than directly on the TextView.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerTxt, androidxDatabindingViewDataBindingSafeUnboxAnswerGetLabel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): answer
      flag 1 (0x2L): null
    flag mapping end*/
}
