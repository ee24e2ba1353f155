/*
 * Holds a support article; id is typed Any and defaults to an empty string.
 */
package net.lanmeza.android.domain.support.model

data class Article(
        var id: Any = "",
        var title: String = "",
        var text: String = ""
)
