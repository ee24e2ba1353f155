/*
 * inflate builds activity_soldebex and passes the root to bind, which resolves the four children
 * by id and returns them as final fields. Every lookup must succeed, or bind throws with the first
 * missing id, so a binding never holds a null view. The RelativeLayout cast on the root happens
 * only after all four children are found.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.controls.ThumbnailSlider;

import net.lanmeza.android.R;

/**
 * Binds activity_soldebex: the PDFViewCtrl, its ThumbnailSlider, a loading indicator and an error
 * text, under a RelativeLayout root.
 */
public final class ActivitySoldebexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * A PDFViewCtrl found by the id mPdfViewCtrl; this class only holds the reference and does no
   * setup of the control.
   */
  @NonNull
  public final PDFViewCtrl mPdfViewCtrl;

  /**
   * Typed as ThumbnailSlider, found by the id mSeekBar; a view of another class under that id
   * throws ClassCastException when assigned.
   */
  @NonNull
  public final ThumbnailSlider mSeekBar;

  @NonNull
  public final TextView txvError;

  private ActivitySoldebexBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull PDFViewCtrl mPdfViewCtrl,
      @NonNull ThumbnailSlider mSeekBar, @NonNull TextView txvError) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.mPdfViewCtrl = mPdfViewCtrl;
    this.mSeekBar = mSeekBar;
    this.txvError = txvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoldebexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoldebexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_soldebex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoldebexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The order is loadingView, mPdfViewCtrl, mSeekBar, txvError. For example, if loadingView is
    // present and mPdfViewCtrl is missing, id stops at mPdfViewCtrl, and mSeekBar and txvError are
    // never looked up.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mPdfViewCtrl;
      PDFViewCtrl mPdfViewCtrl = ViewBindings.findChildViewById(rootView, id);
      if (mPdfViewCtrl == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      ThumbnailSlider mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.txvError;
      TextView txvError = ViewBindings.findChildViewById(rootView, id);
      if (txvError == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new ActivitySoldebexBinding((RelativeLayout) rootView, loadingView, mPdfViewCtrl,
          mSeekBar, txvError);
    }
    // For a missing txvError, the message ends in id/txvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
