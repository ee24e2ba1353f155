/*
 * RecyclerView adapter over a fixed list of content rows. ContentViewHolder binds each row with
 * the adapter's current selection mode and compatibility flag. The adapter passes itself to each
 * holder as the AuthorHintListener. A see-more toggle in a row therefore redraws only that row.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ContentItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.AuthorHintListener
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentsFragmentListener

class ContentAdapter(
    private val oedList: List<ContentUI>,
    private val listener: ContentsFragmentListener,
    private val actions: ListActions,
    private var selectionEnabled: Boolean,
    private val showComaptibility: Boolean
) :
    RecyclerView.Adapter<ContentViewHolder>(), AuthorHintListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ContentItemBinding>(
            layoutInflater, R.layout.content_item, parent, false
        )
        // The holder gets the parent's context for strings and this adapter as its hint callback.
        return ContentViewHolder(binding!!, parent.context, listener, actions, this)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(oedList[position], selectionEnabled, showComaptibility)
    }

    override fun getItemCount(): Int = oedList.size

    /**
     * Each holder reads the flag only when bound, so switching selection mode rebinds every row.
     */
    fun setSelectionEnabled(selectionEnabled: Boolean) {
        this.selectionEnabled = selectionEnabled
        notifyDataSetChanged()
    }

    /**
     * The holder has already flipped the item's authorCommentExpanded flag, and rebinding this row
     * applies the new state.
     */
    override fun onSeeMoreClick(adapterPosition: Int) {
        notifyItemChanged(adapterPosition)
    }
}
