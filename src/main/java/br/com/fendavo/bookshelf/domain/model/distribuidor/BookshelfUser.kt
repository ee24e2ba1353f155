/*
 * Realm-persisted user keyed by id, owning a list of books and a list of moby last-page records.
 * Only id, name and books carry @Expose.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BookshelfUser : RealmObject() {

    @Expose
    @PrimaryKey
    var id: String? = ""
    @Expose
    var name: String? = ""
    @Expose
    var books: RealmList<Book>? = null
    var lastPages: RealmList<MobyBookLastPage>? = null
}
