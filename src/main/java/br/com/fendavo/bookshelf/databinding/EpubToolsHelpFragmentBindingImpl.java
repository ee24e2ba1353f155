/*
 * Concrete binding for the tools help layout. Its constructor collects the root ScrollView and
 * twenty-three named views into a twenty-four-slot array, passes them to the parent in the
 * parent's parameter order, clears the root's tag and requests one binding pass. No variables or
 * observed fields exist here, so setVariable stores nothing, field changes are ignored, and
 * executeBindings merely resets the dirty flag.
 */
package br.com.fendavo.bookshelf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public class EpubToolsHelpFragmentBindingImpl extends EpubToolsHelpFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns every named view a slot from 1 to 23, matching the 24 slots requested from
   * mapBindings, with slot 0 left for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.epub_tools_title, 1);
    sViewsWithIds.put(R.id.img_controls, 2);
    sViewsWithIds.put(R.id.separator_title, 3);
    sViewsWithIds.put(R.id.img_index, 4);
    sViewsWithIds.put(R.id.epub_index_title, 5);
    sViewsWithIds.put(R.id.epub_index_desc, 6);
    sViewsWithIds.put(R.id.separator_index, 7);
    sViewsWithIds.put(R.id.img_audio_settings, 8);
    sViewsWithIds.put(R.id.epub_audio_settings_title, 9);
    sViewsWithIds.put(R.id.epub_audio_settings_desc, 10);
    sViewsWithIds.put(R.id.img_enable_audio, 11);
    sViewsWithIds.put(R.id.separator_audio_settings, 12);
    sViewsWithIds.put(R.id.img_audio_controls, 13);
    sViewsWithIds.put(R.id.epub_audio_controls_title, 14);
    sViewsWithIds.put(R.id.epub_audio_controls_desc, 15);
    sViewsWithIds.put(R.id.separator_audio_controls, 16);
    sViewsWithIds.put(R.id.img_ttr, 17);
    sViewsWithIds.put(R.id.epub_ttr_title, 18);
    sViewsWithIds.put(R.id.epub_ttr_desc, 19);
    sViewsWithIds.put(R.id.separator_ttr, 20);
    sViewsWithIds.put(R.id.img_settings, 21);
    sViewsWithIds.put(R.id.epub_settings_title, 22);
    sViewsWithIds.put(R.id.epub_settings_desc, 23);
  }
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public EpubToolsHelpFragmentBindingImpl(@Nullable 
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count must exceed the highest slot in sViewsWithIds, or the array lookups below
    // would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private EpubToolsHelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot's position in the parent parameter list. For example,
    // epub_tools_title sits in slot 1 yet is the ninth argument, while slot 15, the audio-controls
    // description, comes first.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[20]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // The root's layout marker tag is cleared once mapping is done; setRootTag then links the root
    // view back to this binding.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Flag 0x1 marks the initial pass; requestRebind schedules executeBindings rather than running
    // it at once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Bindings stay pending from construction until the first executeBindings clears the flag.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
