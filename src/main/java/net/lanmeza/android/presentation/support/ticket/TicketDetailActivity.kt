/*
 * Shows one support ticket with its subject, creation time and comments, loaded by id through
 * TicketViewModel. The id arrives as an intent extra set by buildIntent. onCreate styles the
 * static views, and onUserReady registers the observer, adapter and click handlers. onContentEvent
 * handles each Event from viewModel.ticket, and a successful return from the comment screen
 * reloads the ticket.
 */
package net.lanmeza.android.presentation.support.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.rxkotlin.addTo

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.model.Ticket
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ImageActivity
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.support.SupportUriProcessor
import net.lanmeza.android.presentation.support.ticket.adapter.CommentAdapter

import org.koin.android.viewmodel.ext.android.viewModel

class TicketDetailActivity : BaseActivity() {

  private lateinit var adapterComment: CommentAdapter

  /**
   * Stays 0 if the intent carries no ticket id extra.
   */
  private var ticketId = 0L

  private val viewModel: TicketViewModel by viewModel()

  private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
  private val titleText: TextView by lazy { findViewById<TextView>(R.id.titleText) }
  private val subjectLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.subjectLayout) }
  private val statusInWordsText: TextView by lazy { findViewById<TextView>(R.id.statusInWordsText) }
  private val layoutSeparator: View by lazy { findViewById<View>(R.id.layout_separator) }
  private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.commentsRecycleView) }
  private val newComment: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.newComment) }
  private val animationProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.animationProgress) }

  /**
   * Reads only the leading date, hours and minutes of createdAt. Its time zone is set to UTC
   * before each parse.
   */
  private val apiFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
  /**
   * Formats in the device's default time zone, so a createdAt read as 13:45 UTC shows as 10:45 on
   * a device at UTC-3.
   */
  private val uiFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", Locale.getDefault())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_ticket)
    buildToolbar()

    ticketId = intent.getLongExtra(TICKET_ID, 0L)

    recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    recyclerView.setHasFixedSize(true)

    val durationDrawable = ContextCompat.getDrawable(this, R.drawable.ic_schedule_24dp)
    if (durationDrawable != null) {
      DrawableCompat.setTint(durationDrawable.mutate(), ContextCompat.getColor(this, R.color.color_grey_dark))
      statusInWordsText.setCompoundDrawablesRelativeWithIntrinsicBounds(durationDrawable, null, null, null)
    }

    subjectLayout?.let { layout ->
      val backgroundDrawable: LayerDrawable =
        ContextCompat.getDrawable(this, R.drawable.bg_support_ticket) as LayerDrawable
      val shape: GradientDrawable = backgroundDrawable.findDrawableByLayerId(R.id.itemId) as GradientDrawable
      // Mutated before recolouring so the white fill and grey stroke apply to this instance only
      // and not to other users of the same resource.
      shape.mutate()
      shape.setColor(ContextCompat.getColor(this, android.R.color.white))
      // The 1dp stroke width is converted to pixels and truncated, for example 2 pixels at density
      // 2.0 or 1 pixel at density 1.5.
      shape.setStroke(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, this.resources.displayMetrics).toInt(),
        ContextCompat.getColor(this, R.color.color_grey_light)
      )
      layout.background = backgroundDrawable
    }
    subjectLayout.visibility = View.GONE
  }

  private fun buildToolbar() {
    setSupportActionBar(toolbar)
    // Falls back to the default support title when no toolbarTitle extra was passed.
    supportActionBar?.title = intent.getStringExtra("toolbarTitle") ?: getString(R.string.support_activity_title)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeActionContentDescription(R.string.back)
  }

  override fun onUserReady() {
    // Every ticket state change is routed to onContentEvent while this activity's lifecycle is
    // active.
    viewModel.ticket.observe(this, ::onContentEvent)

    animationProgress.visibility = View.VISIBLE

    newComment.setOnClickListener {
      // The request code passed here is the one onActivityResult checks before reloading.
      AppNavigator.launch(
          this,
          SupportUriProcessor.buildUriForNewComment(ticketId.toString(), getString(R.string.new_comment)),
          SendTicketActivity.SEND_TICKET_CODE
      )
    }

    adapterComment = CommentAdapter(arrayListOf())
    // Each URL emitted by the comment adapter opens ImageActivity. The subscription is added to
    // disposables so it is released with them.
    adapterComment.notifyItemClick
        .subscribe { url -> startActivity(ImageActivity.buildIntent(this, url!!, null)) }
        .addTo(disposables)
    recyclerView.adapter = adapterComment
  }

  private fun onContentEvent(event: Event<Ticket>) {
    // Idle starts a load for ticketId, and the outcome comes back on this same observer as Data or
    // Error.
    when (event) {
      is Event.Data -> {
        animationProgress.visibility = View.GONE
        subjectLayout.visibility = View.VISIBLE

        // A closed ticket takes no new comments, so the add button is hidden. Any other status
        // shows it.
        if (event.data.status == "closed") {
          newComment.hide()
        } else {
          newComment.show()
        }

        titleText.text = event.data.subject

        // A blank createdAt hides the schedule line and its separator instead of being parsed.
        if (event.data.createdAt.isNotBlank()) {
          layoutSeparator.visibility = View.VISIBLE
          statusInWordsText.visibility = View.VISIBLE
          apiFormat.timeZone = TimeZone.getTimeZone("UTC")
          statusInWordsText.text = getString(R.string.ticket_schedule, uiFormat.format(apiFormat.parse(event.data.createdAt)))
        } else {
          layoutSeparator.visibility = View.GONE
          statusInWordsText.visibility = View.GONE
        }

        // Hands the loaded comments to the adapter. A reload after a new comment also passes its
        // list here.
        adapterComment.setContentList(event.data.comments)
      }
      is Event.Idle -> viewModel.getTicketDetail(ticketId)
      is Event.Error -> {
        // Only the spinner is cleared on error, and content already shown stays as it was.
        animationProgress.visibility = View.GONE
        Toast.makeText(this, event.error.message, Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful return from the comment screen started with SEND_TICKET_CODE reloads the
    // ticket and confirms with a snackbar.
    if (resultCode == Activity.RESULT_OK && requestCode == SendTicketActivity.SEND_TICKET_CODE) {
      viewModel.getTicketDetail(ticketId)
      showSnackBar(newComment, R.string.comment_sent)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up arrow behaves like the back button.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    private const val TICKET_ID = "ticketId"

    fun buildIntent(
      context: Context,
      ticketId: Long,
      title: String
    ): Intent {
      // These extra keys must match the ones read in onCreate and buildToolbar.
      return Intent(context, TicketDetailActivity::class.java).apply {
        putExtra(TICKET_ID, ticketId)
        putExtra("toolbarTitle", title)
      }
    }
  }
}
