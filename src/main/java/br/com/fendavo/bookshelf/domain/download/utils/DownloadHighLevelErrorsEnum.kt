/*
 * Download error categories, each with a fixed integer code from 1 to 8.
 */
package br.com.fendavo.bookshelf.domain.download.utils

enum class DownloadHighLevelErrorsEnum(val code: Int) {
    NONE(1),
    GENERIC_PDF(2),
    GENERIC_EPUB(3),
    GENERIC_MATERIAL(4),
    CONNECTION(5),
    SPACE(6),
    NOT_DISTRIBUTED(7),
    GENERIC_MOBY(8)
}
