/*
 * Declares two no-argument callbacks, closeParentActivity and selectStudents, for an implementing
 * host.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.activity;

public interface BookActivityCommunication {
    void closeParentActivity();
    void selectStudents();
}
