/*
 * Contract for building a final query from a template and string parameters.
 */
package net.lanmeza.android.data.remote.aps.query

interface IQueryFormatter {

    fun getFinalQuery(query: String, vararg params: String): String
}
