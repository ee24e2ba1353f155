/*
 * Realm-stored subject that Gson can also read. The init extension sets its three persisted fields
 * in one call.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Subject : RealmObject() {

    @Expose
    @PrimaryKey
    var id: String? = null

    @Expose
    var name: String? = null

    @Ignore
    var selected: Boolean = false

    @Expose
    @SerializedName("external_id")
    var externalId: String? = null

}

fun Subject.init(id: String?, name :String?, externalId: String?) {
    this.id = id
    this.name = name
    this.externalId = externalId
}
