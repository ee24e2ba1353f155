/*
 * Declares saving a data string and returning a class-info string.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.activity;

public interface ReaderActivity {
    void saveActivity(String data);
    String onGetClassInfo();
}
