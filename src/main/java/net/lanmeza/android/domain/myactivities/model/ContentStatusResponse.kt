/*
 * Maps numeric status codes to enum values and folds them into the coarser ContentStatus buckets,
 * depending on the supertype.
 */
package net.lanmeza.android.domain.myactivities.model

enum class ContentStatusResponse(val code: Int) {
    REVIEWED(0),
    NOT_VIEWED(2),
    VIEWED(3),
    ANSWERED(4),
    RESENT(5),
    DRAFT(6),
    CORRECTION_SEEN(7);

    companion object {
        /**
         * Linear lookup by code; a code with no entry, such as 1, gives null.
         */
        fun from(value: Int): ContentStatusResponse? {
            return values().find { it.code == value }
        }

        /**
         * Supertype matching ignores case: code 3 with "Activity" gives NOT_ANSWERED, but with
         * "material" it gives NONE; ANSWERED, DRAFT and CORRECTION_SEEN always give NONE.
         */
        fun toActivityStatus(status: Int, supertype: String): ContentStatus {
            return if (supertype.equals("activity", ignoreCase = true)) {
                when (status) {
                    REVIEWED.code -> ContentStatus.REVIEWED
                    NOT_VIEWED.code -> ContentStatus.NOT_ANSWERED
                    VIEWED.code -> ContentStatus.NOT_ANSWERED
                    RESENT.code -> ContentStatus.NOT_ANSWERED
                    else -> ContentStatus.NONE
                }
            } else if (supertype.equals("material", ignoreCase = true)) {
                when (status) {
                    NOT_VIEWED.code -> ContentStatus.NOT_ANSWERED
                    RESENT.code -> ContentStatus.NOT_ANSWERED
                    else -> ContentStatus.NONE
                }
            } else
                ContentStatus.NONE
        }
    }
}
