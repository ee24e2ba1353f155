/*
 * Callback contract for the alert list: a tapped item with the selected filter id, and an action
 * named by a string.
 */
package net.lanmeza.android.presentation.myactivities.contents.alert

import net.lanmeza.android.domain.myactivities.model.ActivityItem

interface MyActivitiesAlertListener {
    fun onContentAlertClick(item: ActivityItem, selectedFilterId: Int)

    fun onContentAlertAction(action: String)
}
