/*
 * Splits content items by whether they fall on the book's visible pages and pushes both parts to
 * the view. Filtering runs through the interactor as a stream observed on the main thread. Each
 * filter result is split again with the visiblePages and bookId given to the presenter's
 * constructor. Search text changes feed the same path. Every subscription is registered with
 * addSubscription.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list

import androidx.appcompat.widget.SearchView
import br.com.fendavo.bookshelf.domain.content.ContentListInteractor
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.mvp.base.BasePresenter
import com.jakewharton.rxbinding2.support.v7.widget.queryTextChanges
import io.reactivex.android.schedulers.AndroidSchedulers

class ContentListPresenter(
    private val interactor: ContentListInteractor,
    private val visiblePages: IntArray, private val bookId: String
) : BasePresenter<ContentListContract.View>(), ContentListContract.Presenter {
    /**
     * Works on the arguments passed in, not the fields of the same name; the filter and search
     * paths pass in the fields.
     */
    override fun prepareContentLists(
        contentList: List<ContentUI>,
        visiblePages: IntArray, bookId: String
    ) {
        // Each item lands in exactly one list and keeps its input order; an empty input sends two
        // empty lists.
        val pageContent = mutableListOf<ContentUI>()
        val otherContent = mutableListOf<ContentUI>()
        contentList.iterator().forEach {
            if (it.isPageVisible(visiblePages)) {
                pageContent.add(it)
            } else {
                otherContent.add(it)
            }
        }

        view.safeExecute { it.showContents(pageContent, otherContent) }
    }

    /**
     * The result arrives asynchronously, so the view updates later, on the main thread, once the
     * interactor emits.
     */
    override fun filterContentList(query: String, contentList: List<ContentUI>) {
        addSubscription(
            interactor.filterContent(query, contentList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { prepareContentLists(it, visiblePages, bookId) }
        )
    }

    override fun filterContentList(
        query: String,
        subjectId: String,
        contentList: List<ContentUI>
    ) {
        addSubscription(
            interactor.filterContent(query, subjectId, contentList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { prepareContentLists(it, visiblePages, bookId) }
        )
    }

    /**
     * Runs synchronously, unlike the two filter methods.
     */
    override fun getSubjectList(contents: List<ContentUI>): Set<String> {
        return interactor.extractSubjectList(contents)
    }

    /**
     * Captures contentList once, so later searches always filter that same full list rather than
     * the last result.
     */
    override fun setupSearchListener(searchView: SearchView, contentList: List<ContentUI>) {
        addSubscription(
            searchView.queryTextChanges()
                .skip(2)
                .map { it.toString() }
                .subscribe {
                    when {
                        // An empty query shows the full list again without calling the interactor;
                        // any other text goes through the filter path.
                        it.isEmpty() -> prepareContentLists(contentList, visiblePages, bookId)
                        else -> filterContentList(it, contentList)
                    }
                }
        )
    }
}
