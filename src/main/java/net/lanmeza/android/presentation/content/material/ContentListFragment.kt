/*
 * Shows a paged list of content items of one type, fetched through ContentViewModel, and opens the
 * matching detail screen when an item is tapped. newInstance packs the content type, query options
 * and layout choice into arguments, onCreateView reads them back, and onViewCreated hands the type
 * and options to the view model before wiring refresh, load-more, clicks and three LiveData
 * observers. The contentList stream drives the screen: an Idle event starts a fetch, Loading shows
 * the spinner, Data fills the adapter or shows an empty state, and Error goes to showError. The
 * click subscription lives in disposable and is cleared in onDestroyView, along with the adapter
 * and refresh listener.
 */
package net.lanmeza.android.presentation.content.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download.GenericDialogWithImage

import com.squareup.picasso.Picasso

import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.ContentTypes
import net.lanmeza.android.presentation.content.chapter.ItemChapterListActivity
import net.lanmeza.android.presentation.content.material.adapter.ContentThumbnailAdapter
import net.lanmeza.android.presentation.content.questionlist.ItemQuestionListActivity

import org.koin.android.viewmodel.ext.android.getViewModel

import timber.log.Timber

class ContentListFragment : Fragment() {

    /**
     * Looked up on every access, so it is null before the view exists and after it is destroyed,
     * which is why every use goes through ?.
     */
    private val contentListView: PagedListLayout?
        get() = view?.findViewById(R.id.content_list_view)
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take a new click
     * subscription when the view is recreated.
     */
    protected val disposable = CompositeDisposable()

    private var contentType: String = ""
    private var queryOptions = hashMapOf<String, Any>()
    /**
     * Created once per fragment instance, so it survives view recreation; onDestroyView only
     * detaches it from the list.
     */
    private var adapter = ContentThumbnailAdapter()
    private var layoutType = ""

