/*
 * Book storage contract extending the generic writes with queries for all, downloaded and single
 * books, profile-scoped removal, and explicit opening and closing of the underlying Realm.
 */
package br.com.fendavo.bookshelf.storage.database.repository.book;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

import java.util.List;

public interface BookSpecification extends Repository<Book> {
    List<Book> getBooks();
    List<Book> getDownloadedBooks();
    Book getById(String id);
    void remove(Book entity, String currentProfileId);
    void openRealm();
    void closeRealm();
}
