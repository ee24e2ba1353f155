/*
 * Describes a chapter holding its sections; all fields have defaults, and teacherOnly starts
 * false.
 */
package net.lanmeza.android.domain.reader.model

data class MobyChapter(
    val id: String = "",
    val label: String = "",
    val activitiesCount: Int = 0,
    val teacherOnly: Boolean = false,
    val title: String = "",
    val anchorId: String = "",
    val sections: List<MobySection> = emptyList()
)
