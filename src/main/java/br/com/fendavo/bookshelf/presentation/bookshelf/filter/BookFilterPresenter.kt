/*
 * Turns filter-screen events into interactor calls and pushes the results to the view. Each
 * reactive call is observed on the Android main thread and registered through addSubscription, and
 * the view is reached only through safeExecute. The selector methods zip the item list with the
 * selected count, so the view gets both in one call. Tag updates and removals emit the changed
 * BookFilter and redraw only the matching tag row, while a reset sends the new filter straight to
 * filterBooks. As a SearchView listener, it stores typed text in the interactor.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter

import androidx.appcompat.widget.SearchView
import br.com.fendavo.bookshelf.domain.bookshelf.filter.BookFilterInterface
import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.mvp.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class BookFilterPresenter(
        private val interactor: BookFilterInterface
) : BasePresenter<BookFilterContract.View>(), BookFilterContract.Presenter, SearchView.OnQueryTextListener {

    override fun prepareSubjectSelector() {
        // Single.zip emits once, after both sources succeed, pairing the subject list with the
        // selected count for a single view call.
        addSubscription(Single.zip(
                interactor.getSubjectList(),
                interactor.getSelectedSubjectCount(),
                BiFunction { subjects: List<Subject>, count: Int -> Pair(subjects, count) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // As in every method here, the view is used only inside safeExecute, never
                    // called directly.
                    view.safeExecute { v ->
                        v.showSubjectsSelector(
                                subjects = it.first,
                                subjectsSelectedCount = it.second
                        )
                    }
                })
    }

    override fun prepareCollectionSelector() {
        addSubscription(Single.zip(
                interactor.getCollectionList(),
                interactor.getSelectedCollectionCount(),
                BiFunction { collections: List<Collection>, count: Int -> Pair(collections, count) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.safeExecute { v ->
                        v.showCollectionsSelector(
                                collections = it.first,
                                collectionsSelectedCount = it.second
                        )
                    }
                })
    }

    override fun prepareGradesSelector() {

        // Same zip pattern, but the first source is a map of grades keyed by Segment.
        addSubscription(Single.zip(
                interactor.getGradesBySegment(),
                interactor.getSelectedGradesCount(),
                BiFunction { grades: Map<Segment, List<Grade>>, count: Int -> Pair(grades, count) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.safeExecute { v ->
                        v.showGradesSelector(
                                gradesBySegments = it.first,
                                gradesSelectedCount = it.second
                        )
                    }
                })
    }

    override fun updateSelectedSubjects() {
        // The interactor emits the BookFilter after updating the subject selection, and only the
        // subject tags are redrawn from it.
        addSubscription(interactor.updateSelectedSubjects()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.updateSubjectTags(filter)
                    }
                })
    }

    override fun updateSelectedCollections() {
        addSubscription(interactor.updateSelectedCollections()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.updateCollectionTags(filter)
                    }
                })
    }

    override fun updateSelectedGrades() {
        addSubscription(interactor.updateSelectedGrades()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.updateGradesTags(filter)
                    }
                })
    }

    /**
     * position is passed to the interactor unchanged; the filter it emits after the removal
     * redraws the subject tags.
     */
    override fun removeSubject(position: Int) {
        addSubscription(interactor.removeSubject(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.updateSubjectTags(filter)
                    }
                })
    }

    override fun removeCollection(position: Int) {
        addSubscription(interactor.removeCollection(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.updateCollectionTags(filter)
                    }
                })
    }

    override fun removeGrade(position: Int) {
        addSubscription(interactor.removeGrade(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.updateGradesTags(filter)
                    }
                })
    }

    /**
     * Synchronous: reads the current filter once and redraws all three tag rows from that same
     * value.
     */
    override fun setupTags() {
        val filter = interactor.getFilter()
        view.safeExecute {
            it.updateSubjectTags(filter)
            it.updateCollectionTags(filter)
            it.updateGradesTags(filter)
        }
    }

    /**
     * Unlike the edit methods, a reset goes straight to filterBooks, so the view applies the
     * emitted filter instead of only redrawing tags.
     */
    override fun resetFilter() {
        addSubscription(interactor.resetFilter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    view.safeExecute {
                        it.filterBooks(filter)
                    }
                })
    }

    /**
     * Reads the title of the interactor's current filter; the presenter keeps no copy of its own.
     */
    override fun getFilterQuery(): String {
        val filter = interactor.getFilter()
        return filter.title
    }

    override fun isFitlering(): Boolean {
        return interactor.isFiltering()
    }

    /**
     * The filter is read at call time, so it reflects whatever selections the interactor holds at
     * that moment.
     */
    override fun filterBooks() {
        view.safeExecute {
            it.filterBooks(interactor.getFilter())
        }
    }

    /**
     * A null submission is stored as an empty string. Returning true tells SearchView that this
     * listener handled the submit, so it skips its default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        interactor.setSearchText(query ?: "")
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query is ignored but still reported as handled.
        if (query == null) return true

        interactor.setSearchText(query)
        view.safeExecute {
            // The flag depends only on the text: typing "a" sends true, and clearing the box sends
            // false, whatever subjects, collections or grades are selected.
            it.updateHasFilter(query.isNotEmpty())
        }

        return true
    }
}
