/*
 * Hosts a content screen that shows either a grid of boxes for one filter or a fragment list,
 * depending on the content type and any active query options. The content type comes from the
 * launching intent. Once the user is ready, it is passed to the view model, and the filter view is
 * wired to that view model. While the screen is started, it listens to the filter view: each
 * filter list is stored in shared companion state and rebuilds the content, and each created
 * signal collapses the app bar and re-creates the options menu. The search menu item toggles the
 * app bar, and the app bar's offset listener keeps the expanded flag and the icon in step.
 */
package net.lanmeza.android.presentation.content.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlin.math.abs

import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.isVisibleSoftKeyboard
import net.lanmeza.android.presentation.base.showTutorial
import net.lanmeza.android.presentation.content.material.view.BoxView
import net.lanmeza.android.presentation.filter.view.FilterView

import org.koin.android.viewmodel.ext.android.viewModel

class ItemListActivity : BaseActivity() {

    companion object {
        const val CONTENT_TYPE = "contentType"

        /**
         * Shared by every instance of this activity. It is replaced on each filter list emission
         * in onStart and read by the lookups below.
         */
        private var filterList: List<Filter> = emptyList()

        fun buildIntent(context: Context, contentType: String, title: String): Intent {
            return Intent(context, ItemListActivity::class.java).apply {
                putExtra(CONTENT_TYPE, contentType)
                putExtra("toolbarTitle", title)
            }
        }

        /**
         * Returns a list of zero or one filter: the first filter whose paramName equals the key.
         * It is empty when there is no match or when no filter list has arrived yet.
         */
        private fun getFilterByKey(key: String): ArrayList<Filter> {
            val filter = filterList.firstOrNull { it.paramName == key }

            return arrayListOf<Filter>().apply { filter?.let { add(it) } }
        }

        /**
         * Maps a content type to its filter key, and the three didactic types share
         * "volume_label". For example, "tests" yields the first filter with paramName "test_type".
         * A null or unknown type yields an empty list, which sends rebuildFragment down the
         * fragment-list branch.
         */
        fun getListFilterByContentType(contentType: String?): ArrayList<Filter> {
            contentType?.let {
                return when (it) {
                    "didactic_materials" -> {
                        getFilterByKey("volume_label")
                    }
                    "didactic_material_files" -> {
                        getFilterByKey("volume_label")
                    }
                    "didactic_material_videos" -> {
                        getFilterByKey("volume_label")
                    }
                    "tests" -> {
                        getFilterByKey("test_type")
                    }
                    "exams" -> {
                        getFilterByKey("exam_type")
                    }
                    else -> arrayListOf()
                }
            }

            return arrayListOf()
        }
    }

    private val viewModel: ContentViewModel by viewModel()
    private val filterView: FilterView? by lazy { findViewById<View>(R.id.filterView) as FilterView? }

