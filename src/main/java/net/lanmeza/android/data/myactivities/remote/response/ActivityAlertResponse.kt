/*
 * Turns the activity-alert rows, one per teacher, group, subject and status, into one
 * AlertActivity holding ActivityItem entries. toAlertActivity walks the rows twice. The first pass
 * merges active and expiring-soon counts per key, and the second builds separate items that hold
 * only expired counts. Both passes create entries through toAlertActivityItem. A row whose status
 * maps to ContentStatus.NONE never starts a new item.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity

class ActivityAlertResponse(
    val teacher: TeacherResponse,
    val quantity: Int,
    @Json(name = "expires_soon")
    val expiresSoon: Int,
    val subject: SubjectResponse,
    val supertype: String,
    val status: Int,
    @Json(name = "expired_activities")
    val expiredActivities: Int?,
    val group: GroupResponse
) {
    companion object {
        fun toAlertActivity(activityAlertResponseList: List<ActivityAlertResponse>): AlertActivity {
            // A mutable list that is searched linearly for each row, so merging takes time
            // quadratic in the number of rows.
            val activitiesItems = arrayListOf<ActivityItem>()
            for (alertActivityResponse in activityAlertResponseList) {
                val activityStatus = ContentStatusResponse.toActivityStatus(
                    alertActivityResponse.status,
                    alertActivityResponse.supertype
                )
                // The key is teacher id, group id, subject id and mapped status. A row that
                // matches adds its counts to the existing item instead of creating a duplicate.
                val activityItem =
                    activitiesItems.find {
                        it.teacher.teacherId.contentEquals(alertActivityResponse.teacher.id)
                                && it.group.id.contentEquals(alertActivityResponse.group.id)
                                && it.subject.id.contentEquals(alertActivityResponse.subject.id)
                                && it.activityStatus == activityStatus
                    }
                if (activityItem != null) {
                    with(activityItem) {
                        numberOfExpiresSoon += alertActivityResponse.expiresSoon
                        activitiesNumber += alertActivityResponse.quantity
                    }
                } else if (activityStatus != ContentStatus.NONE) {
                    activitiesItems.add(
                        toAlertActivityItem(
                            alertActivityResponse,
                            false
                        )
                    )
                }
            }

            // Second pass: expired counts go to separate items that carry no active activities
            for (alertActivityResponse in activityAlertResponseList) {
                val activityStatus = ContentStatusResponse.toActivityStatus(
                    alertActivityResponse.status,
                    alertActivityResponse.supertype
                )
                // Only items whose activitiesNumber is 0 match here. Example: rows A and B share a
                // key, with quantities 2 and 3 and expired counts 4 and null. The first pass makes
                // one item with 5 activities. Row A then finds no zero-activity item and creates a
                // second item with 4 expired, and row B adds 0 to that item.
                val activityItem = activitiesItems.find {
                    it.teacher.teacherId.contentEquals(alertActivityResponse.teacher.id)
                            && it.group.id.contentEquals(alertActivityResponse.group.id)
                            && it.subject.id.contentEquals(alertActivityResponse.subject.id)
                            && it.activityStatus == activityStatus
                            && it.activitiesNumber == 0
                }
                if (activityItem != null) {
                    val numberOfExpired = (alertActivityResponse.expiredActivities) ?: 0
                    activityItem.numberOfExpired += numberOfExpired
                } else if (activityStatus != ContentStatus.NONE && activityStatus != ContentStatus.REVIEWED) {
                    activitiesItems.add(
                        toAlertActivityItem(
                            alertActivityResponse,
                            true
                        )
                    )
                }
            }

            return AlertActivity().apply {
                this.activitiesItem = activitiesItems
            }
        }

        fun toAlertActivityItem(
            alertActivityResponse: ActivityAlertResponse,
            showExpiredCount: Boolean
        ): ActivityItem {
            // The prefix is at most the first three characters of the subject name.
            return ActivityItem(
                subjectPrefix = alertActivityResponse.subject.name.take(3),
                subject = alertActivityResponse.subject.toSubject(),
                group = alertActivityResponse.group.toGroup(),
                teacher = alertActivityResponse.teacher.toTeacher(),
                activitiesNumber = alertActivityResponse.quantity,
                numberOfExpiresSoon = alertActivityResponse.expiresSoon,
                numberOfExpired = 0,
                supertype = alertActivityResponse.supertype,
                activityStatus = ContentStatusResponse.toActivityStatus(
                    alertActivityResponse.status,
                    alertActivityResponse.supertype
                )
            ).apply {
                // Zeroing the active counts lets this item match the activitiesNumber == 0 search
                // in the second pass, so later rows with the same key add their expired counts to
                // it.
                if (showExpiredCount) {
                    activitiesNumber = 0
                    numberOfExpiresSoon = 0
                    numberOfExpired = alertActivityResponse.expiredActivities ?: 0
                }
            }
        }
    }
}
