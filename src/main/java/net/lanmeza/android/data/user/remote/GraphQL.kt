package net.lanmeza.android.data.user.remote

/** Body of a GraphQL POST. */
data class GraphQLRequest(val query: String, val variables: Map<String, Any?>? = null)

/** GraphQL envelope: the answer's data, or its errors. */
data class GraphQLResponse<T>(val data: T?, val errors: List<Map<String, Any?>>? = null)

/** Data of the list-periods query; no caller reads its fields. */
class ListPeriodsResponse
