/*
 * Lists ContentItem rows with a header layout through PagedAdapter. Each holder's click is
 * combined with the questions of the item at that row and republished on one subject.
 * DIFF_CALLBACK treats rows with the same id as the same row, and redraws a row only when the
 * items differ by equality.
 */
package net.lanmeza.android.presentation.content.questionlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class ExerciseListAdapter(
	  ) : PagedAdapter<ContentItem, ExerciseListViewHolder>(DIFF_CALLBACK) {

	private val notifyClickSubject: PublishSubject<
		Pair<Pair<Int, ContentItem>, List<ContentItem>>> =
		PublishSubject.create()

	override fun createItemView(parent: ViewGroup): ExerciseListViewHolder {
		return ExerciseListViewHolder(
			LayoutInflater.from(parent.context).inflate(
				R.layout.item_content_with_header,
				parent,
				false
			)
		).apply {
			notifyItemClickViewHolder
					.subscribe {
						// The first element is the pair the holder emitted; the second is the
						// questions list of the item at the holder's current position.
						notifyClickSubject.onNext(Pair(it, getItem(this.adapterPosition).questions))
					}
		}
	}

	override fun bindItemView(holder: ExerciseListViewHolder, position: Int) {
		holder.bindItem(getItem(position))
	}

	fun getNotifyItemClick(): Observable<Pair<Pair<Int, ContentItem>, List<ContentItem>>> = notifyClickSubject
	private companion object {
		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentItem>() {
			override fun areItemsTheSame(
					oldContentItem: ContentItem,
					newContentItem: ContentItem
			): Boolean {
				// Matching ids mean the row is the same item, possibly moved or changed.
				return oldContentItem.id == newContentItem.id
			}


			override fun areContentsTheSame(
					oldContentItem: ContentItem,
					newContentItem: ContentItem
			): Boolean {
				// This is only asked for rows that share an id; an unequal result makes the row
				// rebind.
				return oldContentItem == newContentItem
			}
		}
	}
}
