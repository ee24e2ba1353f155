/*
 * Shows a list of FilterOption rows, each hosting its own ContentListFragment, and reports taps on
 * "more" together with the row position. onBindViewHolder gives the item to the holder, which
 * records its id. onViewAttachedToWindow then builds a fragment keyed by that id, and
 * onViewDetachedFromWindow removes it, so binding must come before attachment. When a holder is
 * created, its click stream is forwarded into one adapter-wide subject.
 */
package net.lanmeza.android.presentation.content.material.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import net.lanmeza.android.R
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.presentation.content.material.ContentListFragment

class ContentBoxAdapter(
    contentList: List<Any>,
    private val contentType: String,
    private val paramType: String
) :
    RecyclerView.Adapter<ContentBoxViewHolder>() {
    /**
     * Fed by every holder created here; subscribers receive (adapter position, tapped option).
     */
    private val notifyMoreItemClickSubject = PublishSubject.create<Pair<Int, FilterOption>>()
    protected var data: MutableList<Any> = contentList as MutableList<Any>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentBoxViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_content_box_thumbnails, parent, false
        )

        val holder = ContentBoxViewHolder(itemView)

        // The position is read when the tap arrives, not when the holder is created, so it follows
        // later moves; it can be RecyclerView.NO_POSITION if the holder no longer maps to a
        // current position.
        holder.getNotifyMoreItemClickViewHolder().subscribe { item ->
            notifyMoreItemClickSubject.onNext(Pair(holder.adapterPosition, item))
        }

        return holder
    }

    fun getNotifyMoreItemClick(): Observable<Pair<Int, FilterOption>> =
        notifyMoreItemClickSubject

    /**
     * Every element of data must be a FilterOption, or this cast throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: ContentBoxViewHolder, position: Int) =
        holder.setItem(data[position] as FilterOption)

    /**
     * A fresh ContentListFragment is added each time the row is attached, keyed by paramType to
     * the id of the item last bound to this holder, and removed again when the row is detached.
     */
    override fun onViewAttachedToWindow(holder: ContentBoxViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.setFragment(
            ContentListFragment.newInstance(
                contentType,
                HashMap<String, Any>().apply { put(paramType, holder.currentId) },
                "linear"
            )
        )
    }

    override fun onViewDetachedFromWindow(holder: ContentBoxViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.removeFragment()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = data.size
}
