/*
 * Binds one alert row and gives its data-binding layout formatted text and a click action through
 * binding.holder. bind stores the item and the filter flag, and both getActivityNumberStatus
 * (through getItemNumber) and onClick read them. Because item is lateinit, bind must run before
 * onClick. Text comes from string resources parsed as HTML, and a null context gives an empty
 * result.
 */
package net.lanmeza.android.presentation.myactivities.contents.alert.adapter

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertItemBinding
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertListener

class MyActivitiesAlertViewHolder(
    private val binding: FragmentMyActivitiesAlertItemBinding,
    private val listener: MyActivitiesAlertListener?,
    private val context: Context?
) : RecyclerView.ViewHolder(binding.root) {

    private var expiresSoonFilterMode: Boolean = false
    private lateinit var item: ActivityItem

    init {
        // The layout calls the public methods below through this reference.
        binding.holder = this
    }

    fun bind(item: ActivityItem, expiresSoonFilterModel: Boolean) {
        this.expiresSoonFilterMode = expiresSoonFilterModel
        this.item = item
        binding.item = item
    }

    /**
     * The count and the status use different precedence. For example, with filter mode on,
     * numberOfExpired 2 and numberOfExpiresSoon 1, the count is 1 (singular strings) while the
     * status is still the expired one.
     */
    fun getActivityNumberStatus(item: ActivityItem): CharSequence {
        val quantity = getItemNumber(item)
        val number = if (quantity == 1) {
            context?.getString(R.string.activity_number, quantity)
        } else {
            context?.getString(R.string.activities_number, quantity)
        }
        // The status never depends on filter mode; only the count does.
        val status = if (quantity == 1) {
            when {
                item.numberOfExpired != 0 -> context?.getString(R.string.activity_expired)
                item.activityStatus == ContentStatus.NOT_ANSWERED && item.numberOfExpired == 0 ->
                    context?.getString(R.string.activity_not_answered)
                else -> context?.getString(R.string.activity_reviewed)
            }
        } else {
            when {
                item.numberOfExpired != 0 -> context?.getString(R.string.activities_expired)
                item.activityStatus == ContentStatus.NOT_ANSWERED && item.numberOfExpired == 0 ->
                    context?.getString(R.string.activities_not_answered)
                else -> context?.getString(R.string.activities_reviewed)
            }
        }
        val html = context?.getString(R.string.alert_activity_number, number, status)
        return if (html != null) HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else ""
    }

    /**
     * Puts the group name and then the teacher name into the group_teacher format and parses the
     * result as HTML.
     */
    fun getGroupTeacherName(item: ActivityItem): CharSequence {
        val html = context?.getString(
            R.string.group_teacher,
            item.group.name,
            item.teacher.name
        )
        return if (html != null) HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else ""
    }

    /**
     * Expired beats filter mode, which beats the item's own status. With numberOfExpired 0 and
     * filter mode on, EXPIRED_SOON is sent. The listener gets the enum ordinal, so ContentStatus
     * declaration order is part of the contract.
     */
    fun onClick() {
        val contentStatus = when {
            item.numberOfExpired != 0 -> ContentStatus.EXPIRED.ordinal
            expiresSoonFilterMode -> ContentStatus.EXPIRED_SOON.ordinal
            else -> item.activityStatus.ordinal
        }
        listener?.onContentAlertClick(item, contentStatus)
    }

    /**
     * Filter mode comes first here, unlike onClick and the status text, where a non-zero expired
     * count wins.
     */
    private fun getItemNumber(item: ActivityItem): Int {
        return when {
            expiresSoonFilterMode -> item.numberOfExpiresSoon
            item.numberOfExpired != 0 -> item.numberOfExpired
            else -> item.activitiesNumber
        }
    }
}
