/*
 * Sorts book activities off the main thread and hands the ordered list to the attached view.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.activities_list

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.mvp.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivitiesDialogPresenter() : BasePresenter<ActivitiesDialogContract.View>(),
    ActivitiesDialogContract.Presenter {
    override fun orderActivitiesByName(activities: List<BookActivityInfo>) {
        // Sorting runs on the computation scheduler and the result is observed on the main thread
        // before it reaches the view; an empty input yields an empty list that is still passed to
        // showActivities.
        Observable.fromIterable(activities)
            // Sort by name, then by id when names are equal
            .toSortedList { c1, c2 ->
                val byName = c1.name.compareTo(c2.name)
                // Example: two activities both named "Quiz" with ids 7 and 3 come out as id 3,
                // then id 7.
                if (byName == 0) c1.id.compareTo(c2.id) else byName
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { activitiesSorted ->
                view.safeExecute { it.showActivities(activitiesSorted) }
            }
    }
}
