/*
 * Carries a template height, kept as a string rather than a number.
 */
package net.lanmeza.android.domain.myactivities.model.opencontent

data class TemplateHeight(val height: String)
