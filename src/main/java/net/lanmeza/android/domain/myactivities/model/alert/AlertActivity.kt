/*
 * Holds a list of activity items and keeps four summary counters that match it: assigning the list
 * recomputes every counter from scratch. The initial empty list bypasses the setter, so the
 * counters simply start at zero.
 */
package net.lanmeza.android.domain.myactivities.model.alert

import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus

class AlertActivity {

    var numberOfExpired: Int = 0
    var numberOfExpiresSoon: Int = 0
    var numberOfReviewed: Int = 0
    var numberOfNotAnswered: Int = 0

    /**
     * Two counters add up activitiesNumber only for items of one status, and two add up their own
     * field over every item. For example, NOT_ANSWERED items with activitiesNumber 3 and 2 give
     * numberOfNotAnswered 5.
     */
    var activitiesItem: List<ActivityItem> = mutableListOf()
        set(value) {
            field = value
            // Resetting first stops a reassignment from adding onto the totals of the previous
            // list.
            numberOfReviewed = 0
            numberOfNotAnswered = 0
            numberOfExpiresSoon = 0
            numberOfExpired = 0

            value.asSequence()
                    .filter { it.activityStatus == ContentStatus.NOT_ANSWERED }
                    .forEach { numberOfNotAnswered += it.activitiesNumber }

            // activitiesItem here reads back the field stored above, so it already holds the new
            // list.
            activitiesItem.asSequence()
                    .filter { it.activityStatus == ContentStatus.REVIEWED }
                    .forEach { numberOfReviewed += it.activitiesNumber }

            activitiesItem.asSequence()
                    .forEach { numberOfExpiresSoon += it.numberOfExpiresSoon }

            activitiesItem.asSequence()
                    .forEach { numberOfExpired += it.numberOfExpired }

        }
}
