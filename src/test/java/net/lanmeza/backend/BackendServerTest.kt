package net.lanmeza.backend

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendServerTest {
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()
    private val messages = "https://api.learnhub.example/api/announcements_users"

    private fun call(url: String, body: String? = null, token: String? = null) = http.newCall(Request.Builder().url(url).apply {
        body?.let { post(it.toRequestBody(json)) }
        token?.let { header("Authorization", "Bearer $it") }
    }.build()).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun login(password: String) = call("https://sso.identity.example/graphql",
        """{"query":"mutation Login(${'$'}email: String!, ${'$'}password: String!) { login(email: ${'$'}email, password: ${'$'}password) { token person { id } } }",
           "variables":{"email":"ana@escola.example","password":"$password"}}""").second

    @Test
    fun loginTokenAndStore() {
        BackendServer.ensureStarted()
        BackendServer.seed(javaClass.getResource("/backend/sample-seed.json")!!.readText())
        assertTrue(login("errada").has("errors"))
        val token = login("segredo123").getAsJsonObject("data").getAsJsonObject("login")["token"].asString
        assertEquals(401, call(messages).first)
        assertEquals("Bem-vindos", call(messages, token = token).second.getAsJsonArray("data")[0].asJsonObject["title"].asString)
        val (code, created) = call(messages, """{"title":"Prova","read":false}""", token)
        assertEquals(201 to 2, code to created.getAsJsonObject("data")["id"].asInt)
        val list = call("$messages?page=1&limit=1&read=false", token = token).second
        assertEquals(2 to 2, list["total"].asInt to list["page_total"].asInt)
    }
}
