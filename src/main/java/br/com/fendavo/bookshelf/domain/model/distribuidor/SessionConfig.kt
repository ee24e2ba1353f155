/*
 * Immutable value grouping a prefix, a style code and three page numbers.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

data class SessionConfig(

    val prefix: String,

    val style: Int,

    val startPage: Int,

    val fromPage: Int,

    val toPage: Int

)
