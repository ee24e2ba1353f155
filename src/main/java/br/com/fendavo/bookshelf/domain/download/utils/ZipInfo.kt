/*
 * Carries the archive, temp, final and key-file paths, plus the key, to unzipBook.
 */
package br.com.fendavo.bookshelf.domain.download.utils

data class ZipInfo(val finalPath: String,
                   val tempPath: String,
                   val compactedPath: String,
                   val brkPath: String,
                   val keyCriptography: String)
