/*
 * Realm-stored session item, keyed by id, with pages text, offset, title and an isRoman flag.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SessionItem(

    @PrimaryKey
    var id: String = "",

    var pages: String = "",

    var offset: Int = 0,

    var title: String = "",

    var isRoman: Boolean = false

) : RealmObject()
