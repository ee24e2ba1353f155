/*
 * Holds helpers shared by the content types: reading a correction value as a boolean, labelling by
 * position, and stripping HTML tags.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.utils

import java.util.regex.Pattern

abstract class AnswerUtils {
    fun removeHtmlTags(text: String): String {
        // Removes each run from "<" to the next ">"; a "<" with no closing ">" stays in the text.
        val pattern = Pattern.compile("<[^>]*>")
        return pattern.matcher(text).replaceAll("")
    }

    /**
     * "TRUE" and "True" count as correct, while "yes" does not.
     */
    fun isCorrect(correctionValue: Any?): Boolean {
        return when (correctionValue) {
            is String -> correctionValue.equals("true", ignoreCase = true)
            is Boolean -> correctionValue
            else -> false
        }
    }

    // Alphabetic sequences label items a, b, c...; any other type uses 1, 2, 3...
    fun getSequenceIndicator(sequenceType: String, index: Int): String {
        // Index 0 gives 97, which is 'a'; index 25 gives 'z'; higher indexes move on to the
        // characters after 'z'.
        return if (sequenceType.equals("Alfabetica", ignoreCase = true)) {
            (index + 97).toChar().toString()
        } else {
            (index + 1).toString()
        }
    }
}
