/*
 * Abstract binding for the page_photo_instruction layout: it exposes eleven views, among them the
 * continue button, the not-show-again checkbox and the collection-warning text, and it holds the
 * PhotoInstructionDialog that the subclass reads for the checkbox state and the continue click.
 * The subclass implements setDialog so that changing the dialog sets a dirty flag and requests a
 * rebind. Each static inflate and bind overload reaches ViewDataBinding's inflateInternal or bind
 * with R.layout.page_photo_instruction, and the overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction.PhotoInstructionDialog;

public abstract class PagePhotoInstructionBinding extends ViewDataBinding {

  /**
   * The subclass fills this from slot 10 of the mapped views; no binding step writes to it.
   */
  @NonNull public final ConstraintLayout collectionWarningLayout;

  @NonNull public final TextView collectionWarningTxt;

  /**
   * In the subclass, clicks on this button go to the dialog's onContinueClick.
   */
  @NonNull public final Button continueBtn;

  @NonNull public final Guideline endGuideline;

  @NonNull public final ImageView headerImg;

  @NonNull public final TextView headerTxt;

  @NonNull public final TextView instructionsTxt;

  /**
   * The subclass sets its checked state from dialog.checkedUI each time that flag or the dialog
   * changes.
   */
  @NonNull public final CheckBox notShowAgainCbx;

  @NonNull public final TextView notShowAgainTxt;

  @NonNull public final ImageView photoInstructionsImg;

  @NonNull public final Guideline startGuideline;

  /**
   * Holds the dialog variable and stays null until setDialog runs; while it is null, the checkbox
   * shows unchecked and continue clicks are ignored.
   */
  @Bindable protected PhotoInstructionDialog mDialog;

  protected PagePhotoInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout collectionWarningLayout, TextView collectionWarningTxt, Button continueBtn,
      Guideline endGuideline, ImageView headerImg, TextView headerTxt, TextView instructionsTxt,
      CheckBox notShowAgainCbx, TextView notShowAgainTxt, ImageView photoInstructionsImg,
      Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionWarningLayout = collectionWarningLayout;
    this.collectionWarningTxt = collectionWarningTxt;
    this.continueBtn = continueBtn;
    this.endGuideline = endGuideline;
    this.headerImg = headerImg;
    this.headerTxt = headerTxt;
    this.instructionsTxt = instructionsTxt;
    this.notShowAgainCbx = notShowAgainCbx;
    this.notShowAgainTxt = notShowAgainTxt;
    this.photoInstructionsImg = photoInstructionsImg;
    this.startGuideline = startGuideline;
  }

  /**
   * The subclass stores the dialog, flags it dirty and requests a rebind, so the checkbox follows
   * the new dialog's state.
   */
  public abstract void setDialog(@Nullable PhotoInstructionDialog dialog);

  @Nullable
  public PhotoInstructionDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static PagePhotoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result equals the four-argument overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagePhotoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates and binds in one step and returns the concrete subclass for this layout.
    return ViewDataBinding.<PagePhotoInstructionBinding>inflateInternal(inflater, R.layout.page_photo_instruction, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PagePhotoInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagePhotoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The view is inflated detached, with no parent, so no parent layout params apply.
    return ViewDataBinding.<PagePhotoInstructionBinding>inflateInternal(inflater, R.layout.page_photo_instruction, null, false, bindingComponent);
  }

  public static PagePhotoInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagePhotoInstructionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view tree from page_photo_instruction instead of inflating a new one.
    return (PagePhotoInstructionBinding)bind(bindingComponent, view, R.layout.page_photo_instruction);
  }
}
