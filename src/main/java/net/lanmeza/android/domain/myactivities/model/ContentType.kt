/*
 * String values for content types and supertypes, used to match against content fields.
 */
package net.lanmeza.android.domain.myactivities.model

object ContentType {
    const val SINGLE_CHOICE = "objetiva"
    const val MULTIPLE_CHOICE = "multipla"
    const val MULTIPLE_CHOICE_B = "multipla-escolha"
    const val COLUMNS = "relacionar-colunas"
    const val ESSAY = "dissertativa"
    const val TRUE_FALSE = "verdadeiro-falso"
    const val DOC = "doc"
    const val PDF = "pdf"
    const val PPT = "ppt"
    const val VIDEO = "video"
    const val LINK = "link"
    /**
     * Contains a non-ASCII character, so exact comparisons need the same Unicode form.
     */
    const val ANIMATION = "animação"
    const val INFOGRAPHIC = "infográfico"
    const val OED = "oed"
    const val ATV_VERIFICADORA = "atv-verificadora"
    const val OTHER = "outros"
    const val AUDIO = "audio"
    const val HTML5 = "html5"
    const val FLASH = "flash"
    const val GAPS = "lacunas"

    /**
     * BaseContent and toActivityStatus compare these same strings with ignoreCase as literals, so
     * changing them here does not change those checks.
     */
    const val MATERIAL = "material"
    const val ACTIVITY = "activity"
    const val AUTHORSHIP = "autoria"

}
