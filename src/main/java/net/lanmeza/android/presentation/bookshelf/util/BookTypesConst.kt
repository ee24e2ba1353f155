package net.lanmeza.android.presentation.bookshelf.util

/**
 * String values that identify a book's format. The Moby value is upper-case "HTML", unlike the
 * lower-case others, so comparisons against it must match that case.
 */
object BookTypesConst {

    /**
     * Book ePUB type
     */
    const val EPUB = "epub"

    /**
     * Book PDF type
     */
    const val PDF = "pdf"

    /**
     * Book Moby type (HTML)
     */
    const val MOBY = "HTML"

}
