/*
 * RecyclerView adapter that shows a fixed list of ContentUI activities. It inflates each row
 * through data binding and passes the item, actions, listener and selection flag to
 * ActivityViewHolder.bind.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BookActivityItemBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivitySelectionListener

class ActivityAdapter(private val activityList: List<ContentUI>,
                      private val listener: ActivitySelectionListener,
                      private val actions: ListActions,
                      private var selectionEnabled: Boolean) :
        RecyclerView.Adapter<ActivityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val binding = DataBindingUtil.inflate<BookActivityItemBinding>(LayoutInflater.from(parent.context),
                R.layout.book_activity_item,
                parent, false)
        return ActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActivityViewHolder,
                                  position: Int) {
        // selectionEnabled is read at bind time, so each row keeps the value it saw when it was
        // last bound.
        holder.bind(activityList[position], actions, listener, selectionEnabled)
    }

    override fun getItemCount(): Int = activityList.size

    /**
     * Rebinds every row after the flag changes. Without notifyDataSetChanged, rows that are
     * already bound would keep click listeners holding the old value.
     */
    fun setSelection(selectionEnabled: Boolean) {
        this.selectionEnabled = selectionEnabled
        notifyDataSetChanged()
    }
}
