/*
 * Stores and reads Book records in the bookshelf Realm and removes books per user profile. The
 * Realm field starts null and is set by openRealm and cleared by closeRealm, so callers must open
 * before use; while it is null, writes do nothing, list queries return empty lists and getById
 * returns null. Reads return detached copies made with copyFromRealm, which stay usable after the
 * Realm is closed. Profile removal unlinks a book from one user and deletes the record and its
 * file only when no user still holds it.
 */
package br.com.fendavo.bookshelf.storage.database.repository.book;

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book;
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser;
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class BookRepository implements BookSpecification {

    /**
     * Owned by this repository: opened from the shared database configuration and closed here.
     */
    private Realm realm;

    @Override
    public void add(Book entity) {
        if (checkRealmInstance(realm)) {
            // copyToRealm inserts a new object; where the class has a primary key, an existing key
            // makes Realm throw, unlike update, which overwrites.
            realm.executeTransaction(realm -> realm.copyToRealm(entity));
        }
    }

    @Override
    public void add(Iterable<Book> entities) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(entities));
        }
    }

    @Override
    public void update(Book entity) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(entity));
        }
    }

    @Override
    public void update(Iterable<Book> entities) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(entities));
        }
    }

    @Override
    public RealmList<Book> getBooks() {
        RealmList<Book> books = new RealmList<>();
        if (checkRealmInstance(realm)) {
            // Copies detach the books from the Realm, so the returned list is plain data that
            // callers can read after closeRealm.
            List<Book> bookList = realm.copyFromRealm(realm.where(Book.class).findAll());
            if (bookList != null && bookList.size() > 0) {
                books.addAll(bookList);
            }
        }
        return books;
    }

    @Override
    public RealmList<Book> getDownloadedBooks() {
        RealmList<Book> books = new RealmList<>();
        if (checkRealmInstance(realm)) {
            // Filtra os livros baixados e os livros que possuem Activity baixada
            final List<Book> bookList =
                    realm.copyFromRealm(
                    realm.where(Book.class)
                            .equalTo("iDownloadStatus", DownloadStatus.SUCCESSFUL.getId()).or().isNotNull("activity")
                                .and().equalTo("activity.downloadStatus", DownloadStatus.SUCCESSFUL.getId()).findAll());
            // findAll never returns null, so only the empty case is skipped here.
            if (bookList.size() > 0) {
                books.addAll(bookList);
            }
        }
        return books;
    }

    @Override
    public void remove(Book entity) {

    }

    /**
     * Returns a detached copy of the first book with this exact id, or null when none matches or
     * the Realm is not open.
     */
    @Override
    public Book getById(String id) {
        if (checkRealmInstance(realm)) {
            Book book = realm.where(Book.class).equalTo("id", id).findFirst();
            if (book != null) {
                return realm.copyFromRealm(book);
            }
        }
        return null;
    }

    @Override
    public void closeRealm() {
        // Clearing the field makes later calls see a closed repository, and a second close does
        // nothing.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void openRealm() {
        realm = Realm.getInstance(BookshelfDatabase.getRealmConfig());
    }

    /**
     * Runs as one transaction: unlink the book from the given profile, then delete the record and
     * file only if no other profile still lists it. For example, a book held by two profiles keeps
     * its record and file after the first removal, because the count below is then 1.
     */
    @Override
    public void remove(Book entity, String currentProfileId) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> {
                // Narrows to the current profile and then to those of its matches whose books list
                // contains this id, so other profiles are left untouched.
                RealmResults<BookshelfUser> usersWithBook = realm
                        .where(BookshelfUser.class)
                        .equalTo("id", currentProfileId)
                        .findAll()
                        .where().equalTo("books.id", entity.getId()).findAll();

                if (usersWithBook.size() > 0) {
                    for (BookshelfUser user : usersWithBook) {
                        // Removing through the iterator edits the managed list in place, which
                        // drops only the link and not the Book record.
                        Iterator<Book> bookIterator = user.getBooks().iterator();
                        while (bookIterator.hasNext()) {
                            Book book = bookIterator.next();
                            if (book.getId().equalsIgnoreCase(entity.getId())) {
                                bookIterator.remove();}
                        }
                    }
                }


                // Counts users across all profiles that still reference the book after the unlink
                // above.
                long bookCount = realm
                        .where(BookshelfUser.class)
                        .equalTo("books.id", entity.getId()).count();


                if (bookCount == 0) {
                    RealmResults<Book> books = realm.where(Book.class).equalTo("id", entity.getId()).findAll();
                    for(Book book : books){
                        // The file on disk is deleted before the records, using the path stored on
                        // each matching Book.
                        File bookFile = new File(book.getBookPath());
                        if (bookFile.exists()) {
                            bookFile.delete();
                        }
                    }
                    books.deleteAllFromRealm();
                }

            });
        }
    }

    /**
     * A non-null Realm is the only condition checked before every operation.
     */
    private boolean checkRealmInstance(Realm realm){
        return realm != null;
    }

}
