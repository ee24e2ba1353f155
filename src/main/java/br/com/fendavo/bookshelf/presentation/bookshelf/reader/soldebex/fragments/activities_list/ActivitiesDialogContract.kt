/*
 * Defines the MVP pair for an activities list: the presenter is given activities to order by name,
 * and the view receives the ordered result as a mutable list through showActivities.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.activities_list

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface ActivitiesDialogContract {
    interface View : MvpView {
        fun showActivities(activities: MutableList<BookActivityInfo>)
    }

    interface Presenter : MvpPresenter<View> {
        fun orderActivitiesByName(activities: List<BookActivityInfo>)
    }
}
