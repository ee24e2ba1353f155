/*
 * Lists the three content categories: OED, TRILHA and ATIVIDADE.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

enum class ContentCategory {
    OED,
    TRILHA,
    ATIVIDADE
}
