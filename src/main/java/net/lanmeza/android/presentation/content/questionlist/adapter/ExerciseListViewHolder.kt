/*
 * Binds a content item that has a title and a list of questions. The title is shown when it is
 * non-empty, and the questions are laid out in a nested vertical list. Clicks from the nested
 * ExerciseItemAdapter are relayed through this holder's own subject. That way the outer adapter
 * subscribes once per holder instead of reaching into the nested list.
 */
package net.lanmeza.android.presentation.content.questionlist.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class ExerciseListViewHolder(view: View) : BaseViewHolder<ContentItem>(view) {

    /**
     * Kept private so that only this holder can emit. Outside code reads it through
     * notifyItemClickViewHolder.
     */
    private val notifyItemClickSubject = PublishSubject.create<Pair<Int, ContentItem>>()
    private val recyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * Looked up as nullable so that a layout without this view still binds, because the safe calls
     * below just skip the title.
     */
    private val titleListText by lazy { itemView.findViewById<TextView?>(R.id.titleListText) }

    val notifyItemClickViewHolder: Observable<Pair<Int, ContentItem>> =
        notifyItemClickSubject

    override fun bindItem(item: ContentItem) {

        super.bindItem(item)

        currentItem = item

        currentItem?.also { data ->

            if (data.title != "") {
                titleListText?.apply {
                    visibility = View.VISIBLE
                    text = data.title
                }
            } else {
                // An empty title uses GONE rather than INVISIBLE, so the row takes no space for
                // it.
                titleListText?.apply {
                    visibility = View.GONE
                }
            }

            // A fresh layout manager and adapter are built on every bind, so a recycled holder
            // shows only the current item's questions.
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            val adapter = ExerciseItemAdapter(ArrayList(data.questions))
            // Each pair from the nested adapter is passed on unchanged.
            adapter.getNotifyItemClick().subscribe { data -> notifyItemClickSubject.onNext(data) }
            recyclerView.adapter = adapter

        }
    }
}
