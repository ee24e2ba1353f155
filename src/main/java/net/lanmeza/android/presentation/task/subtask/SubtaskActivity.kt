/*
 * Shows a task's subtasks as swipeable pages, with a toolbar, a progress header, an answer status
 * bar for each subtask and an optional countdown. Intent extras written by buildIntent are read in
 * onCreate. The pager is built only once onUserReady fires and a connection exists; otherwise a
 * retry view calls buildViewPager later. The pager adapter sends back three streams: swipe
 * locking, full-screen toggles, and item clicks that update the progress text and the current
 * subtask's message. The field pos tracks the visible page and is shared by the click, full-screen
 * and status paths.
 */
package net.lanmeza.android.presentation.task.subtask

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import io.reactivex.rxkotlin.addTo

import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Subtask
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.UserMessage
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.CustomDialogFragment
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.startTimer
import net.lanmeza.android.presentation.base.ui.BackFragmentHelper
import net.lanmeza.android.presentation.base.ui.CustomViewPager
import net.lanmeza.android.presentation.task.subtask.adapter.ScreenSlidePagerAdapter

class SubtaskActivity : BaseActivity(), View.OnSystemUiVisibilityChangeListener {

    companion object {
        const val SUBTASKS = "subtasks"
        const val SUBTASK_POSITION = "pos"
        /**
         * The keys written here must match the ones getBasicInfo reads. The list is cast to
         * Serializable, so a list type that is not Serializable throws ClassCastException at this
         * call.
         */
        fun buildIntent(context: Context,
                        task: Task,
                        subtask: List<Subtask>,
                        position: Int,
                        title: String,
                        showPisco: Boolean = false) =
            Intent(context, SubtaskActivity::class.java)
                .putExtra("task", task)
                .putExtra(SUBTASKS, subtask as Serializable)
                .putExtra(SUBTASK_POSITION, position)
                .putExtra("toolbarTitle", title)
                .putExtra("showPisco", showPisco)
    }

