/*
 * Groups activity items and keeps a total of pending activities. Assigning activitiesItem
 * recomputes pendingActivitiesNumber, so the total follows each assignment of a new list. The
 * companion factory reconciles an AlertActivity's items with a teacher/group/subject list.
 * Combinations with no items get zero-count placeholders, and items outside the list are dropped
 * before the result is assigned once.
 */
package net.lanmeza.android.domain.myactivities.model.subject

import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.Group
import net.lanmeza.android.domain.myactivities.model.Subject
import net.lanmeza.android.domain.myactivities.model.Teacher
import net.lanmeza.android.domain.myactivities.model.TeacherGroupSubject
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity

class SubjectActivity {

    /**
     * The initial empty list skips the setter, which matches pendingActivitiesNumber starting at
     * 0.
     */
    var activitiesItem : List<ActivityItem> = ArrayList()
        set(value) {
            field = value
            // Reset before summing so a new list never adds to the old total; NOT_ANSWERED counts
            // 2 and 3 plus a REVIEWED 4 give 5.
            pendingActivitiesNumber = 0

            for(item in value.asSequence().filter {
                it.activityStatus == ContentStatus.NOT_ANSWERED
            }){
                pendingActivitiesNumber += item.activitiesNumber
            }
        }

    var pendingActivitiesNumber : Int = 0

    companion object {
        /**
         * An item matches only when group id, subject id and teacher id all agree.
         */
        fun toSubjectActivity(alertActivity: AlertActivity, teacherGroupSubjectList: List<TeacherGroupSubject>): SubjectActivity {
            val subject = SubjectActivity()
            // Copy so appending placeholders leaves the alert's list untouched.
            val activitiesList = alertActivity.activitiesItem.toMutableList()

            // Add an empty item for every teacher/group/subject without activities
            teacherGroupSubjectList.forEach { tgs ->
                if (activitiesList.find {
                            it.group.id.contentEquals(tgs.groupId)
                                    && it.subject.id.contentEquals(tgs.subjectId)
                                    && it.teacher.teacherId.contentEquals(tgs.teacherId)
                        } == null) {

                    // Uses up to the first three characters of subjectName.
                    activitiesList.add(ActivityItem(tgs.subjectName.take(3),
                            Subject(tgs.subjectId, tgs.subjectName),
                            Group(tgs.groupId, tgs.groupName),
                            Teacher(tgs.teacherId, tgs.personName, tgs.personId),
                            0,
                            0,
                            0,
                            "",
                            ContentStatus.NONE))
                }
            }

            // Removal goes to a second copy because activitiesList is being iterated.
            val finalActivityList = activitiesList.toMutableList()

            // Drop items whose teacher/group/subject is not in the given list
            activitiesList.forEach { activity ->
                if (teacherGroupSubjectList.find { tgs ->
                            tgs.groupId.contentEquals(activity.group.id)
                                    && tgs.subjectId.contentEquals(activity.subject.id)
                                    && tgs.teacherId.contentEquals(activity.teacher.teacherId)
                        } == null) {

                    finalActivityList.remove(activity)
                }
            }

            // Assigning triggers the setter; placeholders have status NONE and count 0, so they
            // add nothing to the pending total.
            subject.activitiesItem = finalActivityList
            return subject
        }
    }
}
