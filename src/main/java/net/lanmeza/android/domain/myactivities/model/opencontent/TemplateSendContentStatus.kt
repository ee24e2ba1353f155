/*
 * Result of sending content: message, type, next flag, optional score and draft flag.
 */
package net.lanmeza.android.domain.myactivities.model.opencontent

data class TemplateSendContentStatus(
        val message: String,
        val type: String,
        val next: Boolean,
        val score: Float?,
        val isDraft: Boolean = false
)
