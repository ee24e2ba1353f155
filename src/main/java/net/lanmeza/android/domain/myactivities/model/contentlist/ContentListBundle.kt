/*
 * Carries the teacher, group and subject identifiers of an activity item as a Serializable value.
 */
package net.lanmeza.android.domain.myactivities.model.contentlist

import java.io.Serializable

import net.lanmeza.android.domain.myactivities.model.ActivityItem

class ContentListBundle(
    val teacherPersonId: String,
    val groupId: String,
    val subjectId: String,
    val subjectName: String,
) : Serializable {
    companion object {
        /**
         * Copies the person id of the item's teacher, the group id, and the subject id and name.
         */
        fun toContentListBundle(item: ActivityItem) = ContentListBundle(
            teacherPersonId = item.teacher.personId,
            groupId = item.group.id,
            subjectId = item.subject.id,
            subjectName = item.subject.name
        )
    }
}
