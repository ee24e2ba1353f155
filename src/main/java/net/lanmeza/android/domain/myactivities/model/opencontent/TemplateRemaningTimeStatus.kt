/*
 * Carries a template's remaining time, kept as an unparsed string.
 */
package net.lanmeza.android.domain.myactivities.model.opencontent

data class TemplateRemaningTimeStatus(
        val remainingTime: String
)
