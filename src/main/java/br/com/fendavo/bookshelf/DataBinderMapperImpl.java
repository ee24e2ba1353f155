/*
 * Maps Android layout resources to the data-binding classes that bind them, so the data-binding
 * library can turn an inflated view into a typed binding object. A layout resource id is first
 * translated through a lookup table into a small internal number, and that number picks a switch
 * branch. The root view's tag string then picks the exact binding class, so one layout can have
 * separate classes for its default and its sw600dp variant. Two nested tables, filled once in
 * static initializers and only read afterwards, translate a tag back to its layout id and a
 * numeric binding-variable id to its name. The mapper also reports one further mapper, from the
 * library's base adapters package, as its only dependency.
 */
package br.com.fendavo.bookshelf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.databinding.BookActivityItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookActivityItemBindingSw600dpImpl;
import br.com.fendavo.bookshelf.databinding.BookChoiceDialogViewBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookDistributionWarningBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookNotDistributedDialogBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookTrailsItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.BooksFilterFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.BooksFilterItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookshelfConectionErrorBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookshelfFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.BookshelfFragmentBindingSw600dpImpl;
import br.com.fendavo.bookshelf.databinding.CameraFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.CategoryItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.ChoosePageItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.ChoosePagesDialogBindingImpl;
import br.com.fendavo.bookshelf.databinding.ContentItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.ContentListFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.ContentListFragmentBindingSw600dpImpl;
import br.com.fendavo.bookshelf.databinding.DownloadLayoutBindingImpl;
import br.com.fendavo.bookshelf.databinding.EpubFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.EpubHelpViewpagerBindingImpl;
import br.com.fendavo.bookshelf.databinding.EpubNavigationHelpFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.EpubToolsHelpFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.ErrorFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBindingImpl;
import br.com.fendavo.bookshelf.databinding.ExpirationReaderMessageBindingSw600dpImpl;
import br.com.fendavo.bookshelf.databinding.ExpiredBookHelpFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.FilterExpandableSelectorItemBindingImpl;
import br.com.fendavo.bookshelf.databinding.FilterMultiSelectorBindingImpl;
import br.com.fendavo.bookshelf.databinding.FilterSelectorBindingImpl;
import br.com.fendavo.bookshelf.databinding.GenericDialogWithImageBindingImpl;
import br.com.fendavo.bookshelf.databinding.KeepOfflineHelpDialogBindingImpl;
import br.com.fendavo.bookshelf.databinding.KnowMoreBookVersionsBindingImpl;
import br.com.fendavo.bookshelf.databinding.MediaPlayerFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.NoSpaceDialogBindingImpl;
import br.com.fendavo.bookshelf.databinding.OedFragmentBindingImpl;
import br.com.fendavo.bookshelf.databinding.PagePhotoInstructionBindingImpl;
import br.com.fendavo.bookshelf.databinding.SoldebexBindingImpl;
import br.com.fendavo.bookshelf.databinding.ProgressDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A layout is wired up in three places that have to line up: a constant with its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and one
 * InnerLayoutIdLookup entry for each tag that case accepts, so that getLayoutId leads back to the
 * same layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 35 without gaps or repeats. None may be 0, because 0 is
   * what SparseIntArray.get returns for a layout id that was never registered, and getDataBinder
   * reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_BOOKACTIVITYITEM = 1;

  private static final int LAYOUT_BOOKCHOICEDIALOGVIEW = 2;

  private static final int LAYOUT_BOOKDISTRIBUTIONWARNING = 3;

  private static final int LAYOUT_BOOKNOTDISTRIBUTEDDIALOG = 4;

  private static final int LAYOUT_BOOKTRAILSITEM = 5;

  private static final int LAYOUT_BOOKSFILTERFRAGMENT = 6;

  private static final int LAYOUT_BOOKSFILTERITEM = 7;

  private static final int LAYOUT_BOOKSHELFCONECTIONERROR = 8;

  private static final int LAYOUT_BOOKSHELFFRAGMENT = 9;

  private static final int LAYOUT_CAMERAFRAGMENT = 10;

  private static final int LAYOUT_CATEGORYITEM = 11;

  private static final int LAYOUT_CHOOSEPAGEITEM = 12;

  private static final int LAYOUT_CHOOSEPAGESDIALOG = 13;

  private static final int LAYOUT_CONTENTITEM = 14;

  private static final int LAYOUT_CONTENTLISTFRAGMENT = 15;

  private static final int LAYOUT_DOWNLOADLAYOUT = 16;

  private static final int LAYOUT_EPUBFRAGMENT = 17;

  private static final int LAYOUT_EPUBHELPVIEWPAGER = 18;

  private static final int LAYOUT_EPUBNAVIGATIONHELPFRAGMENT = 19;

  private static final int LAYOUT_EPUBTOOLSHELPFRAGMENT = 20;

  private static final int LAYOUT_ERRORFRAGMENT = 21;

  private static final int LAYOUT_EXPIRATIONREADERMESSAGE = 22;

  private static final int LAYOUT_EXPIREDBOOKHELPFRAGMENT = 23;

  private static final int LAYOUT_FILTEREXPANDABLESELECTORITEM = 24;

  private static final int LAYOUT_FILTERMULTISELECTOR = 25;

  private static final int LAYOUT_FILTERSELECTOR = 26;

  private static final int LAYOUT_GENERICDIALOGWITHIMAGE = 27;

  private static final int LAYOUT_KEEPOFFLINEHELPDIALOG = 28;

  private static final int LAYOUT_KNOWMOREBOOKVERSIONS = 29;

  private static final int LAYOUT_MEDIAPLAYERFRAGMENT = 30;

  private static final int LAYOUT_NOSPACEDIALOG = 31;

  private static final int LAYOUT_OEDFRAGMENT = 32;

  private static final int LAYOUT_PAGEPHOTOINSTRUCTION = 33;

  private static final int LAYOUT_SOLDEBEX = 34;

  private static final int LAYOUT_PROGRESSDIALOG = 35;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above. The capacity of 35
   * equals the number of entries put in the static block below, so the array is sized for all of
   * them from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each layout is listed once here even when it has an sw600dp variant, because both variants
    // share one R.layout id and are told apart later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_activity_item, LAYOUT_BOOKACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_choice_dialog_view, LAYOUT_BOOKCHOICEDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_distribution_warning, LAYOUT_BOOKDISTRIBUTIONWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_not_distributed_dialog, LAYOUT_BOOKNOTDISTRIBUTEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_trails_item, LAYOUT_BOOKTRAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.books_filter_fragment, LAYOUT_BOOKSFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.books_filter_item, LAYOUT_BOOKSFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookshelf_conection_error, LAYOUT_BOOKSHELFCONECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookshelf_fragment, LAYOUT_BOOKSHELFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_fragment, LAYOUT_CAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_page_item, LAYOUT_CHOOSEPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_pages_dialog, LAYOUT_CHOOSEPAGESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item, LAYOUT_CONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_list_fragment, LAYOUT_CONTENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_layout, LAYOUT_DOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_fragment, LAYOUT_EPUBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_help_viewpager, LAYOUT_EPUBHELPVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_navigation_help_fragment, LAYOUT_EPUBNAVIGATIONHELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_tools_help_fragment, LAYOUT_EPUBTOOLSHELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_fragment, LAYOUT_ERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expiration_reader_message, LAYOUT_EXPIRATIONREADERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expired_book_help_fragment, LAYOUT_EXPIREDBOOKHELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_expandable_selector_item, LAYOUT_FILTEREXPANDABLESELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_multi_selector, LAYOUT_FILTERMULTISELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_selector, LAYOUT_FILTERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_dialog_with_image, LAYOUT_GENERICDIALOGWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keep_offline_help_dialog, LAYOUT_KEEPOFFLINEHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.know_more_book_versions, LAYOUT_KNOWMOREBOOKVERSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_player_fragment, LAYOUT_MEDIAPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_space_dialog, LAYOUT_NOSPACEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oed_fragment, LAYOUT_OEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_photo_instruction, LAYOUT_PAGEPHOTOINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soldebex, LAYOUT_SOLDEBEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
  }

  /**
   * Builds the binding for a single root view by going from resource id to internal number, then
   * to a switch branch, then to a tag comparison and finally to a concrete binding class. It
   * returns null for layouts this mapper does not know, throws RuntimeException when the view has
   * no tag, and throws IllegalArgumentException when the tag names no variant of the requested
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put into the table, such as a layout this mapper does not register,
    // yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.camera_fragment maps to 10, passes this check and reaches the
    // LAYOUT_CAMERAFRAGMENT case. An unknown id gives 0 and goes straight to the final return null
    // without the tag being read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of layouts this
      // mapper does not handle are never required to carry one.
      final Object tag = view.getTag();
      // For a registered layout, a root view without a tag cannot be matched to a variant, so it
      // is treated as an error instead of a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each internal number from 1 to 35 has its own case, and each case either returns or
      // throws. For a registered layout, control therefore never reaches the null at the end of
      // the method.
      switch(localizedLayoutId) {
        // Internal number 1. This layout has two variant classes, and the sw600dp tag is tested
        // first.
        case  LAYOUT_BOOKACTIVITYITEM: {
          // Calling equals on the literal works for a tag of any type. A tag that is not a String
          // fails both comparisons and ends in the IllegalArgumentException below.
          if ("layout-sw600dp/book_activity_item_0".equals(tag)) {
            return new BookActivityItemBindingSw600dpImpl(component, view);
          }
          if ("layout/book_activity_item_0".equals(tag)) {
            return new BookActivityItemBindingImpl(component, view);
          }
          // The message includes the received tag. A book_activity_item view carrying
          // "layout/category_item_0", for example, would report that string.
          throw new IllegalArgumentException("The tag for book_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKCHOICEDIALOGVIEW: {
          if ("layout/book_choice_dialog_view_0".equals(tag)) {
            return new BookChoiceDialogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_choice_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKDISTRIBUTIONWARNING: {
          if ("layout/book_distribution_warning_0".equals(tag)) {
            return new BookDistributionWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_distribution_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKNOTDISTRIBUTEDDIALOG: {
          if ("layout/book_not_distributed_dialog_0".equals(tag)) {
            return new BookNotDistributedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_not_distributed_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKTRAILSITEM: {
          if ("layout/book_trails_item_0".equals(tag)) {
            return new BookTrailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_trails_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKSFILTERFRAGMENT: {
          if ("layout/books_filter_fragment_0".equals(tag)) {
            return new BooksFilterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for books_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKSFILTERITEM: {
          if ("layout/books_filter_item_0".equals(tag)) {
            return new BooksFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for books_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKSHELFCONECTIONERROR: {
          if ("layout/bookshelf_conection_error_0".equals(tag)) {
            return new BookshelfConectionErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookshelf_conection_error is invalid. Received: " + tag);
        }
        // Tags are matched exactly, so the order of the two checks here and in the other
        // two-variant cases does not change the result. Here the default variant happens to be
        // tested first.
        case  LAYOUT_BOOKSHELFFRAGMENT: {
          if ("layout/bookshelf_fragment_0".equals(tag)) {
            return new BookshelfFragmentBindingImpl(component, view);
          }
          // Example: a bookshelf_fragment root tagged "layout-sw600dp/bookshelf_fragment_0" gets
          // BookshelfFragmentBindingSw600dpImpl, and the plain "layout/bookshelf_fragment_0" tag
          // gets BookshelfFragmentBindingImpl. Either one is returned under the ViewDataBinding
          // type.
          if ("layout-sw600dp/bookshelf_fragment_0".equals(tag)) {
            return new BookshelfFragmentBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookshelf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAFRAGMENT: {
          if ("layout/camera_fragment_0".equals(tag)) {
            return new CameraFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEM: {
          if ("layout/category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEPAGEITEM: {
          if ("layout/choose_page_item_0".equals(tag)) {
            return new ChoosePageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_page_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEPAGESDIALOG: {
          if ("layout/choose_pages_dialog_0".equals(tag)) {
            return new ChoosePagesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_pages_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTITEM: {
          if ("layout/content_item_0".equals(tag)) {
            return new ContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_item is invalid. Received: " + tag);
        }
        // The same two-way choice as above: the sw600dp tag selects
        // ContentListFragmentBindingSw600dpImpl, the default tag selects
        // ContentListFragmentBindingImpl, and any other tag throws.
        case  LAYOUT_CONTENTLISTFRAGMENT: {
            if ("layout-sw600dp/content_list_fragment_0".equals(tag)) {
              return new ContentListFragmentBindingSw600dpImpl(component, view);
            }
            if ("layout/content_list_fragment_0".equals(tag)) {
                return new ContentListFragmentBindingImpl(component, view);
            }
          throw new IllegalArgumentException("The tag for content_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADLAYOUT: {
          if ("layout/download_layout_0".equals(tag)) {
            return new DownloadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EPUBFRAGMENT: {
          if ("layout/epub_fragment_0".equals(tag)) {
            return new EpubFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epub_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EPUBHELPVIEWPAGER: {
          if ("layout/epub_help_viewpager_0".equals(tag)) {
            return new EpubHelpViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epub_help_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_EPUBNAVIGATIONHELPFRAGMENT: {
          if ("layout/epub_navigation_help_fragment_0".equals(tag)) {
            return new EpubNavigationHelpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epub_navigation_help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EPUBTOOLSHELPFRAGMENT: {
          if ("layout/epub_tools_help_fragment_0".equals(tag)) {
            return new EpubToolsHelpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epub_tools_help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORFRAGMENT: {
          if ("layout/error_fragment_0".equals(tag)) {
            return new ErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_fragment is invalid. Received: " + tag);
        }
        // expiration_reader_message also has two variant classes. A tag with a different suffix,
        // such as "_1", matches neither literal and throws.
        case  LAYOUT_EXPIRATIONREADERMESSAGE: {
          if ("layout-sw600dp/expiration_reader_message_0".equals(tag)) {
            return new ExpirationReaderMessageBindingSw600dpImpl(component, view);
          }
          if ("layout/expiration_reader_message_0".equals(tag)) {
            return new ExpirationReaderMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expiration_reader_message is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPIREDBOOKHELPFRAGMENT: {
          if ("layout/expired_book_help_fragment_0".equals(tag)) {
            return new ExpiredBookHelpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expired_book_help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTEREXPANDABLESELECTORITEM: {
          if ("layout/filter_expandable_selector_item_0".equals(tag)) {
            return new FilterExpandableSelectorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_expandable_selector_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERMULTISELECTOR: {
          if ("layout/filter_multi_selector_0".equals(tag)) {
            return new FilterMultiSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_multi_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSELECTOR: {
          if ("layout/filter_selector_0".equals(tag)) {
            return new FilterSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICDIALOGWITHIMAGE: {
          if ("layout/generic_dialog_with_image_0".equals(tag)) {
            return new GenericDialogWithImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_dialog_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_KEEPOFFLINEHELPDIALOG: {
          if ("layout/keep_offline_help_dialog_0".equals(tag)) {
            return new KeepOfflineHelpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keep_offline_help_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_KNOWMOREBOOKVERSIONS: {
          if ("layout/know_more_book_versions_0".equals(tag)) {
            return new KnowMoreBookVersionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for know_more_book_versions is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAPLAYERFRAGMENT: {
          if ("layout/media_player_fragment_0".equals(tag)) {
            return new MediaPlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOSPACEDIALOG: {
          if ("layout/no_space_dialog_0".equals(tag)) {
            return new NoSpaceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_space_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OEDFRAGMENT: {
          if ("layout/oed_fragment_0".equals(tag)) {
            return new OedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEPHOTOINSTRUCTION: {
          if ("layout/page_photo_instruction_0".equals(tag)) {
            return new PagePhotoInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_photo_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_SOLDEBEX: {
          if ("layout/soldebex_0".equals(tag)) {
            return new SoldebexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soldebex is invalid. Received: " + tag);
        }
        // The last registered layout. Its internal number, 35, is also the entry count given as
        // capacity to INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_PROGRESSDIALOG: {
          if ("layout/progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null signals
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout given as several root views. Only the first view's tag is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps the views[0] read
    // below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload, where 0 means the layout is not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is read. For a registered layout whose first view has no tag, this
      // throws just as the single-view overload does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No branch in this overload builds a binding, so each path that does not throw ends here with
    // null.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id, with 0 standing for an unknown tag. The
   * result can be passed to getDataBinder, where a registered id translates to a nonzero internal
   * number.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static initializer, so the map is built
    // on the first call and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key falls back to 0
    // here. Example: "layout-sw600dp/content_list_fragment_0" and "layout/content_list_fragment_0"
    // both return R.layout.content_list_fragment, while a tag not in the map returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Ids 0 to 30 are known, and any other id returns
   * null, which is what SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup. Example: 18 yields "item", and 0 yields "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers this one reports alongside its own layouts. There is exactly one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its fully qualified name because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Name table for binding-variable ids, loaded only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 31 matches the keys 0 through 30 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is named "_all". The other names follow in alphabetical order with ids 1 to 30, so a
      // lookup by id gives the name at the same position in this list.
      sKeys.put(0, "_all");
      sKeys.put(1, "actions");
      sKeys.put(2, "actionsListener");
      sKeys.put(3, "activity");
      sKeys.put(4, "bookTitle");
      sKeys.put(5, "canSendContents");
      sKeys.put(6, "category");
      sKeys.put(7, "content");
      sKeys.put(8, "dialog");
      sKeys.put(9, "errorMessage");
      sKeys.put(10, "errorTitle");
      sKeys.put(11, "expanded");
      sKeys.put(12, "fragment");
      sKeys.put(13, "hasChanges");
      sKeys.put(14, "hasFilter");
      sKeys.put(15, "hasSelection");
      sKeys.put(16, "hasSubjects");
      sKeys.put(17, "isLarge");
      sKeys.put(18, "item");
      sKeys.put(19, "readerFragment");
      sKeys.put(20, "searchEnabled");
      sKeys.put(21, "segment");
      sKeys.put(22, "selectedCount");
      sKeys.put(23, "selectionEnabled");
      sKeys.put(24, "selectionListener");
      sKeys.put(25, "showComaptibility");
      sKeys.put(26, "showHint");
      sKeys.put(27, "title");
      sKeys.put(28, "trail");
      sKeys.put(29, "view");
      sKeys.put(30, "viewHolder");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. It holds each tag string that the single-view
   * getDataBinder accepts, one entry per variant.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 39 entries, one per accepted tag: 35 layouts plus the sw600dp variants of four of
     * them. With HashMap's default load factor of 0.75, a capacity of 39 rounds up to 64 buckets
     * with a resize threshold of 48, so filling the map does not cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Both tags of a two-variant layout map to the same R.layout id, because the variant is
      // chosen from the tag and not from the id.
      sKeys.put("layout-sw600dp/book_activity_item_0", R.layout.book_activity_item);
      sKeys.put("layout/book_activity_item_0", R.layout.book_activity_item);
      sKeys.put("layout/book_choice_dialog_view_0", R.layout.book_choice_dialog_view);
      sKeys.put("layout/book_distribution_warning_0", R.layout.book_distribution_warning);
      sKeys.put("layout/book_not_distributed_dialog_0", R.layout.book_not_distributed_dialog);
      sKeys.put("layout/book_trails_item_0", R.layout.book_trails_item);
      sKeys.put("layout/books_filter_fragment_0", R.layout.books_filter_fragment);
      sKeys.put("layout/books_filter_item_0", R.layout.books_filter_item);
      sKeys.put("layout/bookshelf_conection_error_0", R.layout.bookshelf_conection_error);
      sKeys.put("layout/bookshelf_fragment_0", R.layout.bookshelf_fragment);
      sKeys.put("layout-sw600dp/bookshelf_fragment_0", R.layout.bookshelf_fragment);
      sKeys.put("layout/camera_fragment_0", R.layout.camera_fragment);
      sKeys.put("layout/category_item_0", R.layout.category_item);
      sKeys.put("layout/choose_page_item_0", R.layout.choose_page_item);
      sKeys.put("layout/choose_pages_dialog_0", R.layout.choose_pages_dialog);
      sKeys.put("layout/content_item_0", R.layout.content_item);
      sKeys.put("layout-sw600dp/content_list_fragment_0", R.layout.content_list_fragment);
      sKeys.put("layout/content_list_fragment_0", R.layout.content_list_fragment);
      sKeys.put("layout/download_layout_0", R.layout.download_layout);
      sKeys.put("layout/epub_fragment_0", R.layout.epub_fragment);
      sKeys.put("layout/epub_help_viewpager_0", R.layout.epub_help_viewpager);
      sKeys.put("layout/epub_navigation_help_fragment_0", R.layout.epub_navigation_help_fragment);
      sKeys.put("layout/epub_tools_help_fragment_0", R.layout.epub_tools_help_fragment);
      sKeys.put("layout/error_fragment_0", R.layout.error_fragment);
      // The four layouts with an sw600dp tag here are the same four that have two branches in the
      // getDataBinder switch.
      sKeys.put("layout-sw600dp/expiration_reader_message_0", R.layout.expiration_reader_message);
      sKeys.put("layout/expiration_reader_message_0", R.layout.expiration_reader_message);
      sKeys.put("layout/expired_book_help_fragment_0", R.layout.expired_book_help_fragment);
      sKeys.put("layout/filter_expandable_selector_item_0", R.layout.filter_expandable_selector_item);
      sKeys.put("layout/filter_multi_selector_0", R.layout.filter_multi_selector);
      sKeys.put("layout/filter_selector_0", R.layout.filter_selector);
      sKeys.put("layout/generic_dialog_with_image_0", R.layout.generic_dialog_with_image);
      sKeys.put("layout/keep_offline_help_dialog_0", R.layout.keep_offline_help_dialog);
      sKeys.put("layout/know_more_book_versions_0", R.layout.know_more_book_versions);
      sKeys.put("layout/media_player_fragment_0", R.layout.media_player_fragment);
      sKeys.put("layout/no_space_dialog_0", R.layout.no_space_dialog);
      sKeys.put("layout/oed_fragment_0", R.layout.oed_fragment);
      sKeys.put("layout/page_photo_instruction_0", R.layout.page_photo_instruction);
      sKeys.put("layout/soldebex_0", R.layout.soldebex);
      // The last entry. Its value leads back to LAYOUT_PROGRESSDIALOG through
      // INTERNAL_LAYOUT_ID_LOOKUP, which closes the round trip from tag to layout id to binding
      // class.
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
    }
  }
}
