/*
 * Groups a subject, group and teacher with mutable counts of activities, soon-expiring and expired
 * items, plus a status.
 */
package net.lanmeza.android.domain.myactivities.model

data class ActivityItem(
    val subjectPrefix: String,
    val subject: Subject,
    val group: Group,
    val teacher: Teacher,
    var activitiesNumber: Int,
    var numberOfExpiresSoon: Int,
    var numberOfExpired: Int,
    var supertype: String,
    val activityStatus: ContentStatus
)
