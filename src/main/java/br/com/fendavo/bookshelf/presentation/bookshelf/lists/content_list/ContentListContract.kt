/*
 * Contract between the content list screen and its presenter. The presenter splits contents into
 * those on the book's visible pages and all the others. It can filter them by a query, or by a
 * query plus a subject. It also builds the subject set and wires a SearchView, and it always
 * answers the view through showContents.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list

import androidx.appcompat.widget.SearchView
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface ContentListContract {
    interface View : MvpView {
        /**
         * Gets the two parts of one split: items on visible pages and the rest.
         */
        fun showContents(pageContents: List<ContentUI>, otherContents: List<ContentUI>)
    }

    interface Presenter : MvpPresenter<View> {
        fun prepareContentLists(contentList: List<ContentUI>, visiblePages: IntArray, bookId: String)
        fun filterContentList(query: String, contentList: List<ContentUI>)
        fun filterContentList(query: String, subjectId: String, contentList: List<ContentUI>)
        fun getSubjectList(contents: List<ContentUI>): Set<String>
        fun setupSearchListener(searchView: SearchView, contentList: List<ContentUI>)
    }
}
