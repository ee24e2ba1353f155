/*
 * Turns book data from the GraphQL layer into the app's Realm-backed domain objects. The class
 * holds no state, and every call builds new instances. convertNodesToBooks goes through each book
 * node once, resolving files, authors, grade, subjects, collection, bundle mappings, learning
 * levels and cover, then hands everything to Book.init. convertJsonToBookFile reads a download
 * response into one BookFile with a filtered category list, and falls back to an empty BookFile if
 * parsing fails.
 */
package br.com.fendavo.bookshelf.service.distribuidor.graphql

import br.com.fendavo.bookshelf.domain.model.distribuidor.Author
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.bookshelf.domain.model.distribuidor.init

import com.google.gson.JsonObject

import io.realm.RealmList

import java.text.SimpleDateFormat
import java.util.TimeZone

import timber.log.Timber

class BookshelfGraphQLService {

    /**
     * Returns one Book per input node, in input order; an empty input list gives an empty list.
     */
    fun convertNodesToBooks(booksNodes: List<BookshelfBooksModelGraphQL.Data.Books.Edges.Node>): MutableList<Book> {
        val books = mutableListOf<Book>()

        booksNodes.forEach { it ->
            val book = Book()
            val bookFile = BookFile()
            val authors = arrayListOf<Author>()
            val grade = Grade()
            val subjects = RealmList<Subject>()
            val collection = Collection()
            // One Segment list is built per book, from learningLevels further down.
            val segment = RealmList<Segment>()

            var isActiveAdoption = false
            var bundleExpired: String? = null
            var subscriptionStatus: String

            // The file edges share one bookFile, so edge order decides which file wins. With EPUB
            // then PDF, the PDF overwrites it; with PDF then EPUB, it stays PDF and only hasEpub
            // and epubLength change.
            it.files?.edges?.forEach {
                val bookFileType: BookFileType
                // File types match case-insensitively because the node value is lowercased before
                // the comparison with rawValue.
                if (it.node.fileType?.lowercase() == BookFileType.PDF.rawValue) {
                    bookFileType = BookFileType.PDF
                    bookFile.init(
                        it.node.id ?: "", bookFileType.rawValue, it.node.fileLength?.toLong() ?: 0L,
                        it.node.filePath ?: "", it.node.version?.toDouble() ?: 0.0
                    )
                } else if (it.node.fileType?.lowercase() == BookFileType.EPUB.rawValue) {
                    book.hasEpub = true
                    book.epubLength = it.node.fileLength?.toLong() ?: 0L
                    // A PDF already in bookFile takes precedence, so EPUB and DIGITAL only fill it
                    // when no PDF has been seen yet.
                    if (bookFile.fileType != BookFileType.PDF.rawValue) {
                        bookFileType = BookFileType.EPUB
                        bookFile.init(
                            it.node.id ?: "", bookFileType.rawValue, it.node.fileLength?.toLong()
                                ?: 0L, it.node.filePath ?: "", it.node.version?.toDouble() ?: 0.0
                        )
                    }
                } else if (it.node.fileType?.lowercase() == BookFileType.DIGITAL.rawValue) {
                    book.isDigital = true
                    book.mobyLength = it.node.fileLength?.toLong() ?: 0L
                    if (bookFile.fileType != BookFileType.PDF.rawValue) {
                        bookFileType = BookFileType.DIGITAL
                        bookFile.init(
                            it.node.id ?: "", bookFileType.rawValue, it.node.fileLength?.toLong()
                                ?: 0L, it.node.filePath ?: "", it.node.version?.toDouble() ?: 0.0
                        )
                    }
                } else if (it.node.fileType?.lowercase() == BookFileType.EXTERNAL_URL.rawValue) {
                    // EXTERNAL_URL has no PDF guard, so it overwrites bookFile even when a PDF
                    // came first, and it stores the path as digitalBookPath.
                    book.isDigital = true
                    book.digitalBookPath = it.node.filePath ?: ""
                    bookFileType = BookFileType.EXTERNAL_URL
                    bookFile.init(
                        it.node.id ?: "", bookFileType.rawValue, it.node.fileLength?.toLong()
                            ?: 0L, it.node.filePath ?: "", it.node.version?.toDouble() ?: 0.0
                    )
                }
            }

            it.authors?.edges?.forEach {
                val author = Author()
                author.init(it.node.id ?: "", it.node.name)
                authors.add(author)
            }

            // Only the first grade edge is used. With no edges, grade gets empty fields, so
            // Book.init always receives an initialised Grade.
            if (!it.grades?.edges.isNullOrEmpty()) {
                grade.init(
                    it.grades?.edges?.first()!!.node.id ?: "", it.grades.edges.first().node.description
                )
            } else {
                grade.init("", "")
            }

            it.subjectTypes?.edges?.forEach {
                val subject = Subject()
                subject.init(
                    it.node.id ?: "",
                    it.node.name,
                    it.node.externalId ?: "",
                )
                subjects.add(subject)
            }

            // As with grade, only the first collection edge counts. An empty or missing list gives
            // a Collection with empty strings.
            if (!it.collections?.edges.isNullOrEmpty()) {
                collection.init(
                    it.collections?.edges?.first()!!.node.id ?: "",
                    it.collections.edges.first().node.name,
                    it.collections.edges.first().node.description
                )
            } else {
                collection.init("", "", "")
            }

            // The mappings edges must be present: a missing list throws here, and this method has
            // no catch. An empty list leads to the ACTIVE branch below.
            val mappings = it.mappings?.edges!!
            if (mappings.isNotEmpty()) {
                // Set only when no bundle ownership reports expired == false
                isActiveAdoption = true

                // The comparison starts from this fixed seed, so only expiration dates later than
                // it can replace it.
                var mostRecentExpirationDate: String? = "2023-01-01T23:59:59Z"

                for (edge in mappings) {
                    // Only the first ownership edge of each bundle is read, in this loop and in
                    // the two loops that follow; those edges must be non-empty.
                    if (edge.node.bundle.ownerships.edges.first().node.expired == false) {
                        isActiveAdoption = false
                        break
                    }
                }

                // An ownership without expiration date leaves bundleExpired unset
                run expirationLoop@{
                    for (edge in mappings) {
                        // Returning from the labelled run block also skips the bundleExpired
                        // assignment. A null date on any mapping, even after others with dates,
                        // leaves bundleExpired null.
                        if (edge.node.bundle.ownerships.edges.first().node.expirationDate == null) {
                            return@expirationLoop
                        }

                        // The pattern treats 'Z' as a literal, so the UTC time zone must be set
                        // for the parsed instants to be correct.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

                        val currentExpirationDate = edge.node.bundle.ownerships.edges.first().node.expirationDate

                        val mostRecentDate = mostRecentExpirationDate?.let {
                            simpleDateFormat.parse(it)
                        }
                        val currentDate = currentExpirationDate?.let {
                            simpleDateFormat.parse(it)
                        }

                        // Keeps the latest date seen. For two mappings dated after the seed, the
                        // later one ends up in mostRecentExpirationDate, whatever their order.
                        if (currentDate!!.after(mostRecentDate)) {
                            mostRecentExpirationDate = currentExpirationDate
                        }
                    }
                    // Reached only when every mapping has a date. If none is later than the seed,
                    // the seed value itself is stored.
                    bundleExpired = mostRecentExpirationDate
                }

                // Active as soon as one ownership is explicitly not suspended
                subscriptionStatus = "SUSPENDED"
                for (edge in mappings) {
                    if (edge.node.bundle.ownerships.edges.first().node.suspended == false) {
                        subscriptionStatus = "ACTIVE"
                        break
                    }
                }
            } else {
                // A book with no bundle mappings is treated as ACTIVE.
                subscriptionStatus = "ACTIVE"
            }

            it.learningLevels?.edges?.forEach {
                val currentSegment = Segment()
                currentSegment.id = it.node.id ?: ""
                currentSegment.description = it.node.description
                segment.add(currentSegment)
            }

            // Without cover edges the path stays an empty string. With edges, it takes the first
            // cover's path, which may be null.
            var coverPath: String? = ""
            if (!it.covers?.edges.isNullOrEmpty()) {
                coverPath = it.covers?.edges?.first()!!.node.coverPath
            }

            // A missing title falls back to primaryInfo and secondaryInfo joined with " - ".
            // Kotlin string concatenation writes a null part as "null". The flag right after
            // bundleExpired is true only when a date was stored.
            book.init(
                it.id ?: "",
                it.title ?: (it.primaryInfo + " - " + it.secondaryInfo),
                it.bookType,
                coverPath,
                bookFile,
                it.totalOedsLength ?: 0L,
                authors,
                grade,
                subjects,
                collection,
                isActiveAdoption,
                bundleExpired,
                bundleExpired != null,
                subscriptionStatus,
                it.allowOedDownload ?: false,
                it.primaryInfo,
                it.secondaryInfo,
                it.pageRecognitionEnabled ?: false,
                segment
            )

            books.add(book)

        }
        return books
    }

