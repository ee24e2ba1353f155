/*
 * Module node of the summary JSON, sitting between a book and its chapters, with its conversion to
 * MobyModule. Only id is required. The other fields fall back to their defaults when absent, and
 * to "", 0, false or empty in toMobyModule when null.
 */
package net.lanmeza.android.data.reader.local.model

import com.squareup.moshi.Json
import net.lanmeza.android.domain.reader.model.MobyModule

class ModuleLocalModel(
        val id: String,
        val activitiesCount: Int? = 0,
        val teacherOnly: Boolean? = false,
        val title: String? = "",
        @Json(name = "achorId")
        val anchorId: String? = "",
        val chapters: List<ChapterLocalModel>? = emptyList()) {

    companion object {
        fun toMobyModule(module: ModuleLocalModel): MobyModule {
            return MobyModule(
                    id = module.id,
                    activitiesCount = module.activitiesCount ?: 0,
                    teacherOnly = module.teacherOnly ?: false,
                    title = module.title ?: "",
                    anchorId = module.anchorId ?: "",
                    chapters = ChapterLocalModel.toMobyChapters(module.chapters ?: emptyList())
            )
        }

        fun toMobyModules(modules: List<ModuleLocalModel>): List<MobyModule> {
            val list = ArrayList<MobyModule>()
            for(module in modules) {
                list.add(toMobyModule(module))
            }
            return list
        }
    }
}
