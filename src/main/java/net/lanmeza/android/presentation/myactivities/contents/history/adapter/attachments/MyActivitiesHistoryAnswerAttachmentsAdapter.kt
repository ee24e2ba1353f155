/*
 * Shows a list of ContentAttachment rows inflated from history_attachment_item. Every row holder
 * gets the same nullable FileClickListener, so a tap on any attachment is reported to one place.
 * setAttachments replaces the list, and count and binding read whichever list is current.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.lanmeza.android.R
import net.lanmeza.android.databinding.HistoryAttachmentItemBinding
import net.lanmeza.android.domain.myactivities.model.history.ContentAttachment
import net.lanmeza.android.presentation.base.adapter.setList
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.FileClickListener

/**
 * The listener may be null; rows are still shown, but their clicks are ignored.
 */
class MyActivitiesHistoryAnswerAttachmentsAdapter(private val listener: FileClickListener?) :
    RecyclerView.Adapter<MyActivitiesHistoryAnswerAttachmentsViewHolder>() {

    /**
     * Empty until setAttachments runs, so the adapter shows no rows before then.
     */
    private var attachmentList: List<ContentAttachment> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyActivitiesHistoryAnswerAttachmentsViewHolder {

        val binding = DataBindingUtil.inflate<HistoryAttachmentItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.history_attachment_item,
            parent, false
        )

        // The !! throws if inflate returns no binding.
        return MyActivitiesHistoryAnswerAttachmentsViewHolder(binding!!, listener)
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    override fun onBindViewHolder(holder: MyActivitiesHistoryAnswerAttachmentsViewHolder, position: Int) {
        holder.bind(attachmentList[position])
    }

    fun setAttachments(list: List<ContentAttachment>) {
        // The list returned by setList replaces attachmentList.
        attachmentList = setList(list, attachmentList)
    }
}
