/*
 * Class entry with id and name; levelGrades and services are nullable lists.
 */
package net.lanmeza.android.data.user.remote.graphql

data class ClassData(
    val id: String,
    val name: String,
    val levelGrades: List<LevelGrade>?,
    val services: List<Service>?
)
