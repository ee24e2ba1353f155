// Stand-in for the GraphQL Retrofit converter library's GraphContainer: a GraphQL response body.
package io.github.rallabex.library.model.body

import io.github.rallabex.library.model.attribute.GraphError

data class GraphContainer<T>(
    val data: T? = null,
    val errors: List<GraphError>? = null
)
