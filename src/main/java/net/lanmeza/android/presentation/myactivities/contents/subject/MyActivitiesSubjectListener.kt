/*
 * Callback the fragment passes to the list adapter, receiving an ActivityItem.
 */
package net.lanmeza.android.presentation.myactivities.contents.subject

import net.lanmeza.android.domain.myactivities.model.ActivityItem

interface MyActivitiesSubjectListener {
    fun onContentSubjectClick(item: ActivityItem)
}
