package net.lanmeza.android.domain.myactivities.model

import java.io.Serializable

/**
 * Represents a teacher group subject
 */
data class TeacherGroupSubject(
        val endDate: String,
        val externalId: String,
        val gradeName: String,
        val groupEndDate: String,
        val groupId: String,
        val groupName: String,
        val groupStartDate: String,
        val groupSubjectId: String,
        val learningLevelName: String,
        val personId: String,
        val personName: String,
        val schoolId: String,
        val schoolName: String,
        val startDate: String,
        val subjectId: String,
        val subjectName: String,
        val teacherGroupSubjectId: String,
        val teacherId: String,
        val tenantId: String
) : Serializable
