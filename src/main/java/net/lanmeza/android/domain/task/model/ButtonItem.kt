/*
 * Serializable button with a title and an action, plus a nullable url.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

data class ButtonItem (var title: String = "",
                       var action: String = "",
                       var url: String? = ""): Serializable
