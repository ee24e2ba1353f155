/*
 * Pairs one level's id and name with one grade's id and name.
 */
package net.lanmeza.android.data.user.remote.graphql

data class LevelGrade(
    val levelId: String,
    val levelName: String,
    val gradeId: String,
    val gradeName: String
)
