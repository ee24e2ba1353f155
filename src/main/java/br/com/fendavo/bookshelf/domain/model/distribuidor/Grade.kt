/*
 * Stores a grade in Realm, keyed by id. Only id and description carry Gson's @Expose mark.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Grade : RealmObject {

    @Expose
    @PrimaryKey
    var id: String? = null

    @Expose
    var description: String? = null

    /**
     * Realm skips this field, so a selection is held only in memory.
     */
    @Ignore
    var selected: Boolean = false

    constructor()
}
