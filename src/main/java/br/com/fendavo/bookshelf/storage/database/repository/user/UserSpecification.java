/*
 * Repository contract for BookshelfUser records, adding lookups by user or book id, listing all
 * users, a shared-book check and explicit Realm opening and closing.
 */
package br.com.fendavo.bookshelf.storage.database.repository.user;

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser;
import br.com.fendavo.bookshelf.storage.database.repository.Repository;

import java.util.List;

public interface UserSpecification extends Repository<BookshelfUser> {

    BookshelfUser getById(String userId);

    BookshelfUser getBookLastPageFromUser(String bookId);

    List<BookshelfUser> getUsers();

    void openRealm();

    void closeRealm();

    boolean isBookShared(String bookId);
}
