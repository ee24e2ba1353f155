// Stand-in for the GraphQL Retrofit converter library's @GraphQuery: names the .graphql asset
// (assets/graphql/**/<value>.graphql) whose text becomes the request's query.
package io.github.rallabex.library.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GraphQuery(val value: String)