    /**
     * Reads data.BookDownload from the response. A missing or JSON-null data or BookDownload gives
     * an empty BookFile without logging anything.
     */
    fun convertJsonToBookFile(bookFileJsonResponse: JsonObject): BookFile {
        // Any exception while reading is logged under the tag "GraphQL Error", and a new empty
        // BookFile is returned instead of the partly filled one.
        return try {
            val bookFile = BookFile()

            if (bookFileJsonResponse["data"] != null && !bookFileJsonResponse["data"].isJsonNull) {
                if (bookFileJsonResponse["data"].asJsonObject["BookDownload"] != null && !bookFileJsonResponse["data"].asJsonObject["BookDownload"].isJsonNull) {
                    val bookJson = bookFileJsonResponse["data"].asJsonObject["BookDownload"].asJsonObject
                    // Each scalar is read only when present, not JSON null and primitive.
                    // Otherwise it becomes null, or 0L for fileLength.
                    bookFile.filePath = bookJson?.get("filePath")?.takeIf { !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString
                    bookFile.fileLength = bookJson?.get("fileLength")?.takeIf { !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
                    bookFile.keyCryptography = bookJson?.get("keyCryptography")?.takeIf { !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString
                    bookFile.bookId = bookJson?.get("bookId")?.takeIf { !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString

                    val categories = mutableListOf<Category>()
                    // The categories array must exist. If it is absent, the !! throws and the
                    // catch below returns an empty BookFile.
                    bookJson["categories"]!!.asJsonArray.forEach { category ->
                        val name = category.asJsonObject["name"]!!
                        // Categories named MATERIAL are dropped, in any letter case. A category
                        // whose name is JSON null is kept and gets an empty name.
                        if (name.isJsonNull || category.asJsonObject["name"]!!.asString.uppercase() != "MATERIAL") {
                            val cate = Category()
                            // Each field uses the same presence, null and primitive checks, with a
                            // default when a check fails. For example, a category without a color
                            // gets the default colour string shown.
                            cate.id = category.asJsonObject["id"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                            cate.externalId = category.asJsonObject["externalId"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                            cate.name = category.asJsonObject["name"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                            cate.icon = category.asJsonObject["icon"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                            cate.color = category.asJsonObject["color"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: "#00b083"
                            cate.darkColor = category.asJsonObject["darkColor"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: "#038b68"
                            cate.drawBackground = category.asJsonObject["drawBackground"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
                            // The JSON key downloadUrl is stored in the url field.
                            cate.url = category.asJsonObject["downloadUrl"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                            cate.order = category.asJsonObject["order"].takeIf { it != null && !it.isJsonNull }?.takeIf { it.isJsonPrimitive }?.asInt ?: 0

                            categories.add(cate)
                        }
                    }
                    // The list keeps the response's order. Order values are stored but not used
                    // for sorting here.
                    bookFile.categories = categories
                }
            }

            bookFile
        } catch (ex: Exception) {
            Timber.tag("GraphQL Error").d(ex.message.orEmpty())
            BookFile()
        }
    }

}
