/*
 * Binds one try row that contains two nested RecyclerViews, one for answers and one for
 * attachments. On every bind it creates new layout managers and adapters, attaches them and fills
 * them from the item's answers and attachments. contentType goes to the answer rows. The listener
 * goes to the attachment rows and to this row's own file click, which sends the student's answer
 * file URL.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import net.lanmeza.android.databinding.ActivityMyActivitiesContentHistoryItemBinding
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.answer.MyActivitiesHistoryAnswerAdapter
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments.MyActivitiesHistoryAnswerAttachmentsAdapter

class MyActivitiesHistoryTriesViewHolder(
    private val binding: ActivityMyActivitiesContentHistoryItemBinding,
    private val contentType: String,
    private val listener: FileClickListener?,
    private val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * onFileClick before the first bind would throw, since this is uninitialized until then.
     */
    private lateinit var item: ContentHistory

    fun bind(item: ContentHistory) {
        this.item = item
        binding.item = item
        binding.holder = this

        // Each list needs its own manager because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        val answerLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val attachmentLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        (binding.answerRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding.attachmentsRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.answerRv.setHasFixedSize(true)
        binding.attachmentsRv.setHasFixedSize(true)

        binding.answerRv.layoutManager = answerLayoutManager
        binding.attachmentsRv.layoutManager = attachmentLayoutManager

        // Fresh adapters on every bind keep a recycled holder from showing the rows of the item it
        // showed before.
        val answerAdapter = MyActivitiesHistoryAnswerAdapter(contentType)
        val attachmentAdapter = MyActivitiesHistoryAnswerAttachmentsAdapter(listener)

        binding.answerRv.adapter = answerAdapter
        binding.attachmentsRv.adapter = attachmentAdapter

        answerAdapter.setAnswer(item.answers)
        attachmentAdapter.setAttachments(item.attachments)
    }

    fun onFileClick() {
        // A null studentAnswerFileUrl is sent as an empty string, and nothing happens if there is
        // no listener.
        listener?.onFileClick(item.studentAnswerFileUrl ?: "")
    }
}
