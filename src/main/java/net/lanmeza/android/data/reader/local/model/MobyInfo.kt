/*
 * Root of a summary JSON file, holding only its book.
 */
package net.lanmeza.android.data.reader.local.model

data class MobyInfo(
        val book: BookLocalModel
)
