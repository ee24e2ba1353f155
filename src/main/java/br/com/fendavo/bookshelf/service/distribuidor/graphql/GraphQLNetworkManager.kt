/*
 * Decodes a GraphQL books response with Gson and flattens data.books.edges into a list of nodes,
 * one node for each edge.
 */
package br.com.fendavo.bookshelf.service.distribuidor.graphql

import com.google.gson.Gson

class GraphQLNetworkManager {
    fun parseJsonToNodes(jsonResponse: String): List<BookshelfBooksModelGraphQL.Data.Books.Edges.Node> {
        val gson = Gson()
        val bookshelfBooksModel = gson.fromJson(jsonResponse, BookshelfBooksModelGraphQL::class.java)
        val edges = bookshelfBooksModel.data.books.edges
        return edges.map { it.node }
    }
}
