/*
 * Shows a paged list of questions for the endpoint passed in the intent, above a second list
 * holding the files and issues of the parent content item. onCreate sets up the views and click
 * subscriptions, and onUserReady gives the endpoint to the view model and observes its LiveData.
 * Idle events from the view model start the first load of both the content item and the question
 * list. The observers store the last list, the total and the issues, which the click handlers then
 * pass to the question, issue, download or webview screens while sending tracking events.
 */
package net.lanmeza.android.presentation.content.questionlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxkotlin.addTo

import org.koin.android.viewmodel.ext.android.getViewModel

import net.lanmeza.android.R
import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.Issue
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.SoldeBexActivity
import net.lanmeza.android.presentation.base.adapter.PagedAdapter
import net.lanmeza.android.presentation.base.view.PagedListLayout
import net.lanmeza.android.presentation.content.ContentTypes
import net.lanmeza.android.presentation.content.adapter.ContentFileAdapter
import net.lanmeza.android.presentation.content.issue.IssueActivity
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.adapter.QuestionListAdapter

import timber.log.Timber

class ItemQuestionListActivity : BaseActivity() {

	companion object {

		const val URL_ENDPOINT = "urlEndpoint"
		/**
		 * The endpoint goes under URL_ENDPOINT and the title under "toolbarTitle"; onCreate and
		 * buildToolbar read them back.
		 */
		fun buildIntent(context: Context, endpoint: String, title: String): Intent {
			return Intent(context, ItemQuestionListActivity::class.java).apply {
				putExtra(URL_ENDPOINT, endpoint)
				putExtra("toolbarTitle", title)
			}
		}

	}

	// viewModel ------------------------------------------------------------------------------------------

	private val viewModel: QuestionListViewModel by lazy {
		getViewModel<QuestionListViewModel>()
	}


	// attributes -----------------------------------------------------------------------------------------

	private var totalItems = 0
	private val adapter = QuestionListAdapter()
	/**
	 * Holds the latest list from a Data event and stays empty until one arrives; a click passes it
	 * whole to QuestionActivity along with the clicked position.
	 */
	private var contentList = listOf<ContentItem>()
	private lateinit var adapterFile: ContentFileAdapter
	private var urlEndpoint = ""
	private var issues = listOf<Issue>()
	/**
	 * Mixed entries: the content item's files, then the issue entries. It is cleared and refilled
	 * on every Data event.
	 */
	private val contentListFile = arrayListOf<Any>()

	// views ----------------------------------------------------------------------------------------------

