/*
 * Represents one answer in a try's history. Its companion factory rewrites the detail text
 * according to the content type before it builds the answer. For "relacionar-colunas", the detail
 * JSON is parsed with Moshi and only its first column is kept. For "verdadeiro-falso", the detail
 * of an answer that has not expired becomes a letter. Any other type keeps the detail as it was
 * given.
 */
package net.lanmeza.android.domain.myactivities.model.history

import com.squareup.moshi.Moshi

class ContentAnswer(
    val answer: String?,
    var detail: String?,
    val sequence: Int?,
    val success: Boolean?,
    val expired: Boolean = false,
    val answerDate: String?
) {
    companion object {
        fun toContentAnswer(
            answer: String?,
            detail: String?,
            sequence: Int?,
            success: Boolean?,
            expired: Boolean,
            contentType: String,
            answerDate: String?
        ) : ContentAnswer {
            var finalDetail = detail
            when {
                contentType.equals("relacionar-colunas", true) -> {
                    detail?.let{detailValue ->
                        finalDetail = Moshi.Builder().build()
                            .adapter(ContentColumnType::class.java)
                            .fromJson(detailValue)?.firstColumn
                    }
                }
                contentType.equals("verdadeiro-falso", true) -> { //Verdadeiro ou Falso
                    if(!expired)
                        // Requires a non-null sequence. For example, 1 + 64 = 65 gives 'A' and 2
                        // gives 'B'.
                        finalDetail = (sequence!! + 64).toChar().toString() //Convert the int to a Char of the ASCII table to correspond to a letter
                }
            }
            return ContentAnswer(
                answer =  answer,
                detail = finalDetail,
                sequence = sequence,
                success = success,
                expired = expired,
                answerDate = answerDate
            )
        }
    }
}
