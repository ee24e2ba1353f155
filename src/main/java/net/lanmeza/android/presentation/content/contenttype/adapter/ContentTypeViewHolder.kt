/*
 * Binds one content type row, showing its name and an icon picked from its machineName. A single
 * click listener emits the currently bound item on the inherited notifyItemClick stream. The
 * adapter reads that stream through notifyItemClickViewHolder.
 */
package net.lanmeza.android.presentation.content.contenttype.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class ContentTypeViewHolder(view: View) : BaseViewHolder<ContentType>(view) {

    /**
     * Lazy lookups run findViewById once per holder, the first time bindItem touches each view.
     */
    private val contentTypeText by lazy { itemView.findViewById<TextView>(R.id.contentTypeText) }
    private val contentTypeImage by lazy { itemView.findViewById<ImageView>(R.id.contentTypeImage) }


    val notifyItemClickViewHolder : Observable<ContentType>
        get() = notifyItemClick

    init {
        // The listener is set once for the holder's life and reads currentItem when clicked, so
        // after recycling it reports the item bound last; when currentItem is null, nothing is
        // emitted.
        itemView.setOnClickListener {
            currentItem?.let { notifyItemClick.onNext(it) }
        }
    }

    override fun bindItem(item: ContentType) {
        super.bindItem(item)
        currentItem = item
        currentItem?.apply {
            contentTypeText.text = this.name
            contentTypeImage.setImageResource(getContentTypeImage(this.machineName))
            contentTypeImage.contentDescription = "Icone ${this.name}"
            // Cleared on every bind, so an activated state left from an earlier use of this
            // recycled view does not carry over.
            itemView.isActivated = false
        }
    }


    /**
     * Four known machine names get their own icons; any other value, including null, falls back to
     * the generic material icon.
     */
    private fun getContentTypeImage(machineName: String?): Int {
        return when(machineName) {
            "didactic_material_files" -> R.drawable.icon_content_type_files_large
            "exams" -> R.drawable.icon_content_type_exam_large
            "tests" -> R.drawable.icon_content_type_test_large
            "didactic_material_videos" -> R.drawable.icon_content_type_video_large
            else -> R.drawable.icon_content_type_material_large
        }
    }
}
