/*
 * Shows the attempt history of one content item, whose id and type arrive as intent extras set by
 * launch. setupStructures inflates the binding and wires the toolbar, swipe-to-refresh and list.
 * It then observes the view model's histories LiveData and its refreshing flag, and startProcess
 * asks the view model to load. Each history event either fills the adapter or fills a shared
 * warning layout with an empty or error message. That layout's visibility follows
 * statusView.showWarning, hooked up in onCreate. Tapping a file opens its URL through a view
 * intent, and each resume logs an access event with the user serialized to JSON.
 */
package net.lanmeza.android.presentation.myactivities.contents.history

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.gson.Gson

import org.koin.android.ext.android.getKoin

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesContentHistoryBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseActivity
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.FileClickListener
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.MyActivitiesHistoryTriesAdapter

import timber.log.Timber

class MyActivitiesContentHistoryActivity : MyActivitiesBaseActivity(),
    FileClickListener {

    private var actionbar: ActionBar? = null
    private lateinit var binding: ActivityMyActivitiesContentHistoryBinding
    private val viewModel by lazy { getKoin().rootScope.get<MyActivitiesContentHistoryViewModel>() }
    /**
     * A missing extra becomes an empty string, so the load request still runs with an empty id
     * instead of failing on null.
     */
    private val contentId by lazy { intent.getStringExtra(CONTENT_ID_BUNDLE) ?: "" }
    private val contentType by lazy { intent.getStringExtra(CONTENT_TYPE_BUNDLE) ?: "" }
    /**
     * Built on first access in setupListView with the content type at that moment; this activity
     * receives the adapter's file clicks.
     */
    private val adapter by lazy { MyActivitiesHistoryTriesAdapter(contentType, this) }
    private val statusView by lazy { HistoryStatusView() }

    /**
     * Empty string when there is no user or it has no id; the initial load and the refresh both
     * use it.
     */
    private fun userId(): String {
        return user?.id?.toString() ?: ""
    }

    override fun startProcess() {
        // Uses the default showLoading, so a Loading event raises the view model's loading flag,
        // not refreshing.
        viewModel.getHistory(userId(), contentId, contentType)
    }

    override fun setupStructures() {
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_my_activities_content_history
        )
        setSupportActionBar(binding.toolbar)
        setupToolbar()
        setupSwipeRefresh()
        setupListView()
        binding.view = this
        binding.viewModel = viewModel
        // The idle value the view model starts with matches no branch in onHistoryEvent, so the
        // first delivery changes nothing.
        viewModel.histories.observe(this, Observer { onHistoryEvent(it) })
        // refreshing is a data-binding ObservableBoolean rather than LiveData, so this callback
        // copies it onto the SwipeRefreshLayout by hand.
        viewModel.refreshing.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.swipeRefresh.isRefreshing = viewModel.refreshing.get()
            }
        })
    }

    /**
     * Event kinds other than Data and Error have no effect here; progress is shown through the
     * view model's flags instead.
     */
    private fun onHistoryEvent(event: Event<List<ContentHistory>>) {
        when (event) {
            is Event.Data -> {
                // An empty list only shows the warning, so any rows already in the adapter stay as
                // they were.
                if (event.data.isNotEmpty()) {
                    statusView.setWarningStatus(false)
                    showHistory(event.data)
                } else {
                    showEmptyWarning()
                }
            }
            is Event.Error -> showError(event.error)
        }
    }

    private fun setupListView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.triesRv.layoutManager = layoutManager
        binding.triesRv.adapter = adapter
        (binding.triesRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Shares the warning layout with showError; only the message and image differ.
     */
    private fun showEmptyWarning() {
        binding.warningLayout.messageTxt.text =
            getString(R.string.my_activities_empty_history)
        binding.warningLayout.warningImg.background =
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_img_no_result)
        statusView.setWarningStatus(true)
    }

    private fun showHistory(histories: List<ContentHistory>) {
        adapter.setTries(histories)
        statusView.setWarningStatus(false)
    }

    private fun showError(error: BaseThrowable) {
        // Logs the wrapped cause rather than the BaseThrowable itself.
        Timber.e(error.cause)
        binding.warningLayout.messageTxt.text =
            getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background =
            ContextCompat.getDrawable(applicationContext!!, R.drawable.ic_img_blocked_content)
        statusView.setWarningStatus(true)
    }

    private fun setupToolbar() {
        actionbar = supportActionBar
        actionbar?.also {
            it.title = getString(R.string.my_activities_history)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Passing false makes a Loading event set refreshing instead of loading, so only the
            // swipe spinner shows.
            viewModel.getHistory(userId(), contentId, contentType, false)
        }
    }

    /**
     * Runs on every resume, so coming back from a file viewer logs another access; nothing is
     * logged when there is no user.
     */
    override fun onResume() {
        super.onResume()
        user?.let {
            val gson = Gson()
            val jsonObject = gson.toJson(it)
            val params = HashMap<String, String>()
            params["activity_type"] = contentType
            LanmezaLogController.trackMyActivities(
                jsonObject,
                "maestro:content_history",
                "access",
                params,
                this
            )
        }
    }

    override fun onFileClick(url: String) {
        // Blank URLs are ignored; any other string is parsed and handed to the system as a view
        // intent.
        if (url.isNotBlank()) {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(marketIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback sets warning_layout to visible or gone each time showWarning changes, so
        // the show and hide methods only toggle the flag.
        statusView.showWarning.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                findViewById<View>(R.id.warning_layout).visibility =
                    if (statusView.showWarning.get()) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        const val CONTENT_ID_BUNDLE = "contentId"
        const val CONTENT_TYPE_BUNDLE = "contentType"

        /**
         * Puts the two extras that the contentId and contentType lazies read back.
         */
        fun launch(activity: Activity, contentId: String, contentType: String) {
            val intent = Intent(activity, MyActivitiesContentHistoryActivity::class.java)
            intent.putExtra(CONTENT_ID_BUNDLE, contentId)
            intent.putExtra(CONTENT_TYPE_BUNDLE, contentType)
            activity.startActivity(intent)
        }
    }

}
