/*
 * Shows a list of Issue entries, each as a row with a header and a nested list. Click events from
 * every row holder are forwarded into one PublishSubject, which getNotifyItemClick exposes, so the
 * screen subscribes once for all rows. setContentList replaces the whole list and redraws every
 * row.
 */
package net.lanmeza.android.presentation.content.issue.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.content.model.Issue

class IssueAdapter(list: List<Any>) : RecyclerView.Adapter<IssueViewHolder>() {

    private val subject = PublishSubject.create<FileItem>()
    var itemList: MutableList<Any> = ArrayList()

    init {
        // The cast keeps the caller's own list object rather than copying it.
        itemList = list as MutableList<Any>
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): IssueViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_content_with_header, parent, false)
        val viewHolder = IssueViewHolder(itemView)
        // The subscription is made once, when the holder is created, so a recycled holder keeps
        // forwarding through this same subject without subscribing again.
        viewHolder.getNotifyItemClickViewHolder().subscribe(subject::onNext)
        return viewHolder
    }

    override fun onBindViewHolder(@NonNull viewHolder: IssueViewHolder, position: Int) {
        // Every item must be an Issue, or this cast throws ClassCastException.
        viewHolder.setList(itemList[position] as Issue)
    }

    fun getNotifyItemClick(): Observable<FileItem> {
        return subject
    }

    fun setContentList(contentList: List<Any>) {
        // With no diffing, every visible row is rebound.
        itemList = contentList as MutableList<Any>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

}
