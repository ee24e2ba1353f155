/*
 * Binds one ActivityItem into its data-binding layout and sets itself as the layout's holder
 * variable, so the layout can call onClick and getGroupTeacherName. bind must run before onClick,
 * since item is lateinit and reading it earlier throws.
 */
package net.lanmeza.android.presentation.myactivities.contents.subject.adapter

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesSubjectItemBinding
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectListener

/**
 * One subject row; the layout calls onClick through the bound holder.
 */
class MyActivitiesSubjectViewHolder(
    private val binding: FragmentMyActivitiesSubjectItemBinding,
    private val listener: MyActivitiesSubjectListener?
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: ActivityItem

    init {
        // Set once per holder; later binds only swap the item.
        binding.holder = this
    }

    fun bind(item: ActivityItem) {
        this.item = item
        binding.item = item
    }

    /**
     * Fills the group_teacher string with the group and teacher names and parses the result as
     * HTML, so markup in the text is shown as styling.
     */
    fun getGroupTeacherName(item: ActivityItem): CharSequence = HtmlCompat.fromHtml(
        itemView.context.getString(R.string.group_teacher, item.group.name, item.teacher.name),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    fun onClick() {
        listener?.onContentSubjectClick(item)
    }
}
