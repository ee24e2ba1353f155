/*
 * Supplies the visibility flags, colors, icons and texts that an answer-history layout needs,
 * computed from an answer's content type, dates, success flag and expiry. Each helper is
 * @JvmStatic, so data-binding expressions can call it as a static method. The content type is
 * compared with the private tags below, ignoring case, and unknown types fall through to the
 * defaults.
 */
package net.lanmeza.android.presentation.myactivities.contents.history

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import kotlin.jvm.JvmStatic

import net.lanmeza.android.R
import net.lanmeza.android.domain.myactivities.model.history.ContentAnswer

object ContentHistoryResources {

    /**
     * True only for the essay type when an answer date is present.
     */
    @JvmStatic
    fun showAnswerNumber(contentType: String, answerDate: String?) =
        contentType.equals(CONTENT_ESSAY, true) && answerDate != null

    @JvmStatic
    fun getAnswerNumberText(context: Context, sequence: Int?): String {
        return context.getString(
            R.string.my_activities_history_essay_answer_number,
            sequence ?: 0
        )
    }

    @JvmStatic
    fun showRightOrWrongImage(
        contentType: String,
        answer: String?,
        success: Boolean?,
        expired: Boolean
    ): Int {
        return if (success == null) {
            if (expired) View.GONE else View.INVISIBLE
        } else if (answer != null &&
            !contentType.equals(CONTENT_OTHER, true) &&
            !contentType.equals(CONTENT_ESSAY, true)
        ) {
            View.VISIBLE
        } else if (expired) View.GONE else View.INVISIBLE
    }

    @JvmStatic
    fun getRightOrWrongIcon(
        context: Context,
        success: Boolean
    ): Drawable? = if (success) ContextCompat.getDrawable(
        context,
        R.drawable.ic_correct
    ) else ContextCompat.getDrawable(context, R.drawable.ic_wrong)

    @JvmStatic
    fun getRoundAnswerColor(
        context: Context,
        success: Boolean?
    ) = if (success != null) {
        if (success) {
            ResourcesCompat.getColor(context.resources, R.color.right_answer_round, null)
        } else ResourcesCompat.getColor(context.resources, R.color.wrong_answer_round, null)
    } else ResourcesCompat.getColor(context.resources, R.color.no_answer_round, null)

    @JvmStatic
    fun showAnswerLetterImage(contentType: String, answer: String?) =
        (contentType.equals(CONTENT_MULTIPLE_CHOICE_HYPHEN, true) ||
                contentType.equals(CONTENT_MULTIPLE_CHOICE, true) ||
                contentType.equals(CONTENT_OBJECTIVE, true) ||
                contentType.equals(CONTENT_TRUE_FALSE, true)) &&
                answer != null &&
                answer.isNotEmpty()

    @JvmStatic
    fun getAnswerLetter(answerDetail: String?) =
        answerDetail ?: ""

    /**
     * && binds tighter than ||, so text shows for any type other than the three
     * multiple-choice/objective tags (true/false included), or for those types when expired with
     * no answer. For example, "objetiva", expired and answer null gives true.
     */
    @JvmStatic
    fun showAnswerText(contentType: String, expired: Boolean, answer: String?) =
        !contentType.equals(CONTENT_MULTIPLE_CHOICE_HYPHEN, true) &&
                !contentType.equals(CONTENT_MULTIPLE_CHOICE, true) &&
                !contentType.equals(CONTENT_OBJECTIVE, true) ||
                (expired && answer == null)

    @JvmStatic
    fun getAnswerText(
        context: Context,
        item: ContentAnswer,
        contentType: String
    ): String? {
        return if (item.expired) {
            if (item.detail == null) {
                if (item.answerDate == null) context.getString(R.string.my_activities_no_answer_expired) else ""
            } else {
                if (contentType.equals(CONTENT_MATCH, true)) {
                    val answer = context.getString(R.string.my_activity_history_answer)
                    "${item.sequence ?: 0} $answer : ${item.detail}"
                } else {
                    if (contentType.equals(
                            CONTENT_OTHER,
                            true
                        )
                    ) context.getString(R.string.my_activities_history_other_type) else {
                        if (contentType.equals(
                                CONTENT_TRUE_FALSE,
                                true
                            )
                        ) {
                            if (item.answer.equals("true", true)) {
                                context.getString(R.string.my_activity_answer_true)
                            } else context.getString(R.string.my_activity_answer_false)
                        } else item.detail
                    }
                }
            }
        } else {
            if (contentType.equals(CONTENT_MATCH, true)) {
                val answer = context.getString(R.string.my_activity_history_answer)
                "${item.sequence ?: 0} $answer : ${item.detail}"
            } else {
                if (contentType.equals(
                        CONTENT_OTHER,
                        true
                    )
                ) context.getString(R.string.my_activities_history_other_type) else {
                    if (contentType.equals(
                            CONTENT_TRUE_FALSE,
                            true
                        )
                    ) {
                        if (item.answer.equals("true", true)) {
                            context.getString(R.string.my_activity_answer_true)
                        } else context.getString(R.string.my_activity_answer_false)
                    } else item.detail
                }
            }
        }
    }

    @JvmStatic
    fun getListName(context: Context, listName: String): Spanned = HtmlCompat.fromHtml(
        context.getString(R.string.my_contents_history_list_name, listName),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    @JvmStatic
    fun showTryNumber(expired: Boolean, answerDate: String?) =
        !expired || answerDate != null && answerDate.isNotEmpty()

    @JvmStatic
    fun getTryDate(answerDate: String?, seenDate: String?): String? {
        return if (answerDate == null || answerDate.isEmpty()) {
            if (seenDate != null && seenDate.isNotEmpty()) {
                seenDate
            } else ""
        } else answerDate
    }

    @JvmStatic
    fun showTryDate(answerDate: String?, seenDate: String?) =
        (answerDate != null && answerDate.isNotEmpty()) || (seenDate != null && seenDate.isNotEmpty())

    /**
     * False for null, empty or whitespace-only URLs.
     */
    @JvmStatic
    fun showFileLayout(url: String?) = !url.isNullOrBlank()

    @JvmStatic
    fun getFileSize(bytes: Long): String {
        return "${"%.2f".format(bytes / 1048576.0)} MB"
    }

    @JvmStatic
    fun getFileSize(bytes: Double): String {
        return "${"%.2f".format(bytes / 1048576.0)} MB"
    }

    private const val CONTENT_MULTIPLE_CHOICE_HYPHEN = "multipla-escolha"
    private const val CONTENT_MULTIPLE_CHOICE = "multipla"
    private const val CONTENT_OBJECTIVE = "objetiva"
    private const val CONTENT_TRUE_FALSE = "verdadeiro-falso"
    private const val CONTENT_ESSAY = "dissertativa"
    private const val CONTENT_MATCH = "relacionar-colunas"
    private const val CONTENT_OTHER = "outros"
}
