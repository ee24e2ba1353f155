// Stand-in for the GraphQL Retrofit converter library's QueryContainerBuilder and QueryContainer:
// the request body {query, variables}; the converter sets the query from the method's @GraphQuery.
package io.github.rallabex.library.model.request

class QueryContainer(
    var query: String? = null,
    val variables: MutableMap<String, Any?> = LinkedHashMap()
)

open class QueryContainerBuilder {
    private val queryContainer = QueryContainer()

    fun setQuery(query: String?): QueryContainerBuilder = apply { queryContainer.query = query }

    fun putVariable(key: String, value: Any?): QueryContainerBuilder = apply { queryContainer.variables[key] = value }

    fun build(): QueryContainer = queryContainer
}
