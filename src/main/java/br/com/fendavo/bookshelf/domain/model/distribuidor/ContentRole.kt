/*
 * Pairs each role with a lowercase text value exposed as role.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

enum class ContentRole(val role: String) {

  STUDENT("student"),
  TEACHER("teacher"),
}
