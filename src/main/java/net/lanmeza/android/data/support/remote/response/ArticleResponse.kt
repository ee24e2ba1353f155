/*
 * Holds one parsed help article. Because id is Any, numeric and string ids pass through unchanged.
 */
package net.lanmeza.android.data.support.remote.response

import net.lanmeza.android.domain.support.model.Article

data class ArticleResponse(
    var id: Any = "",
    var title: String = "",
    var text: String? = ""
) {

    /**
     * A null text becomes an empty string.
     */
    fun toArticle(): Article {
        return Article(
            this.id,
            this.title,
            this.text ?: ""
        )
    }
}
