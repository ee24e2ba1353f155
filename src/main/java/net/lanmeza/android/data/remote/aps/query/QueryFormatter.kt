package net.lanmeza.android.data.remote.aps.query

class QueryFormatter : IQueryFormatter {

    // Each parameter replaces the next "@" placeholder in order
    override fun getFinalQuery(query: String, vararg params: String): String {
        var q = query
        // "@" is replaced literally, but "$" or "\" inside a param is read as a group reference or
        // escape.
        params.forEach { q = q.replaceFirst("@".toRegex(), it) }
        return q
    }
}
