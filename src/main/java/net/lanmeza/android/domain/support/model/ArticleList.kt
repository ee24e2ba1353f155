/*
 * Bundles help articles, ticket categories and form flags; every field has a default, allowing
 * empty construction.
 */
package net.lanmeza.android.domain.support.model

data class ArticleList(
        var visible: Boolean = false,
        var showWarning: String = "",
        var ticketCategories: List<TicketCategory> = listOf(),
        var disableForm: Boolean = false,
        var helpArticles: List<Article> = listOf()
)
