/*
 * Draws a task's progress as a bar of coloured segments, with status, official-answer and
 * description rows beside it. The bar has done or correct, wrong, nullified and total segments.
 * The child views are public nullable fields assigned from outside, and every update goes through
 * safe calls, so any view left unassigned is skipped. buildTaskProgress is the only public entry.
 * It sets the correct and unavailable flags, copies the counts into private fields, fills the text
 * rows, and picks backgrounds and text colours. It then calls updateLayout, which sizes each
 * segment as a share of the width from getProgressWidth.
 */
package net.lanmeza.android.presentation.task.taskgroup.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskProgress
import net.lanmeza.android.presentation.base.getWidthSizeScreen

class TaskProgressLayout : LinearLayout {

    var tasksProgressLayout: TaskProgressLayout? = null
    var statusInWordsLayout: LinearLayout? = null
    var statusInWordsTextView: TextView? = null

    var officialAnswerAvailableInWordsLayout: LinearLayout? = null
    var officialAnswerAvailableInWordsTextView: TextView? = null

    var descriptionTextView: TextView? = null

    var totalProgressView: LinearLayout? = null
    var totalProgressTextView: TextView? = null

    /**
     * Only the total is non-null, defaulting to 0. A null segment count means that segment is
     * absent, and its view is hidden in buildTaskProgress.
     */
    private var totalProgressCount: Int = 0

    var doneProgressView: LinearLayout? = null
    var doneProgressTextView: TextView? = null
    /**
     * Holds the unavailable count when the unavailable flag is set, otherwise the answered count.
     */
    private var doneProgressCount: Int? = null
    private var correctProgressCount: Int? = null
    /**
     * When true, getProgressWidth reserves extra margins, which shrinks every proportional segment
     * width.
     */
    var hasIcon: Boolean = false
    /**
     * Both flags are recomputed at the start of each buildTaskProgress call from whether the
     * matching progress count is non-null.
     */
    private var isCorrectProgress = false
    private var isUnavailableProgress = false

    var wrongProgressView: LinearLayout? = null
    var wrongProgressTextView: TextView? = null
    private var wrongProgressCount: Int? = null

    var nullifiedProgressView: LinearLayout? = null
    var nullifiedProgressTextView: TextView? = null
    private var nullifiedProgressCount: Int? = null

    var task: Task? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns the screen width minus two small spacings, and with hasIcon also minus two mini
     * spacings and an xlarge parent margin. Dimensions are truncated pixel values. For example,
     * with screen 1080, small 16, mini 4 and xlarge 32, the result is 1080 - 40 - 32 = 1008 with
     * an icon and 1080 - 32 = 1048 without.
     */
    private fun getProgressWidth() : Int {
        val itemSpacing = resources.getDimension(R.dimen.spacing_small).toInt()
        val totalItemEndSpacings = itemSpacing + itemSpacing
        val spaceInMiniDp = resources.getDimension(R.dimen.spacing_mini).toInt()
        val progressStartMargin: Int
        val progressStartMarginLeft: Int
        val progressStartMarginRight: Int
        var maxProgressWidth: Int
        var progressParentMargin: Int
        if (hasIcon) {
            progressStartMarginLeft = spaceInMiniDp
            progressStartMarginRight = spaceInMiniDp
            progressStartMargin = progressStartMarginLeft + progressStartMarginRight
            maxProgressWidth = totalItemEndSpacings + progressStartMargin
            progressParentMargin = resources.getDimension(R.dimen.spacing_xlarge).toInt()
        } else {
            progressStartMargin = 0
            maxProgressWidth = totalItemEndSpacings + progressStartMargin
            progressParentMargin = 0
        }
        return getWidthSizeScreen(context) - maxProgressWidth - progressParentMargin
    }

