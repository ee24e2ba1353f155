// Stand-in for the GraphQL Retrofit converter library's GraphError: one entry of a GraphQL response's "errors".
package io.github.rallabex.library.model.attribute

data class GraphError(
    val message: String? = null,
    val path: List<Any>? = null,
    val extensions: Map<String, Any?>? = null
)
