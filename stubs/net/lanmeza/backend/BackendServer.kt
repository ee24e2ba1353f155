// Stand-in for the app's backend servers (every host of src/test/resources/hosts: api, aps, templates, userinfo, events,
// Moby auth, books, OED, identity SSO, assets), which can't be had here. One HTTPS server on 127.0.0.1:443 (the host names
// resolve there through jdk.net.hosts.file; its certificate, made by tools/make-tls.sh, is trusted through
// javax.net.ssl.trustStore), answering from an in-memory store. Started once per JVM and never stopped.
//
// Seed (BackendServer.seed(json) replaces the whole store):
// {
//   "users":   [{"email": "...", "password": "...", "google": "<code a Google login must send>",
//                "person": {...}, "graphql": {"<field>": value}, "entries": {<key>: <entry>}}],
//   "tokens":  {"<token>": "<user email>"},      tokens already issued (a test that starts signed in)
//   "graphql": {"<field>": value},               GraphQL fields any signed-in user may query
//   "graphqlPublic": ["<field>"],                 global GraphQL fields answered without a token too
//   "entries": {"<host>/<path>[?<query>]": <entry>}
// }
// An entry is a collection {"items": [records], "id": "id", "pageSize": 10, "list": {envelope}, "one": {envelope}},
// a document {"body": json}, or a file {"base64": "..."} | {"text": "..."} | {"file": "path"} with "type" (content type).
// Any entry may say "public": true (answered without a token) and "status": <code> (answered with it, not 200; a write
// to an entry answering 400 or more changes nothing); a collection with "lookup": ["<field>", ...] answers a POST with
// its first item whose fields equal the posted ones (a query by POST). A user's own "entries" and "graphql" win over the
// global ones.
// Envelopes are JSON templates whose strings "$items", "$item", "$total", "$page", "$pages" are filled in; without "list"
// a collection answers a bare array, without "one" a record answers as itself.
// Requests: GET of a collection pages (page+limit|per_page, l+o; a negative limit: no limit) and filters it (q: RSQL with == != ; , parentheses and * wildcards,
// on dotted paths; s: sort field, '-' for descending; any other parameter naming a record field: equality);
// GET <collection>/<id> gives one record; POST adds a record (JSON, form or multipart body, parts without a filename kept as fields, files as
// {"filename","type","size","base64"}), assigning the id when absent, and creates the collection if the path has none;
// PUT replaces, PATCH merges, DELETE removes; POST/PUT on a file replaces its bytes. HEAD is GET without the body;
// every answer carries an ETag and honours If-None-Match; a 200 answer to "Range: bytes=N-" is a 206 with the bytes from N.
// Logins: POST .../graphql with the field "login" (e-mail/user and password from the variables or inline arguments) or
// "authenticationExternalLogin" (email and the user's "google" code); POST form .../autenticacao/index.json (username,
// password: the refresh call), .../autenticacao/validaToken.json (token) and GET/HEAD .../tokens/<token> (200 while
// valid). Each login issues a new random token; every other request needs "Authorization: Bearer <token>" else 401.
// Other GraphQL fields come from the store ("logout" ends the token; a mutation's arguments are also kept as a record
// under <host>/graphql/<field>; an entry there with a "status" of 400 or more answers the field's query with that status
// and its "body"); unknown fields give a GraphQL error.
package net.lanmeza.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.function.Consumer
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object BackendServer {
    // Robolectric loads this class once per sandbox: the seed entry point of the serving instance is kept in the JVM's
    // system properties, so a test in any sandbox reaches the store that answers.
    private const val SEED = "backend.seed"
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    @Volatile private var store = JsonObject()
    private val tokens = HashMap<String, JsonObject>()

    @JvmStatic @Synchronized
    fun ensureStarted() {
        if (System.getProperties()[SEED] != null) return
        try {
            val pass = "changeit".toCharArray()
            val ks = KeyStore.getInstance("PKCS12")
            FileInputStream(System.getProperty("backend.keystore")).use { ks.load(it, pass) }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pass) }
            val ctx = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
            val https = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
            https.httpsConfigurator = HttpsConfigurator(ctx)
            https.createContext("/") { ex -> synchronized(this) { serve(ex) } }
            https.start()
            System.getProperties()[SEED] = Consumer<String> { seedHere(it) }
        } catch (e: BindException) {
            // another sandbox's server already serves
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun seed(json: String) = (System.getProperties()[SEED] as? Consumer<String> ?: Consumer { seedHere(it) }).accept(json)

    private fun seedHere(json: String) = synchronized(this) {
        store = JsonParser.parseString(json).asJsonObject
        tokens.clear()
        store.obj("tokens")?.entrySet()?.forEach { (t, mail) -> user(mail.asString)?.let { tokens[t] = it } }
    }

    private fun JsonObject.obj(k: String) = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.str(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asString
    private fun users() = store.getAsJsonArray("users")?.map { it.asJsonObject } ?: emptyList()
    private fun user(mail: String?) = if (mail == null) null else users().firstOrNull { it.str("email").equals(mail, true) || it.str("username") == mail }
    private fun issue(u: JsonObject) = ByteArray(24).also { SecureRandom().nextBytes(it) }
        .joinToString("") { "%02x".format(it) }.also { tokens[it] = u }

    private class Req(val ex: HttpExchange, val body: ByteArray) {
        val method: String = ex.requestMethod
        val host = (ex.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
        val path = ex.requestURI.path.trim('/')
        val key = if (path.isEmpty()) host else "$host/$path"
        val params = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            dec(it.substringBefore('=')) to dec(it.substringAfter('=', ""))
        }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun serve(ex: HttpExchange) {
        try {
            val r = Req(ex, ex.requestBody.readBytes())
            when {
                r.method == "POST" && r.path.endsWith("graphql", true) -> graphql(r)
                r.method == "POST" && r.path.endsWith("autenticacao/index.json") -> {
                    val f = record(r).asJsonObject
                    val u = user(f.str("username"))?.takeIf { it.str("password") == f.str("password") }
                    if (u == null) json(r, 401, errors("Usuário ou senha inválidos")) else json(r, 200, loginReply(u, issue(u)))
                }
                r.method == "POST" && r.path.endsWith("autenticacao/validaToken.json") -> {
                    val t = record(r).asJsonObject.str("token")
                    tokens[t]?.let { json(r, 200, loginReply(it, t!!)) } ?: json(r, 401, errors("Token inválido"))
                }
                r.method in setOf("GET", "HEAD") && r.path.startsWith("tokens/") ->
                    json(r, if (tokens.containsKey(r.path.substringAfter("tokens/"))) 200 else 404, JsonObject())
                else -> rest(r)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ex.sendResponseHeaders(500, -1)
        }
        ex.close()
    }

    private fun loginReply(u: JsonObject, t: String) = JsonObject().apply {
        addProperty("token", t); add("idUser", u.obj("person")?.get("id") ?: JsonNull.INSTANCE)
    }

    private fun errors(msg: String) = JsonObject().apply { add("errors", JsonArray().apply { add(msg) }) }

    // ---- REST over the store ----
    private fun entries(u: JsonObject?) = listOfNotNull(u?.obj("entries"), store.obj("entries") ?: JsonObject().also { store.add("entries", it) })

    // The entry map (the user's own, else the global one) holding key (with this request's query, else without).
    private fun find(r: Req, key: String): Pair<JsonObject, String>? {
        for (map in entries(r.user)) for (k in listOf("$key?${r.ex.requestURI.rawQuery}", key)) if (map.obj(k) != null) return map to k
        return null
    }

    private fun rest(r: Req) {
        val hit = find(r, r.key)?.let { (m, k) -> m.obj(k)!! }
        val par = if (hit == null) find(r, r.key.substringBeforeLast('/'))?.let { (m, k) -> m.obj(k)!! }?.takeIf { it.has("items") } else null
        val e = hit ?: par
        if (e?.get("public")?.asBoolean != true && r.user == null) return json(r, 401, errors("Não autorizado"))
        val idKey = e?.str("id") ?: "id"
        val rec = par?.getAsJsonArray("items")?.firstOrNull { it.asJsonObject[idKey]?.asString == r.key.substringAfterLast('/') }?.asJsonObject
        if (hit == null && rec == null) {
            if (r.method != "POST") return json(r, 404, errors("Não encontrado"))
            val col = JsonObject().apply { add("items", JsonArray()) }
            entries(r.user).last().add(r.key, col)
            return json(r, 201, add(col, record(r)))
        }
        val failed = (e?.get("status")?.asInt ?: 200) >= 400
        val items = e!!.getAsJsonArray("items")
        when {
            rec != null -> when (r.method) {
                "PUT", "PATCH" -> {
                    val n = if (r.method == "PUT") record(r).asJsonObject else rec.deepCopy().also { m -> record(r).asJsonObject.entrySet().forEach { m.add(it.key, it.value) } }
                    n.add(idKey, rec[idKey]); items[items.indexOf(rec)] = n; json(r, 200, one(e, n))
                }
                "DELETE" -> { items.remove(rec); json(r, 200, one(e, rec)) }
                else -> json(r, 200, one(e, rec))
            }
            r.method == "DELETE" -> { find(r, r.key)!!.let { (m, k) -> m.remove(k) }; json(r, 200, JsonObject()) }
            items != null && r.method == "POST" && e.has("lookup") -> record(r).asJsonObject.let { p ->
                items.firstOrNull { i -> e.getAsJsonArray("lookup").all { i.asJsonObject[it.asString] == p[it.asString] } }
                    ?.let { json(r, 200, one(e, it)) } ?: json(r, 404, errors("Não encontrado"))
            }
            items != null -> if (r.method == "POST") json(r, 201, one(e, add(e, record(r)))) else list(r, e)
            e.has("body") -> {
                if (!failed) when (r.method) {
                    "PUT", "POST" -> e.add("body", record(r))
                    "PATCH" -> record(r).asJsonObject.entrySet().forEach { e.getAsJsonObject("body").add(it.key, it.value) }
                }
                json(r, e["status"]?.asInt ?: 200, e["body"])
            }
            else -> {
                if (!failed && (r.method == "PUT" || r.method == "POST")) { e.addProperty("base64", Base64.getEncoder().encodeToString(r.body)); e.remove("text"); e.remove("file") }
                val bytes = e.str("base64")?.let { Base64.getDecoder().decode(it) } ?: e.str("text")?.toByteArray() ?: File(e.str("file")!!).readBytes()
                send(r, e["status"]?.asInt ?: 200, bytes, e.str("type") ?: "application/octet-stream")
            }
        }
    }

    private fun add(col: JsonObject, rec: JsonElement): JsonElement {
        val items = col.getAsJsonArray("items")
        val idKey = col.str("id") ?: "id"
        if (rec is JsonObject && !rec.has(idKey)) rec.addProperty(idKey, 1 + (items.mapNotNull { it.asJsonObject.str(idKey)?.toLongOrNull() }.maxOrNull() ?: 0))
        items.add(rec)
        return rec
    }

    private fun one(e: JsonObject, rec: JsonElement) = e["one"]?.let { fill(it, mapOf("\$item" to rec)) } ?: rec

    private fun fill(t: JsonElement, v: Map<String, JsonElement>): JsonElement = when {
        t.isJsonObject -> JsonObject().also { o -> t.asJsonObject.entrySet().forEach { o.add(it.key, fill(it.value, v)) } }
        t.isJsonArray -> JsonArray().also { a -> t.asJsonArray.forEach { a.add(fill(it, v)) } }
        t.isJsonPrimitive && t.asJsonPrimitive.isString -> v[t.asString] ?: t
        else -> t
    }

    private val paging = setOf("page", "limit", "per_page", "l", "o", "offset", "q", "s", "sort")

    private fun list(r: Req, e: JsonObject) {
        var recs = e.getAsJsonArray("items").toList()
        r.params["q"]?.let { q -> recs = recs.filter { Rsql(q).eval(it) } }
        r.params.filterKeys { it !in paging }.forEach { (k, v) ->
            if (recs.any { values(it, k).isNotEmpty() }) recs = recs.filter { v in values(it, k) }
        }
        (r.params["s"] ?: r.params["sort"])?.takeIf { it.isNotEmpty() }?.let { s ->
            val f = s.trim('-', '+')
            recs = recs.sortedWith { a, b ->
                val x = values(a, f).firstOrNull() ?: ""; val y = values(b, f).firstOrNull() ?: ""
                val c = if (x.toDoubleOrNull() != null && y.toDoubleOrNull() != null) x.toDouble().compareTo(y.toDouble()) else x.compareTo(y)
                if (s.startsWith('-') || s.endsWith('-')) -c else c
            }
        }
        val total = recs.size
        val page = r.params["page"]?.toIntOrNull()
        val size = (r.params["limit"] ?: r.params["per_page"] ?: r.params["l"])?.toIntOrNull()?.takeIf { it >= 0 }
            ?: if (page != null) e["pageSize"]?.asInt ?: 10 else null
        val from = (r.params["o"] ?: r.params["offset"])?.toIntOrNull() ?: if (page != null) (page - 1) * size!! else 0
        recs = recs.drop(from).let { if (size != null) it.take(size) else it }
        val arr = JsonArray().apply { recs.forEach { add(it) } }
        val pages = if (size == null || size == 0) 1 else maxOf(1, (total + size - 1) / size)
        json(r, 200, e["list"]?.let { fill(it, mapOf("\$items" to arr, "\$total" to JsonPrimitive(total),
            "\$page" to JsonPrimitive(page ?: 1), "\$pages" to JsonPrimitive(pages))) } ?: arr)
    }

    // Values at a dotted path, through arrays, as text.
    private fun values(el: JsonElement, path: String): List<String> {
        var cur = listOf(el)
        for (seg in path.split('.')) cur = cur.flatMap { if (it.isJsonArray) it.asJsonArray.toList() else listOf(it) }
            .mapNotNull { if (it.isJsonObject) it.asJsonObject[seg] else null }
        return cur.flatMap { if (it.isJsonArray) it.asJsonArray.toList() else listOf(it) }.filter { it.isJsonPrimitive }.map { it.asString }
    }

    private class Rsql(val s: String) {
        var i = 0
        fun eval(r: JsonElement): Boolean { i = 0; return or(r) }
        private fun or(r: JsonElement): Boolean { var v = and(r); while (i < s.length && s[i] == ',') { i++; val b = and(r); v = v || b }; return v }
        private fun and(r: JsonElement): Boolean { var v = atom(r); while (i < s.length && s[i] == ';') { i++; val b = atom(r); v = v && b }; return v }
        private fun atom(r: JsonElement): Boolean {
            if (s[i] == '(') { i++; val v = or(r); i++; return v }
            val start = i
            while (i < s.length && s[i] !in ";,)") i++
            val c = s.substring(start, i)
            val neg = "!=" in c
            val (p, v) = c.split(if (neg) "!=" else "==", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val re = Regex(v.split('*').joinToString(".*") { Regex.escape(it) })
            return BackendServer.values(r, p).any { re.matches(it) } != neg
        }
    }

    private fun record(r: Req): JsonElement {
        val t = r.type.lowercase()
        return when {
            t.startsWith("application/x-www-form-urlencoded") -> JsonObject().apply {
                String(r.body).split('&').filter { it.isNotEmpty() }.forEach { addProperty(dec(it.substringBefore('=')), dec(it.substringAfter('=', ""))) }
            }
            t.startsWith("multipart/") -> JsonObject().apply {
                val b = "--" + r.type.substringAfter("boundary=").trim('"')
                String(r.body, Charsets.ISO_8859_1).split(b).drop(1).dropLast(1).forEach { part ->
                    val head = part.substringBefore("\r\n\r\n")
                    val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                    val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    val ct = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1)
                    if (file == null) addProperty(name, String(data, Charsets.UTF_8))
                    else add(name, JsonObject().apply {
                        addProperty("filename", file); addProperty("type", ct); addProperty("size", data.size)
                        addProperty("base64", Base64.getEncoder().encodeToString(data))
                    })
                }
            }
            else -> try { JsonParser.parseString(String(r.body)).takeUnless { it.isJsonNull } ?: JsonObject() }
                catch (e: Exception) { JsonObject().apply { addProperty("body", String(r.body)); addProperty("type", r.type) } }
        }
    }

    // ---- GraphQL ----
    private class Field(val alias: String, val name: String, val args: String)

    // Top-level fields of the first operation's selection set.
    private fun fields(q: String): List<Field> {
        val s = q.replace(Regex("#[^\n]*"), "")
        var i = s.indexOf('{') + 1
        val out = ArrayList<Field>()
        fun skip(open: Char, close: Char): String {
            val start = i; var d = 0
            do { if (s[i] == open) d++ else if (s[i] == close) d--; i++ } while (d > 0)
            return s.substring(start, i)
        }
        while (i in 1 until s.length) {
            val c = s[i]
            when {
                c == '}' -> break
                c.isLetter() || c == '_' -> {
                    val m = Regex("([A-Za-z_]\\w*)\\s*(?::\\s*([A-Za-z_]\\w*))?\\s*").find(s, i)!!
                    i = m.range.last + 1
                    val args = if (i < s.length && s[i] == '(') skip('(', ')') else ""
                    while (i < s.length && s[i].isWhitespace()) i++
                    if (i < s.length && s[i] == '{') skip('{', '}')
                    val name = m.groupValues[2].ifEmpty { m.groupValues[1] }
                    out += Field(m.groupValues[1], name, args)
                }
                else -> i++
            }
        }
        return out
    }

    private fun graphql(r: Req) {
        val body = record(r).asJsonObject
        val q = body.str("query") ?: ""
        val vars = body.obj("variables") ?: JsonObject()
        val mutation = q.trimStart().startsWith("mutation")
        val data = JsonObject()
        val errs = JsonArray()
        val bearer = r.ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        for (f in fields(q)) {
            // arguments: the variables, their inner objects, inline literals and $references
            val a = HashMap<String, String>()
            vars.entrySet().forEach { (k, v) -> if (v.isJsonObject) v.asJsonObject.entrySet().filter { it.value.isJsonPrimitive }.forEach { a[it.key] = it.value.asString } else if (v.isJsonPrimitive) a[k] = v.asString }
            Regex("(\\w+)\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|\\$(\\w+)|([\\w.-]+))").findAll(f.args).forEach { m ->
                val v = m.groupValues[2].ifEmpty { null } ?: m.groupValues[3].ifEmpty { null }?.let { vars.str(it) } ?: m.groupValues[4]
                a[m.groupValues[1]] = v.replace("\\\"", "\"").replace("\\\\", "\\")
            }
            fun arg(re: String) = a.entries.firstOrNull { Regex(re, RegexOption.IGNORE_CASE).containsMatchIn(it.key) }?.value
            val value: JsonElement? = when (f.name) {
                "login" -> user(arg("mail|user|login"))?.takeIf { it.str("password") == arg("pass|senha") }
                    ?.let { u -> JsonObject().apply { addProperty("token", issue(u)); add("person", u["person"]) } }
                "authenticationExternalLogin" -> user(arg("mail"))?.takeIf { it.str("google") != null && it.str("google") == arg("code|token") }
                    ?.let { u -> JsonObject().apply { add("id", u.obj("person")?.get("id")); addProperty("token", issue(u)); add("person", u["person"]) } }
                else -> {
                    if (r.user == null && store.getAsJsonArray("graphqlPublic")?.contains(JsonPrimitive(f.name)) != true) return json(r, 401, errors("Não autorizado"))
                    find(r, "${r.host}/graphql/${f.name}")?.let { (m, k) -> m.obj(k)!! }?.takeIf { (it["status"]?.asInt ?: 0) >= 400 }
                        ?.let { return json(r, it["status"].asInt, it["body"] ?: JsonObject()) }
                    if (f.name == "logout") { tokens.remove(bearer); JsonPrimitive(true) }
                    else (r.user?.obj("graphql")?.get(f.name) ?: store.obj("graphql")?.get(f.name))?.also {
                        if (mutation) {
                            val k = "${r.host}/graphql/${f.name}"
                            val m = entries(null).last()
                            add(m.obj(k) ?: JsonObject().apply { add("items", JsonArray()) }.also { m.add(k, it) },
                                JsonObject().apply { a.forEach { (n, v) -> addProperty(n, v) } })
                        }
                    }
                }
            }
            data.add(f.alias, value)
            if (value == null) errs.add(JsonObject().apply {
                val unknown = f.name != "login" && f.name != "authenticationExternalLogin"
                addProperty("message", if (unknown) "Cannot query field \"${f.name}\"" else "Usuário ou senha inválidos")
                add("path", JsonArray().apply { add(f.alias) })
                add("extensions", JsonObject().apply { addProperty("code", if (unknown) "GRAPHQL_VALIDATION_FAILED" else "INVALID_LOGIN") })
            })
        }
        if (data.size() == 0) errs.add(JsonObject().apply { addProperty("message", "Syntax Error: no operation") })
        json(r, 200, JsonObject().apply { add("data", if (data.size() == 0) JsonNull.INSTANCE else data); if (errs.size() > 0) add("errors", errs) })
    }

    // ---- answers ----
    private fun json(r: Req, code: Int, el: JsonElement) = send(r, code, gson.toJson(el).toByteArray(), "application/json; charset=utf-8")

    private fun send(r: Req, code: Int, bytes: ByteArray, type: String) {
        val from = r.ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toIntOrNull()
        // Only the open-ended form "bytes=N-" is read. Any other Range value, or an N at or past
        // the end, gets the whole body with the original code, which HTTP allows.
        if (code == 200 && from != null && from < bytes.size) return send(r, 206, bytes.copyOfRange(from, bytes.size), type)
        val h = r.ex.responseHeaders
        val tag = "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) } + "\""
        h["ETag"] = tag
        h["Content-Type"] = type
        // The header must equal this one quoted tag exactly, so a list of tags, "*" or a weak W/
        // tag never gives 304 here, though HTTP lets them match.
        if (code == 200 && r.ex.requestHeaders.getFirst("If-None-Match") == tag) return r.ex.sendResponseHeaders(304, -1)
        if (r.method == "HEAD") {
            h["Content-length"] = bytes.size.toString()
            return r.ex.sendResponseHeaders(code, -1)
        }
        r.ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        r.ex.responseBody.write(bytes)
    }
}
