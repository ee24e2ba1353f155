/*
 * Shows a two-tab support screen, with articles on tab 0 and tickets on tab 1, and a floating
 * button that opens the send-ticket screen. onCreate sets the layout and title and hides the
 * button. onNavigationReady then wires the pager, the tabs and the button. The adapter subscribes
 * to the article fragment's streams, which write the shared popup text, disableForm and
 * categoriesList; these later decide whether the button shows and what the send-ticket intent
 * carries. When that screen returns OK with data, the refreshable pages reload and a success
 * dialog appears.
 */
package net.lanmeza.android.presentation.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

import io.reactivex.rxkotlin.addTo

import java.io.Serializable

import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.TicketCategory
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.showAlertDialog
import net.lanmeza.android.presentation.support.article.ArticleFragment
import net.lanmeza.android.presentation.support.ticket.SendTicketActivity
import net.lanmeza.android.presentation.support.ticket.TicketFragment

class SupportActivity : BaseNavigationActivity() {
    /**
     * Empty until onNavigationReady copies the user's tags; getTags appends these after "android".
     */
    var supportTags: List<String> = emptyList()
    private var categoriesList = emptyList<TicketCategory>()

    /**
     * Set by the article fragment; while true, the button stays hidden even on the ticket tab.
     */
    private var disableForm: Boolean = false

    private val pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager)

    private val popupBox by lazy { findViewById<TextView>(R.id.popupBox) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val tabs by lazy { findViewById<TabLayout>(R.id.tabs) }
    private val startSupport by lazy {
        findViewById<FloatingActionButton>(R.id.startSupport)
    }

    /**
     * Read lazily, only when getItem first builds the article fragment; it holds the map stored by
     * buildIntent.
     */
    private val queryMap by lazy {
        (intent.getSerializableExtra(URL_ENDPOINT)) as HashMap<String, Any>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_support)

        setTitle(intent?.getStringExtra(EXTRA_TOOLBAR_TITLE) ?: getString(R.string.support_activity_title))
        // Hidden at start because the screen opens on the article tab; only showStartSupportButton
        // shows it later.
        startSupport?.hide()
    }

    override fun onNavigationReady() {
        supportTags = user?.zendeskTags ?: emptyList()

        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                showStartSupportButton(position)
            }
        })
        tabs.setupWithViewPager(viewPager)
        // Tab 0 is already the pager's default, so the button stays hidden as set in onCreate.
        viewPager.currentItem = ARTICLE_TAB_POSITION

        startSupport.setOnClickListener {
            // Sends ticket id 0 in new-ticket mode, with the latest categories from the article
            // fragment (empty if none were emitted) and the tag list.
            val startIntent = SendTicketActivity.buildIntent(this, 0, REQUEST_TICKET, getString(R.string.ticket), categoriesList, getTags())
            startActivityForResult(startIntent, REQUEST_CODE)
        }
    }

    /**
     * For example, pos 1 with disableForm false shows the button, while pos 0, or pos 1 with
     * disableForm true, hides it.
     */
    fun showStartSupportButton(pos: Int) {
        if (pos == TICKET_TAB_POSITION && !disableForm) {
            startSupport?.show()
        } else {
            startSupport?.hide()
        }
    }

    /**
     * For example, supportTags ["vip","es"] gives ["android","vip","es"], and an empty list gives
     * just ["android"].
     */
    private fun getTags(): List<String> {
        val list = ArrayList<String>()
        list.add("android")
        supportTags.let {
            if (it.isNotEmpty())
                for (i in it.indices) {
                    list.add(it[i])
                }
        }
        return list
    }

    /**
     * Visits both pages and refreshes only the fragments that implement SupportRefreshListener and
     * are not detached.
     */
    private fun refreshFragments() {
        val pagerCount = pagerAdapter.count
        for (i in 0 until pagerCount) {
            val fragment = getFragmentFromTab(i)
            if (fragment is SupportRefreshListener && !fragment.isDetached) {
                fragment.refreshContents()
            }
        }
    }

    /**
     * instantiateItem returns the fragment the manager already holds for that position, building
     * one through getItem only if none exists.
     */
    private fun getFragmentFromTab(position: Int): Fragment {
        return pagerAdapter.instantiateItem(viewPager, position) as Fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the send-ticket request with RESULT_OK and non-null data triggers the
        // refresh and the dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            refreshFragments()
            val message = getString(R.string.support_ticket_success)
            val okText = getString(R.string.support_button_ok)
            showAlertDialog(message, okText, null, null)
        }
    }

    /**
     * With this behavior, only the fragment on the current page reaches the resumed state.
     */
    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Any position other than 0 or 1 also gets a ticket fragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                ARTICLE_TAB_POSITION -> {
                    ArticleFragment.newInstance(queryMap)
                }
                TICKET_TAB_POSITION -> {
                    TicketFragment.newInstance()
                }
                else -> {
                    TicketFragment.newInstance()
                }
            }
        }

        /**
         * Remembers the article fragment that is already subscribed, so repeated instantiateItem
         * calls, such as those from refreshFragments, don't add duplicate subscriptions.
         */
        private var subscribedArticleFragment: ArticleFragment? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is ArticleFragment && item !== subscribedArticleFragment) {
                subscribedArticleFragment = item
                // These subscriptions are added to the activity's disposables, once per article
                // fragment instance, whether built by getItem or restored by the manager.
                item.notifyTextPopup.subscribe { textPopup ->
                    popupBox.text = textPopup
                    popupBox.visibility = View.VISIBLE
                    // A popup also clears the connection-error view.
                    hideErrorConnectionView()
                }.addTo(disposables)

                // Only stored here; the button's visibility is re-evaluated on the next page
                // change.
                item.notifyDisableForm.subscribe { isDisableForm ->
                    disableForm = isDisableForm
                }.addTo(disposables)

                // Kept so the start-support click can pass these categories to the send-ticket
                // screen.
                item.notifyListCategories.subscribe { listCategories ->
                    categoriesList = listCategories
                }.addTo(disposables)
            }
            return item
        }

        /**
         * Any position outside the two tabs gets an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                ARTICLE_TAB_POSITION -> getString(R.string.article_tab)
                TICKET_TAB_POSITION -> getString(R.string.ticket_tab)
                else -> ""
            }
        }

        /**
         * Two pages, matching ARTICLE_TAB_POSITION and TICKET_TAB_POSITION.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    companion object {
        private const val EXTRA_TOOLBAR_TITLE = "toolbarTitle"

        private const val URL_ENDPOINT = "urlEndpoint"
        private const val REQUEST_CODE = 1002 // Request code for the result of the send-ticket screen.
        private const val REQUEST_TICKET = 0 // Send-ticket mode for a new ticket.
        private const val ARTICLE_TAB_POSITION = 0
        private const val TICKET_TAB_POSITION = 1

        /**
         * The query map travels as a Serializable extra, and queryMap reads it back under the same
         * key.
         */
        fun buildIntent(
            context: Context,
            title: String,
            query: HashMap<String, Any>
        ): Intent {
            return Intent(context, SupportActivity::class.java).apply {
                putExtra(EXTRA_TOOLBAR_TITLE, title)
                putExtra(URL_ENDPOINT, query as Serializable)
            }
        }
    }
}
