/*
 * Turns the injected service interface into the bookshelf's calls, reading the environment from
 * BookshelfSettings each time. getBooks sends a GraphQL query, fails the stream on a non-2xx
 * response, and converts the answer into Book objects through GraphQLNetworkManager and
 * BookshelfGraphQLService. The other methods forward to the interface, most of them adding
 * apsVersion, and return its Observable or Single as is. The exceptions are the contents list,
 * which is mapped, and the statements and photo uploads, which build request bodies first.
 */
package br.com.fendavo.bookshelf.service.distribuidor

import br.com.fendavo.bookshelf.BookshelfSettings
import br.com.fendavo.bookshelf.domain.model.distribuidor.ActivityFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.SearchPageApi
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionApi
import br.com.fendavo.bookshelf.service.distribuidor.graphql.BookshelfBooksModelGraphQL
import br.com.fendavo.bookshelf.service.distribuidor.graphql.BookshelfGraphQLService
import br.com.fendavo.bookshelf.service.distribuidor.graphql.GraphQLNetworkManager
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.File

/**
 * The bookshelf's calls to its servers: the shelf comes from the GraphQL Books query (for the
 * signed-in person), everything else from the activities API at the environment's apsVersion.
 */
class BookshelfService(private val service: BookshelfServiceInterface) {

    /**
     * A getter, so each call rereads ENVIRONMENT; the !! throws NullPointerException while
     * settings hold none.
     */
    private val environment get() = BookshelfSettings.ENVIRONMENT!!
    private val apsVersion get() = environment.apsVersion

    /** The person's books with their files, expiry and access state; a non-2xx answer is an HttpException. */
    fun getBooks(): Observable<List<Book>> {
        // With no signed-in user the id is empty, and the query is still built and sent.
        val personId = BookshelfStatusManager.bookshelfUser?.id.orEmpty()
        val body = JsonObject().apply { addProperty("query", BookshelfBooksModelGraphQL.query(personId)) }
        // The path is appended to lanmezaUrl as is, so the request only reaches ".../graphql" when
        // that base ends in "/".
        return service.fetchGraphQLObs(environment.lanmezaUrl + GRAPHQL_PATH, ID_APPLICATION, body).map { response ->
            if (!response.isSuccessful) throw HttpException(response)
            // The response body is turned back into a string for the node parser.
            val nodes = GraphQLNetworkManager().parseJsonToNodes(response.body().toString())
            BookshelfGraphQLService().convertNodesToBooks(nodes)
        }
    }

    fun getBookFile(bookFile: BookFile): Observable<BookFile> = service.getBookFile(apsVersion, bookFile)

    fun getActivityFile(activityFile: ActivityFile): Observable<ActivityFile> = service.getActivityFile(apsVersion, activityFile)

    /** Every content (OED) of the book, mapped to its relation with the book. */
    fun getContentsFromBook(bookId: String): Observable<List<ContentBook>> =
        service.getContents(apsVersion, bookId, QUERY_MODE, NO_LIMIT).map { ContentBook.mapToContent(it) }

    fun getContentEdition(id: String): Single<ContentInfo> = service.getContentEdition(id, apsVersion)

    fun getContentPassword(content: Content): Single<ContentInfo> = service.getContentPassword(apsVersion, content)

    fun getBookSessions(bookId: String): Single<List<SessionApi>> =
        service.getBookSessions(apsVersion, bookId, QUERY_MODE, NO_LIMIT)

    /**
     * Takes a full URL from the caller, while validateTokeWithLanmeza builds its own from
     * lanmezaUrl, VALIDATE_PATH and the token.
     */
    fun validateToken(url: String): Observable<Response<Void>> = service.validateToken(url)

    /** HEAD on the main API with the token, which the authenticator refreshes when refused. */
    fun validateTokeWithLanmeza(accessToken: String): Observable<Response<Void>> =
        service.validateTokenLanmeza(environment.lanmezaUrl + VALIDATE_PATH + accessToken)

    /**
     * Neither XFDF call adds apsVersion; both hand back the raw Response for the caller to check.
     */
    fun getXFDFFile(bookId: String): Observable<Response<ResponseBody>> = service.getXFDFFile(bookId)

    fun sendXFDFFile(bookId: String, body: RequestBody): Observable<Response<ResponseBody>> = service.sendXFDFFile(bookId, body)

    /** Sends the activity's xAPI statements as JSON. */
    fun saveStatements(statements: JSONObject): Observable<ResponseBody> =
        service.saveStatements(statements.toString().toRequestBody("application/json".toMediaTypeOrNull()))

    /**
     * The file is sent as a multipart part named "file" under its own name; a null type gives a
     * body without a content type.
     */
    fun sendPagePhoto(file: File, type: MediaType?): Observable<List<SearchPageApi>> =
        service.sendPagePhoto(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(type)))

    private companion object {
        const val GRAPHQL_PATH = "graphql"
        const val VALIDATE_PATH = "tokens/"
        const val ID_APPLICATION = "YOUR_APP_ID"
        const val QUERY_MODE = "book"
        // A string, sent unchanged as the limit for contents and sessions.
        const val NO_LIMIT = "-1"
    }
}
