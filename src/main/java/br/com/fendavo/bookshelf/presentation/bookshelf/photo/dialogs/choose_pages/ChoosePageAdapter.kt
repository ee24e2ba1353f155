/*
 * Turns a list of Book objects into RecyclerView rows, giving each holder a data-bound row layout
 * and the shared click listener. A null list acts as empty, so the count is zero and nothing is
 * bound.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ChoosePageItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class ChoosePageAdapter(
    private val pages: List<Book>?,
    private val listener: ChoosePageItemInterface?
) : RecyclerView.Adapter<ChoosePageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoosePageViewHolder {
        // The generic inflate result is cast to the generated row binding so the holder can set
        // its item and viewHolder variables.
        val binder = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.choose_page_item,
            parent,
            false
        ) as ChoosePageItemBinding

        return ChoosePageViewHolder(binder, listener)
    }

    override fun onBindViewHolder(holder: ChoosePageViewHolder, position: Int) {
        pages?.let { holder.bind(it[position]) }
    }

    override fun getItemCount() = pages?.size ?: 0

}
