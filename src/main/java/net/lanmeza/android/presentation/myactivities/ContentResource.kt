/*
 * Maps a BaseContent item on the my-activities screen to the drawables, colours and texts that
 * show its kind, status and score. Every value comes from a ContextCompat or string resource of
 * the given Context. fromString gives the type icon. getStatusIcon gives the status icon, falling
 * through to getIconByContentStatus and from there to getScoreIcon. getStatusText and
 * getStatusTextColor give the status line and its colour, using the same score bands as
 * getScoreIcon. The object holds no state, so its methods can be called in any order.
 */
package net.lanmeza.android.presentation.myactivities

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import net.lanmeza.android.R
import net.lanmeza.android.domain.myactivities.model.BaseContent
import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse

object ContentResource {
    /**
     * Picks the type icon. Activities are matched on their type string and get the _autoria
     * variant when isAuthorship is true; materials are chosen by authorship alone. isActivity is
     * tested before isMaterial, so content for which both hold gets an activity icon. An unknown
     * activity type and content of neither kind both fall to the dissertativa icon, and "multipla"
     * and "multipla-escolha" share one pair of icons.
     */
    @JvmStatic
    fun fromString(context: Context, content: BaseContent): Drawable? {
        val authorship = content.isAuthorship()
        return when {
            content.isActivity() -> {
                when (content.type) {
                    "objetiva" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_multiplaescolha_01_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_multiplaescolha_01)

                    "multipla" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_multiplaescolha_02_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_multiplaescolha_02)

                    "multipla-escolha" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_multiplaescolha_02_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_multiplaescolha_02)


                    "dissertativa" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_dissertativa_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_dissertativa)

