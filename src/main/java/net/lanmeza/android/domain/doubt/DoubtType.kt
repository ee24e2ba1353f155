/*
 * Lists four kinds of doubt list that callers can tell apart.
 */
package net.lanmeza.android.domain.doubt

enum class DoubtType {
    MY_DOUBTS,
    FAVORITE_DOUBTS,
    DOUBT_COMMENTS,
    ANCHOR_DOUBTS
}
