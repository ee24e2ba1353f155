/*
 * Binds one ContentItem's title to a row view and emits that item through a subject whenever the
 * row is clicked.
 */
package net.lanmeza.android.presentation.content.questionlist.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem

class ExerciseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	private val notifyItemClickSubject: PublishSubject<ContentItem> = PublishSubject.create()
	private val titleText by lazy { itemView.findViewById<TextView>(R.id.titleText) }
	private var currentItem: ContentItem? = null

	/**
	 * A click before any item has been bound emits nothing, because currentItem is still null.
	 */
	init {
		itemView.setOnClickListener {
			this.currentItem?.let {
				notifyItemClickSubject.onNext(it)
			}
		}
	}

	fun setItem(item: ContentItem) {
		// Sets the title text and then keeps the item, so a later click emits the item bound most
		// recently.
		this.currentItem = item?.let {

			titleText.text = it.title
			it
		}
	}

	fun getNotifyItemClickViewHolder(): Observable<ContentItem> = notifyItemClickSubject
}
