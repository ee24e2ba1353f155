/*
 * Shows a tabbed "my activities" screen with alert and subject tabs, plus a material tab only when
 * the view model reports that materials are available. startProcess asks the view model for that
 * availability and registers a local broadcast receiver. setupStructures binds the layout, toolbar
 * and search view, then observes the availability event. That event sets numberOfTabs and only
 * then attaches the pager adapter, whose count reads numberOfTabs. Child fragments report clicks
 * through listener interfaces that onAttachFragment hooks up, and refresh requests from broadcasts
 * or from the content list reach every tab that implements MyActivitiesRefreshListener.
 */
package net.lanmeza.android.presentation.myactivities.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import java.util.HashMap
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesMainBinding
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListBundle
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseNavigationDataBindingActivity
import net.lanmeza.android.presentation.home.HomeActivity
import net.lanmeza.android.presentation.myactivities.MyActivitiesRefreshListener
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertListener
import net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectListener
import net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment
import net.lanmeza.android.presentation.myactivities.materials.lists.adapter.MaterialListListener
import net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class MyActivitiesHomeActivity : BaseNavigationDataBindingActivity(),
    MyActivitiesSubjectListener, MyActivitiesAlertListener, MaterialListListener {

    private lateinit var binding: ActivityMyActivitiesMainBinding

    /**
     * The adapter is built with the activity but holds no tab count of its own: getCount reads
     * numberOfTabs live, so the pager size follows whatever onMaterialInfoReceived last set.
     */
    private val viewPagerAdapter: FragmentPagerAdapter = ScreenSlidePagerAdapter(
        supportFragmentManager
    )

    /**
     * Falls back to an empty title when the launching intent carries no title extra.
     */
    private val screenTitle: String by lazy { intent.getStringExtra(MY_ACTIVITIES_TITLE) ?: "" }

    private val viewModel: MyActivitiesHomeViewModel by viewModel()
    private val defaultNetworks: List<String> by inject(named("defaultNetworks"))
    private val localBroadcastManager: LocalBroadcastManager by inject()

    /**
     * Starts at two tabs (alert and subject) and changes only when the material-availability event
     * arrives.
     */
    private var numberOfTabs = DEFAULT_TAB_COUNT

    override fun startProcess() {
        // The answer arrives later through showMaterialTabToUser, which setupStructures observes;
        // the tabs are only built once it arrives.
        viewModel.checkMaterialAvailability(
            user?.id.toString(),
            user?.networks,
            defaultNetworks
        )
        // The filter action must match the "updateScreenIntent" case in onReceive; the receiver is
        // removed again in onDestroy.
        localBroadcastManager.registerReceiver(broadCastReceiver, IntentFilter("updateScreenIntent"))
    }

    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // Any other action, or a null intent, is ignored.
            when (intent?.action) {
                "updateScreenIntent" -> {
                    Timber.e("MyActivitiesHomeActivity - Refreshing Home Screen")
                    refreshFragments()
                }
            }
        }
    }

    /**
     * Structures
     */
    override fun setupStructures() {
        setUpDatabinding()
        setupToolbar()
        setupSearchView()

        // Each Data or Error event rebuilds the pager through onMaterialInfoReceived.
        viewModel.showMaterialTabToUser.observe(this) {
            onMaterialInfoReceived(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(broadCastReceiver)
    }

    private fun setUpDatabinding() {
        binding = setContentViewByDatabinding(R.layout.activity_my_activities_main)
        binding.view = this
        binding.viewModel = viewModel
    }

    private fun setupSearchView(){
        binding.listSearchView.setOnQueryTextListener(queryTextListener)
    }

    /**
     * Turns the availability answer into a tab count, for example true gives 3 tabs (positions 0
     * to 2) and false gives 2, so the material tab at position 2 exists only for true.
     */
    private fun onMaterialInfoReceived(event: Event<Boolean>) {
        when (event) {
            is Event.Data -> {
                numberOfTabs = if (event.data) {
                    TAB_COUNT_WITH_MATERIALS
                } else {
                    DEFAULT_TAB_COUNT
                }
                startTabs()
            }

            is Event.Error -> {
                // A failed check is logged and falls back to the two default tabs, so the screen
                // still opens.
                Timber.e(event.error)
                numberOfTabs = DEFAULT_TAB_COUNT
                startTabs()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // The up button shows a menu icon, and onOptionsItemSelected answers it by opening
            // HomeActivity rather than going back.
            setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)

            title = screenTitle
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_activities_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        menu?.let { currentMenu ->
            val searchItem = currentMenu.findItem(R.id.action_search)
            // shouldShowSearchOption is set by the page listener in startTabs and is true only
            // while the material tab is selected.
            if (viewModel.homeStatusView.shouldShowSearchOption) {
                searchItem.isVisible = true
                // The active icon marks a submitted search that still filters the list while the
                // search bar is hidden again.
                if (!viewModel.homeStatusView.searchModeVisible.get() && viewModel.homeStatusView.searchModeActive.get()) {
                    searchItem.icon = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_search_active
                    )
                } else {
                    searchItem.icon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_search_white)
                }
            } else {
                searchItem.isVisible = false
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                startActivity(HomeActivity.buildIntent(this, "menu"))
                true
            }
            R.id.action_search -> {
                // Only flips the visibility flag; onPrepareOptionsMenu reads it to pick the search
                // icon.
                viewModel.homeStatusView.searchModeVisible.set(!viewModel.homeStatusView.searchModeVisible.get())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private val queryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(text: String): Boolean {
            // A submitted query marks search as active and is tracked, unlike the reset done when
            // the text is cleared.
            viewModel.homeStatusView.searchModeActive.set(true)
            executeSearch(text, true)
            return true
        }

        override fun onQueryTextChange(text: String?): Boolean {
            // Typing non-empty text does nothing until it is submitted; only clearing the field
            // resets search mode and reruns an untracked search with the empty text.
            if (text?.isEmpty() == true) {
                viewModel.homeStatusView.searchModeActive.set(false)
                executeSearch(text, false)
            }

            return true
        }
    }

    private fun executeSearch(textToBeSearched: String, shouldTrackSearch: Boolean) {
        // The guard limits searching to the time the material tab is selected.
        if (viewModel.homeStatusView.shouldShowSearchOption) {
            // instantiateItem hands back the fragment already held for that position or creates
            // one, and the type check skips anything that is not the material list.
            val fragment = getFragmentFromTab(MATERIAL_TAB_POSITION)

            if (fragment is MyActivitiesMaterialListFragment) {
                fragment.executeSearch(textToBeSearched, shouldTrackSearch)
            }
        }
    }

    private fun startTabs() {
        binding.pager.adapter = viewPagerAdapter
        // Keeping every tab off-screen alive lets refreshFragments and executeSearch reach
        // fragments that already exist.
        binding.pager.offscreenPageLimit = numberOfTabs
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Search is offered only on the material tab, and invalidateOptionsMenu reruns
                // onPrepareOptionsMenu so the icon follows.
                viewModel.homeStatusView.shouldShowSearchOption = position == MATERIAL_TAB_POSITION
                invalidateOptionsMenu()
                trackUserView(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Tab labels come from the adapter's getPageTitle.
        binding.tabs.setupWithViewPager(binding.pager)
    }

    override fun onResume() {
        super.onResume()
        // Logs access for the current tab on every resume, as well as on each page change.
        trackUserView(binding.pager.currentItem)
    }

    override fun onContentSubjectClick(item: ActivityItem) {
        // A subject click opens the content list with the ALL status filter, while alert clicks
        // pass the filter chosen in the fragment.
        openActivity(item, ContentStatus.ALL.ordinal)
    }

    override fun onContentAlertClick(item: ActivityItem, selectedFilterId: Int) {
        openActivity(item, selectedFilterId)
    }

    override fun onContentAlertAction(action: String) {
        user?.let { currentUser ->
            val logUser = Gson().toJson(currentUser)
            LanmezaLogController.trackMyActivities(logUser, "maestro:home", action)
        }
    }

    /**
     * Positions outside 0 to 2, or a missing user, log nothing.
     */
    private fun trackUserView(pageId: Int) {
        user?.let { currentUser ->
            when (pageId) {
                ALERT_TAB_POSITION -> {
                    val logUser = Gson().toJson(currentUser)
                    LanmezaLogController.trackMyActivities(logUser, "maestro:home", "access", null, this)
                }
                SUBJECT_TAB_POSITION -> {
                    val logUser = Gson().toJson(currentUser)
                    LanmezaLogController.trackMyActivities(logUser, "maestro:subjects", "access", null, this)
                }
                MATERIAL_TAB_POSITION -> {
                    val logUser = Gson().toJson(currentUser)
                    LanmezaLogController.trackMyActivities(logUser, "maestro:material", "access", null, this)
                }
            }
        }
    }

    private fun openActivity(item: ActivityItem, selectedFilterId: Int) {
        // Started for a result with MY_ACTIVITIES_REQUEST_CODE so that onActivityResult can
        // refresh the tabs when the list reports changes.
        MyActivitiesContentListActivity.launch(
            this,
            ContentListBundle.toContentListBundle(item),
            selectedFilterId,
            MY_ACTIVITIES_REQUEST_CODE
        )
    }

    /**
     * Sets this activity as listener of each attached tab fragment
     */
    override fun onAttachFragment(childFragment: Fragment) {
        // Fragments of any other type get no listener.
        when (childFragment) {
            is MyActivitiesAlertFragment -> childFragment.setListener(this)

            is MyActivitiesSubjectFragment -> childFragment.setListener(this)

            is MyActivitiesMaterialListFragment -> childFragment.setListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Refreshes only when the content list returns OK and sets the "changesHappenedBundle"
        // flag to true.
        if (requestCode == MY_ACTIVITIES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.extras?.let { bundle ->
                if (bundle.getBoolean("changesHappenedBundle")) {
                    refreshFragments()
                }
            }
        }
    }

    private fun refreshFragments() {
        // Loops over the current count, 2 or 3, so a material tab that does not exist is never
        // touched.
        for (i in 0 until viewPagerAdapter.count) {
            val child = getFragmentFromTab(i)
            // Detached fragments and those not implementing MyActivitiesRefreshListener are
            // skipped.
            if (child is MyActivitiesRefreshListener && !child.isDetached) {
                child.refreshContents()
            }
        }
    }

    private fun getFragmentFromTab(position: Int): Fragment {
        return viewPagerAdapter.instantiateItem(binding.pager, position) as Fragment
    }

    /**
     * [MaterialListListener]
     */
    override fun onMaterialListClick(item: MaterialList) {
        MyActivitiesMaterialActivity.launch(this, item)
    }

    override fun onMaterialAction(success: Boolean) {
        user?.let { currentUser ->
            val logUser = Gson().toJson(currentUser)
            val action: HashMap<String, Any> = HashMap()
            // For example, a successful material search logs the action map {"status": true} under
            // "maestro:material" and "search".
            action["status"] = success
            LanmezaLogController.trackMyActivities(logUser, "maestro:material", "search", action)
        }
    }

    /**
     * ViewPager Adapter
     */
    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Read on every pager query, which is why numberOfTabs must be set before startTabs
         * assigns the adapter.
         */
        override fun getCount(): Int {
            return numberOfTabs
        }

        /**
         * Each fragment receives the user id as a string, and any unexpected position falls back
         * to the alert fragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                ALERT_TAB_POSITION -> MyActivitiesAlertFragment.newInstance(user?.id.toString())
                SUBJECT_TAB_POSITION -> MyActivitiesSubjectFragment.newInstance(user?.id.toString())
                MATERIAL_TAB_POSITION -> MyActivitiesMaterialListFragment.newInstance(user?.id.toString())
                else -> MyActivitiesAlertFragment.newInstance(user?.id.toString())
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                ALERT_TAB_POSITION -> getString(R.string.alert_tab)
                SUBJECT_TAB_POSITION -> getString(R.string.subject_tab)
                MATERIAL_TAB_POSITION -> getString(R.string.extra_materials)
                else -> ""
            }
        }
    }

    /**
     * Tab positions are fixed, with alert at 0, subject at 1 and material at 2, and the default
     * count of 2 covers only the first two.
     */
    companion object {
        private const val MATERIAL_TAB_POSITION = 2
        private const val SUBJECT_TAB_POSITION = 1
        private const val ALERT_TAB_POSITION = 0
        private const val DEFAULT_TAB_COUNT = 2
        private const val TAB_COUNT_WITH_MATERIALS = 3

        const val MY_ACTIVITIES_TITLE = "title"

        const val MY_ACTIVITIES_REQUEST_CODE = 1

        /**
         * The title passed here becomes the toolbar title through screenTitle.
         */
        fun buildIntent(context: Context, title: String): Intent {
            return Intent(context, MyActivitiesHomeActivity::class.java).apply {
                putExtra(MY_ACTIVITIES_TITLE, title)
            }
        }
    }
}