                    "relacionar-colunas" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_colunas_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_colunas)

                    "outros" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_outros_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_outros)

                    "lacunas" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_lacuna_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_lacuna)

                    "verdadeiro-falso" -> if (authorship)
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_verdfalso_autoria) else
                        ContextCompat.getDrawable(context, R.drawable.ic_atividade_verdfalso)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_atividade_dissertativa)
                }
            }

            content.isMaterial() -> {
                when {
                    authorship -> ContextCompat.getDrawable(context, R.drawable.ic_material_authorship)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_material)
                }
            }
            else -> ContextCompat.getDrawable(context, R.drawable.ic_atividade_dissertativa)
        }
    }

    /**
     * Shows the lock icon only for expired, unanswered content whose superType is not "material",
     * compared ignoring case. Expired materials and every other case get the icon chosen by
     * status.
     */
    @JvmStatic
    fun getStatusIcon(context: Context, content: BaseContent): Drawable? {
        return when {
            content.expired && content.isNotAnswered() -> {
                // Materials never show the lock, even after expiry.
                if (content.superType.equals("material", true)) {
                    getIconByContentStatus(context, content)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_lock)
                }
            }
            else -> getIconByContentStatus(context, content)
        }
    }

    /**
     * Builds the status line. Expired, unanswered, non-material content gets an expiry message,
     * with the time or date wording chosen by isExpiredByTime. Content that isReviewed gets its
     * score formatted into R.string.score. Any other case returns the empty string that result
     * starts as.
     */
    @JvmStatic
    fun getStatusText(context: Context, content: BaseContent): String {
        var result = ""
        when {
            content.expired -> {
                when {
                    // isNotAnswered is checked before isReviewed, so an expired item gets at most
                    // one of the two texts. An expired, unanswered material leaves result empty.
                    content.isNotAnswered() -> {
                        if (!content.superType.equals("material", true)) {
                            result = when {
                                content.isExpiredByTime() -> context.getString(R.string.content_expired_by_time)
                                else -> context.getString(R.string.content_expired_by_date)
                            }
                        }
                    }
                    content.isReviewed() -> {
                        result = context.getString(
                            R.string.score,
                            content.score
                        )
                    }
                }
            }
            // Reached only when the content is not expired. Together with the branch above, a
            // reviewed item gets its score text whether or not it has expired.
            content.isReviewed() -> {
                result = context.getString(
                    R.string.score,
                    content.score
                )
            }
        }
        return result
    }

    /**
     * True only for RESENT status; a null status gives false.
     */
    @JvmStatic
    fun showResentIcon(content: BaseContent): Boolean {
        return content.status == ContentStatusResponse.RESENT
    }


    /**
     * The status text takes the score colour from getScoreTextColor when the content isReviewed,
     * and the default content text colour otherwise. For expired content isNotAnswered is checked
     * first, so an item for which both hold keeps the default colour.
     */
    @JvmStatic
    fun getStatusTextColor(context: Context, content: BaseContent): Int? {
        return when {
            content.expired -> {
                when {
                    content.isNotAnswered() -> ContextCompat.getColor(context, R.color.my_activity_content_txt)
                    content.isReviewed() -> {
                        getScoreTextColor(context, content.score)
                    }
                    else -> ContextCompat.getColor(context, R.color.my_activity_content_txt)
                }
            }
            content.isReviewed() -> {
                getScoreTextColor(context, content.score)
            }
            else -> ContextCompat.getColor(context, R.color.my_activity_content_txt)
        }

    }

    /**
     * REVIEWED, CORRECTION_SEEN and RESENT all show the score indicator. A null status, or any
     * status not listed, gets the same not-viewed icon as NOT_VIEWED.
     */
    private fun getIconByContentStatus(
        context: Context,
        content: BaseContent
    ): Drawable? {
        return when (content.status) {
            ContentStatusResponse.ANSWERED -> ContextCompat.getDrawable(context, R.drawable.ic_edit)
            ContentStatusResponse.VIEWED -> ContextCompat.getDrawable(context, R.drawable.ic_view)
            ContentStatusResponse.NOT_VIEWED -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_dont_view
            )
            ContentStatusResponse.REVIEWED -> getScoreIcon(
                context,
                content.score,
                content.feedback
            )
            ContentStatusResponse.CORRECTION_SEEN -> getScoreIcon(
                context,
                content.score,
                content.feedback
            )
            ContentStatusResponse.RESENT -> getScoreIcon(
                context,
                content.score,
                content.feedback
            )
            else -> ContextCompat.getDrawable(context, R.drawable.ic_dont_view)
        }
    }

    /**
     * A null score gives the neutral indicator whatever the feedback. With a score, any non-null
     * feedback selects the _feedback variant of the band icon. For example, a score of 65 with
     * feedback picks ic_indicator_good_feedback, and without feedback picks ic_indicator_good.
     */
    @JvmStatic
    fun getScoreIcon(context: Context, score: Float?, feedback: String?): Drawable? {
        return when (score) {
            null -> ContextCompat.getDrawable(context, R.drawable.ic_indicator_none)
            else -> {
                when {
                    feedback != null -> {
                        when {
                            // Each band runs up to the next threshold, so a score like 39.5 or
                            // 79.5 stays in its lower band. NaN matches none of them and falls to
                            // the neutral indicator. Bands: below 20, 20 to 39, 40 to 59, 60 to 79,
                            // and 80 or more.
                            score < 20f -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_indicator_worst_feedback
                            )
                            score < 40f -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_indicator_bad_feedback
                            )
                            score < 60f -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_indicator_regular_feedback
                            )
                            score < 80f -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_indicator_good_feedback
                            )
                            score >= 80f -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_indicator_great_feedback
                            )
                            else -> ContextCompat.getDrawable(context, R.drawable.ic_indicator_none)
                        }
                    }
                    else -> when {
                        // Same bands as the feedback branch, with the plain icons; NaN again
                        // reaches the neutral indicator.
                        score < 20f -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_indicator_worst
                        )
                        score < 40f -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_indicator_bad
                        )
                        score < 60f -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_indicator_regular
                        )
                        score < 80f -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_indicator_good
                        )
                        score >= 80f -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_indicator_great
                        )
                        else -> ContextCompat.getDrawable(context, R.drawable.ic_indicator_none)
                    }
                }
            }
        }
    }

    /**
     * A null score gives the default text colour. For example, 19.9 is below 20 and gets
     * wrong_answer_round, while 20 moves up to the bad-answer colour.
     */
    @JvmStatic
    fun getScoreTextColor(context: Context, score: Float?): Int? {
        return when (score) {
            null -> ContextCompat.getColor(context, R.color.my_activity_content_txt)
            else -> when {
                // Uses the same bands as getScoreIcon, so a value such as 59.5 gets the colour of
                // the 40 to 59 band.
                score < 20f -> ContextCompat.getColor(context, R.color.wrong_answer_round)
                score < 40f -> ContextCompat.getColor(context, R.color.my_activities_bad_answer)
                score < 60f -> ContextCompat.getColor(context, R.color.my_activities_regular_answer)
                score < 80f -> ContextCompat.getColor(context, R.color.my_activities_good_answer)
                score >= 80f -> ContextCompat.getColor(context, R.color.my_activities_great_answer)
                else -> ContextCompat.getColor(context, R.color.my_activity_content_txt)
            }
        }
    }

    /**
     * Splits a duration into hours, minutes and seconds, formats them into
     * R.string.my_activities_time and parses the result as legacy-mode HTML. Hours do not wrap at
     * 24, so 90,000,000 ms gives 25 h 0 min 0 s.
     */
    @JvmStatic
    fun getTimeText(context: Context, timeLimitMilliseconds: Long = 0L): Spanned {

        val hour = TimeUnit.MILLISECONDS.toHours(timeLimitMilliseconds)
        // The remainders keep minutes and seconds within 0 to 59. For example, 3,725,000 ms gives
        // 1 hour, 62 total minutes with 62 % 60 = 2, and 3,725 total seconds with 3,725 % 60 = 5.
        // A negative duration yields negative parts, because Kotlin's % keeps the sign of the
        // dividend.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLimitMilliseconds) % TimeUnit.HOURS.toMinutes(1)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLimitMilliseconds) % TimeUnit.MINUTES.toSeconds(1)

        return HtmlCompat.fromHtml(context.getString(R.string.my_activities_time, hour, minutes, seconds), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Any non-null score shows the status info; with no score it shows only when expired.
     */
    @JvmStatic
    fun showStatusInfo(expired: Boolean, score: Float?): Boolean {
        return when (score) {
            null -> expired
            else -> true
        }
    }

    /**
     * Overload keyed on status. It returns true when expired, or when status is REVIEWED,
     * CORRECTION_SEEN or RESENT; a null status can only give true through expired.
     */
    @JvmStatic
    fun showStatusInfo(expired: Boolean, status: ContentStatusResponse?): Boolean {
        return when {
            expired -> true
            status == ContentStatusResponse.REVIEWED -> true
            status == ContentStatusResponse.CORRECTION_SEEN -> true
            status == ContentStatusResponse.RESENT -> true
            else -> false
        }
    }

    /**
     * Hidden for materials only; activities and content of neither kind show it.
     */
    @JvmStatic
    fun showHistoryButton(content: BaseContent): Boolean {
        return !content.isMaterial()
    }

    /**
     * Chooses a colour from the first character of subjectName, upper-cased with Locale.ROOT so
     * that "b" and "B" share a colour. Digits, symbols and accented letters such as "É" fall to
     * the default colour. An empty subjectName throws StringIndexOutOfBoundsException at
     * subjectName[0].
     */
    @JvmStatic
    fun getColor(context: Context, subjectName: String): Int {
        return when (subjectName[0].toString().uppercase(Locale.ROOT)) {
            "A" -> ContextCompat.getColor(context, R.color.my_activity_letterA)
            "B" -> ContextCompat.getColor(context, R.color.my_activity_letterB)
            "C" -> ContextCompat.getColor(context, R.color.my_activity_letterC)
            "D" -> ContextCompat.getColor(context, R.color.my_activity_letterD)
            "E" -> ContextCompat.getColor(context, R.color.my_activity_letterE)
            "F" -> ContextCompat.getColor(context, R.color.my_activity_letterF)
            "G" -> ContextCompat.getColor(context, R.color.my_activity_letterG)
            "H" -> ContextCompat.getColor(context, R.color.my_activity_letterH)
            "I" -> ContextCompat.getColor(context, R.color.my_activity_letterI)
            "J" -> ContextCompat.getColor(context, R.color.my_activity_letterJ)
            "K" -> ContextCompat.getColor(context, R.color.my_activity_letterK)
            "L" -> ContextCompat.getColor(context, R.color.my_activity_letterL)
            "M" -> ContextCompat.getColor(context, R.color.my_activity_letterM)
            "N" -> ContextCompat.getColor(context, R.color.my_activity_letterN)
            "O" -> ContextCompat.getColor(context, R.color.my_activity_letterO)
            "P" -> ContextCompat.getColor(context, R.color.my_activity_letterP)
            "Q" -> ContextCompat.getColor(context, R.color.my_activity_letterQ)
            "R" -> ContextCompat.getColor(context, R.color.my_activity_letterR)
            "S" -> ContextCompat.getColor(context, R.color.my_activity_letterS)
            "T" -> ContextCompat.getColor(context, R.color.my_activity_letterT)
            "U" -> ContextCompat.getColor(context, R.color.my_activity_letterU)
            "V" -> ContextCompat.getColor(context, R.color.my_activity_letterV)
            "W" -> ContextCompat.getColor(context, R.color.my_activity_letterW)
            "X" -> ContextCompat.getColor(context, R.color.my_activity_letterX)
            "Y" -> ContextCompat.getColor(context, R.color.my_activity_letterY)
            "Z" -> ContextCompat.getColor(context, R.color.my_activity_letterZ)
            else -> ContextCompat.getColor(context, R.color.my_activity_default)
        }
    }
}
