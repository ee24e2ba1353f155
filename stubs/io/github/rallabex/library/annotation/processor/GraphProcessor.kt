// Stand-in for the GraphQL Retrofit converter library's GraphProcessor: indexes the .graphql files
// under assets/graphql (any depth) by file name and gives the text named by a method's @GraphQuery.
package io.github.rallabex.library.annotation.processor

import android.content.res.AssetManager
import io.github.rallabex.library.annotation.GraphQuery

class GraphProcessor(private val assets: AssetManager?) {

    private val queries: Map<String, String> by lazy {
        HashMap<String, String>().also { if (assets != null) index(assets, "graphql", it) }
    }

    private fun index(assets: AssetManager, path: String, into: MutableMap<String, String>) {
        for (name in assets.list(path).orEmpty()) {
            val child = "$path/$name"
            if (name.endsWith(".graphql")) {
                into[name.substringAfterLast('/').removeSuffix(".graphql")] = assets.open(child).bufferedReader().use { it.readText() }
            } else {
                index(assets, child, into)
            }
        }
    }

    /** The query text for the @GraphQuery among the annotations, or null when there is none or no such file. */
    fun getQuery(annotations: Array<out Annotation>): String? {
        val name = annotations.filterIsInstance<GraphQuery>().firstOrNull()?.value ?: return null
        return queries[name]
    }
}
