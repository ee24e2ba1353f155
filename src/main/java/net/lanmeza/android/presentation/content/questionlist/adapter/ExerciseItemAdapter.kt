/*
 * Shows a plain list of ContentItem titles in a RecyclerView. Each view holder's click stream is
 * forwarded into one adapter-level subject, paired with the holder's adapter position, and callers
 * subscribe to it through getNotifyItemClick.
 */
package net.lanmeza.android.presentation.content.questionlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem

class ExerciseItemAdapter(
		contentList: List<Any>
) : RecyclerView.Adapter<ExerciseItemViewHolder>() {

	private val notifyItemClickSubject: PublishSubject<Pair<Int, ContentItem>> = PublishSubject.create()
	protected  var data: MutableList<Any> = contentList as MutableList<Any>

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseItemViewHolder {
		return  ExerciseItemViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false)
		).apply {
			getNotifyItemClickViewHolder()
					.subscribe {
						// The position is read at click time, so it reflects where the holder sits
						// when tapped, not where it was when created.
						notifyItemClickSubject.onNext(Pair(this.adapterPosition, it))
					}
		}
	}

	override fun onBindViewHolder(holder: ExerciseItemViewHolder, position: Int) {
		// Every element of data must be a ContentItem, or this cast throws a ClassCastException.
		holder.setItem(this.data[position] as ContentItem)
	}

	override fun getItemCount(): Int = data.size

	fun getNotifyItemClick(): Observable<Pair<Int, ContentItem>> = notifyItemClickSubject
}
