/*
 * Contract for reading and editing a book filter's subjects, collections and grades grouped by
 * segment. Most calls return RxJava Singles, while getFilter, isFiltering and setSearchText act
 * synchronously. The update methods rebuild a selected list from item flags. Each remove method
 * takes a position in the matching selected list and then applies the same rebuild.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.filter

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject

import io.reactivex.Single

interface BookFilterInterface {

    fun getSubjectList(): Single<List<Subject>>
    fun getCollectionList(): Single<List<Collection>>
    fun getGradesBySegment(): Single<Map<Segment, List<Grade>>>

    fun getSelectedSubjectCount(): Single<Int>
    fun getSelectedCollectionCount(): Single<Int>
    fun getSelectedGradesCount(): Single<Int>

    fun updateSelectedSubjects(): Single<BookFilter>
    fun updateSelectedCollections(): Single<BookFilter>
    fun updateSelectedGrades(): Single<BookFilter>

    fun getFilter(): BookFilter
    fun resetFilter(): Single<BookFilter>
    fun isFiltering(): Boolean
    fun setSearchText(query: String)

    fun removeSubject(position: Int): Single<BookFilter>
    fun removeCollection(position: Int): Single<BookFilter>
    fun removeGrade(position: Int): Single<BookFilter>
}
