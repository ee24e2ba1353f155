/*
 * Status buckets that toActivityStatus folds response codes into.
 */
package net.lanmeza.android.domain.myactivities.model

enum class ContentStatus {
    NOT_ANSWERED,
    REVIEWED,
    EXPIRED_SOON,
    EXPIRED,
    NONE,
    ALL
}
