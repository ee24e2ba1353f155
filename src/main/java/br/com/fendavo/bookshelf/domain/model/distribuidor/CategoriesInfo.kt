/*
 * Declares an empty class with no fields or members.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

class CategoriesInfo
