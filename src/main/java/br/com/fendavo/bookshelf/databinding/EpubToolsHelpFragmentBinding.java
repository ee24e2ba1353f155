/*
 * Gives typed access to the views of the tools help layout: eleven text views, seven images and
 * five separator views. Static factories inflate that layout or wrap a view already inflated from
 * it. Each factory ends in the ViewDataBinding base, which selects the concrete subclass for the
 * layout id, and the overloads without a component use the default component from DataBindingUtil.
 * The class declares no bindable variables, so its only role is handing out these view references.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public abstract class EpubToolsHelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView epubAudioControlsDesc;

  @NonNull
  public final TextView epubAudioControlsTitle;

  @NonNull
  public final TextView epubAudioSettingsDesc;

  @NonNull
  public final TextView epubAudioSettingsTitle;

  @NonNull
  public final TextView epubIndexDesc;

  @NonNull
  public final TextView epubIndexTitle;

  @NonNull
  public final TextView epubSettingsDesc;

  @NonNull
  public final TextView epubSettingsTitle;

  @NonNull
  public final TextView epubToolsTitle;

  @NonNull
  public final TextView epubTtrDesc;

  @NonNull
  public final TextView epubTtrTitle;

  @NonNull
  public final AppCompatImageView imgAudioControls;

  @NonNull
  public final AppCompatImageView imgAudioSettings;

  /**
   * This field and imgEnableAudio are typed as plain ImageView, unlike the AppCompatImageView
   * fields, so only ImageView methods are available on them without a cast.
   */
  @NonNull
  public final ImageView imgControls;

  @NonNull
  public final ImageView imgEnableAudio;

  @NonNull
  public final AppCompatImageView imgIndex;

  @NonNull
  public final AppCompatImageView imgSettings;

  @NonNull
  public final AppCompatImageView imgTtr;

  /**
   * The separator fields are plain View, so no widget-specific methods are exposed for them.
   */
  @NonNull
  public final View separatorAudioControls;

  @NonNull
  public final View separatorAudioSettings;

  @NonNull
  public final View separatorIndex;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final View separatorTtr;

  /**
   * Parameters are in alphabetical order of field name. The subclass must pass each view in
   * exactly this order, because the types alone cannot tell the eleven TextViews apart.
   */
  protected EpubToolsHelpFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView epubAudioControlsDesc, TextView epubAudioControlsTitle,
      TextView epubAudioSettingsDesc, TextView epubAudioSettingsTitle, TextView epubIndexDesc,
      TextView epubIndexTitle, TextView epubSettingsDesc, TextView epubSettingsTitle,
      TextView epubToolsTitle, TextView epubTtrDesc, TextView epubTtrTitle,
      AppCompatImageView imgAudioControls, AppCompatImageView imgAudioSettings,
      ImageView imgControls, ImageView imgEnableAudio, AppCompatImageView imgIndex,
      AppCompatImageView imgSettings, AppCompatImageView imgTtr, View separatorAudioControls,
      View separatorAudioSettings, View separatorIndex, View separatorTitle, View separatorTtr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epubAudioControlsDesc = epubAudioControlsDesc;
    this.epubAudioControlsTitle = epubAudioControlsTitle;
    this.epubAudioSettingsDesc = epubAudioSettingsDesc;
    this.epubAudioSettingsTitle = epubAudioSettingsTitle;
    this.epubIndexDesc = epubIndexDesc;
    this.epubIndexTitle = epubIndexTitle;
    this.epubSettingsDesc = epubSettingsDesc;
    this.epubSettingsTitle = epubSettingsTitle;
    this.epubToolsTitle = epubToolsTitle;
    this.epubTtrDesc = epubTtrDesc;
    this.epubTtrTitle = epubTtrTitle;
    this.imgAudioControls = imgAudioControls;
    this.imgAudioSettings = imgAudioSettings;
    this.imgControls = imgControls;
    this.imgEnableAudio = imgEnableAudio;
    this.imgIndex = imgIndex;
    this.imgSettings = imgSettings;
    this.imgTtr = imgTtr;
    this.separatorAudioControls = separatorAudioControls;
    this.separatorAudioSettings = separatorAudioSettings;
    this.separatorIndex = separatorIndex;
    this.separatorTitle = separatorTitle;
    this.separatorTtr = separatorTtr;
  }

  /**
   * Differs from the four-argument overload only in taking the default component.
   */
  @NonNull
  public static EpubToolsHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpubToolsHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<EpubToolsHelpFragmentBinding>inflateInternal(inflater, R.layout.epub_tools_help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EpubToolsHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpubToolsHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the root view are not turned into layout
    // parameters until the view is attached.
    return ViewDataBinding.<EpubToolsHelpFragmentBinding>inflateInternal(inflater, R.layout.epub_tools_help_fragment, null, false, component);
  }

  public static EpubToolsHelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpubToolsHelpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from epub_tools_help_fragment.
    return (EpubToolsHelpFragmentBinding)bind(component, view, R.layout.epub_tools_help_fragment);
  }
}
