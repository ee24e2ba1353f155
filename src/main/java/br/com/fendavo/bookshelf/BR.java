/*
 * Holds the fixed integer ids that setVariable chains compare against and that setters pass to
 * notifyPropertyChanged; after _all, the names run in alphabetical order.
 */
package br.com.fendavo.bookshelf;

/** Binding variable ids of the bookshelf layouts, as its DataBinderMapperImpl numbers them. */
public class BR {
  /**
   * Id 0 stands for the whole binding; BookshelfFragmentBindingImpl.onFieldChange marks an include
   * dirty only when a change arrives with this id.
   */
  public static final int _all = 0;

  public static final int actions = 1;

  public static final int actionsListener = 2;

  public static final int activity = 3;

  public static final int bookTitle = 4;

  public static final int canSendContents = 5;

  public static final int category = 6;

  public static final int content = 7;

  public static final int dialog = 8;

  /**
   * Ids 9, 10 and 26 are the only three variables that
   * BookshelfConectionErrorBindingImpl.setVariable accepts; any other id makes it return false.
   */
  public static final int errorMessage = 9;

  public static final int errorTitle = 10;

  public static final int expanded = 11;

  public static final int fragment = 12;

  public static final int hasChanges = 13;

  public static final int hasFilter = 14;

  public static final int hasSelection = 15;

  public static final int hasSubjects = 16;

  public static final int isLarge = 17;

  public static final int item = 18;

  public static final int readerFragment = 19;

  public static final int searchEnabled = 20;

  public static final int segment = 21;

  public static final int selectedCount = 22;

  public static final int selectionEnabled = 23;

  public static final int selectionListener = 24;

  public static final int showComaptibility = 25;

  public static final int showHint = 26;

  public static final int title = 27;

  public static final int trail = 28;

  public static final int view = 29;

  public static final int viewHolder = 30;
}
