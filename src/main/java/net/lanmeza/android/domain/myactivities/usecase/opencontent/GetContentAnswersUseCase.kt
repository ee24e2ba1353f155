/*
 * Builds an AnswerInfo from answer JSON whose shape depends on a status string. execute emits a
 * loading Event, then getAnswerInfo picks a content class by status, parses the JSON with Moshi
 * into that class, converts it through AnswersInterface.toAnswerInfo and emits a data Event, or an
 * error Event if any step fails.
 */
package net.lanmeza.android.domain.myactivities.usecase.opencontent

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.domain.myactivities.model.content.content_types.AnswersInterface
import net.lanmeza.android.domain.myactivities.model.content.content_types.column.ContentColumn
import net.lanmeza.android.domain.myactivities.model.content.content_types.essay.ContentEssay
import net.lanmeza.android.domain.myactivities.model.content.content_types.gap.ContentGap
import net.lanmeza.android.domain.myactivities.model.content.content_types.multiple_choice.ContentMultipleChoice
import net.lanmeza.android.domain.myactivities.model.content.content_types.other.ContentOther
import net.lanmeza.android.domain.myactivities.model.content.content_types.single_choice.ContentSingleChoice
import net.lanmeza.android.domain.myactivities.model.content.content_types.true_false.ContentTrueFalse

class GetContentAnswersUseCase {

    /**
     * status must exactly match one of the case-sensitive strings in getAnswerInfo; any other
     * value yields an error Event rather than a thrown exception.
     */
    fun execute(answerJson: String, status: String): Observable<Event<AnswerInfo>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getAnswerInfo(answerJson, status)
        )
    }

    private fun getAnswerInfo(
        answerJson: String,
        status: String
    ): Observable<Event<AnswerInfo>> {
        // Unlike the other deserializers, this Moshi instance is built when getAnswerInfo is
        // called rather than at subscription, while parsing still waits until subscription.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Observable.fromCallable<AnswersInterface?> {
            // Both "multipla-escolha" and "multipla" map to ContentMultipleChoice; an unmatched
            // status, or JSON that is literally null, makes the callable return null.
            when (status) {
            "dissertativa" -> moshi.adapter(ContentEssay::class.java).fromJson(answerJson)
            "outros" -> moshi.adapter(ContentOther::class.java).fromJson(answerJson)
            "multipla-escolha" -> moshi.adapter(ContentMultipleChoice::class.java)
                .fromJson(answerJson)
            "verdadeiro-falso" -> moshi.adapter(ContentTrueFalse::class.java)
                .fromJson(answerJson)
            "lacunas" -> moshi.adapter(ContentGap::class.java).fromJson(answerJson)
            "objetiva" -> moshi.adapter(ContentSingleChoice::class.java)
                .fromJson(answerJson)
            "relacionar-colunas" -> moshi.adapter(ContentColumn::class.java).fromJson(answerJson)
            "multipla" -> moshi.adapter(ContentMultipleChoice::class.java)
                .fromJson(answerJson)
            else -> null
            }
        }
            .map {
                // Every content type shares AnswersInterface, so one toAnswerInfo call covers all
                // cases. A null result fails in fromCallable, and onErrorReturn turns that into an error Event.
                it!!.toAnswerInfo()
            }
            .map {
                // Reached only when parsing and conversion succeeded, so a subscriber gets loading
                // then this data Event, or loading then an error Event.
                Event.data(it)
            }.onErrorReturn { Event.error(it) }
    }
}