    /**
     * Must run after setUnavailableProgress, because the flag it reads decides whether done means
     * unavailable or answered.
     */
    private fun updateProgressTask(taskProgress: TaskProgress) {
        doneProgressCount = if (isUnavailableProgress) {
            taskProgress.unavailable
        } else {
            taskProgress.answered
        }
        correctProgressCount = taskProgress.correct
        wrongProgressCount = taskProgress.wrong
        nullifiedProgressCount = taskProgress.nullified
        totalProgressCount = taskProgress.total
    }

    /**
     * Each row is shown only when its text is non-empty. Otherwise it is set to GONE, so it takes
     * no space, and any text from an earlier task stays in the hidden view.
     */
    private fun buildFrame(task: Task) {
        if(task.statusInWords != "") {
            statusInWordsLayout?.visibility = View.VISIBLE
            statusInWordsTextView?.text = task.statusInWords
        } else {
            statusInWordsLayout?.visibility = View.GONE
        }

        if(task.officialAnswerAvailableAt.inWords != "") {
            officialAnswerAvailableInWordsLayout?.visibility = View.VISIBLE
            officialAnswerAvailableInWordsTextView?.text = task.officialAnswerAvailableAt.inWords
        } else {
            officialAnswerAvailableInWordsLayout?.visibility = View.GONE
        }

        // The description row is hidden like the others when the description is empty.
        if (task.description != "") {
            descriptionTextView?.visibility = View.VISIBLE
            descriptionTextView?.text = task.description
        } else {
            descriptionTextView?.visibility = View.GONE
        }
    }

    @SuppressLint("NewApi")
    fun buildTaskProgress(task: Task) {
        // Both flags are set before updateProgressTask, which reads isUnavailableProgress.
        setCorrectProgress(task.progress.correct)
        setUnavailableProgress(task.progress.unavailable)
        updateProgressTask(task.progress)

        buildFrame(task)

        // In correct mode, a zero correct count gets the unanswered background, which pairs with
        // the lock icon in updateLayout. Any other correct count gets the correct colour, and
        // outside correct mode the primary colour is used.
        val bgTasksProgress: Int = if (isCorrectProgress && task.progress.correct != null && task.progress.correct == 0) {
                R.drawable.bg_rounded_color_unanswered
            } else if (isCorrectProgress) {
                R.drawable.bg_rounded_color_correct
            } else {
                R.drawable.bg_rounded_color_primary
            }

        var bgTotalProgress: Int
        var bgDoneProgress: Int = bgTasksProgress
        var fontColorDoneProgress: Int = android.R.color.white
        var fontColorTotalProgress: Int
        
        // The total label may be cleared again below when a single segment covers the whole total.
        totalProgressTextView?.text = totalProgressCount.toString()

        // In correct mode the correct count is non-null. Outside it, a null done count would print
        // "null", but then both counts are null and the view is hidden just below.
        doneProgressTextView?.text = if (isCorrectProgress) {
            correctProgressCount.toString()
        } else {
            doneProgressCount.toString()
        }

        doneProgressView?.visibility = View.VISIBLE
        if(doneProgressCount == null && correctProgressCount == null) {
            doneProgressView?.visibility = View.GONE
        }

        // Wrong and nullified views are reset before being conditionally shown, so a reused view
        // never keeps a previous task's value.
        wrongProgressView?.visibility = View.GONE
        wrongProgressTextView?.text = ""
        if (wrongProgressCount != null) {
            wrongProgressTextView?.text = wrongProgressCount.toString()
            wrongProgressView?.visibility = View.VISIBLE
        }

        nullifiedProgressView?.visibility = View.GONE
        nullifiedProgressTextView?.text = ""
        if (nullifiedProgressCount != null) {
            nullifiedProgressTextView?.text = nullifiedProgressCount.toString()
            nullifiedProgressView?.visibility = View.VISIBLE
        }

        // Int? compared with Int, so a null count never matches. When one count equals the total,
        // that segment fills the bar and the total number is hidden.
        if (doneProgressCount == totalProgressCount
            || correctProgressCount == totalProgressCount
            || wrongProgressCount == totalProgressCount
            || nullifiedProgressCount == totalProgressCount) {
            totalProgressTextView?.text = ""

            // Only wrong or nullified can match here. Nullified gets grey-dark and wrong gets the
            // secondary colour; for example, total 5 with wrong 5 gives the secondary colour.
            if (doneProgressCount != totalProgressCount && correctProgressCount != totalProgressCount) {
                if (nullifiedProgressCount == totalProgressCount) {
                    bgTotalProgress = R.drawable.bg_rounded_color_grey_dark
                } else {
                    bgTotalProgress = R.drawable.bg_rounded_color_secondary
                }
            } else {
                bgTotalProgress = bgTasksProgress
            }
            fontColorTotalProgress = android.R.color.white
        } else {
            // A partial bar gets a light background with dark status text. With no done or correct
            // count, the done segment turns transparent, and its text is also cleared when wrong
            // or nullified counts exist.
            bgTotalProgress = R.drawable.bg_rounded_color_correct_lightest
            fontColorTotalProgress = R.color.color_correct_status_font

            if (doneProgressCount == null && correctProgressCount == null && (wrongProgressCount != null || nullifiedProgressCount != null)) {
                bgDoneProgress = android.R.color.transparent
                fontColorDoneProgress = R.color.color_correct_status_font

                doneProgressTextView?.text = ""

            } else if (doneProgressCount == null && correctProgressCount == null) {
                bgDoneProgress = android.R.color.transparent
                fontColorDoneProgress = R.color.color_correct_status_font
            }
        }
        // The same background goes on both the outer progress layout and the total view.
        tasksProgressLayout?.setBackgroundResource(bgTotalProgress)
        doneProgressView?.setBackgroundResource(bgDoneProgress)
        doneProgressTextView?.setTextColor(ContextCompat.getColor(context.applicationContext, fontColorDoneProgress))

        // Wrong and nullified colours are fixed and do not depend on the counts.
        wrongProgressView?.setBackgroundResource(R.drawable.bg_rounded_color_secondary)

        nullifiedProgressView?.setBackgroundResource(R.drawable.bg_rounded_color_grey_dark)

        totalProgressTextView?.setTextColor(ContextCompat.getColor(context.applicationContext, fontColorTotalProgress))
        totalProgressView?.setBackgroundResource(bgTotalProgress)

        updateLayout(doneProgressCount, correctProgressCount, wrongProgressCount, nullifiedProgressCount, totalProgressCount)
    }

