/*
 * Template URL, resources path and version, each defaulting to an empty string.
 */
package net.lanmeza.android.domain.myactivities.model.opencontent

data class TemplateInfo(
        val url: String = "",
        val resourcesPath: String = "",
        val version: String = ""
)
