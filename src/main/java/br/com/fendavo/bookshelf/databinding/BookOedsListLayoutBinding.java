/*
 * Holds direct references to the views of the book_oeds_list_layout, whose root is a LinearLayout
 * holding two AppCompatImageViews and a ListView. bind looks up the three children by id, in
 * order, inside a labelled block. The first child that is missing stops the lookups and throws a
 * NullPointerException naming its id. Only when all three are found is a binding built. Both
 * inflate overloads create the view tree and end in bind.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.fendavo.bookshelf.R;

public final class BookOedsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookOedsImv;

  @NonNull
  public final AppCompatImageView bookOedsImvClose;

  @NonNull
  public final ListView bookOedsListview;

  private BookOedsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookOedsImv, @NonNull AppCompatImageView bookOedsImvClose,
      @NonNull ListView bookOedsListview) {
    this.rootView = rootView;
    this.bookOedsImv = bookOedsImv;
    this.bookOedsImvClose = bookOedsImvClose;
    this.bookOedsListview = bookOedsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookOedsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookOedsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new LinearLayout itself, which bind needs.
    // Attaching, if requested, happens on the next line, where a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.book_oeds_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookOedsListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_oeds_imv;
      AppCompatImageView bookOedsImv = ViewBindings.findChildViewById(rootView, id);
      if (bookOedsImv == null) {
        break missingId;
      }

      // Reached only if the first image view was found, so when both image views are missing the
      // message names book_oeds_imv.
      id = R.id.book_oeds_imv_close;
      AppCompatImageView bookOedsImvClose = ViewBindings.findChildViewById(rootView, id);
      if (bookOedsImvClose == null) {
        break missingId;
      }

      id = R.id.book_oeds_listview;
      ListView bookOedsListview = ViewBindings.findChildViewById(rootView, id);
      if (bookOedsListview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new BookOedsListLayoutBinding((LinearLayout) rootView, bookOedsImv, bookOedsImvClose,
          bookOedsListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
