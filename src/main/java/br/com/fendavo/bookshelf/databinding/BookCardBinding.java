/*
 * Holds typed references to every view in the book_card layout, whose root is a CardView. No data
 * variables or rebinding are involved, so callers set the views' contents themselves. The inflate
 * overloads inflate the layout and delegate to bind. bind looks each child up by id in a fixed
 * order and constructs the holder only when all seventeen lookups succeed. Otherwise it throws,
 * naming the first id that was not found.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class BookCardBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout. The same object is also exposed publicly as
   * bookCardview.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView bookCardEpubTag;

  @NonNull
  public final AppCompatImageView bookCardImvNoActivity;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final CardView bookCardview;

  @NonNull
  public final TextView bookPrimaryInfoTxt;

  @NonNull
  public final TextView bookSecondaryInfoTxt;

  @NonNull
  public final AppCompatImageView cameraImg;

  @NonNull
  public final ProgressWheel downloadProgressBar;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final AppCompatImageView imageActionOverflow;

  @NonNull
  public final AppCompatImageView imageBookcellAlpha;

  @NonNull
  public final AppCompatImageView imageBookcellCover;

  @NonNull
  public final AppCompatImageView imageBookcellDownloadIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final Group statusGroup;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView txtExpiration;

  @NonNull
  public final TextView txtTeacherBook;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. That is why all
   * fields can be declared non-null.
   */
  private BookCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView bookCardEpubTag,
      @NonNull AppCompatImageView bookCardImvNoActivity, @NonNull CardView bookCardview,
      @NonNull TextView bookPrimaryInfoTxt, @NonNull TextView bookSecondaryInfoTxt,
      @NonNull AppCompatImageView cameraImg, @NonNull ProgressWheel downloadProgressBar,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull AppCompatImageView imageActionOverflow, @NonNull AppCompatImageView imageBookcellAlpha,
      @NonNull AppCompatImageView imageBookcellCover,
      @NonNull AppCompatImageView imageBookcellDownloadIcon, @NonNull View separator,
      @NonNull Group statusGroup, @NonNull View statusView, @NonNull TextView txtExpiration,
      @NonNull TextView txtTeacherBook) {
    this.rootView = rootView;
    this.bookCardEpubTag = bookCardEpubTag;
    this.bookCardImvNoActivity = bookCardImvNoActivity;
    this.bookCardview = bookCardview;
    this.bookPrimaryInfoTxt = bookPrimaryInfoTxt;
    this.bookSecondaryInfoTxt = bookSecondaryInfoTxt;
    this.cameraImg = cameraImg;
    this.downloadProgressBar = downloadProgressBar;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.imageActionOverflow = imageActionOverflow;
    this.imageBookcellAlpha = imageBookcellAlpha;
    this.imageBookcellCover = imageBookcellCover;
    this.imageBookcellDownloadIcon = imageBookcellDownloadIcon;
    this.separator = separator;
    this.statusGroup = statusGroup;
    this.statusView = statusView;
    this.txtExpiration = txtExpiration;
    this.txtTeacherBook = txtTeacherBook;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Satisfies ViewBinding, so generic code can reach the inflated card without knowing this
    // type.
    return rootView;
  }

  @NonNull
  public static BookCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot turn the card's layout_ attributes into
    // LayoutParams, so its sizing is left to whichever parent later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the card rather than
    // the parent. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.book_card, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    // Holds the last id tried. After a break it therefore names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error below. The only other way
    // out of the block is the return at its end.
    missingId: {
      id = R.id.book_card_epub_tag;
      AppCompatImageView bookCardEpubTag = ViewBindings.findChildViewById(rootView, id);
      if (bookCardEpubTag == null) {
        break missingId;
      }

      id = R.id.book_card_imv_no_activity;
      AppCompatImageView bookCardImvNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (bookCardImvNoActivity == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a CardView fails
      // with a ClassCastException here.
      CardView bookCardview = (CardView) rootView;

      id = R.id.book_primary_info_txt;
      TextView bookPrimaryInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (bookPrimaryInfoTxt == null) {
        break missingId;
      }

      id = R.id.book_secondary_info_txt;
      TextView bookSecondaryInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (bookSecondaryInfoTxt == null) {
        break missingId;
      }

      id = R.id.camera_img;
      AppCompatImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      // The lookup is typed by the field, so the view with this id must be a ProgressWheel for the
      // assignment to succeed.
      ProgressWheel downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.image_action_overflow;
      AppCompatImageView imageActionOverflow = ViewBindings.findChildViewById(rootView, id);
      if (imageActionOverflow == null) {
        break missingId;
      }

      id = R.id.image_bookcell_alpha;
      AppCompatImageView imageBookcellAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imageBookcellAlpha == null) {
        break missingId;
      }

      id = R.id.image_bookcell_cover;
      AppCompatImageView imageBookcellCover = ViewBindings.findChildViewById(rootView, id);
      if (imageBookcellCover == null) {
        break missingId;
      }

      id = R.id.image_bookcell_download_icon;
      AppCompatImageView imageBookcellDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBookcellDownloadIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so a view of any class with this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_group;
      // A ConstraintLayout Group: toggling its visibility affects the views it references, which
      // is why the card holds it alongside the individual status views.
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txtExpiration;
      TextView txtExpiration = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiration == null) {
        break missingId;
      }

      id = R.id.txt_teacher_book;
      TextView txtTeacherBook = ViewBindings.findChildViewById(rootView, id);
      if (txtTeacherBook == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new BookCardBinding((CardView) rootView, bookCardEpubTag, bookCardImvNoActivity,
          bookCardview, bookPrimaryInfoTxt, bookSecondaryInfoTxt, cameraImg, downloadProgressBar,
          errorIcon, errorMessage, imageActionOverflow, imageBookcellAlpha, imageBookcellCover,
          imageBookcellDownloadIcon, separator, statusGroup, statusView, txtExpiration,
          txtTeacherBook);
    }
    // getResourceName returns the package-qualified name of the id, in the form package:id/entry.
    // This makes the message identify the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout lacking any required view stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
