/*
 * Enumerates content kinds, each carrying a lowercase text code in type; hyphens join multi-word
 * codes, and the entries cover both question formats and media or file formats.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

enum class ContentType(val type: String) {

  ESSAY("dissertativa"),
  OBJECTIVE("objetiva"),
  MULTIPLE("multipla"),
  GAP_FILL("lacunas"),
  TRUE_OR_FALSE("verdadeiro-falso"),
  RELATE_COLUMNS("relacionar-colunas"),
  OTHERS("outros"),
  ANIMATION("animacao"),
  VERIFIED_ACTIVITY("atv-verificadora"),
  INFOGRAPHIC("infografico"),
  NONE("nenhuma"),
  OED("oed"),
  VIDEO("video"),
  MATERIAL("material"),
  PDF("pdf"),
  DOC("doc"),
  PPT("ppt"),
  AUDIO("audio"),
  FLASH("flash"),
  HTML5("html5"),
  LINK("link")
}