	private val toolbar: Toolbar by lazy<Toolbar> { findViewById(R.id.toolbar) }
	private val recyclerViewFile: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerViewFile) }
	private val questionListView by lazy { findViewById<PagedListLayout>(R.id.question_list_view) }
	private val listBreadcrumbText: TextView by lazy { findViewById<TextView>(R.id.listBreadcrumbText) }

	// methods --------------------------------------------------------------------------------------------

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_item_question_list)
		buildToolbar()

		// A missing extra becomes an empty string, which the file-click tracking later splits on
		// "/".
		urlEndpoint = intent.getStringExtra(URL_ENDPOINT) ?: ""

		buildContentFileList()

		questionListView?.apply {
			// Pull-to-refresh reloads only the question list, not the content item and its files.
			setOnRefreshListener { viewModel.getContentList() }
			setColorSchemeResources(R.color.colorPrimary)
		}
		questionListView.setAdapter(adapter)

		adapter.setLoadMoreListener(object : PagedAdapter.ILoadMoreListener {
			override fun onLoadMore() {
				viewModel.loadMore()
			}
		})

		adapter.notifyItemClick
				.subscribe { (position, item) ->

					startActivity(QuestionActivity.buildIntent(this, contentList, position, totalItems, item.title,  urlEndpoint ))

					// An empty key means this endpoint has no tracking event, so nothing is sent.
					val keenioKey = ContentTypes.getKeenioKey(urlEndpoint,"lanmeza:%s_show:question")

					if (keenioKey != "") {

						val params = HashMap<String,Any>().apply {
							put("action", "click")
							put("node_id", item.id)
							put("title", item.title)
						}

						val properties = HashMap<String,Any>().apply {
							put("content", params)
						}

						LanmezaLogController.trackLanmeza(keenioKey, properties)

					}

				}
				.addTo(disposables)

		listBreadcrumbText.setText(R.string.question_list)
	}

	override fun onUserReady() {

		// Set before the observers below, because their Idle handlers start loading at once
		// through getContent and getContentList.
		viewModel.setEndpoint(urlEndpoint, "questions")

		viewModel.hasNextPage.observe(this, Observer {
			// A null value counts as false and turns paging off.
			adapter.setLoadEnable(it == true)
		})

		viewModel.error.observe(this, Observer {
			showError(it)
		})

		viewModel.total.observe(this, Observer {
			// A null total is stored as 0 and passed to QuestionActivity on the next click.
			totalItems = it ?: 0
		})

		viewModel.content.observe(this, Observer {
			onContentEvent(it)
		})

		viewModel.contentList.observe(this, Observer {
			onContentsEvent(it)
		})

	}

	private fun buildToolbar() {

		// Link the toolbar
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setHomeActionContentDescription(R.string.back)

		// Read the parameters
		val title: String = intent.getStringExtra("toolbarTitle") ?: ""
		setTitle(title)

	}

	private fun buildContentFileList() {

		recyclerViewFile.setHasFixedSize(true)

		adapterFile = ContentFileAdapter(arrayListOf(), "questions")

		adapterFile.notifyItemClick
				.subscribe { item ->

					if(item.key == "issues"){
						// Uses the issues list that showContentFiles stored, so it only has
						// entries after content data has arrived.
						startActivity(IssueActivity.buildIntent(this, issues, "exercise_lists", item.title))
					}
					else if(item.downloadUrl != "")
						// A non-empty downloadUrl opens the download screen. Otherwise the item's
						// url opens in a webview.
						startActivity(SoldeBexActivity.buildIntent(this, item.downloadUrl, item.downloadId, true, item.title))
					else
						startActivity(ContentWebviewActivity.buildIntent(this, item.url, item.title))

					val keenioKey: String = when{

						item.key == "file" -> "lanmeza:my_doubts_open_material"
						item.key == "answers" -> "lanmeza:my_doubts_feedback"

						else -> ""

					}

					if(keenioKey != ""){

						// The endpoint is read as "type/id". For "questions/42", node_id is "42"
						// and type is "questions".
						val endpoint: String = urlEndpoint.split("/")[1]
						val type: String = urlEndpoint.split("/")[0]

						val params = HashMap<String, Any?>().apply {
							put("node_id", endpoint)
							put("type", type)
							// This is the activity title, taken from the toolbar extra or, once
							// loaded, the content item's title.
							put("title", title)
							put("file_name", item.title)
							put("file_type", item.type)
						}
						val properties = HashMap<String,Any>().apply {
							put("content", params)
						}

						LanmezaLogController.trackLanmeza(keenioKey, properties)

					}

					val type: String ="exercise_lists"


					// Sent on every file click, whether or not a tracking key was found above.
					LanmezaLogController.trackContentSearchScreenInteraction(type,item.key)


				}
				.addTo(disposables)

		recyclerViewFile.setAdapter(adapterFile)
	}

	private fun onContentEvent(it: Event<ContentItem>?) {

		// Idle starts the load, and Loading has no visible effect here. Errors are only logged, so
		// a failed content load leaves the file list empty.
		when (it) {
			is Event.Idle -> viewModel.getContent()
			is Event.Loading -> {
			}
			is Event.Data -> showContentFiles(it.data)
			is Event.Error -> Timber.d(it.error)
		}

	}

	private fun showContentFiles(data: ContentItem) {

		setTitle(data.title)
		// Clearing first keeps repeated Data events from duplicating entries.
		contentListFile.clear()

		contentListFile.addAll( data.files )

		if( data.issues.isNotEmpty() ) {

			issues = data.issues

			// Issue entries go after all the files. An empty issues list leaves the field from any
			// earlier load unchanged.
			contentListFile.addAll(contentListFile.size, IssueActivity.addIssuesObject())
		}

		adapterFile.setContentList( contentListFile )

	}

	private fun onContentsEvent(it: Event<List<ContentItem>>?) {

		when (it) {
			is Event.Idle -> viewModel.getContentList()
			is Event.Loading -> {
				// Only turns the spinner on if it is not already showing, for example during
				// pull-to-refresh.
				if (!questionListView.isRefreshing)
					questionListView.setRefreshing(true)
			}
			is Event.Data -> {
				listBreadcrumbText.setVisibility(View.VISIBLE)
				// Replaced even when empty, so clicks always match what is on screen.
				contentList = it.data
				questionListView.setRefreshing(false)
				// A null or empty result shows the empty-content feedback instead of submitting a
				// list.
				if (it.data != null && it.data.isNotEmpty())
					adapter.submitList(it.data)
				else
					questionListView.showFeedbackStatus(R.drawable.ic_empty_content, R.string.contents_not_found)
			}
			is Event.Error -> showError(it)
		}

	}

	private fun showError(it: Event.Error?) {

		// Null errors are ignored and the refresh spinner keeps its state.
		if (it == null)
			return

		questionListView.setRefreshing(false)

		when (it.error.type) {

			RemoteError.UNKNOW_HOST -> {

				// With items already shown, a network failure only marks the load-more footer.
				// Otherwise a full-screen offline message offers a retry that reloads both the
				// content item and the list.
				if (adapter.itemCount > 0)
					adapter.showLoadMoreError()
				else
					questionListView.showFeedbackStatus(0,
							R.string.error_internet_title,
							R.string.error_internet_msg,
							{
								viewModel.getContent()
								viewModel.getContentList()
							},
							showBookshelfOffline(this))

			}

			// An unauthorized response ends the session instead of showing feedback.
			RemoteError.UNAUTHORIZED -> logout()

			else -> {
				hideErrorConnectionView()
				// A blank or null generic title falls back to the generic_error string.
				questionListView.showFeedbackStatus(0,
						genericErrorTitle.takeUnless { it.isNullOrBlank() }
								?: getString(R.string.generic_error),
						genericErrorMessage)

			}
		}

		Timber.d(it.error)

	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The toolbar's up arrow closes this screen instead of going through the parent
			// navigation.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

}
