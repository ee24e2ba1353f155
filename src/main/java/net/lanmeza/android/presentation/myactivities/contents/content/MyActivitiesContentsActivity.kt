/*
 * Shows the items of one content list in a RecyclerView, with a status filter, a performance
 * summary and a time-limit warning shown before an item opens. The list comes either whole from a
 * Serializable extra or as an id only, in which case it is fetched through the view model's
 * contentList stream, which then starts the performance and item loads. Observers registered in
 * setupStructures send each Data or Error event to the adapter, the shared warning layout or the
 * ContentStatusView flags, and those flags drive view visibility through callbacks added in
 * onCreate. A local broadcast and every return from the open-content screen reload the list.
 * Leaving the screen sets a result carrying changesHappened and then navigates up.
 */
package net.lanmeza.android.presentation.myactivities.contents.content

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.gson.Gson

import io.flutter.embedding.android.FlutterActivity
import io.reactivex.rxkotlin.addTo

import java.io.Serializable

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesContentsBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event.Data
import net.lanmeza.android.domain.base.Event.Error
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.filter.SelectFilterDialog
import net.lanmeza.android.presentation.home.HomeActivity
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseActivity
import net.lanmeza.android.presentation.myactivities.contents.content.adapter.MyActivitiesContentsAdapter
import net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity
import net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment
import net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningListener

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Acts as MyContentsListener for item clicks coming from the adapter, and as
 * MyActivitiesWarningListener for the cancel and view buttons of the warning fragment.
 */
