/*
 * Keeps one BookFilter and exposes its subjects, collections and grades grouped by segment, plus
 * counts of the selected items, as Singles on the io scheduler. Callers set each item's selected
 * flag, then call an update method to rebuild the matching selected list from those flags. The
 * remove methods clear one flag and then run that same rebuild. Every method reads or changes the
 * same filter instance, which getFilter returns directly.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.filter

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BookFilterInteractor(private val filter: BookFilter) : BookFilterInterface {

    override fun getSubjectList(): Single<List<Subject>> {
        return Single.just<List<Subject>>(filter.subjects).subscribeOn(Schedulers.io())
    }

    override fun getCollectionList(): Single<List<Collection>> {
        return Single.just<List<Collection>>(filter.collections).subscribeOn(Schedulers.io())
    }

    override fun getGradesBySegment(): Single<Map<Segment, List<Grade>>> {
        return Single.just<Map<Segment, List<Grade>>>(filter.gradesBySegments).subscribeOn(Schedulers.io())
    }

    /**
     * Single.just reads the size when this method is called, not on subscribe, so a count taken
     * before an update call still shows the old selection.
     */
    override fun getSelectedSubjectCount(): Single<Int> {
        return Single.just(filter.selectedSubjects.size).subscribeOn(Schedulers.io())
    }

    override fun getSelectedCollectionCount(): Single<Int> {
        return Single.just(filter.selectedCollections.size).subscribeOn(Schedulers.io())
    }

    override fun getSelectedGradesCount(): Single<Int> {
        return Single.just(filter.selectedGrades.size).subscribeOn(Schedulers.io())
    }

    override fun updateSelectedSubjects(): Single<BookFilter> {
        // The selected list is rebuilt from each subject's flag only when the Single is
        // subscribed; until then selectedSubjects keeps its old value.
        return Single.fromCallable {
            filter.selectedSubjects = filter.subjects.filter { it.selected }
            filter
        }.subscribeOn(Schedulers.io())
    }

    override fun updateSelectedCollections(): Single<BookFilter> {
        return Single.fromCallable {
            filter.selectedCollections = filter.collections.filter { it.selected }
            filter
        }.subscribeOn(Schedulers.io())
    }

    override fun updateSelectedGrades(): Single<BookFilter> {
        return Single.fromCallable {
            // Flattens the selected grades of every segment in map iteration order: segment A with
            // grades 1 (selected) and 2, and segment B with grade 3 (selected), gives [1, 3].
            val list = mutableListOf<Grade>()
            filter.gradesBySegments.forEach { list.addAll(it.value.filter { it.selected }) }
            filter.selectedGrades = list
            filter
        }.subscribeOn(Schedulers.io())
    }

    override fun resetFilter(): Single<BookFilter> {
        return Single.fromCallable {
            // Clears the search text, each selected list and every item's flag, so a later update
            // call also yields empty selections.
            filter.title = ""

            filter.selectedGrades = emptyList()
            filter.gradesBySegments.forEach { it.value.map { it.selected = false } }

            filter.selectedSubjects = emptyList()
            filter.subjects.map { it.selected = false }

            filter.selectedCollections = emptyList()
            filter.collections.map { it.selected = false }

            filter
        }.subscribeOn(Schedulers.io())
    }

    override fun isFiltering(): Boolean {
        return filter.isFiltering
    }

    override fun removeSubject(position: Int): Single<BookFilter> {
        // position indexes selectedSubjects, so it must be within its bounds, and the subject is
        // matched by id ignoring case. When nothing is selected, every subject's flag is cleared
        // instead. The flag changes right away, but the list rebuild waits for subscription.
        if (filter.selectedSubjects.isNotEmpty()) {
            val id = filter.selectedSubjects[position].id
            val item = filter.subjects.find { it.id.equals(id, true) }
            item?.selected = false
        } else filter.subjects.forEach { it.selected = false }

        return updateSelectedSubjects()
    }

    override fun removeCollection(position: Int): Single<BookFilter> {
        if (filter.selectedCollections.isNotEmpty()) {
            val id = filter.selectedCollections[position].id
            val item = filter.collections.find { it.id.equals(id, true) }
            item?.selected = false
        } else filter.collections.forEach { it.selected = false }

        return updateSelectedCollections()
    }

    override fun removeGrade(position: Int): Single<BookFilter> {
        if (filter.selectedGrades.isNotEmpty()) {
            val id = filter.selectedGrades[position].id
            // The id is searched in every segment, so a grade with the same id in two segments is
            // unselected in both.
            filter.gradesBySegments.forEach {
                it.value.find { it.id.equals(id, true) }?.selected = false
            }
        } else filter.gradesBySegments.forEach { it.value.forEach { it.selected = false } }

        return updateSelectedGrades()
    }

    override fun getFilter(): BookFilter {
        return filter
    }

    override fun setSearchText(query: String) {
        filter.title = query
    }
}