    private val questionNavigationView: LinearLayout by lazy { findViewById(R.id.questionNavigationView) as LinearLayout }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) as Toolbar }
    private val navigationTitleText: TextView by lazy { findViewById(R.id.navigationTitleText) as TextView }
    private val viewPager: CustomViewPager by lazy { findViewById(R.id.viewPager) as CustomViewPager }
    private val feedbackAnswerView: LinearLayout by lazy { findViewById(R.id.feedbackAnswerView) as LinearLayout }
    private val feedbackAnswerText: TextView by lazy { findViewById(R.id.feedbackAnswerText) as TextView }
    private val timerText: TextView by lazy { findViewById(R.id.timerText) as TextView }

    /**
     * Assigned only by getBasicInfo when the intent carries extras, so onCreate's call to
     * buildNavigationTitle requires those extras to be present.
     */
    lateinit var task: Task
    private var toolbarTitle: String = ""
    private var subtasks: List<Subtask> = ArrayList()
    private var feedbackBackgroundColor: Int = 0
    /**
     * Index of the visible subtask. It starts from the intent extra, changes in onPageSelected,
     * and indexes subtasks in the click handler and in enterFullScreen.
     */
    private var pos = 0
    private var showPisco = false
    /**
     * Set by the item-click stream and read by onBackPressed to choose the result code.
     */
    private var hasTaskUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subtask)
        // The feedback view from BaseActivity fills the whole container, so the status and retry
        // screen covers the content beneath it.
        findViewById<ConstraintLayout>(R.id.container).addView(feedbackView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        // Extras must be read first, since buildToolbar uses toolbarTitle and buildNavigationTitle
        // uses task.
        getBasicInfo(intent.extras)
        buildToolbar()
        buildNavigationTitle()
    }

    override fun onUserReady() {
        if (isConnected(this)) {
            buildViewPager()
        } else {
            // The retry action builds the pager anyway; buildViewPager hides this status view only
            // if the device is connected by then.
            showFeedbackStatus(title = R.string.error_internet_title, message = R.string.error_internet_msg, action = { buildViewPager() })
        }
    }

    private fun getBasicInfo(bundle: Bundle?) {
        if (bundle != null) {
            toolbarTitle = intent.getStringExtra("toolbarTitle") ?: ""
            task = intent.getSerializableExtra("task") as Task
            subtasks = intent.getSerializableExtra(SUBTASKS) as List<Subtask>
            pos = intent.getIntExtra(SUBTASK_POSITION, 0)
            showPisco = intent.getBooleanExtra("showPisco", false)
        }
    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.back)
    }

    private fun buildNavigationTitle() {
        val bgDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.bg_grid_item)
        bgDrawable?.let {
            // A MULTIPLY filter tints the grid background with light grey.
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.color_grey_light), PorterDuff.Mode.MULTIPLY)
        }

        questionNavigationView.background = bgDrawable
        // An empty progress text hides the whole header instead of showing a blank bar.
        if(task.progressInWords != "") {
            navigationTitleText.text = task.progressInWords
            questionNavigationView.visibility = View.VISIBLE
        } else {
            questionNavigationView.visibility = View.GONE
        }
    }

    private fun buildViewPager() {
        if (isConnected(this)) {
            hideFeedbackStatus()
        }

        val mPagerAdapter: ScreenSlidePagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager, task.id, subtasks)
        // Each emitted Boolean turns swiping on or off, overriding the single-subtask lock set
        // below.
        mPagerAdapter.getNotifyFixedViewPagerAdapter().subscribe({
            viewPager.setPagingEnabled(it)
        }).addTo(disposables)

        mPagerAdapter.getNotifyFullScreenAdapter().subscribe({
            enterFullScreen(it)
        }).addTo(disposables)

        // The pair carries the new progress text first and the user message second. The message is
        // stored on subtasks[pos], the visible page, before the dialog opens and the header is
        // refreshed.
        mPagerAdapter.getNotifyItemClick().subscribe({
            hasTaskUpdated = true
            task.progressInWords = it.first
            subtasks[pos].userMessage = it.second
            openInteractiveBox(it.second)
            buildNavigationTitle()
        }).addTo(disposables)

        mPagerAdapter.notifyDataSetChanged()
        viewPager.adapter = mPagerAdapter

        // With one subtask there is nothing to swipe to, so paging starts disabled.
        if (subtasks.size == 1) {
            viewPager.setPagingEnabled(false)
        }

        // Built directly because onPageSelected does not fire when the pager stays on page 0.
        buildAnswerStatus(pos)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                buildAnswerStatus(position)
                pos = position

                val userMessage = subtasks[position].userMessage
                openInteractiveBox(userMessage)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // The listener is already registered, so a pos other than 0 fires onPageSelected. That
        // rebuilds the status bar and opens that subtask's message dialog.
        viewPager.setCurrentItem(pos)

        with (task) {
            // A null or non-positive endDate leaves the timer hidden. Otherwise seconds become
            // milliseconds, for example 90 s becomes 90000 ms.
            endDate?.takeIf { it > 0 }?.let {
                timerText.visibility = View.VISIBLE
                // endDate is given in seconds (UTC)
                startTimer(timerText, Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    timeInMillis = TimeUnit.SECONDS.toMillis(it)
                })
            }
        }
    }

    private fun enterFullScreen(isFull : Boolean) {
        if (isFull) {
            window?.let {
                it.decorView.setOnSystemUiVisibilityChangeListener(this)
                // Calling the listener with a value that lacks the FULLSCREEN bit makes it apply
                // the immersive flags at once, rather than waiting for a system change.
                this.onSystemUiVisibilityChange(View.SYSTEM_UI_FLAG_VISIBLE)
                feedbackAnswerView.visibility = View.GONE
                questionNavigationView.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
        } else {
            window?.let {
                it.decorView.setOnSystemUiVisibilityChangeListener(null)
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                // The status bar comes back only if the current subtask is set to show its status.
                if (subtasks[pos].isShowStatus) {
                    feedbackAnswerView.visibility = View.VISIBLE
                }
                questionNavigationView.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
            }
        }
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // While the listener is set, any time the system clears the FULLSCREEN bit, the immersive
        // flags are put back.
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            // Each flag is a distinct bit, so combining them with xor gives the same value as or.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY xor View.SYSTEM_UI_FLAG_FULLSCREEN xor View.SYSTEM_UI_FLAG_LAYOUT_STABLE xor View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }


    override fun onBackPressed() {
        val intent = Intent()
        // The result is set before back handling runs, so it is in place whenever the activity
        // finishes.
        if (hasTaskUpdated) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }

        // Fragments get the first chance to consume back; the activity handles it only if none
        // does.
        if (!BackFragmentHelper.fireOnBackPressedEvent(this)) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun buildAnswerStatus(position: Int) {
        // "blank" and "wrong" share one colour, and any unlisted status falls back to purple.
        feedbackBackgroundColor = when (subtasks[position].status) {
            "blank" -> R.color.task_wrong_status
            "wrong" -> R.color.task_wrong_status
            "correct" -> R.color.task_correct_status
            "nullified" -> R.color.task_nullified_status
            else -> R.color.color_purple
        }

        // When hidden, the bar's text and colour are left unchanged.
        if (subtasks[position].isShowStatus) {
            feedbackAnswerView.visibility = View.VISIBLE
            feedbackAnswerText.text = subtasks[position].statusInWords
            feedbackAnswerText.setBackgroundResource(feedbackBackgroundColor)
        } else {
            feedbackAnswerView.visibility = View.GONE
        }
    }

    @Synchronized
    private fun openInteractiveBox(userMessage: UserMessage?) {
        // A null message does nothing. The tag lookup keeps a second dialog from stacking on one
        // that is still shown.
        if (userMessage != null && supportFragmentManager.findFragmentByTag(CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag) == null) {
            val fragment = CustomDialogFragment.newInstance(CustomDialogFragment.CustomType.SUBTASK_USER_MESSAGE, CustomDialogFragment.CustomTheme.PRIMARY, null, null, userMessage)
            fragment.notifyMaterialClick.subscribe { //Log
                // More than one button gives "first", otherwise "second". With two buttons the
                // event is "activities:question:popup:first:attempt".
                val button = if(userMessage.buttons.size > 1) "first" else "second"
                LanmezaLogController.trackLanmeza(String.format("activities:question:popup:%s:attempt", button), HashMap<String, Any>().let {
                    it["params"] = HashMap<String, Any?>().let { map ->
                        map["material"] = task.id
                        map["task_name"] = task.name
                        map
                    }
                    it
                })

                val view = findViewById<View>(R.id.menu_help)
                view?.let {
                    // The help item is clicked only if it existed when the dialog emitted and is
                    // found again 500 ms later.
                    view.postDelayed({
                        val view = findViewById<View>(R.id.menu_help)
                        view?.performClick()
                    }, 500)
                }
            }.addTo(disposables)
            // Shown under the same tag the check above looks up, which is what blocks duplicates.
            fragment.show(supportFragmentManager, CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag)
        }
    }
}
