/*
 * Realm-stored collection record keyed by id, whose Gson-exposed fields carry id, name and
 * description.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Collection : RealmObject() {

    @PrimaryKey
    @Expose
    var id: String? = null

    @Expose
    var name: String? = null

    @Expose
    var description: String? = null

    /**
     * Realm does not store this flag, so it reads false after loading.
     */
    @Ignore
    var selected = false


}
