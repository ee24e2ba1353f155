/*
 * Shows Article items in a paged list and merges clicks from every row into one stream. Each
 * holder created here forwards its click stream into notifyClick, so callers subscribe once to
 * notifyItemClick instead of once per row.
 */
package net.lanmeza.android.presentation.support.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class ArticleAdapter : PagedAdapter<Article, ArticleViewHolder>(DIFF_CALLBACK) {

  private val notifyClick: PublishSubject<Article> = PublishSubject.create()

  override fun createItemView(parent: ViewGroup): ArticleViewHolder {
    val view = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.item_ticket, parent, false)
    return ArticleViewHolder(view).apply { notifyItemClickViewHolder.subscribe { notifyClick.onNext(it) } }
  }

  override fun bindItemView(holder: ArticleViewHolder, position: Int) {
    holder.bindItem(getItem(position))
  }

  /**
   * Exposed as an Observable so subscribers can only listen and cannot push items.
   */
  val notifyItemClick: Observable<Article>
    get() = notifyClick

  private companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Article>() {
      // Rows with equal ids count as the same item; equals then decides whether the row needs
      // rebinding.
      override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.id == newItem.id
      override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem == newItem
    }
  }

}
