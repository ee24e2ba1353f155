/*
 * Binds one comment to a row, showing its body and a thumbnail of its first attachment, and
 * reports taps on rows that have one. setList stores the comment in currentItem, which the click
 * listener set up in init reads at tap time, so a tap before the first bind emits nothing. URLs go
 * out through getNotifyItemClickViewHolder, which CommentAdapter relays.
 */
package net.lanmeza.android.presentation.support.ticket.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.Comment

class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val commentText: TextView by lazy { itemView.findViewById<TextView>(R.id.commentText) }
    private val thumbnail: ImageView by lazy { itemView.findViewById<ImageView>(R.id.thumbnail) }

    var currentItem: Comment? = null
    private val notifyItemClickViewHolder = PublishSubject.create<String>()

    fun getNotifyItemClickViewHolder(): Observable<String> = notifyItemClickViewHolder

    init {
        itemView.setOnClickListener {
            currentItem?.let { item ->
                if (item.attachments?.isNotEmpty() == true) {
                    val contentUrl = item.attachments?.get(0)?.contentUrl.orEmpty()
                    notifyItemClickViewHolder.onNext(contentUrl)
                }
            }
        }
    }

    fun setList(item: Comment) {
        this.currentItem = item
        item?.let {
            commentText.text = it.body

            if (it.attachments?.isNotEmpty() == true) {
                // The placeholder shows until the image loads, and fit() scales it to the
                // thumbnail's bounds.
                thumbnail.visibility = View.VISIBLE
                Picasso.get()
                    .load(item.attachments?.get(0)?.contentUrl)
                    .noFade()
                    .placeholder(R.drawable.icon_content_image)
                    .fit()
                    .tag("placholder")
                    .into(thumbnail)
            } else {
                thumbnail.visibility = View.GONE
            }
        }
    }
}
