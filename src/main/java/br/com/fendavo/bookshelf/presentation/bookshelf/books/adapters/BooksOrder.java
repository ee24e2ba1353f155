/*
 * Integer codes for the five book sort keys, from 0 for title through 4 for collection.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.adapters;

public class BooksOrder {
    public static final int TITLE = 0;
    public static final int AUTHOR = 1;
    public static final int SUBJECT = 2;
    public static final int YEAR = 3;
    public static final int COLLECTION = 4;
}
