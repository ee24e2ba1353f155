/*
 * Chapter node of the summary JSON, nested in a module and holding sections, with its conversion
 * to MobyChapter. The constructor defaults cover keys absent from the JSON, while the ?: fallbacks
 * in toMobyChapter cover keys present as null. Either way the domain object gets "", 0, false or
 * an empty list.
 */
package net.lanmeza.android.data.reader.local.model

import com.squareup.moshi.Json
import net.lanmeza.android.domain.reader.model.MobyChapter

class ChapterLocalModel(
        val id: String,
        val label: String?,
        val activitiesCount: Int? = 0,
        val teacherOnly: Boolean? = false,
        val title: String? = "",
        @Json(name = "achorId")
        val anchorId: String? = "",
        val sections: List<SectionLocalModel>? = emptyList()) {

    companion object {
        fun toMobyChapter(chapter: ChapterLocalModel): MobyChapter {
            return MobyChapter(
                    id = chapter.id,
                    label = chapter.label ?: "",
                    activitiesCount = chapter.activitiesCount ?: 0,
                    teacherOnly = chapter.teacherOnly ?: false,
                    title = chapter.title ?: "",
                    anchorId = chapter.anchorId ?: "",
                    sections = SectionLocalModel.toMobySections(chapter.sections ?: emptyList())
            )
        }

        fun toMobyChapters(chapters: List<ChapterLocalModel>): List<MobyChapter> {
            val list = ArrayList<MobyChapter>()
            for (chapter in chapters) {
                list.add(toMobyChapter(chapter))
            }
            return list
        }
    }
}
