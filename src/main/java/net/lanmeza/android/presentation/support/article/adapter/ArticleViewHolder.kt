/*
 * Row view for an Article. Binding shows only the title and hides the tag and comment count, and a
 * tap on the row emits the bound article through notifyItemClickViewHolder.
 */
package net.lanmeza.android.presentation.support.article.adapter

import android.view.View
import android.widget.TextView

import io.reactivex.Observable

import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder
import net.lanmeza.android.presentation.support.ticket.ui.TicketTag

class ArticleViewHolder(view: View) : BaseViewHolder<Article>(view) {

  private val titleText: TextView by lazy { itemView.findViewById<TextView>(R.id.titleText) }
  private val ticketTag: TicketTag by lazy { itemView.findViewById<TicketTag>(R.id.ticketTag) }
  private val commentsCountText: TextView by lazy { itemView.findViewById<TextView>(R.id.commentsCountText) }

  init {
    // Nothing is emitted if the row is tapped while currentItem is null.
    itemView.setOnClickListener { currentItem?.let(notifyItemClick::onNext) }
  }

  override fun bindItem(item: Article) {
    super.bindItem(item)
    currentItem = item
    currentItem?.let {
      titleText.text = it.title

      // Articles carry no tag or comment count here, so both views stay hidden on every bind.
      ticketTag.visibility = View.GONE
      commentsCountText.visibility = View.GONE
    }
  }

  val notifyItemClickViewHolder: Observable<Article>
    get() = notifyItemClick

}
