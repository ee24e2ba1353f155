/*
 * Records the last module, chapter and section, where the section may be null; as a plain class,
 * it compares by reference.
 */
package net.lanmeza.android.domain.reader.model

class MobyLastPage(
    val id: String = "",
    val lastModule: String = "",
    val lastChapter: String = "",
    val lastSection: String? = ""
)
