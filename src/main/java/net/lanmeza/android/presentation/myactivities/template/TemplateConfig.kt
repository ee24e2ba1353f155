/*
 * Derives the options an activity template receives from a ContentInfo. These are the content type
 * name, whether answers are blocked, whether the answer key and its button are shown, and whether
 * to move to the next content. toTemplateInfo computes the flags from expiry, correctionAvailable
 * and status, then passes them with the copied ids to the constructor.
 */
package net.lanmeza.android.presentation.myactivities.template

import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

class TemplateConfig(
    val origin: String,
    val supertype: String,
    val activityType: String,
    val activityId: String,
    val sentActivityStudentId: String,
    val sentActivityId: String,
    val shouldBlockStudentAnswer: Boolean,
    val showAnswersToStudent: Boolean,
    val enableShowAnswerButton: Boolean,
    val goToNextContent: Boolean,
    val sentDate: String
) {
    companion object {
        fun toTemplateInfo(contentInfo: ContentInfo): TemplateConfig {
            // Answers are blocked exactly when the content has expired.
            val shouldBlockStudentAnswer = contentInfo.expired
            val showAnswersToStudent = contentInfo.showActivityAnswer
            val contentType = getContentType(contentInfo.type,
                contentInfo.superType, contentInfo.origin)
            // The match is case-sensitive, so any value other than exactly "after_answering" makes
            // afterAnswer false.
            val afterAnswer = "after_answering" == contentInfo.correctionAvailable
            // With after_answering, this is true only for the types "dissertativa" or "outros",
            // ignoring case. Otherwise it is true only when correctionAvailable is exactly
            // "after_end_date".
            val goToNextContent = if (afterAnswer) {
                (contentInfo.type.equals("dissertativa", ignoreCase = true)
                        || contentInfo.type.equals("outros", ignoreCase = true))
            } else {
                "after_end_date" == contentInfo.correctionAvailable
            }

            // The button needs showAnswersToStudent. Then after_answering requires status REVIEWED
            // or CORRECTION_SEEN, and any other setting requires expiry. For example,
            // showActivityAnswer true with after_end_date and not expired gives false.
            val enableShowAnswerButton = if (showAnswersToStudent) {
                if ("after_answering" == contentInfo.correctionAvailable) {
                    contentInfo.status == ContentStatusResponse.REVIEWED || contentInfo.status == ContentStatusResponse.CORRECTION_SEEN
                } else {
                    contentInfo.expired
                }
            } else {
                false
            }
            return TemplateConfig(contentInfo.origin, contentInfo.superType,
                    contentType, contentInfo.activityId, contentInfo.sentActivityStudentId,
                    contentInfo.sentActivityId, shouldBlockStudentAnswer,
                    showAnswersToStudent, enableShowAnswerButton, goToNextContent,
                    contentInfo.sentDate)
        }

        /**
         * Applies the same rules as MaterialTemplateConfig: an activity "multipla" becomes
         * "multipla-escolha", and listed material types not of origin "autoria" become "oed", all
         * ignoring case. Both copies must change together for the two template kinds to map types
         * alike.
         */
        private fun getContentType(type: String, superType: String, origin: String) : String {
            var innerType = type
            if (superType.equals("activity", ignoreCase = true)) {
                if (type.equals("multipla", ignoreCase = true)) {
                    innerType = "multipla-escolha"
                }
            }
            else if (superType.equals("material", ignoreCase = true)) {
                if ((type.equals("flash", ignoreCase = true) ||
                    type.equals("material", ignoreCase = true) ||
                    type.equals("pdf", ignoreCase = true) ||
                    type.equals("video", ignoreCase = true) ||
                    type.equals("audio", ignoreCase = true) ||
                    type.equals("doc", ignoreCase = true) ||
                    type.equals("ppt", ignoreCase = true) ||
                    type.equals("html5", ignoreCase = true) ||
                    type.equals("oed", ignoreCase = true) ||
                    type.equals("infográfico", ignoreCase = true) ||
                    type.equals("animação", ignoreCase = true) ||
                    type.equals("link", ignoreCase = true) ||
                    type.equals("atv-verificadora", ignoreCase = true)) &&
                    !origin.equals("autoria", ignoreCase = true)) {
                        innerType = "oed"
                }
            }
            return innerType
        }
    }
}
