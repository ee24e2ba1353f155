package net.lanmeza.android.data.remote.aps.query

class QueryFormatter : IQueryFormatter {

    // Each parameter replaces the next "@" placeholder in order
    override fun getFinalQuery(query: String, vararg params: String): String {
        var q = query
        // "@" is replaced literally; params are inserted as-is and never scanned for placeholders.
        var from = 0
        params.forEach {
            val i = q.indexOf('@', from)
            if (i < 0) return@forEach
            q = q.substring(0, i) + it + q.substring(i + 1)
            from = i + it.length
        }
        return q
    }
}
