/*
 * Persists BookshelfUser objects through a nullable Realm field, so writes quietly do nothing and
 * reads return false, null or an empty list while no realm is held. The realm comes from the
 * secondary constructor or from openRealm, and closeRealm releases and clears it, so callers open
 * before use and may reopen later. Writes run inside transactions. getUsers and getById return
 * detached copies, while getBookLastPageFromUser returns a live object tied to the open realm.
 */
package br.com.fendavo.bookshelf.storage.database.repository.user

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel

/**
 * Stores Bookshelf users and their books in Realm.
 */
class UserRepository() : UserSpecification {

    private var realm: Realm? = null

    constructor(newRealmInstance: Realm) : this() {
        realm = newRealmInstance
    }

    override fun add(item: BookshelfUser) {
        realm?.executeTransaction {
            it.copyToRealm(item)
        }
    }

    override fun add(items: Iterable<BookshelfUser>) {

        realm?.executeTransaction { realm ->
            realm.copyToRealm(items)
        }
    }

    override fun update(item: BookshelfUser) {
        realm?.executeTransaction { it.copyToRealmOrUpdate(item) }
    }

    override fun update(items: Iterable<BookshelfUser>) {
        realm?.executeTransaction { it.copyToRealmOrUpdate(items) }
    }

    override fun remove(item: BookshelfUser) {
    }

    override fun isBookShared(bookId: String): Boolean {
        var isShared = false
        // An empty id returns false without querying. The in-memory count below requires a single
        // book to match both the id and one of the two statuses, and the result is true only when
        // at least two users qualify, so one matching user gives 1 and returns false.
        if (checkRealmInstance(realm) && bookId != "") {
            val users = realm?.copyFromRealm(realm?.where(BookshelfUser::class.java)
                    ?.equalTo("books.id", bookId)
                    ?.beginGroup()
                    ?.equalTo("books.iDownloadStatus", DownloadStatus.SUCCESSFUL.id)
                    ?.or()
                    ?.equalTo("books.iDownloadStatus", DownloadStatus.UPDATE.id)
                    ?.endGroup()
                    ?.findAll())
            isShared = (users?.count { user ->
                user.books?.any { book ->
                    book.id == bookId && (book.iDownloadStatus == DownloadStatus.SUCCESSFUL.id ||
                            book.iDownloadStatus == DownloadStatus.UPDATE.id)
                } == true
            } ?: 0) > 1
        }
        return isShared
    }

    /**
     * The user is not copied out of Realm, so it can only be read while this realm stays open.
     */
    override fun getBookLastPageFromUser(userId: String): BookshelfUser? {
        var user: BookshelfUser? = null
        if (checkRealmInstance(realm) && userId != "") {
            user = realm?.where(BookshelfUser::class.java)
                    ?.equalTo("id", userId)
                    ?.findFirst()
        }

        return user
    }

    override fun getUsers(): RealmList<BookshelfUser> {
        var users: RealmList<BookshelfUser>? = null

        if (checkRealmInstance(realm)
                && realm!!.where(BookshelfUser::class.java)
                        .findAll()
                        .size > 0) {
            users = RealmList()
            // copyFromRealm detaches the users, so the list stays readable after closeRealm.
            users.addAll(realm!!.copyFromRealm(realm!!.where(BookshelfUser::class.java)
                    .findAll()))
        }
        // Returns an empty list when the realm is null or no user is stored, since users stays
        // null in both cases.
        return users ?: RealmList()
    }

    /**
     * An empty id returns null, and a found user is a detached copy.
     */
    override fun getById(id: String): BookshelfUser? {
        var user: BookshelfUser? = null

        if (checkRealmInstance(realm) && id != "") {
            user = realm?.where(BookshelfUser::class.java)
                    ?.equalTo("id", id)
                    ?.findFirst()
                    ?.let { realm?.copyFromRealm(it) }
        }
        return user
    }

    /**
     * Nulling the field turns later calls into no-ops and lets openRealm create a fresh instance.
     */
    override fun closeRealm() {
        realm?.close()
        realm = null
    }

    override fun openRealm() {
        // The lambda runs only when realm is null, so calling this twice keeps the first instance.
        realm ?: {
            realm = Realm.getInstance(BookshelfDatabase.getRealmConfig())
        }()
    }

    private fun checkRealmInstance(realm: Realm?) = realm != null
}
