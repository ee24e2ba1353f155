/*
 * Binds one Issue into a row: a numbered title and a vertical nested list of the issue's fields,
 * shown by a ContentFileAdapter. File clicks from that inner adapter go into this holder's
 * subject. IssueAdapter subscribes to that subject once, when it creates the holder. Each setList
 * call builds a new inner adapter for the issue now bound.
 */
package net.lanmeza.android.presentation.content.issue.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.content.model.Issue
import net.lanmeza.android.presentation.content.adapter.ContentFileAdapter

class IssueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleListText : TextView by lazy {
        itemView.findViewById<TextView>(R.id.titleListText)
    }
    private val recyclerView : RecyclerView by lazy {
        itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }
    private val subject = PublishSubject.create<FileItem>()
    fun getNotifyItemClickViewHolder() : Observable<FileItem> {
        return subject
    }
    lateinit var adapterContent: ContentFileAdapter

    fun setList(fieldsList: Issue) {
        // adapterPosition is zero-based, so the row at position 0 is titled "Errata 1".
        titleListText.text = String.format("Errata %d", adapterPosition+1)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        // A new inner adapter is built on every bind, so a recycled holder shows the newly bound
        // issue's fields.
        adapterContent = ContentFileAdapter(fieldsList.fields,"issues")
        // This passes the inner click into this holder's subject, which IssueAdapter forwards to
        // its own subject.
        adapterContent.notifyItemClick.subscribe(subject::onNext)
        recyclerView.adapter = adapterContent
    }
}