    private val filterDisposable = CompositeDisposable()

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val appBarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val boxContainer: BoxView by lazy { findViewById<BoxView>(R.id.boxContainer) }
    private val listContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.listContainer) }

    private var expanded: Boolean = false
    private var filterCreated: Boolean = false

    private var optionMenu: Menu? = null

    private var contentType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_list)

        // The cast throws if boxLayout is not a RelativeLayout. The feedback view is added to fill
        // that layout.
        findViewById<View>(R.id.boxLayout)
            .let {
                it as RelativeLayout
                it.addView(feedbackView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }

        buildToolbar()

        intent.getStringExtra(CONTENT_TYPE)?.let { contentType = it }

        // The one-second delay gives the toolbar menu time to appear. The tutorial is shown only
        // when the search item exists and is visible, which requires the filter menu to have been
        // inflated.
        toolbar.postDelayed({
            if (toolbar.findViewById<View>(R.id.menu_search) != null &&
                toolbar.findViewById<View>(R.id.menu_search).isShown) {
                showTutorial(this,
                    toolbar,
                    getString(R.string.filter_feature_title),
                    getString(R.string.filter_feature_description),
                    key = "filterTutorial",
                    id = R.id.menu_search,
                    type = "forToolbarMenuItem")
            }
        }, 1000)
    }

    /**
     * The endpoint is set before the filter view is set up with the same view model.
     */
    override fun onUserReady() {
        viewModel.setEndpoint(contentType)

        filterView?.setupFilterView(this, viewModel)
    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("toolbarTitle") ?: ""
    }

    /**
     * Shows the box grid only when the content type has a filter and there are no query options.
     * For example, "exams" with an empty map shows boxes, while any query option shows the list.
     * Boxes are filled only while the adapter has no items, so repeated filter emissions do not
     * add contents again. Because onStop clears the adapter, the boxes are refilled after a
     * restart. Clicks on "more" in a box are forwarded to the filter view.
     */
    private fun rebuildFragment(queryOptions: HashMap<String, Any> = hashMapOf()) {
        runOnUiThread {
            hideFeedbackStatus()

            val filterListLocal = getListFilterByContentType(contentType)
            if (filterListLocal.isNotEmpty() && queryOptions.isEmpty()) {
                val count = if (boxContainer.adapter != null) boxContainer.adapter!!.getItemCount() else 0
                boxContainer.visibility = View.VISIBLE
                listContainer.visibility = View.GONE
                if (count == 0) {
                    filterListLocal[0].let { filter ->
                        boxContainer.setContents(filter, contentType)
                        boxContainer.notifyMoreItemClick
                            .subscribe { filterView?.updateFilterParam(it) }
                            .addTo(disposables)
                    }
                }
            } else {
                boxContainer.visibility = View.GONE
                listContainer.visibility = View.VISIBLE

                // The fragment is tagged and added to the back stack under the content type.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.listContainer, ContentListFragment.newInstance(contentType, queryOptions), contentType)
                    .addToBackStack(contentType)
                    .commit()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // These subscriptions are collected in filterDisposable, which is cleared in onStop, so
        // each start subscribes afresh.
        filterView?.let { filterView ->
            filterView.getFilterCreatedObservable()
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    filterCreated = it
                    appBarLayout.setExpanded(false, false)

                    invalidateOptionsMenu()
                }
                    .addTo(filterDisposable)

            filterView.getFilterListObservable()
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    filterList = it
                    rebuildFragment(viewModel.queryOptions)
                }
                    .addTo(filterDisposable)
        }

        // The retry action requests filters only if none have been created yet.
        if (!isConnected(this)) {
            showFeedbackStatus(
                title = R.string.error_internet_title,
                message = R.string.error_internet_msg,
                action = {
                    if (!filterCreated) {
                        viewModel.getFilters()
                    }
                }, offlineAction = showBookshelfOffline(this))
        }
    }

    override fun onStop() {
        // The disposables are cleared and the adapter is dropped only when the layout has a filter
        // view, matching the subscriptions made in onStart.
        filterView?.let {
            filterDisposable.clear()
            boxContainer.adapter = null
        }

        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionMenu = menu

        // The filter menu exists only after the filter view reports that it was created.
        // invalidateOptionsMenu in onStart brings execution back here.
        if (filterCreated) {
            menuInflater.inflate(R.menu.menu_filter, menu)

            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                appBarLayout.post {
                    // An offset of 0 with a measured height means the app bar is fully expanded.
                    // An offset whose magnitude equals totalScrollRange means it is fully
                    // collapsed; for example, a range of 200 and an offset of -200 count as
                    // collapsed. Offsets in between leave the flag and the icon unchanged.
                    if (verticalOffset == 0 && appBar.measuredHeight != 0) {
                        expanded = true

                        optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_up_24dp)
                    } else if (abs(verticalOffset) == appBar.totalScrollRange) {
                        expanded = false

                        optionMenu?.findItem(R.id.menu_search)?.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)

                        if (isVisibleSoftKeyboard(this)) hideSoftKeyboard(this)
                    }
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_search -> {
                // Flips the app bar to the opposite of the state last recorded by the offset
                // listener, with animation.
                appBarLayout.setExpanded(!expanded, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onBackPressed() {
        // Finishing first makes Back close the whole screen, even when list fragments sit on the
        // back stack.
        finish()

        super.onBackPressed()
    }
}
