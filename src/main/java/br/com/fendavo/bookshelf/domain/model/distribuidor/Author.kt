/*
 * An open author record with an id and an optional name, plus an init extension that sets both on
 * an existing instance.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

fun Author.init(id: String, name: String?) {
    this.id = id
    this.name = name
}

open class Author {
    var id: String = ""
    var name: String? = null
}
