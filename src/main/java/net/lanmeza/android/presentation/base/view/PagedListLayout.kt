/*
 * A SwipeRefreshLayout holding a frame with a RecyclerView and a feedback block over the same
 * area; only one of the two is visible at a time. showFeedbackStatus stops the spinner, hides the
 * list and fills the block, while hideFeedbackStatus swaps back. Starting a refresh, pressing
 * retry or the adapter gaining items brings the list back, the last through an adapter observer
 * that only setAdapter registers.
 */
package net.lanmeza.android.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.lanmeza.android.R

/**
 * A pull-to-refresh list with a feedback block (image, title, message, retry and offline buttons)
 * shown in place of the list when a page can't be shown.
 */
class PagedListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        SwipeRefreshLayout(context, attrs) {

    /**
     * setAdapter registers the data observer; an adapter set on recyclerView directly is not
     * watched.
     */
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    private val feedbackImage = ImageView(context)
    private val feedbackTitle = TextView(context, null, 0, R.style.Lanmeza_Text_H4).apply { gravity = Gravity.CENTER }
    private val feedbackMessage = TextView(context, null, 0, R.style.Lanmeza_Text_T3).apply { gravity = Gravity.CENTER }
    private val retryButton = Button(context).apply { setText(R.string.feedback_try_again) }
    private val offlineButton = Button(context).apply { setText(R.string.feedback_offline_bookshelf) }
    /**
     * Starts GONE, so the list shows until a failure is reported.
     */
    private val feedbackView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.feedback_padding)
        setPadding(padding, padding, padding, padding)
        visibility = View.GONE
        listOf(feedbackImage, feedbackTitle, feedbackMessage, retryButton, offlineButton).forEach {
            addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Only full changes and inserts are watched; removals never bring the feedback back.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = hideWhenFilled()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = hideWhenFilled()
    }

    init {
        addView(FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(feedbackView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The list sits inside a frame, so the pull gesture asks the list itself whether it can scroll.
        setOnChildScrollUpCallback { _, _ -> recyclerView.canScrollVertically(-1) }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The old adapter is unregistered first, so its changes no longer toggle this layout.
        recyclerView.adapter?.unregisterAdapterDataObserver(dataObserver)
        recyclerView.adapter = adapter
        adapter?.registerAdapterDataObserver(dataObserver)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
        // Starting a refresh hides any feedback so the spinner shows over the list; stopping a
        // refresh leaves the feedback as it is.
        if (refreshing) hideFeedbackStatus()
    }

    /**
     * A message id of 0 means no message: it is passed on as null and the message view is hidden.
     */
    fun showFeedbackStatus(
            @DrawableRes drawable: Int = R.drawable.ic_generic_error,
            @StringRes title: Int,
            @StringRes message: Int = 0,
            action: (() -> Unit)? = null,
            offlineAction: (() -> Unit)? = null
    ) = showFeedbackStatus(drawable, context.getString(title), if (message != 0) context.getString(message) else null, action, offlineAction)

    fun showFeedbackStatus(
            @DrawableRes drawable: Int = R.drawable.ic_generic_error,
            title: String?,
            message: String? = null,
            action: (() -> Unit)? = null,
            offlineAction: (() -> Unit)? = null
    ) {
        // super is called to stop the spinner without going through the override above.
        super.setRefreshing(false)
        feedbackImage.setImageResource(drawable)
        feedbackTitle.text = title
        feedbackMessage.text = message
        // Example: a message of only spaces counts as blank, so the view is GONE even though its
        // text is set.
        feedbackMessage.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
        retryButton.visibility = if (action != null) View.VISIBLE else View.GONE
        // Retry hides the feedback before running the action, so a refresh the action starts shows
        // over the list.
        retryButton.setOnClickListener {
            hideFeedbackStatus()
            action?.invoke()
        }
        offlineButton.visibility = if (offlineAction != null) View.VISIBLE else View.GONE
        // The offline action runs with the feedback still shown.
        offlineButton.setOnClickListener { offlineAction?.invoke() }
        recyclerView.visibility = View.GONE
        feedbackView.visibility = View.VISIBLE
    }

    fun hideFeedbackStatus() {
        feedbackView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun hideWhenFilled() {
        // Example: with 0 items or no adapter the feedback stays; after 3 items are inserted it is
        // hidden.
        if ((recyclerView.adapter?.itemCount ?: 0) > 0) hideFeedbackStatus()
    }
}
