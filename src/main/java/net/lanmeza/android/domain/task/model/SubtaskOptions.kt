/*
 * One answer option: its sequence and a correct flag, false by default.
 */
package net.lanmeza.android.domain.task.model

data class SubtaskOptions(
        var sequence: String = "",
        var correct: Boolean = false
) : java.io.Serializable {}
