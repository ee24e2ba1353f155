/*
 * Maps the help page payload to the domain ArticleList.
 */
package net.lanmeza.android.data.support.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.support.model.ArticleList

data class ArticleListResponse(
    var visible: Boolean? = false,
    @Json(name = "show_warning") var showWarning: String? = "",
    @Json(name = "ticket_categories") var ticketCategories: List<TicketCategoryApi>? = listOf(),
    @Json(name = "disable_form") var disableForm: Boolean? = false,
    @Json(name = "help_articles") var helpArticles: List<ArticleResponse>? = listOf()
) {

    /**
     * Each null field falls back to false, an empty string or an empty list, and nested categories
     * and articles are mapped one by one. As a result, ArticleList never receives a null from this
     * mapping.
     */
    fun toArticleList(): ArticleList {
        return ArticleList(
            this.visible ?: false,
            this.showWarning ?: "",
            this.ticketCategories?.map { it.toTicketCategory() } ?: emptyList(),
            this.disableForm ?: false,
            this.helpArticles?.map { it.toArticle() } ?: emptyList()
        )
    }
}
