/*
 * Shows a refreshable list of help articles loaded through ArticleViewModel, using a query kept in
 * the fragment arguments, and opens a tapped article's HTML in a WebView inside a dialog. The view
 * model's articleList LiveData drives the screen: an idle event starts the first load, a loading
 * event turns the refresh spinner on, data fills the adapter or shows an empty state, and errors
 * show a retry or a generic message. Each data event also republishes its warning text,
 * form-disable flag and ticket categories on three observables that other code can subscribe to.
 * Subscriptions made in startView are cleared in onDestroyView.
 */
package net.lanmeza.android.presentation.support.article

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import org.koin.android.viewmodel.ext.android.getViewModel

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.domain.support.model.ArticleList
import net.lanmeza.android.domain.support.model.TicketCategory
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.support.article.adapter.ArticleAdapter

import timber.log.Timber

class ArticleFragment : Fragment() {

    /**
     * Resolved through Koin on first access rather than when the fragment is constructed.
     */
    private val viewModel: ArticleViewModel by lazy {
        getViewModel<ArticleViewModel>()
    }

    /**
     * Set by newInstance in the arguments, so a fragment recreated by the system gets the same
     * query back.
     */
    private val queryMap by lazy { arguments?.getSerializable("query") as? HashMap<String, Any> ?: hashMapOf() }

    companion object {
        /**
         * The query goes into the Bundle as a Serializable, so every value in the map must be
         * serializable for the arguments to be saved.
         */
        fun newInstance(query: HashMap<String, Any>): ArticleFragment {
            return ArticleFragment().apply {
                arguments = Bundle().apply { putSerializable("query", query) }
            }
        }
    }

    /**
     * Created once per fragment instance, so a recreated view is handed the same adapter again by
     * startView.
     */
    private var adapter = ArticleAdapter()
    val disposable = CompositeDisposable()

    /**
     * Looked up on every use, so it always refers to the current view.
     */
    private val ticketListView: PagedListLayout? get() = view?.findViewById(R.id.list_view)

    /**
     * BehaviorSubject hands its latest value to a host that subscribes later, e.g. after the
     * activity is recreated and the restored fragment has already emitted.
     */
    private val notifyTextPopupSubject = BehaviorSubject.create<String>()
    /**
     * Latest disableForm flag from a loaded article list.
     */
    private val notifyDisableFormSubject = BehaviorSubject.create<Boolean>()
    /**
     * Latest ticket categories from a loaded article list.
     */
    private val notifyListCategoriesSubject = BehaviorSubject.create<List<TicketCategory>>()

    /**
     * Exposed as a plain Observable so subscribers can read values but not push them.
     */
    val notifyTextPopup: Observable<String>
        get() = notifyTextPopupSubject

    val notifyDisableForm: Observable<Boolean>
        get() = notifyDisableFormSubject

    val notifyListCategories: Observable<List<TicketCategory>>
        get() = notifyListCategoriesSubject

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        startView()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so startView can add new
        // subscriptions when the view is created again.
        disposable.clear()
        super.onDestroyView()
    }

    private fun startView() {
        // Pull-to-refresh reloads the whole list with the same query; the result comes back
        // through articleList.
        ticketListView?.setOnRefreshListener {
            viewModel.getArticleList(queryMap)
        }
        ticketListView?.setColorSchemeResources(R.color.colorPrimary)
        ticketListView?.setAdapter(adapter)

        // Each tap builds a new WebView and dialog; nothing is shown while the fragment has no
        // activity.
        adapter.notifyItemClick
                .subscribe { ticket ->
                    activity?.let {context->
                        WebView(context).run {
                            // The article body is raw HTML, loaded directly rather than fetched
                            // from a URL, as UTF-8 text that is not URL-decoded.
                            this.loadDataWithBaseURL(null, ticket.text, "text/html", "UTF-8", null)
                            this.webViewClient = object : WebViewClient() {
                                // Returning true tells the WebView not to load the URL itself;
                                // YouTube links open through an intent and return true, while
                                // other links are loaded into the same view by loadUrl and return
                                // false.
                                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                                    return url?.let {
                                        // YouTube links are handed to an external app
                                        if (it.contains("youtube.com")) {
                                            // ACTION_VIEW with the link as data lets the system
                                            // choose an app that handles it.
                                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                                data = Uri.parse(it)
                                            })
                                            return true

                                        } else {
                                            view?.loadUrl(it)
                                        }
                                        false
                                    } ?: false
                                }
                            }
                            // The dialog uses the WebView as its whole content, and
                            // setCancelable(true) lets the back key close it.
                            AlertDialog.Builder(context, R.style.ArticleDialogTheme).create().apply {
                                setView(this@run)
                                setCancelable(true)
                                show()
                            }
                        }
                    }
                }
                .addTo(disposable)

        // Any value other than true, including null, turns load-more off in the adapter.
        viewModel.hasNextPage.observe(viewLifecycleOwner, Observer {
            adapter.setLoadEnable(it == true)
        })

        // LiveData delivers its current value on observe, so the Event.idle set in the view
        // model's init reaches onContentsEvent and triggers the first load.
        viewModel.articleList.observe(viewLifecycleOwner, Observer {
            onContentsEvent(it)
        })
    }

    /**
     * Turns one articleList event into screen state; a null event or any other subtype is ignored.
     */
    private fun onContentsEvent(event: Event<ArticleList>?) {

        if (event is Event.Idle) {
            viewModel.getArticleList(queryMap)
        } else if (event is Event.Data) {
            (if (!event.data.showWarning.isBlank()) event.data else null)?.let {
                notifyTextPopupSubject.onNext(it.showWarning)
            }
            notifyDisableFormSubject.onNext(event.data.disableForm)
            notifyListCategoriesSubject.onNext(event.data.ticketCategories)

            ticketListView?.isRefreshing = false
            // A null or empty helpArticles shows the empty feedback instead of submitting a list,
            // so the adapter keeps whatever items it already held.
            if (event.data.helpArticles == null || event.data.helpArticles.isEmpty()) {
                ticketListView?.showFeedbackStatus(R.drawable.ic_empty_content, R.string.articles_not_found)
            } else {
                adapter.submitList(event.data.helpArticles)
            }
        } else if (event is Event.Loading) {
            // Switches the spinner on only if it is not already on; with no view, nothing happens.
            if (ticketListView?.isRefreshing == false) {
                ticketListView?.isRefreshing = true
            }
        } else if (event is Event.Error) {
            showError(event)
        }
    }

    /**
     * Stops the spinner first, then picks the feedback from the error type.
     */
    private fun showError(it: Event.Error?) {
        if (it == null)
            return
        Timber.d(it.error)
        ticketListView?.isRefreshing = false
        // With no network and items already listed, only the load-more row shows the error so the
        // list stays visible; with an empty list, a full-screen message offers a retry that
        // reloads with the same query.
        if (it.error.type == RemoteError.UNKNOW_HOST) {
            if (adapter.itemCount > 0) {
                adapter.showLoadMoreError()
            } else {
                ticketListView?.showFeedbackStatus(0, R.string.error_internet_title, R.string.error_internet_msg, {
                    viewModel.getArticleList(queryMap)
                })
            }
        } else {
            // Every other error type shows a generic message without a retry action.
            ticketListView?.showFeedbackStatus(0, R.string.generic_error)
        }
    }
}
