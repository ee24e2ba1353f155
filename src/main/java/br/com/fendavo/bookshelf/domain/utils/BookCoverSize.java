/*
 * Fixed book cover dimensions, 220 wide by 290 high.
 */
package br.com.fendavo.bookshelf.domain.utils;

public class BookCoverSize {
    public static final int COVER_HEIGHT = 290;
    public static final int COVER_WIDTH = 220;
}
