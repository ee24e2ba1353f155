/*
 * Extension setting id, name and description in place, callable from Java through CollectionKt.
 */
@file:JvmName("CollectionKt")

package br.com.fendavo.bookshelf.domain.model.distribuidor

fun Collection.init(id: String?, name: String?, description: String?) {
    this.id = id
    this.name = name
    this.description = description
}
