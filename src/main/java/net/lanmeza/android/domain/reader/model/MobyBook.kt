/*
 * Describes a book and its list of modules; every field has a default, so it can be built with no
 * arguments.
 */
package net.lanmeza.android.domain.reader.model

data class MobyBook(
    val id: String = "",
    val title: String = "",
    val label: String = "",
    val anchorId: String = "",
    val activitiesCount: Int = 0,
    val subTitle: String = "",
    val modules: List<MobyModule> = emptyList(),
)
