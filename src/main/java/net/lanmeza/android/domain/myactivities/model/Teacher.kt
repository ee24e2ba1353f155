/*
 * Identifies a teacher by a teacher id and a person id, with a name.
 */
package net.lanmeza.android.domain.myactivities.model

data class Teacher(
    val teacherId: String,
    val name: String,
    val personId: String
)
