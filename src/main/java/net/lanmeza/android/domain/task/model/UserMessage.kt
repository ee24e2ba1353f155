/*
 * A message with a title, text and a list of buttons, all empty by default.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

data class UserMessage(
    var title: String = "",
    var text: String = "",
    var buttons: List<ButtonItem> = listOf()
): Serializable
