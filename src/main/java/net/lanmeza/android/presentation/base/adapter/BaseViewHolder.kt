/*
 * Base view holder that keeps its shown item and a subject for item clicks; subclasses override
 * bindItem.
 */
package net.lanmeza.android.presentation.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

open class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    val notifyItemClick = PublishSubject.create<T>()

    var currentItem: T? = null

    open fun bindItem(item: T) {}
}