    @SuppressLint("NewApi")
    private fun updateLayout(doneProgressCount: Int?, correctProgressCount: Int?, wrongProgressCount: Int?, nullifiedProgressCount: Int?, totalProgressCount: Int) {
        var totalCount = totalProgressCount
        // A zero total becomes 1 to avoid dividing by zero. Every fraction then equals its raw
        // count, which can only be 0 because counts cannot exceed a zero total.
        if (totalCount == 0) {
            totalCount = 1
        }

        val wrongProgressInPercent = if(wrongProgressCount != null) wrongProgressCount.toFloat() / totalCount else 0F
        val nullifiedProgressInPercent = if(nullifiedProgressCount != null) nullifiedProgressCount.toFloat() / totalCount else 0F
        // The correct fraction takes priority, and the done fraction is the fallback.
        val correctProgressInPercent =
            if (correctProgressCount != null) correctProgressCount.toFloat() / totalCount
            else if (doneProgressCount != null) doneProgressCount.toFloat() / totalCount
            else 0F

        val defaultMinimalWidth = resources.getDimension(R.dimen.task_progress_default).toInt()

        // A zero count, or a scaled width below the minimum, gets the minimum width. For example,
        // width 1000 and total 10 give nullified 1 a width of 100, which rises to 120 if the
        // minimum is 120. A null count yields 0.
        val nullifiedWidth: Int =
            if (nullifiedProgressCount != null
                && (nullifiedProgressCount == 0 || (nullifiedProgressCount > 0 && (getProgressWidth().times(
                    nullifiedProgressInPercent
                ).toInt() < defaultMinimalWidth)))
            ) defaultMinimalWidth
            else (getProgressWidth().times(nullifiedProgressInPercent).toInt())
        // Only correct counts get the minimum floor. A zero done count gets the answered dimension
        // instead, and otherwise done is scaled by correctProgressInPercent, which already holds
        // the done fraction when correct is null.
        val doneWidth: Int =
            if (correctProgressCount != null
                && (correctProgressCount == 0 || (correctProgressCount > 0 && (getProgressWidth().times(
                    correctProgressInPercent
                ).toInt()) < defaultMinimalWidth))
            ) {
                defaultMinimalWidth
            } else if (doneProgressCount != null && doneProgressCount == 0) {
                resources.getDimension(R.dimen.task_progress_answered).toInt()
            } else if (doneProgressCount != null && doneProgressCount > 0) {
                ((getProgressWidth().times(correctProgressInPercent).toInt()))
            }
            else {
                (getProgressWidth().times(correctProgressInPercent).toInt())
            }

        // When all three counts exist and wrong exceeds a non-zero correct count, wrong takes the
        // remaining width so the segments fill the bar. For example, width 1000, total 10, correct
        // 3, wrong 6 and nullified 1 give done 300, nullified 100 and wrong 600.
        val wrongWidth: Int =
            if (wrongProgressCount != null
                && (wrongProgressCount == 0 || (wrongProgressCount > 0 && (getProgressWidth().times(
                    wrongProgressInPercent
                ).toInt() < defaultMinimalWidth)))
            ) defaultMinimalWidth
            else if (
                correctProgressCount != null && wrongProgressCount != null
                && nullifiedProgressCount != null
                && wrongProgressCount > correctProgressCount
                && correctProgressCount != 0
            ) getProgressWidth() - (doneWidth + nullifiedWidth)
            else (getProgressWidth().times(wrongProgressInPercent).toInt())

        // A zero correct count shows a lock tinted grey-dark. setCompoundDrawables uses the
        // drawable's bounds as given, so they are set explicitly, and the grey text overrides the
        // colour set earlier in buildTaskProgress.
        if (isCorrectProgress && correctProgressCount != null && correctProgressCount == 0) {
            val lockIcon = ContextCompat.getDrawable(
                context.applicationContext,
                R.drawable.ic_lock_24dp
            )
            lockIcon?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context.applicationContext, R.color.color_grey_dark),
                PorterDuff.Mode.MULTIPLY
            )
            val iconHeight = resources.getDimension(R.dimen.task_progress_icon).toInt()
            val iconWidth = resources.getDimension(R.dimen.task_progress_icon).toInt()

