/*
 * Pairs an MVP view and presenter for activity lists. The presenter receives ContentUI lists,
 * prepares, searches and filters them. The view shows book activities and authorship activities as
 * two separate lists.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity

import androidx.appcompat.widget.SearchView

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface ActivityListContract {
    interface View: MvpView {
        fun showBookActivities(activities: List<ContentUI>)
        fun showAuthorshipActivities(activities: List<ContentUI>)
    }

    interface Presenter: MvpPresenter<View> {
        fun prepareActivityLists(activities: List<ContentUI>)
        fun setupSearchListener(searchView: SearchView, oedList: List<ContentUI>)
        fun filterActivitiesList(query: String, activityList: List<ContentUI>)
        /**
         * Overload that narrows the text query further by a subject id.
         */
        fun filterActivitiesList(query: String, subjectId: String, activityList: List<ContentUI>)
        /**
         * Returns a Set, so a subject repeated across contents appears only once.
         */
        fun getSubjectList(contents: List<ContentUI>): Set<String>
    }
}
