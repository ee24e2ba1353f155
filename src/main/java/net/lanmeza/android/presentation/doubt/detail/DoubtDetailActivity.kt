/*
 * Shows one doubt's page in a web view, with a bookmark star and a button to add a comment.
 * onCreate only sets up the layout and toolbar. The observers and the first load wait for
 * onUserReady, which takes the doubt from the intent's serialized extra or asks
 * viewModel.getDoubtDetail for it. showDoubt is where the loaded doubt is stored, so the star and
 * the comment button appear only after it has run. Bookmark results from the view model update
 * that stored copy and rebuild the menu.
 */
package net.lanmeza.android.presentation.doubt.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityWebviewDoubtBinding
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.base.ui.WebViewWrapper
import net.lanmeza.android.presentation.doubt.DoubtActivity
import net.lanmeza.android.presentation.doubt.SendDoubtActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * One doubt with its answer and comments, shown from the doubt's own page in a web view. The
 * doubt comes from the list that opened the screen, or is fetched by id when a push opened it.
 */
class DoubtDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DOUBT = "doubt"
        private const val EXTRA_DOUBT_ID = "doubtId"
        private const val EXTRA_COMMENT_ID = "commentId"
        private const val EXTRA_NOTIFICATION = "notification"
        private const val EXTRA_TITLE = "toolbarTitle"
        private const val MENU_BOOKMARK = 1

        /** Opened from a push: only the ids are known. */
        fun buildIntent(context: Context, quizId: Int, title: String, commentId: String): Intent =
            Intent(context, DoubtDetailActivity::class.java).apply {
                // No EXTRA_DOUBT is put here, and that is what makes onUserReady fetch the doubt
                // by this id.
                putExtra(EXTRA_DOUBT_ID, quizId)
                putExtra(EXTRA_TITLE, title)
                // showDoubt turns a non-empty commentId into the page fragment: for commentId "42"
                // it loads item.url + "#42".
                putExtra(EXTRA_COMMENT_ID, commentId)
                putExtra(EXTRA_NOTIFICATION, true)
            }

        fun buildIntent(context: Context, doubt: Doubt, cameFromNotification: Boolean, title: String): Intent =
            Intent(context, DoubtDetailActivity::class.java).apply {
                // With the whole doubt in the intent, onUserReady shows it with no request; the id
                // goes in too because the comment button reads only doubtId.
                putExtra(EXTRA_DOUBT, doubt)
                putExtra(EXTRA_DOUBT_ID, doubt.id)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_NOTIFICATION, cameFromNotification)
            }
    }

    private val binding by lazy { ActivityWebviewDoubtBinding.inflate(layoutInflater) }
    private val viewModel: DoubtDetailViewModel by viewModel()
    /**
     * If the extra is missing, the id is 0.
     */
    private val doubtId by lazy { intent.getIntExtra(EXTRA_DOUBT_ID, 0) }
    /**
     * Stays null until showDoubt runs; while it is null the menu has no star and bookmark taps do
     * nothing.
     */
    private var doubt: Doubt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.title_anchor_doubts)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Hidden from the start, so the button can't be tapped before a loaded doubt says comments
        // are allowed.
        binding.newComment.visibility = View.GONE
    }

    override fun onUserReady() {
        // Only Data events are handled, so loading and error states of the detail request leave
        // the screen as it is.
        viewModel.doubt.observe(this) { if (it is Event.Data) showDoubt(it.data) }
        viewModel.bookmarkDoubt.observe(this) { onBookmarkEvent(it) }
        binding.newComment.setOnClickListener {
            startActivityForResult(
                SendDoubtActivity.buildIntent(this, doubtId, SendDoubtActivity.SENDING_TYPE_COMMENT, title.toString()),
                SendDoubtActivity.SEND_DOUBT_CODE
            )
        }
        (intent.getSerializableExtra(EXTRA_DOUBT) as Doubt?)?.let(::showDoubt) ?: viewModel.getDoubtDetail(doubtId)
    }

    private fun showDoubt(item: Doubt) {
        doubt = item
        binding.newComment.visibility = if (item.sendCommentEnabled) View.VISIBLE else View.GONE
        // Makes onCreateOptionsMenu run again, now with doubt set, so the star is added with the
        // right icon.
        invalidateOptionsMenu()
        val commentId = intent.getStringExtra(EXTRA_COMMENT_ID) ?: ""
        WebViewWrapper(binding.webView, this).loadUrl(if (commentId.isEmpty()) item.url else "${item.url}#$commentId")
    }

    private fun onBookmarkEvent(event: Event<Doubt>) {
        when (event) {
            is Event.Data -> {
                // Only the bookmark flag is copied into the stored doubt; the page is not
                // reloaded, and the next menu rebuild picks up the new icon.
                doubt?.isBookmarked = event.data.isBookmarked
                invalidateOptionsMenu()
                showSnackBar(binding.container, if (event.data.isBookmarked) R.string.messageDoubtFavorite else R.string.messageDoubtUnFavorite)
            }
            is Event.Error -> showSnackBar(binding.container, R.string.error_try_again, R.color.color_red_light)
            else -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        doubt?.let {
            // The item is added anew on every menu rebuild, and its icon reflects isBookmarked at
            // that moment.
            menu.add(Menu.NONE, MENU_BOOKMARK, Menu.NONE, R.string.doubt_favorite)
                .setIcon(if (it.isBookmarked) R.drawable.ic_star_24dp else R.drawable.ic_star_border_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The stored flag decides between bookmark and unBookmark, and it changes only when
            // onBookmarkEvent gets the view model's answer, so a second tap before then repeats
            // the same call.
            MENU_BOOKMARK -> doubt?.let { if (it.isBookmarked) viewModel.unBookmark(it.id) else viewModel.bookmark(it.id) }
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        // Both bookmark and home count as handled, even when doubt is still null.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A sent comment is shown by loading the doubt's page again.
        if (resultCode == Activity.RESULT_OK && requestCode == SendDoubtActivity.SEND_DOUBT_CODE) binding.webView.reload()
    }

    override fun onBackPressed() {
        // A push opens this screen alone, so going back leads to the doubt list.
        if (intent.getBooleanExtra(EXTRA_NOTIFICATION, false))
            // CLEAR_TOP brings an existing list screen forward instead of stacking a new one;
            // super.onBackPressed then closes this screen.
            startActivity(DoubtActivity.buildIntent(this, getString(R.string.title_anchor_doubts)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        super.onBackPressed()
    }
}
