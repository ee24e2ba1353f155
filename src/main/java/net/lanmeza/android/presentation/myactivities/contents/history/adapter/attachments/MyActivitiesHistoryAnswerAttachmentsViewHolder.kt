/*
 * Binds one attachment row and sends taps on it to the listener, passing the attachment's URL.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments

import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.databinding.HistoryAttachmentItemBinding
import net.lanmeza.android.domain.myactivities.model.history.ContentAttachment
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.tries.FileClickListener

class MyActivitiesHistoryAnswerAttachmentsViewHolder(
    private val binding: HistoryAttachmentItemBinding,
    private val listener: FileClickListener?
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Calling onFileClick before bind throws, because this stays uninitialized until then.
     */
    private lateinit var item: ContentAttachment

    fun bind(item: ContentAttachment) {
        this.item = item
        binding.item = item
        binding.holder = this
    }

    fun onFileClick() {
        // A null url is sent as an empty string, and a null listener skips the call.
        listener?.onFileClick(item.url ?: "")
    }
}
