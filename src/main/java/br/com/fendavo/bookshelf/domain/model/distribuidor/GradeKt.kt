/*
 * Sets a Grade's id and description in one call; Java calls it as a static on GradeKt.
 */
@file:JvmName("GradeKt")

package br.com.fendavo.bookshelf.domain.model.distribuidor

fun Grade.init(id: String?, description: String?) {
    this.id = id
    this.description = description
}
