/*
 * Concrete binding for the answer screen. It finds the layout's seven views in the inflated tree,
 * passes them to the base class, and starts with a full invalidation. setAnswerInfo sets a dirty
 * bit and requests a rebind. executeBindings then takes the dirty bits under a lock, derives two
 * booleans from ContentAnswerResource and applies them as visibility to four views. Bit 0x1 tracks
 * answerInfo and bit 0x2 tracks a full invalidation.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

public class ActivityMyActivitiesAnswerBindingImpl extends ActivityMyActivitiesAnswerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with no binding expression are found by id; 5 and 6 are their slots in the bindings
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMyActivitiesAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the size of the bindings array, with slots 0 to 6 matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityMyActivitiesAnswerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.webkit.WebView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    // Clears the tags that mapBindings used to find these views.
    this.answersRv.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rightAlternativesTxt.setTag(null);
    this.suggestionsLabelTxt.setTag(null);
    this.suggestionsWebview.setTag(null);
    setRootTag(root);
    // Sets the dirty bits so that the first binding pass fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, so the next pass recomputes everything.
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
    // Id 5 is the same id passed to notifyPropertyChanged for answerInfo; any other id is ignored
    // and reported as false.
    if (5 == variableId) {
      setAnswerInfo((net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAnswerInfo(@Nullable net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo AnswerInfo) {
    this.mAnswerInfo = AnswerInfo;
    synchronized(this) {
      // The OR keeps any pending 0x2 bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count is 0, so this always
    // reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a set that happens during binding raises fresh
      // bits and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo answerInfo = mAnswerInfo;
    boolean answerInfoShowSuggestionAnswerInfo = false;
    boolean answerInfoShowAnswerInfo = false;

    // 0x3 matches either bit. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so both
    // values are computed even when answerInfo is null.
    if ((dirtyFlags & 0x3L) != 0) {



                    // read ContentAnswerResource.showSuggestion(answerInfo)
                    answerInfoShowSuggestionAnswerInfo = net.lanmeza.android.presentation.myactivities.contents.answer.ContentAnswerResource.showSuggestion(answerInfo);
                    // read ContentAnswerResource.showAnswers(answerInfo)
                    answerInfoShowAnswerInfo = net.lanmeza.android.presentation.myactivities.contents.answer.ContentAnswerResource.showAnswers(answerInfo);
    }
    // The answer list and its label share the showAnswers result, while the suggestion label and
    // web view share the showSuggestion result.
    if ((dirtyFlags & 0x3L) != 0) {

      net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.answersRv, answerInfoShowAnswerInfo);
      net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.rightAlternativesTxt, answerInfoShowAnswerInfo);
      net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.suggestionsLabelTxt, answerInfoShowSuggestionAnswerInfo);
      net.lanmeza.android.presentation.base.ExtensionsKt.setVisible(this.suggestionsWebview, answerInfoShowSuggestionAnswerInfo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): answerInfo
      flag 1 (0x2L): null
    flag mapping end*/
}
