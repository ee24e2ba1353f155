/*
 * Holds the pair of column values parsed from the JSON of an answer's detail.
 */
package net.lanmeza.android.domain.myactivities.model.history

data class ContentColumnType(
    val firstColumn: String = "",
    val secondColumn: String = "",
)
