/*
 * Maps teacher-group-subject records from a Moshi-parsed response into domain TeacherGroupSubject
 * objects, copying all nineteen fields one for one under the same names. Unlike the material
 * responses, no property here has a default and none is nullable, so the parser must supply a
 * non-null string for every snake_case key before a response object can exist. The companion's
 * list conversion walks the input in order and calls the single-record mapper, which is also
 * public for converting one record on its own.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.myactivities.model.TeacherGroupSubject

class TeacherGroupSubjectResponse (
    @Json(name = "end_date")
    val endDate: String,
    @Json(name = "external_id")
    val externalId: String,
    @Json(name = "grade_name")
    val gradeName: String,
    @Json(name = "group_end_date")
    val groupEndDate: String,
    @Json(name = "group_id")
    val groupId: String,
    @Json(name = "group_name")
    val groupName: String,
    @Json(name = "group_start_date")
    val groupStartDate: String,
    @Json(name = "group_subject_id")
    val groupSubjectId: String,
    @Json(name = "learning_level_name")
    val learningLevelName: String,
    @Json(name = "person_id")
    val personId: String,
    @Json(name = "person_name")
    val personName: String,
    @Json(name = "school_id")
    val schoolId: String,
    @Json(name = "school_name")
    val schoolName: String,
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "subject_id")
    val subjectId: String,
    @Json(name = "subject_name")
    val subjectName: String,
    @Json(name = "teacher_group_subject_id")
    val teacherGroupSubjectId: String,
    @Json(name = "teacher_id")
    val teacherId: String,
    @Json(name = "tenant_id")
    val tenantId: String
) {
    companion object {
        /**
         * Output keeps the input order and length, so an empty list gives an empty list.
         */
        fun toTeacherGroupSubjectList(list: List<TeacherGroupSubjectResponse>): List<TeacherGroupSubject> {
            val items = mutableListOf<TeacherGroupSubject>()
            for (item in list) {
                items.add(toTacherGroupSubject(item))
            }
            return items
        }

        /**
         * Start and end dates, both for the assignment and for the group, are passed through as
         * plain strings with no parsing or format check.
         */
        fun toTacherGroupSubject(item: TeacherGroupSubjectResponse): TeacherGroupSubject {
            return TeacherGroupSubject(
                endDate = item.endDate,
                externalId = item.externalId,
                gradeName = item.gradeName,
                groupEndDate = item.groupEndDate,
                groupId = item.groupId,
                groupName = item.groupName,
                groupStartDate = item.groupStartDate,
                groupSubjectId = item.groupSubjectId,
                learningLevelName = item.learningLevelName,
                personId = item.personId,
                personName = item.personName,
                schoolId = item.schoolId,
                schoolName = item.schoolName,
                startDate = item.startDate,
                subjectId = item.subjectId,
                subjectName = item.subjectName,
                teacherGroupSubjectId = item.teacherGroupSubjectId,
                teacherId = item.teacherId,
                tenantId = item.tenantId,
            )
        }
    }

}