    /**
     * Lazy, so the view model is first looked up in onViewCreated.
     */
    private val viewModel by lazy {
        getViewModel<ContentViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both strings use !!, so a fragment created without the arguments that newInstance sets
        // throws here; the cast also expects queryOptions to be a HashMap.
        requireArguments().let {
            contentType = it.getString("contentType")!!
            queryOptions = it.getSerializable("queryOptions") as HashMap<String, Any>
            layoutType = it.getString("layoutType")!!
        }
        return inflater.inflate(R.layout.fragment_content_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any observer is registered, so a fetch started by the Idle case in
        // onContentsEvent already has the endpoint and options.
        viewModel.apply {
            setEndpoint(contentType)
            queryOptions = this@ContentListFragment.queryOptions
        }

        contentListView?.let {
            it.setOnRefreshListener {
                viewModel.getContentList()
            }
        }

        contentListView?.setColorSchemeResources(R.color.colorPrimary)

        // An empty layoutType gives a three-column grid; any other value gives one horizontal row,
        // for example newInstance("exams", opts, "row") scrolls sideways.
        contentListView?.setLayoutManager(
            if (layoutType == "") {
                GridLayoutManager(activity!!, 3)
            } else {
                LinearLayoutManager(activity!!).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        )

        contentListView?.setAdapter(adapter)

        // The adapter calls back for the next page only after the hasNextPage observer below has
        // enabled loading.
        adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        adapter
            .notifyItemClick
            .subscribe {
                // The emitted value is a pair whose second element is the tapped ContentItem.
                val content = it.second

                if (content.isSuspended()) {
                    startBlockingMaterialDialog()
                } else {
                    // Exams and tests open a question list; every other type opens a chapter list.
                    // Both receive the path contentType/id/, for example "tests/42/" for item 42.
                    if (contentType == "exams" || contentType == "tests") {
                        startActivity(
                            ItemQuestionListActivity.buildIntent(
                                activity!!,
                                String.format("%s/%d/", contentType, content.id),
                                content.title
                            )
                        )
                    } else {
                        // Video and file material get their own list kinds; any other type falls
                        // back to "chapters".
                        val listType: String =
                            when (contentType) {
                                "didactic_material_videos" -> "videos"
                                "didactic_material_files" -> "files"
                                else -> "chapters"
                            }

                        startActivity(
                            ItemChapterListActivity.buildIntent(
                                activity!!,
                                listType,
                                String.format("%s/%d/", contentType, content.id),
                                content.title
                            )
                        )
                    }

                    // Tracking only happens for items that were not suspended and so opened a
                    // screen; an empty key means the type has no event and nothing is sent.
                    val event =
                        ContentTypes.getKeenioKey(contentType, "lanmeza:%s_show")

                    if (event != "") {
                        LanmezaLogController.trackLanmeza(
                            event,
                            hashMapOf(
                                "content" to hashMapOf(
                                    "node_id" to content.id,
                                    "title" to content.title,
                                    "type" to contentType
                                )
                            )
                        )
                    }
                }
            }
            .addTo(disposable)

        contentListView
            ?.recyclerView
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val picasso = Picasso.get()

                    // Thumbnail loading is paused only while the list settles after a fling
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Only Picasso requests tagged with exactly this string are resumed or
                        // paused.
                        picasso.resumeTag("placholder")
                    } else {
                        picasso.pauseTag("placholder")
                    }

                    super.onScrollStateChanged(recyclerView, newState)
                }
            })

        viewModel.hasNextPage.observe(viewLifecycleOwner, Observer {
            // Comparing with true treats a null value as false, so loading stays disabled until a
            // page reports a next page.
            adapter.setLoadEnable(true == it)
        })

        // Errors arrive both here and as Event.Error on contentList; both paths end in showError.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        viewModel.contentList.observe(viewLifecycleOwner, Observer {
            onContentsEvent(it)
        })
    }

    override fun onDestroyView() {
        // Runs before super so the click subscription and adapter are released while the view is
        // still attached.
        disposable.clear()
        contentListView?.setAdapter(null)
        contentListView?.setOnRefreshListener(null)
        super.onDestroyView()
    }

    private fun startBlockingMaterialDialog() {
        val dialogMaterialBlocked = GenericDialogWithImage.newInstance(
            getString(R.string.book_status), R.drawable.ic_negative, null,
            getString(R.string.close)
        )

        // When the fragment is not attached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let {
            dialogMaterialBlocked.show(it, "BlockDialog")
        }
    }

    private fun onContentsEvent(event: Event<List<ContentItem>>) {
        when (event) {
            is Event.Idle -> viewModel.getContentList()
            is Event.Data -> {
                contentListView?.setRefreshing(false)

                // For a null or empty list the adapter is not updated, so it still holds any
                // earlier items behind the empty-state view.
                if (event.data.isNullOrEmpty()) {
                    contentListView?.showFeedbackStatus(
                        R.drawable.ic_empty_content,
                        R.string.contents_not_found
                    )
                } else {
                    adapter.submitList(event.data)
                }
            }
            is Event.Loading -> contentListView?.takeUnless { it.isRefreshing }?.let {
                // The spinner is only turned on when not already showing, such as during a
                // pull-to-refresh.
                it.setRefreshing(true)
            }
            is Event.Error -> showError(event)
        }
    }

    private fun showError(event: Event.Error?) {
        // A null event is ignored and the spinner is left as it is.
        event?.let {
            contentListView?.setRefreshing(false)

            when (it.error.type) {
                RemoteError.UNKNOW_HOST -> {
                    // With items already on screen, a missing host becomes a load-more error at
                    // the end of the list; with an empty list it becomes a full-screen message
                    // whose action retries the fetch.
                    if (adapter.itemCount > 0) {
                        adapter.showLoadMoreError()
                    } else {
                        contentListView?.showFeedbackStatus(
                            title = R.string.error_internet_title,
                            message = R.string.error_internet_msg,
                            action = { viewModel.getContentList() }
                        )
                    }
                }
                RemoteError.UNAUTHORIZED -> {
                    // An unauthorized response navigates to the logout path instead of showing a
                    // message.
                    AppNavigator.launch(activity!!, SessionMenu.LOGOUT.path)
                }
                else -> {
                    contentListView?.showFeedbackStatus(title = R.string.generic_error)
                }
            }

            // Every non-null error is logged, whichever branch handled it.
            Timber.d(it.error)
        }
    }

    companion object {
        /**
         * The values travel in the arguments, which a fragment the system recreates gets back. An
         * empty layoutType selects the grid layout.
         */
        fun newInstance(
            contentType: String,
            queryOptions: HashMap<String, Any>,
            layoutType: String = ""
        ) =
            ContentListFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("contentType", contentType)
                        putSerializable("queryOptions", queryOptions)
                        putString("layoutType", layoutType)
                    }
                }
    }
}
