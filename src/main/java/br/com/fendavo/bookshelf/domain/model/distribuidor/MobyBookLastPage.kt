/*
 * Stores in Realm the last module, chapter and section reached in one book, keyed by id.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MobyBookLastPage : RealmObject {
    @PrimaryKey
    var id: String

    var lastModule: String

    var lastChapter: String

    /**
     * This is nullable, unlike the other fields, but it starts as empty text.
     */
    var lastSection: String?

    constructor() {
        id = ""
        lastModule = ""
        lastChapter = ""
        lastSection = ""
    }
}
