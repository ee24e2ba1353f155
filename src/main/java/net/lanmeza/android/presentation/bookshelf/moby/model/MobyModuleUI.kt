/*
 * Converts domain MobyModule records into expandable list groups, whose title comes from the
 * module title and whose child items are built from its chapters. Both converters turn a null
 * activity count into 0 and a null title into an empty string.
 */
package net.lanmeza.android.presentation.bookshelf.moby.model

import net.lanmeza.android.domain.reader.model.MobyModule
import net.lanmeza.android.presentation.components.expandablerecyclerview.models.ExpandableGroup

class MobyModuleUI (val id: String,
                     val activitiesCount: Int = 0,
                     val teacherOnly : Boolean = false,
                     val anchorId: String = "",
                     title : String = "",
                     items: List<MobyItemUI> = emptyList()
) : ExpandableGroup<MobyItemUI>(title, items) {

    companion object {
        /**
         * Applies no teacherOnly filter, so a teacher-only module still gets a group outside
         * teacher mode.
         */
        fun toMobyModuleUI(module: MobyModule, teacherMode: Boolean): MobyModuleUI {
            return MobyModuleUI(module.id, module.activitiesCount ?: 0, module.teacherOnly, module.anchorId, module.title ?: "", MobyItemUI.CREATOR.toMobyItemUI(module.chapters, module.id, teacherMode))
        }

        fun toMobyModuleUIList(modules: List<MobyModule>, teacherMode: Boolean): MutableList<MobyModuleUI> {
            val modulesUI = ArrayList<MobyModuleUI>()
            // Keeps modules in their input order, and the result is empty when the input is empty
            // or every module is teacher-only outside teacher mode.
            for(it in modules) {
                // teacher-only modules are hidden outside teacher mode
                if(teacherMode || (!teacherMode && !it.teacherOnly)) {
                    modulesUI.add(MobyModuleUI(it.id, it.activitiesCount ?: 0, it.teacherOnly , it.anchorId , it.title ?: "" , MobyItemUI.CREATOR.toMobyItemUI(it.chapters, it.id, teacherMode)))
                }
            }
            return modulesUI
        }
    }
}
