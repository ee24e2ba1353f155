/*
 * Pairs a presenter and a view for editing a BookFilter. The presenter takes user actions, such as
 * removing a tag at a position, refreshing selections, opening a selector or resetting. It answers
 * through the view, which redraws the subject, collection or grade tags, opens a selector with its
 * items and the count already selected, or applies a filter to the books.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface BookFilterContract {

    interface Presenter : MvpPresenter<View> {
        fun removeSubject(position: Int)
        fun removeCollection(position: Int)
        fun removeGrade(position: Int)
        fun updateSelectedGrades()
        fun updateSelectedCollections()
        fun updateSelectedSubjects()
        fun prepareGradesSelector()
        fun prepareCollectionSelector()
        fun prepareSubjectSelector()
        fun filterBooks()
        fun getFilterQuery(): String
        fun resetFilter()
        fun isFitlering(): Boolean
        fun setupTags()
    }

    interface View : MvpView {
        fun updateSubjectTags(filter: BookFilter)
        fun updateCollectionTags(filter: BookFilter)
        fun updateGradesTags(filter: BookFilter)
        /**
         * Grades arrive grouped under their Segment rather than as a flat list, together with how
         * many are already selected.
         */
        fun showGradesSelector(gradesBySegments: Map<Segment, List<Grade>>, gradesSelectedCount: Int)
        fun showCollectionsSelector(collections: List<Collection>, collectionsSelectedCount: Int)
        fun showSubjectsSelector(subjects: List<Subject>, subjectsSelectedCount: Int)
        fun filterBooks(filter: BookFilter)
        /**
         * Carries only a yes/no flag, not the filter itself.
         */
        fun updateHasFilter(has: Boolean)
        fun clearFilter()
    }
}
