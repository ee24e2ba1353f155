/*
 * Drives the activity list screen: it filters ContentUI items through the interactor, splits the
 * result into two lists by origin, and pushes each list to the view. Every interactor stream is
 * observed on the Android main thread and registered through addSubscription. Search input arrives
 * through setupSearchListener. A non-empty query is filtered again; an empty query splits the
 * unfiltered list again.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity

import androidx.appcompat.widget.SearchView

import br.com.fendavo.bookshelf.domain.content.ContentListInteractor
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.mvp.base.BasePresenter

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView

import io.reactivex.android.schedulers.AndroidSchedulers

class ActivityListPresenter(private val interactor: ContentListInteractor) :
    ActivityListContract.Presenter, BasePresenter<ActivityListContract.View>() {

    override fun filterActivitiesList(query: String,
                                      activityList: List<ContentUI>) {
        addSubscription(
                interactor.filterContent(query, activityList).observeOn(AndroidSchedulers.mainThread()).subscribe { bookList ->
                    prepareActivityLists(bookList)
                })

    }

    /**
     * This works like the query-only overload, but the interactor also receives subjectId. The
     * result still ends in prepareActivityLists.
     */
    override fun filterActivitiesList(query: String,
                                      subjectId: String,
                                      activityList: List<ContentUI>) {
        addSubscription(
                interactor.filterContent(query, subjectId, activityList).observeOn(AndroidSchedulers.mainThread()).subscribe { bookList ->
                    prepareActivityLists(bookList)
                })
    }

    /**
     * Starts two independent subscriptions on the same input, one for each origin, so the two view
     * updates may arrive in either order.
     */
    override fun prepareActivityLists(activities: List<ContentUI>) {
        getBookActivities(activities)
        getAuthorActivities(activities)
    }

    private fun getAuthorActivities(oedList: List<ContentUI>) {
        addSubscription(
                interactor.filterContentsOrigin(oedList, "autoria").observeOn(AndroidSchedulers.mainThread()).subscribe { activities ->
                    view.safeExecute {
                        it.showBookActivities(activities)
                    }
                })
    }

    private fun getBookActivities(oedList: List<ContentUI>) {
        addSubscription(
                interactor.filterContentsOrigin(oedList, "livro").observeOn(AndroidSchedulers.mainThread()).subscribe { activities ->
                    view.safeExecute {
                        it.showAuthorshipActivities(activities)
                    }
                })
    }

    override fun setupSearchListener(searchView: SearchView,
                                     oedList: List<ContentUI>) {
        addSubscription(
                RxSearchView.queryTextChanges(searchView).skip(2).map { it.toString() }.subscribe {
                    // An empty query rebuilds both origin lists from the full oedList and skips
                    // the interactor's query filter.
                    if (it.isEmpty()) {
                        getBookActivities(oedList)
                        getAuthorActivities(oedList)
                    } else {
                        filterActivitiesList(it, oedList)
                    }
                })
    }

    override fun getSubjectList(contents: List<ContentUI>): Set<String> =
            interactor.extractSubjectList(contents)

}
