/*
 * Paged adapter that inflates item_material rows into MaterialViewHolder and binds each position's
 * MaterialItem. Every holder's click stream is relayed into one shared subject, so a caller
 * subscribes once to notifyItemClick rather than once per row. The DiffUtil callback treats rows
 * with the same id as the same row, and uses full equality to decide whether a row must be
 * rebound.
 */
package net.lanmeza.android.presentation.task.material.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.MaterialItem
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class MaterialAdapter : PagedAdapter<MaterialItem, MaterialViewHolder>(
    diffCallback = DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MaterialItem>() {
            override fun areContentsTheSame(oldItem: MaterialItem, newItem: MaterialItem): Boolean {
                return oldItem == newItem
            }

            // Equal ids mean the row is kept and possibly rebound. Different ids mean the row is
            // removed and another inserted.
            override fun areItemsTheSame(oldItem: MaterialItem, newItem: MaterialItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    private val notifyClick = PublishSubject.create<MaterialItem>()

    val notifyItemClick : Observable<MaterialItem>
        get() = notifyClick

    override fun createItemView(parent: ViewGroup): MaterialViewHolder {
        return MaterialViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_material, parent, false)
        ).apply {
            // Subscribes once per created holder, not per bind, so a recycled holder does not add
            // duplicate click forwarding.
            notifyItemClickViewHolder.subscribe {
                notifyClick.onNext(it)
            }
        }
    }

    override fun bindItemView(holder: MaterialViewHolder, position: Int) {
        holder.bindItem(item = getItem(position))
    }

}
