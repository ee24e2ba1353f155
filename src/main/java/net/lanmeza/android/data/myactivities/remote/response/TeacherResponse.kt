/*
 * Flattens a teacher response and its nested person into one domain Teacher, taking name and
 * person id from the person.
 */
package net.lanmeza.android.data.myactivities.remote.response

import net.lanmeza.android.domain.myactivities.model.Teacher

class TeacherResponse(
    val id: String,
    val person: PersonResponse
) {
    fun toTeacher(): Teacher {
        return Teacher(
            teacherId = id,
            name = person.name,
            personId = person.id
        )
    }
}
