/*
 * Holds direct references to the views of the book_information layout, whose root is a ScrollView:
 * a cover image, a LinearLayout, fourteen text views, a RelativeLayout and a ProgressBar. bind
 * looks up each child by id in a fixed order inside a labelled block. The first lookup that
 * returns null breaks out, and the method throws a NullPointerException naming the id that was
 * last assigned. Only when all eighteen lookups succeed does bind call the private constructor, so
 * a returned binding never holds a null field. Both inflate overloads build the view tree and then
 * pass it to bind.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class BookInformationBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView bookInformationCover;

  @NonNull
  public final LinearLayout bookInformationLinearSizeContent;

  @NonNull
  public final TextView bookInformationTxvAuthors;

  @NonNull
  public final TextView bookInformationTxvAuthorsTitle;

  @NonNull
  public final TextView bookInformationTxvBookSize;

  @NonNull
  public final TextView bookInformationTxvColection;

  @NonNull
  public final TextView bookInformationTxvColectionTitle;

  @NonNull
  public final TextView bookInformationTxvOedsSize;

  @NonNull
  public final TextView bookInformationTxvSegment;

  @NonNull
  public final TextView bookInformationTxvSegmentTitle;

  @NonNull
  public final TextView bookInformationTxvSizeTitle;

  @NonNull
  public final TextView bookInformationTxvSubject;

  @NonNull
  public final TextView bookInformationTxvSubjectTitle;

  @NonNull
  public final TextView bookInformationTxvTitle;

  @NonNull
  public final TextView bookInformationTxvYear;

  @NonNull
  public final TextView bookInformationTxvYearTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private because bind is the only caller, and bind passes only views it has already
   * null-checked.
   */
  private BookInformationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView bookInformationCover,
      @NonNull LinearLayout bookInformationLinearSizeContent,
      @NonNull TextView bookInformationTxvAuthors, @NonNull TextView bookInformationTxvAuthorsTitle,
      @NonNull TextView bookInformationTxvBookSize, @NonNull TextView bookInformationTxvColection,
      @NonNull TextView bookInformationTxvColectionTitle,
      @NonNull TextView bookInformationTxvOedsSize, @NonNull TextView bookInformationTxvSegment,
      @NonNull TextView bookInformationTxvSegmentTitle,
      @NonNull TextView bookInformationTxvSizeTitle, @NonNull TextView bookInformationTxvSubject,
      @NonNull TextView bookInformationTxvSubjectTitle, @NonNull TextView bookInformationTxvTitle,
      @NonNull TextView bookInformationTxvYear, @NonNull TextView bookInformationTxvYearTitle,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.bookInformationCover = bookInformationCover;
    this.bookInformationLinearSizeContent = bookInformationLinearSizeContent;
    this.bookInformationTxvAuthors = bookInformationTxvAuthors;
    this.bookInformationTxvAuthorsTitle = bookInformationTxvAuthorsTitle;
    this.bookInformationTxvBookSize = bookInformationTxvBookSize;
    this.bookInformationTxvColection = bookInformationTxvColection;
    this.bookInformationTxvColectionTitle = bookInformationTxvColectionTitle;
    this.bookInformationTxvOedsSize = bookInformationTxvOedsSize;
    this.bookInformationTxvSegment = bookInformationTxvSegment;
    this.bookInformationTxvSegmentTitle = bookInformationTxvSegmentTitle;
    this.bookInformationTxvSizeTitle = bookInformationTxvSizeTitle;
    this.bookInformationTxvSubject = bookInformationTxvSubject;
    this.bookInformationTxvSubjectTitle = bookInformationTxvSubjectTitle;
    this.bookInformationTxvTitle = bookInformationTxvTitle;
    this.bookInformationTxvYear = bookInformationTxvYear;
    this.bookInformationTxvYearTitle = bookInformationTxvYearTitle;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root comes back unattached, and with no parent to
    // build layout params its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // rather than the new root, and bind needs the layout's own ScrollView. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.book_information, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookInformationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path after the block.
    missingId: {
      id = R.id.book_information_cover;
      // findChildViewById searches only beneath rootView, so a view with this id elsewhere in the
      // window is not picked up.
      AppCompatImageView bookInformationCover = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first miss. If both the cover and the loading view are absent, the
      // error names book_information_cover, because this check runs first.
      if (bookInformationCover == null) {
        break missingId;
      }

      id = R.id.book_information_linear_size_content;
      LinearLayout bookInformationLinearSizeContent = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationLinearSizeContent == null) {
        break missingId;
      }

      id = R.id.book_information_txv_authors;
      TextView bookInformationTxvAuthors = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvAuthors == null) {
        break missingId;
      }

      id = R.id.book_information_txv_authors_title;
      TextView bookInformationTxvAuthorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvAuthorsTitle == null) {
        break missingId;
      }

      id = R.id.book_information_txv_book_size;
      TextView bookInformationTxvBookSize = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvBookSize == null) {
        break missingId;
      }

      id = R.id.book_information_txv_colection;
      TextView bookInformationTxvColection = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvColection == null) {
        break missingId;
      }

      id = R.id.book_information_txv_colection_title;
      TextView bookInformationTxvColectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvColectionTitle == null) {
        break missingId;
      }

      id = R.id.book_information_txv_oeds_size;
      TextView bookInformationTxvOedsSize = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvOedsSize == null) {
        break missingId;
      }

      id = R.id.book_information_txv_segment;
      TextView bookInformationTxvSegment = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvSegment == null) {
        break missingId;
      }

      // Every lookup follows the same pattern: assign id first, then look it up, then break on
      // null. A new view must keep that order or the error message names the wrong id.
      id = R.id.book_information_txv_segment_title;
      TextView bookInformationTxvSegmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvSegmentTitle == null) {
        break missingId;
      }

      id = R.id.book_information_txv_size_title;
      TextView bookInformationTxvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvSizeTitle == null) {
        break missingId;
      }

      id = R.id.book_information_txv_subject;
      TextView bookInformationTxvSubject = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvSubject == null) {
        break missingId;
      }

      id = R.id.book_information_txv_subject_title;
      TextView bookInformationTxvSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.book_information_txv_title;
      TextView bookInformationTxvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvTitle == null) {
        break missingId;
      }

      id = R.id.book_information_txv_year;
      TextView bookInformationTxvYear = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvYear == null) {
        break missingId;
      }

      id = R.id.book_information_txv_year_title;
      TextView bookInformationTxvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookInformationTxvYearTitle == null) {
        break missingId;
      }

      // This point is reached only when every earlier lookup succeeded, so sixteen children are
      // already known to be present.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is the last required view; if it alone is missing, the message names loading_view.
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a ScrollView,
      // even when every child was found.
      return new BookInformationBinding((ScrollView) rootView, bookInformationCover,
          bookInformationLinearSizeContent, bookInformationTxvAuthors, bookInformationTxvAuthorsTitle,
          bookInformationTxvBookSize, bookInformationTxvColection, bookInformationTxvColectionTitle,
          bookInformationTxvOedsSize, bookInformationTxvSegment, bookInformationTxvSegmentTitle,
          bookInformationTxvSizeTitle, bookInformationTxvSubject, bookInformationTxvSubjectTitle,
          bookInformationTxvTitle, bookInformationTxvYear, bookInformationTxvYearTitle,
          contentLayout, loadingView);
    }
    // getResourceName gives the full package:type/entry form, so a missing title view yields a
    // message ending in id/book_information_txv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