class MyActivitiesContentsActivity : MyActivitiesBaseActivity(), MyContentsListener,
    MyActivitiesWarningListener {

    private lateinit var binding: ActivityMyActivitiesContentsBinding
    private lateinit var adapter: MyActivitiesContentsAdapter
    /**
     * Becomes true after the first result from the open-content screen and never goes back to
     * false; backToParentActivity sends it to the caller.
     */
    private var changesHappened = false
    /**
     * Kept together with selectedContentPosition because the warning decision arrives later
     * through showDateTimeLimitWarning, and onViewClick also needs to know which item to open.
     */
    private var selectedContentInfo: ContentInfo? = null
    private var selectedContentPosition = 0
    private var actionbar: ActionBar? = null
    /**
     * Starts as an empty ContentList and is replaced by the intent extra in setContentListInfo,
     * then by the first element of the contentList stream. An empty contentListId here makes the
     * filter observer fetch the list by id first.
     */
    private var listInfo = ContentList()

    /**
     * Defaults to 0 when the screen is started through buildIntent, which puts no filter id.
     */
    private val selectedFilterId: Int by lazy {
        intent.getIntExtra(FILTER_ID_BUNDLE, 0)
    }

    /**
     * Empty when the screen is started through launch, which passes the whole list instead of an
     * id.
     */
    private val contentListId: String by lazy {
        intent.getStringExtra(CONTENT_LIST_ID_BUNDLE) ?: ""
    }

    /**
     * When non-empty, this overrides the list's own title in the action bar.
     */
    private val screenTitle: String by lazy {
        intent.getStringExtra(CONTENT_LIST_TITLE) ?: ""
    }

    /**
     * True only when buildIntent was given cameFromNotification. It selects the binding call, the
     * up icon, where up navigation goes and the origin sent to tracking.
     */
    private val startFromNotification: Boolean by lazy {
        intent.getBooleanExtra(CAME_FROM_NOTIFICATION, false)
    }

    /**
     * Falls back to an empty string when no user is set, and that empty id is still passed to the
     * view model.
     */
    private fun getLoggedUserId(): String {
        return user?.id?.toString() ?: ""
    }

    private val viewModel: MyActivitiesContentsViewModel by viewModel()

    /**
     * Status names read from resources and handed to setUpFilter together with selectedFilterId.
     */
    private val filterStatusNames: List<String> by lazy {
        resources.getStringArray(R.array.status_filter).toList()
    }

    /**
     * The RecyclerView and the scroll listener share this manager, and the listener reads the
     * first visible position from it.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(this@MyActivitiesContentsActivity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Holds the observable flags for each screen state; the binding reads them, and onCreate
     * attaches visibility callbacks to two of them.
     */
    private val statusView by lazy { ContentStatusView() }

    /**
     * Kept in a field so onDestroy can detach it from viewModel.refreshing.
     */
    private var refreshingCallback: Observable.OnPropertyChangedCallback? = null

    private val localBroadcastManager: LocalBroadcastManager by inject()

    /**
     * Empty placeholder bound at setup; each performance event later replaces the bound object.
     */
    private var performance = ContentListPerformance()

    /**
     * On the "updateScreenIntent" local broadcast, reloads the current list with the flag set to
     * true, like the other reloads; only the swipe refresh passes false.
     */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "updateScreenIntent" -> {
                    Timber.e("MyActivitiesContentsActivity - Refreshing Home Screen")
                    viewModel.loadContentList(getLoggedUserId(), listInfo.contentListId, true)
                }
                else -> {}
            }
        }
    }

    /**
     * Sets up the filter, whose statusFilter event starts the first load, and registers the
     * receiver that onDestroy unregisters.
     */
    override fun startProcess() {
        viewModel.setUpFilter(
            filterStatusNames,
            selectedFilterId,
            getString(R.string.my_activities_filter_header)
        )

        localBroadcastManager.registerReceiver(
            broadCastReceiver,
            IntentFilter("updateScreenIntent")
        )
    }

    /**
     * Builds the binding, lays out the views and wires every view-model stream. For notification
     * starts the binding comes from the base class helper instead of DataBindingUtil.
     */
    @SuppressLint("TimberArgCount")
    override fun setupStructures() {

        if (!startFromNotification) {
            binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_my_activities_contents
            ) as ActivityMyActivitiesContentsBinding
        } else {
            binding = setContentViewByDatabinding(R.layout.activity_my_activities_contents)
        }

        // Must come before setupToolbar and setupListView, because both read listInfo's title and
        // startDate.
        setContentListInfo()

        setSupportActionBar(binding.toolbar)
        setupToolbar()

        setupListView()
        setupSwipeRefresh()

        binding.view = this
        binding.viewModel = viewModel
        binding.contentList = listInfo
        binding.statusView = statusView
        binding.performance = performance

        // The id may still be empty here when only an id was passed; the contentList observer asks
        // again once the list is known.
        viewModel.getPerformance(listInfo.contentListId)

        // Each filter Data event starts a load. When the list id is unknown, the list is first
        // fetched by contentListId and the contentList observer loads the items. Otherwise the
        // items load directly.
        viewModel.statusFilter.observe(this@MyActivitiesContentsActivity, Observer {
            when (it) {
                is Data -> {
                    if (listInfo.contentListId.isEmpty()) {
                        viewModel.getContentInfo(contentListId)
                    } else {
                        viewModel.loadContentList(getLoggedUserId(), listInfo.contentListId, true)
                    }
                }

                is Error -> {
                    showError(it.error)
                }
            }
        })

        // A non-empty result fills the adapter and an empty one shows the empty warning; in both
        // cases the same data goes to setPendenciesInfo.
        viewModel.filteredContents.observe(this@MyActivitiesContentsActivity, Observer {
            when (it) {
                is Data -> {
                    if (it.data.isNotEmpty()) {
                        showContents(it.data)
                    } else {
                        showEmptyMessage()
                    }

                    viewModel.setPendenciesInfo(it.data)
                }

                is Error -> {
                    showError(it.error)
                }
            }
        })

        // Answer to shouldShowWarningScreen, which is asked in onContentClick. True opens the
        // warning for the remembered item and false opens it at the remembered position. Errors
        // are only logged, so the item is not opened.
        viewModel.showDateTimeLimitWarning.observe(this@MyActivitiesContentsActivity, Observer {
            when (it) {
                is Data -> {
                    if (it.data) {
                        openWarningScreen(selectedContentInfo)
                    } else {
                        startContentActivity(selectedContentPosition)
                    }
                }

                is Error -> {
                    Timber.e(it.error)
                }
            }
        })

        // Only the first element is used. An empty result is shown as an error with a plain
        // BaseThrowable.
        viewModel.contentList.observe(this@MyActivitiesContentsActivity, Observer {
            when (it) {
                is Data -> {
                    if (it.data.isNotEmpty()) {
                        listInfo = it.data[0]
                        binding.contentList = listInfo
                        // Same title rule as setupToolbar, applied again now that the fetched
                        // title is known.
                        actionbar?.title = if (screenTitle.isNotEmpty()) screenTitle else listInfo.title
                        viewModel.getPerformance(listInfo.contentListId)
                        viewModel.loadContentList(getLoggedUserId(), listInfo.contentListId, true)
                    } else {
                        showError(BaseThrowable())
                    }
                }

                is Error -> {
                    showError(it.error)
                }
            }
        })

        // Swaps in a new performance object on the binding rather than changing the one bound at
        // setup.
        viewModel.performance.observe(this@MyActivitiesContentsActivity, Observer {
            when (it) {
                is Data -> {
                    binding.performance = it.data
                    statusView.setPerformance()
                }

                is Error -> {
                    showPerformanceError(it.error)
                }
            }
        })

        // Mirrors viewModel.refreshing onto the swipe-refresh spinner on every change.
        refreshingCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                binding.swipeRefresh.isRefreshing = viewModel.refreshing.get()
            }
        }.also { viewModel.refreshing.addOnPropertyChangedCallback(it) }

    }

    /**
     * Each option picked in the dialog reapplies the filter to the current list, with the option
     * id and name falling back to empty strings. The subscription is added to disposables.
     */
    private fun showStatusFilter(data: Filter) {
        val dialog = SelectFilterDialog()
        val itemClickObservable = dialog.getItemClickObservable()
        itemClickObservable.subscribe { option ->
            viewModel.applyNewSubjectFilter(
                getLoggedUserId(),
                option.selectedOption?.id ?: "",
                option.selectedOption?.name ?: "",
                listInfo.contentListId
            )

        }.addTo(disposables)
        dialog.show(this@MyActivitiesContentsActivity, data, false)
    }

    /**
     * Opens the dialog only when the filter has loaded as Data; on an error or no value yet,
     * nothing happens.
     */
    fun statusFilterClick() {
        val currStatusFilter = viewModel.statusFilter.value
        if (currStatusFilter is Data) {
            showStatusFilter(currStatusFilter.data)
        }
    }

    /**
     * Reuses the warning layout with the retry text and the blocked image, and hides the second
     * line. The error flag also hides the filter bar through the callback set up in onCreate.
     */
    private fun showError(error: BaseThrowable) {
        Timber.e(error.cause)

        binding.warningLayout.messageTxt.text =
            getString(R.string.error_try_again)
        binding.warningLayout.secondMessageTxt.visibility = View.GONE
        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.ic_img_blocked_content
        )

        statusView.setStatusError()
    }

    /**
     * Changes only the performance section's state and leaves the list and warning layout as they
     * are.
     */
    private fun showPerformanceError(error: BaseThrowable) {
        Timber.e(error.cause)
        statusView.setPeformanceError()
    }

    /**
     * Unlike the error state, this shows the second line with advice about filtering and
     * searching.
     */
    private fun showEmptyMessage() {
        binding.warningLayout.messageTxt.text =
            getString(R.string.empty_list_warning)

        binding.warningLayout.secondMessageTxt.visibility = View.VISIBLE
        binding.warningLayout.secondMessageTxt.text =
            getString(R.string.my_activities_empty_list_advice_filter_search)

        binding.warningLayout.warningImg.background = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.ic_img_no_result
        )

        statusView.setEmptyStatus()
    }

    /**
     * Turning off change animations stops item rebinds from cross-fading. The cast needs the
     * RecyclerView's animator to be a SimpleItemAnimator.
     */
    private fun setupListView() {
        (binding.contentListRv.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        binding.contentListRv.layoutManager = layoutManager

        // The startDate-null flag is read once, from listInfo as it is at setup; a later list from
        // the contentList stream does not update it.
        adapter =
            MyActivitiesContentsAdapter(listInfo.startDate == null, this@MyActivitiesContentsActivity)

        binding.contentListRv.adapter = adapter

        binding.contentListRv.addOnScrollListener(contentsScrollListener)
    }

    /**
     * Reads the extra only when it is present; otherwise listInfo stays the empty ContentList and
     * is fetched by id later.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setContentListInfo() {
        if (intent.getSerializableExtra(CONTENT_LIST_INFO) != null) {
            listInfo = intent.getSerializableExtra(CONTENT_LIST_INFO) as ContentList
        }
    }

    /**
     * For notification starts the up button shows a menu icon, because up then opens HomeActivity
     * instead of the parent screen.
     */
    private fun setupToolbar() {
        actionbar = supportActionBar
        if (actionbar != null) {
            if (startFromNotification) {
                actionbar?.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
            } else {
                actionbar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            }
            actionbar?.setDisplayHomeAsUpEnabled(true)
            actionbar?.title = if (screenTitle.isNotEmpty()) screenTitle else listInfo.title
        }
    }

    /**
     * Pull-to-refresh reloads with the flag set to false, unlike every other reload.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadContentList(getLoggedUserId(), listInfo.contentListId, false)
        }
    }

    private fun showContents(data: List<ContentInfo>) {
        adapter.setActivities(data)
        statusView.setContentStatus()
    }

    /**
     * A list-level configuration takes precedence: the fragment gets whether a time limit and an
     * end date exist, and the third argument tells it which source was used. The fragment replaces
     * whatever is in the container under a fixed tag.
     */
    private fun openWarningScreen(contentInfo: ContentInfo?) {
        val warningFragment =
            if (listInfo.hasConfigurationByList()) {
                MyActivitiesWarningFragment.newInstance(
                    listInfo.timeLimit != null,
                    listInfo.endDate != null,
                    true
                )
            } else {
                MyActivitiesWarningFragment.newInstance(
                    contentInfo?.timeLimit != null,
                    contentInfo?.endDate != null,
                    false
                )
            }

        this@MyActivitiesContentsActivity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, warningFragment, "my_activities_warning")
            .commit()

        statusView.setTimeLimitWarningScreen(true)
    }

    /**
     * With a list-level configuration, a non-expired item in a list that has an end date or time
     * limit waits for the view model's decision; any other item opens directly. Without one, an
     * item opens directly when it has no limits, is not NOT_VIEWED, or has expired. For example, a
     * NOT_VIEWED, unexpired item with an endDate shows the warning at once.
     */
    override fun onContentClick(contentPosition: Int, item: ContentInfo) {
        selectedContentPosition = contentPosition
        selectedContentInfo = item

        if (listInfo.hasConfigurationByList()) {
            if ((listInfo.endDate != null || listInfo.timeLimit != null) && item.expired.not()) {
                viewModel.shouldShowWarningScreen(getLoggedUserId(), listInfo.contentListId)
            } else {
                startContentActivity(selectedContentPosition)
            }
        } else {
            if ((item.endDate == null && item.timeLimit == null) || item.status != ContentStatusResponse.NOT_VIEWED || item.expired) {
                startContentActivity(selectedContentPosition)
            } else {
                openWarningScreen(item)
            }
        }
    }

    /**
     * Uses OPEN_CONTENT_RESULT_CODE as the request code so onActivityResult reloads the list when
     * the content screen returns. It passes the current list and its content ids.
     */
    private fun startContentActivity(contentPosition: Int) {
        MyActivitiesOpenContentActivity.launch(
            this,
            contentPosition,
            listInfo,
            viewModel.getCurrentContentsIds() as ArrayList<String>,
            OPEN_CONTENT_RESULT_CODE
        )
    }

    /**
     * Hides the warning state without opening anything.
     */
    override fun onCancelClick() {
        statusView.setTimeLimitWarningScreen(false)
    }

    /**
     * Clears the warning state and opens the item remembered in onContentClick.
     */
    override fun onViewClick() {
        statusView.setTimeLimitWarningScreen(false)
        startContentActivity(selectedContentPosition)
    }


    /**
     * Any result for the open-content request reloads the list and marks changes, whatever the
     * result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OPEN_CONTENT_RESULT_CODE) {
            viewModel.loadContentList(getLoggedUserId(), listInfo.contentListId, true)
            if (!changesHappened) {
                changesHappened = true
            }
        }
    }

    /**
     * Home goes to HomeActivity for notification starts; otherwise it returns a result like back
     * does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (startFromNotification) {
                    startActivity(HomeActivity.buildIntent(this, "menu"))
                } else {
                    backToParentActivity()
                }
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Back goes through the same path as up, so the caller always gets the changesHappened result.
     */
    override fun onBackPressed() {
        backToParentActivity()
    }

    /**
     * The result is set before navigating up so the calling activity receives changesHappened.
     */
    private fun backToParentActivity() {
        val resultIntent = Intent()
        resultIntent.putExtra("changesHappenedBundle", changesHappened)
        setResult(Activity.RESULT_OK, resultIntent)
        NavUtils.navigateUpFromSameTask(this)
    }

    /**
     * Public so the performance section can ask again after an error.
     */
    fun retryGetPerformance() {
        viewModel.getPerformance(listInfo.contentListId)
    }

    /**
     * Opens a new Flutter engine at a fixed initial route.
     */
    fun openFlutterView() {
        val intent =
            FlutterActivity.withNewEngine().initialRoute("/maestro_information").build(this)

        startActivity(intent)
    }

    /**
     * Smooth scrolls to the first item; used by the go-to-top button that the scroll listener
     * shows.
     */
    fun goToTop() {
        binding.contentListRv.smoothScrollToPosition(0)
    }

    /**
     * Reloads performance on every resume. When a user is set, it is serialized to JSON and
     * tracked with the origin "push" or "access".
     */
    override fun onResume() {
        super.onResume()
        viewModel.getPerformance(listInfo.contentListId)
        user?.let {
            val gson = Gson().toJson(it)
            LanmezaLogController.trackMyActivities(
                gson,
                "maestro:list_contents",
                if (startFromNotification) "push" else "access",
                null,
                this
            )
        }
    }

    /**
     * Undoes startProcess's receiver registration and setupStructures' refreshing callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(broadCastReceiver)
        refreshingCallback?.let { viewModel.refreshing.removeOnPropertyChangedCallback(it) }
    }

    /**
     * Shows the go-to-top button once the first visible position is greater than 1. For example,
     * position 2 shows it, and scrolling back to position 1 hides it.
     */
    private var contentsScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                statusView.setGoToButton(true)
            } else {
                statusView.setGoToButton(false)
            }
        }
    }

    /**
     * The statusView callbacks are added here and read binding only when a flag changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusView.showStatusError.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // The filter bar is hidden whenever the error state is shown and visible
                // otherwise.
                binding.statusFilterLayout.visibility =
                    if (!statusView.showStatusError.get()) View.VISIBLE else View.GONE

            }
        })

        statusView.showStatusView.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // The warning layout is looked up by id and shown only while showStatusView is
                // set.
                findViewById<View>(R.id.warning_layout).visibility =
                    if (statusView.showStatusView.get()) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        /**
         * Request code both for opening content and for the check in onActivityResult.
         */
        const val OPEN_CONTENT_RESULT_CODE = 1

        /**
         * Passes the whole list and a filter id and starts the screen for a result, so the caller
         * gets changesHappened back.
         */
        fun launch(
            activity: Activity,
            contentList: ContentList,
            filterId: Int,
            requestCode: Int
        ) {
            val i = Intent(activity, MyActivitiesContentsActivity::class.java)
            i.putExtra(
                CONTENT_LIST_INFO,
                contentList as Serializable
            )
            i.putExtra(FILTER_ID_BUNDLE, filterId)
            activity.startActivityForResult(i, requestCode)
        }

        /**
         * Builds an id-only start with an optional title and a notification flag; because no list
         * extra is set, the list is fetched by id.
         */
        fun buildIntent(
            context: Context,
            listId: String = "",
            screenTitle: String = "",
            cameFromNotification: Boolean = false
        ) =
            Intent(context, MyActivitiesContentsActivity::class.java)
                .putExtra(CONTENT_LIST_ID_BUNDLE, listId)
                .putExtra(CONTENT_LIST_TITLE, screenTitle)
                .putExtra(CAME_FROM_NOTIFICATION, cameFromNotification)

        /**
         * Extra keys; the value of CAME_FROM_NOTIFICATION differs from the constant's name.
         */
        const val CONTENT_LIST_INFO: String = "listInfo"
        const val FILTER_ID_BUNDLE: String = "filterIdBundle"
        const val CONTENT_LIST_ID_BUNDLE: String = "contentListId"
        const val CONTENT_LIST_TITLE: String = "listTitle"
        const val CAME_FROM_NOTIFICATION = "origin"
    }
}
