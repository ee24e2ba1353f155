/*
 * Describes a module and its chapters; id must be given, while activitiesCount and title may be
 * null.
 */
package net.lanmeza.android.domain.reader.model

data class MobyModule(
    val id: String,
    val activitiesCount: Int? = 0,
    val teacherOnly: Boolean = false,
    val title: String? = "",
    val anchorId: String = "",
    val chapters: List<MobyChapter> = emptyList(),
)
