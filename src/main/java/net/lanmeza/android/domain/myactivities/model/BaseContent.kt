/*
 * Serializable base for content items that classifies them from raw string fields and a nullable
 * response status. The string checks on expiredBy, origin and superType ignore case, and a null
 * status makes every status check false. isPendent accepts the same statuses that
 * ContentStatusResponse.toActivityStatus maps to NOT_ANSWERED.
 */
package net.lanmeza.android.domain.myactivities.model

import java.io.Serializable

open class BaseContent(
    val feedback: String?,
    val score: Float?,
    val expired: Boolean,
    val expiredBy: String = "",
    val status: ContentStatusResponse? = null,
    val origin: String = "",
    val superType: String = "",
    val type: String = ""
) : Serializable {
    fun isExpiredByTime(): Boolean {
        return expiredBy.equals("time_limit", ignoreCase = true)
    }

    fun isExpiredByDate(): Boolean {
        return expiredBy.equals("date_limit", ignoreCase = true)
    }

    fun isNotAnswered(): Boolean {
        return status == ContentStatusResponse.VIEWED || status == ContentStatusResponse.NOT_VIEWED
    }

    fun isReviewed(): Boolean {
        // && binds tighter than ||, so REVIEWED and CORRECTION_SEEN count whatever the score,
        // while RESENT counts only when score is non-null.
        return status == ContentStatusResponse.REVIEWED || status == ContentStatusResponse.CORRECTION_SEEN || status == ContentStatusResponse.RESENT && score != null
    }

    fun isAuthorship(): Boolean {
        return origin.equals("autoria", ignoreCase = true)
    }

    fun isActivity(): Boolean {
        return this.superType.equals("activity", ignoreCase = true)
    }

    fun isMaterial(): Boolean {
        return this.superType.equals("material", ignoreCase = true)
    }

    /**
     * Supertypes other than activity and material are never pending; for example, an activity in
     * VIEWED is pending but a material in VIEWED is not.
     */
    fun isPendent(): Boolean {
        return if (this.superType.equals(
                "activity",
                ignoreCase = true
            )
        ) status != ContentStatusResponse.REVIEWED && (status == ContentStatusResponse.NOT_VIEWED || status == ContentStatusResponse.VIEWED || status == ContentStatusResponse.RESENT) else this.superType.equals(
            "material",
            ignoreCase = true
        ) && (status == ContentStatusResponse.NOT_VIEWED || status == ContentStatusResponse.RESENT)
    }
}