            lockIcon?.setBounds(0, 0, iconWidth, iconHeight)
            doneProgressTextView?.setCompoundDrawables(lockIcon, null, null, null)
            doneProgressTextView?.setTextColor(
                ContextCompat.getColor(
                    context.applicationContext,
                    R.color.color_grey_dark
                )
            )
        } else if (isCorrectProgress) {
            doneProgressTextView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_done_24dp,
                0,
                0,
                0
            )
        } else {
            // Clears any icon left from an earlier build of this view.
            doneProgressTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // This mirrors the wrong-width rule, so when correct is at least wrong, done absorbs the
        // remainder. For example, width 1000, total 10, correct 6, wrong 3 and nullified 1 give
        // done 600. When correct is 0 and below wrong, neither segment takes the remainder.
        doneProgressTextView?.width = if (
            correctProgressCount != null
            && wrongProgressCount != null
            && nullifiedProgressCount != null
            && correctProgressCount >= wrongProgressCount
        ) getProgressWidth() - (wrongWidth + nullifiedWidth) else doneWidth

        wrongProgressTextView?.width = wrongWidth
        nullifiedProgressTextView?.width = nullifiedWidth
    }

    private fun setCorrectProgress(correctProgressCount: Int?) {
        isCorrectProgress = correctProgressCount != null
    }

    private fun setUnavailableProgress(unavailableProgressCount: Int?) {
        isUnavailableProgress = unavailableProgressCount != null
    }

}
