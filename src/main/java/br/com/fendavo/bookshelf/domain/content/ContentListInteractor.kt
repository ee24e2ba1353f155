package br.com.fendavo.bookshelf.domain.content

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Searches and splits a book's content lists off the main thread. Subjects are the comma-separated
 * names in commonSubjects.
 */
class ContentListInteractor {

    /**
     * An empty subject turns the subject test off.
     */
    fun filterContent(query: String, contents: List<ContentUI>): Single<List<ContentUI>> =
        filterContent(query, "", contents)

    /** Keeps the contents whose title holds the query (any case) and, unless blank, the subject. */
    fun filterContent(query: String, subject: String, contents: List<ContentUI>): Single<List<ContentUI>> =
        Single.fromCallable {
            contents.filter {
                // The title test ignores case, and a blank query matches every title. The subject
                // must equal a trimmed subject exactly, with case.
                it.title.contains(query.trim(), true) && (subject.isEmpty() || subject in subjectsOf(it))
            }
        }.subscribeOn(Schedulers.computation())

    /** Leaves out the contents of the given origin ("autoria" or "livro"). */
    fun filterContentsOrigin(contents: List<ContentUI>, origin: String): Single<List<ContentUI>> =
        Single.fromCallable { contents.filterNot { it.origin.equals(origin, true) } }
            .subscribeOn(Schedulers.computation())

    /**
     * Sorted and free of duplicates in natural, case-sensitive string order.
     */
    fun extractSubjectList(contents: List<ContentUI>): Set<String> =
        contents.flatMapTo(sortedSetOf()) { subjectsOf(it) }

    /**
     * Subjects "Math, ,Art" give ["Math", "Art"], because blank pieces are dropped.
     */
    private fun subjectsOf(content: ContentUI): List<String> =
        content.commonSubjects.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
