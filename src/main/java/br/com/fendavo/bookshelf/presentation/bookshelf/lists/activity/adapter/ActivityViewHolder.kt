/*
 * Binds one activity row: it fills the data binding, picks an icon from the activity type, and
 * wires selection and click handling.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.adapter

import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.databinding.BookActivityItemBinding
import br.com.fendavo.bookshelf.domain.model.activity.ActivityType
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivitySelectionListener

class ActivityViewHolder(private val binding: BookActivityItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(activity: ContentUI,
             actions: ListActions,
             listener: ActivitySelectionListener,
             selectionEnabled: Boolean) {
        with(binding) {
            binding.activity = activity
            binding.selectionEnabled = selectionEnabled
            // imvActivity is nullable in the binding, so the icon is set only when the layout has
            // that view.
            imvActivity?.setImageResource(ActivityType.fromString(activity.type).getImageDetail())
            // Listeners are replaced on each bind, so a recycled holder acts on its current
            // activity. A check change calls select or unselect on actions, stores the state in
            // the shared ContentUI, and flushes the binding at once.
            ckbSelected.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) actions.selectContent(activity) else actions.unselectContent(activity)
                activity.isSelected = isChecked
                binding.activity = activity
                executePendingBindings()
            }
            root.setOnClickListener {
                if (selectionEnabled) {
                    // In selection mode, a row tap flips the checkbox, and the change goes through
                    // the checked-change listener above.
                    ckbSelected.isChecked = !ckbSelected.isChecked
                } else {
                    listener.onActivitySelected(activity)
                }
            }
        }

    }
}
