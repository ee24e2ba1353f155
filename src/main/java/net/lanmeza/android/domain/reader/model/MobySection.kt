/*
 * Describes a section, the innermost level under book, module and chapter.
 */
package net.lanmeza.android.domain.reader.model

data class MobySection(
    val id: String = "",
    val label: String = "",
    val title: String = "",
    val anchorId: String = "",
)
