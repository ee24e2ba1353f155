/*
 * Declares the data-binding holder for the download dialog layout: nineteen typed view fields, a
 * bindable book title, and static factories. Each inflate and bind factory either takes an
 * explicit binding component or uses DataBindingUtil.getDefaultComponent(). All of them then go
 * through ViewDataBinding with the download_layout resource. Concrete subclasses supply
 * setBookTitle, and getBookTitle returns whatever mBookTitle holds.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;

public abstract class DownloadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bookTitleBg;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final AppCompatButton btnKnowMore;

  @NonNull
  public final AppCompatCheckBox ckbEpub;

  @NonNull
  public final AppCompatCheckBox ckbMoby;

  @NonNull
  public final AppCompatCheckBox ckbOed;

  @NonNull
  public final AppCompatCheckBox ckbPdf;

  @NonNull
  public final TextView epubSize;

  @NonNull
  public final TextView mobySize;

  @NonNull
  public final TextView oedSize;

  @NonNull
  public final TextView pdfSize;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorEpub;

  @NonNull
  public final View separatorMoby;

  @NonNull
  public final View separatorOed;

  @NonNull
  public final View separatorPdf;

  @NonNull
  public final TextView txvBookTitle;

  @NonNull
  public final TextView txvDialogTitle;

  /**
   * It is protected so subclasses can assign it. It is null until assigned, and getBookTitle then
   * returns null.
   */
  @Bindable
  protected String mBookTitle;

  protected DownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bookTitleBg, Button btnCancel, Button btnDownload, AppCompatButton btnKnowMore,
      AppCompatCheckBox ckbEpub, AppCompatCheckBox ckbMoby, AppCompatCheckBox ckbOed,
      AppCompatCheckBox ckbPdf, TextView epubSize, TextView mobySize, TextView oedSize,
      TextView pdfSize, View separator, View separatorEpub, View separatorMoby,
      View separatorOed, View separatorPdf, TextView txvBookTitle, TextView txvDialogTitle) {
    // _localFieldCount is passed to ViewDataBinding unchanged. The view arguments are stored in
    // the same order as they are received.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookTitleBg = bookTitleBg;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnKnowMore = btnKnowMore;
    this.ckbEpub = ckbEpub;
    this.ckbMoby = ckbMoby;
    this.ckbOed = ckbOed;
    this.ckbPdf = ckbPdf;
    this.epubSize = epubSize;
    this.mobySize = mobySize;
    this.oedSize = oedSize;
    this.pdfSize = pdfSize;
    this.separator = separator;
    this.separatorEpub = separatorEpub;
    this.separatorMoby = separatorMoby;
    this.separatorOed = separatorOed;
    this.separatorPdf = separatorPdf;
    this.txvBookTitle = txvBookTitle;
    this.txvDialogTitle = txvDialogTitle;
  }

  /**
   * Each concrete binding decides how the title is stored and shown.
   */
  public abstract void setBookTitle(@Nullable String bookTitle);

  @Nullable
  public String getBookTitle() {
    return mBookTitle;
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking inflate paths end here with the same layout resource. They differ only in
    // the parent, the attach flag and the component.
    return ViewDataBinding.<DownloadLayoutBinding>inflateInternal(inflater, R.layout.download_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default component, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<DownloadLayoutBinding>inflateInternal(inflater, R.layout.download_layout, null, false, component);
  }

  public static DownloadLayoutBinding bind(@NonNull View view) {
    // Delegates with the app-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against download_layout and casts the result to this type.
    return (DownloadLayoutBinding)bind(component, view, R.layout.download_layout);
  }
}
