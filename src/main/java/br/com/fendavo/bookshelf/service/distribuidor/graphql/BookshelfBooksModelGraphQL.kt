/*
 * Builds the text of a GraphQL query that fetches every book with its covers, files, authors,
 * grades, publisher, subject types, collections, learning levels and one person's ownership state,
 * and declares nested data classes matching the JSON reply. The companion's query function puts
 * the person id into the query, and the reply's data object is expected to map onto Data, then
 * Books, Edges and Node. Each connection in the query uses the edges and node pattern, and each
 * one appears here as a class with an edges list whose entries hold a node, so a field changed in
 * the query needs the same change here. With Gson, a reply field that has no matching property is
 * skipped, and a property that the query never asks for stays null.
 */
package br.com.fendavo.bookshelf.service.distribuidor.graphql

import com.google.gson.annotations.SerializedName

/**
 * Root of the reply; its single data property holds the object under the reply's data key.
 */
data class BookshelfBooksModelGraphQL(val data: Data) {

    companion object {

        /**
         * Returns the whole query as one string; personId is placed inside two filter strings, so
         * it is escaped before use.
         */
        fun query(personId: String): String {
            // Escaped so the id cannot end the GraphQL string literal early
            val safePersonId = personId.replace("\\", "\\\\").replace("\"", "\\\"")
            // A raw string applies no escape processing, so the two dollar templates are the only
            // substitutions and everything else is sent as written, including the leading
            // indentation, which GraphQL ignores as whitespace.
            return """
        query Books {
            Books(first: -1) {
                edges {
                    node {
                        id
                        externalId
                        title
                        description
                        edition
                        bookType
                        yearPublication
                        numberPages
                        covers {
                            edges {
                                node {
                                    coverPath
                                }
                            }
                        }
                        files {
                            edges {
                                node {
                                    id
                                    version
                                    fileLength
                                    fileType
                                    filePath
                                }
                            }
                        }
                        totalOedsLength
                        authors {
                            edges {
                                node {
                                    id
                                    name
                                }
                            }
                        }
                        grades {
                            edges {
                                node {
                                    id
                                    description
                                }
                            }
                        }
                        publishingHouse {
                            id
                            description
                        }
                        subjectTypes {
                            edges {
                                node {
                                    id
                                    externalId
                                    name
                                }
                            }
                        }
                        collections {
                            edges {
                                node {
                                    id
                                    name
                                    description
                                }
                            }
                        }
                        mappings(query: "bundle.ownerships.personId==$safePersonId") {
                            edges {
                                node {
                                    bundle {
                                        ownerships(query: "personId==$safePersonId") {
                                            edges {
                                                node {
                                                    expired
                                                    expirationDate
                                                    suspended
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        allowOedDownload
                        primaryInfo
                        secondaryInfo
                        pageRecognitionEnabled
                        learningLevels {
                            edges {
                                node {
                                    id
                                    description
                                }
                            }
                        }
                    }
                }
            }
        }
        """
        }
    }

    /**
     * SerializedName maps the capitalised Books key of the reply onto the lowercase Kotlin
     * property.
     */
    data class Data(@SerializedName("Books") val books: BookshelfBooksModelGraphQL.Data.Books) {
        data class Books(val edges: List<Edges>) {
            data class Edges(val node: Node) {

                /**
                 * Every property is nullable, so a field that is missing or null in the reply
                 * leaves null here. yearPublication and numberPages are read as strings, while
                 * totalOedsLength is read as a Long.
                 */
                data class Node(val id: String?,
                                val title: String?,
                                val externalId: String?,
                                val description: String?,
                                val edition: String?,
                                val bookType: String?,
                                val yearPublication: String?,
                                val numberPages: String?,
                                val covers: Covers?,
                                val files: Files?,
                                val totalOedsLength: Long?,
                                val authors: Authors?,
                                val grades: Grades?,
                                val publishingHouse: PublishingHouse?,
                                val subjectTypes: SubjectTypes?,
                                val collections: Collections?,
                                val mappings: Mappings?,
                                val allowOedDownload: Boolean?,
                                val primaryInfo: String?,
                                val secondaryInfo: String?,
                                val pageRecognitionEnabled: Boolean?,
                                val learningLevels: LearningLevels?) {
                    /**
                     * Each entry holds only the path of one cover, the single field the query
                     * selects for covers.
                     */
                    data class Covers(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val coverPath: String?)
                        }
                    }
                    /**
                     * The fields match the files selection in the query; version and fileLength
                     * are Ints, so the reply must keep those numbers within the Int range for
                     * parsing to succeed.
                     */
                    data class Files(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val id: String?,
                                            val version: Int?,
                                            val fileLength: Int?,
                                            val fileType: String?,
                                            val filePath: String?)

                        }
                    }
                    /**
                     * Each author node carries just the id and name that the query requests.
                     */
                    data class Authors(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val id: String?,
                                            val name: String?)

                        }
                    }
                    /**
                     * Same id and description shape as LearningLevels, but kept as a separate type
                     * so that each matches its own query block.
                     */
                    data class Grades(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val id: String?,
                                            val description: String?)
                        }
                    }
                    /**
                     * The publisher is a single object in the query rather than a connection, so
                     * it has no edges wrapper.
                     */
                    data class PublishingHouse(val id: String?,
                                               val description: String?)
                    /**
                     * Subject types are the only nested nodes here that also carry an externalId.
                     */
                    data class SubjectTypes(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val id: String?,
                                            val externalId: String?,
                                            val name: String?)
                        }
                    }
                    /**
                     * Collection nodes add a description to the id and name.
                     */
                    data class Collections(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val id: String?,
                                            val name: String?,
                                            val description: String?)
                        }
                    }
                    /**
                     * The query keeps only the mappings whose bundle has an ownership with the
                     * given personId, so an empty edges list means that person owns no bundle
                     * mapped to this book.
                     */
                    data class Mappings(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            /**
                             * Unlike the other properties, bundle and ownerships are declared
                             * non-null, yet Gson does not enforce Kotlin nullability, so a missing
                             * value still arrives as null.
                             */
                            data class Node(val bundle: Bundle) {
                                data class Bundle(val ownerships: Ownerships) {
                                    /**
                                     * The ownerships are filtered by personId a second time, so
                                     * only that person's rows show up here and not those of other
                                     * owners of the same bundle.
                                     */
                                    data class Ownerships(val edges: List<Edges>) {
                                        data class Edges(val node: Node) {
                                            /**
                                             * expired, expirationDate and suspended give the
                                             * ownership state for each bundle; the expiration date
                                             * stays a raw string and is not parsed.
                                             */
                                            data class Node(val expired: Boolean?,
                                                            val expirationDate: String?,
                                                            val suspended: Boolean?)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    /**
                     * Learning levels come last in both the query and this class, with the same id
                     * and description shape as grades.
                     */
                    data class LearningLevels(val edges: List<Edges>) {
                        data class Edges(val node: Node) {
                            data class Node(val id: String?,
                                            val description: String?)
                        }
                    }
                }
            }
        }
    }
}
