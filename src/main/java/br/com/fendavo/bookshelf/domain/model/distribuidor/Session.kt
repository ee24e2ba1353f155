/*
 * Realm-stored session, keyed by id, holding its title, its pages text, an offset and its items.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Session(

    @PrimaryKey
    var id: String = "",

    var title: String = "",

    var pages: String = "",

    var offset: Int = 0,

    var items: RealmList<SessionItem>? = null

) : RealmObject()
